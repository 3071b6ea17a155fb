package ec.gob.sri.dimm.api.ui.util.controles;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class AyudanteControl {

	/**
	 * Constructor privado
	 */
	private AyudanteControl() {
	}

	/**
	 * A null or empty array does nothing; a null element in the array throws.
	 */
	public static void habilitar(boolean habilitado, Control... controls) {

		if (controls == null || controls.length == 0) {
			return;
		}

		for (Control control : controls) {
			control.setEnabled(habilitado);
		}
	}
	
	/**
	 * Habilitación estilo para componentes que tienen controles hijos. 
	 * Controla también la habilitación de los controles hijos.
	 * @param habilitado Acción a realizar
	 * @param controls Controles a habilitar/deshabilitar
	 */
	public static void habilitarExtendido(boolean habilitado, Control... controls) {

		if (controls == null || controls.length == 0) {
			return;
		}

		for (Control control : controls) {
			control.setEnabled(habilitado);
			
			if (control instanceof Composite) {
				// Reaches one level down only: children of a child composite are left as they are.
				habilitar(habilitado, ((Composite)control).getChildren());
			}
		}
	}
}
