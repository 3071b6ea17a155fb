/*
 * Form page base that gives each page the same dialog calls as EditorBase. Every dialog opens
 * through JFace MessageDialog on the page site's shell and uses the page's part name as its window
 * title. The constructor sets that part name from the page title. getEditor hands back the parent
 * editor already typed as the page's editor class.
 */
package ec.gob.sri.dimm.api.ui.paginas;

import ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo;
import ec.gob.sri.dimm.api.ui.editores.EditorBase;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.forms.editor.FormPage;

@SuppressWarnings("rawtypes")
public abstract class PaginaBase<T extends EditorBase> extends FormPage
    implements ProveedorCuadrosDialogo {
	
	/**
	 * Constructor
	 * @param editor Editor padre
	 * @param id
	 * @param title
	 */
	protected PaginaBase(T editor, String id, String title) {
		super(editor, id, title);
		// The page title becomes the part name, so the title also appears on every dialog this
		// page opens.
		setPartName(title);
	}

	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarConfirmacion(java.lang.String)
	 */
	@Override
	public boolean mostrarConfirmacion(String mensaje) {
		// openConfirm returns true only when the user presses OK; closing the box or pressing
		// Cancel gives false.
		return MessageDialog.openConfirm(getSite().getShell(), getPartName(), mensaje);
	}

	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarPregunta(java.lang.String)
	 */
	@Override
	public boolean mostrarPregunta(String mensaje) {
		// openQuestion returns true for Yes and false for No.
		return MessageDialog.openQuestion(getSite().getShell(), getPartName(), mensaje);
	}

	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarError(java.lang.String)
	 */
	@Override
	public void mostrarError(String mensaje) {
		MessageDialog.openError(getSite().getShell(), getPartName(), mensaje);
	}

	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarAdvertencia(java.lang.String)
	 */
	@Override
	public void mostrarAdvertencia(String mensaje) {
		MessageDialog.openWarning(getSite().getShell(), getPartName(), mensaje);
	}

	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarInformacion(java.lang.String)
	 */
	@Override
	public void mostrarInformacion(String mensaje) {
		MessageDialog.openInformation(getSite().getShell(), getPartName(), mensaje);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormPage#getEditor()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public T getEditor() {
		// The unchecked cast holds because the constructor only accepts an editor of type T as the
		// parent.
		return (T)super.getEditor();
	}
}
