/*
 * Offers a single choice from a filterable list in a resizable modal dialog; filtering ignores
 * case, and labels come from each element's toString.
 */
package ec.gob.sri.dimm.api.ui.dialogos;

import ec.gob.sri.dimm.api.colecciones.ElementoLista;

import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Diálogo para seleccionar uno de los elemento de una lista.
 * 
 */
public class DialogoSelectorLista extends ElementListSelectionDialog {

	public DialogoSelectorLista(final Shell shell, final String titulo, final List<? extends ElementoLista> elementos) {
		super(shell, new LabelProvider());
		
		setShellStyle(  SWT.PRIMARY_MODAL
		                    | SWT.DIALOG_TRIM
		                    | SWT.RESIZE);
		
		setEmptySelectionMessage("No hay coincidencias.");
		setEmptyListMessage("No hay elementos.");
		setMessage("Escriba un texto para filtrar o seleccione un elemento de la lista.");
		setAllowDuplicates(false);
		setIgnoreCase(true);
		setHelpAvailable(false);
		setMultipleSelection(false);
		
		setTitle(titulo);
		
		// Elements are set once, at construction, as an array; with duplicates disallowed,
		// repeated entries are listed once.
		setElements(elementos.toArray());
	}
	
	public DialogoSelectorLista(final IWorkbenchPartSite site, final String titulo, final List<? extends ElementoLista> elementos) {
		// Requires a non-null site, since its shell is read directly.
		this(site.getShell(), titulo, elementos);
	}
}
