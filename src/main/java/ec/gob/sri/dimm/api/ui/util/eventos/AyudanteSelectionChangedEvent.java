package ec.gob.sri.dimm.api.ui.util.eventos;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public final class AyudanteSelectionChangedEvent {
	
	/**
	 * Constructor privado
	 */
	private AyudanteSelectionChangedEvent(){}

	/**
	 * Obtiene el valor de la fila seleccionada en un evento <code>SelectionChangedEvent</code>
	 * @param event Evento <code>SelectionChangedEvent</code> de un viewer
	 * @return El primer elemento de la selección
	 */
	public static <T> T obtenerValorSeleccionado(SelectionChangedEvent event) {
		
		@SuppressWarnings("rawtypes")
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		@SuppressWarnings("unchecked")
		T valor = selection.isEmpty() ? null : (T)selection.getFirstElement();
		return valor;
	}
}
