package ec.gob.sri.dimm.api.ui.editores;

import ec.gob.sri.anexo.texto.util.StringUtil;
import ec.gob.sri.dimm.api.modelo.RaizModelo;
import ec.gob.sri.dimm.api.modelo.persistencia.AdministradorPersistencia;
import ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.SharedHeaderFormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Base form editor whose input V carries the model T; the shared header shows the period, getRuc
 * and getRazonSocial values, plus any general actions.
 */
@SuppressWarnings("rawtypes")
public abstract class EditorBase<T extends RaizModelo, V extends InputEditorModeloBase<T>>
		extends SharedHeaderFormEditor implements ProveedorCuadrosDialogo {

	/**
	 * Datos del input que abre el editor
	 */
	protected V datosInput;
	
	/**
	 * Modelo de datos del input
	 */
	protected T modeloDatos;
	
	/**
	 * Administrador para la persistencia del objeto
	 */
	protected AdministradorPersistencia<T> administradorPersistencia;

	/**
	 * Adiciona las páginas de las cuales se compondrá el editor.
	 */
	protected abstract void addPages();
	
	/**
	 * Crea las acciones generales para la forma del editor
	 * @return Una lista de acciones, o <code>null</code> si no existen.
	 */
	protected abstract List<Action> crearAccionesGenerales();

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#setInput(org.eclipse.ui.IEditorInput)
	 */
    @Override
    protected void setInput(IEditorInput input) {
        // Each of init, setInput and setInputWithNotify ends in processInput, so the model may be
        // read and serialized more than once for one input.
        super.setInput(input);
        processInput(input);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.EditorPart#setInputWithNotify(org.eclipse.ui.IEditorInput)
     */
    @Override
    protected void setInputWithNotify(IEditorInput input) {
        super.setInputWithNotify(input);
        processInput(input);
    }
 
    /* (non-Javadoc)
     * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    @Override
    public void init(IEditorSite site, IEditorInput input)
    		  throws PartInitException {
        super.init(site, input);
        processInput(input);
    }	

    /* (non-Javadoc)
     * @see org.eclipse.ui.forms.editor.SharedHeaderFormEditor#createHeaderContents(org.eclipse.ui.forms.IManagedForm)
     */
    @Override
	protected void createHeaderContents(IManagedForm headerForm) {
		super.createHeaderContents(headerForm);		
		ScrolledForm forma = headerForm.getForm();
		
		// Period text: getPeriodo "03" and getAnio "2020" give "03/2020"; a null or empty period
		// gives just "2020".
		String sPeriodo = StringUtil.isNullOrEmpty(datosInput.getPeriodo()) ? 
				datosInput.getAnio() : 
				String.format("%s/%s", datosInput.getPeriodo(), datosInput.getAnio());
		
		// getRuc and getRazonSocial must be non-null here, since both are uppercased.
		forma.setText(
			String.format("%s    %s    %s", sPeriodo,
				datosInput.getRuc().toUpperCase(),
				datosInput.getRazonSocial().toUpperCase()
			)
		);

		headerForm.getToolkit().decorateFormHeading(forma.getForm());

		List<Action> acciones = crearAccionesGenerales();
		
		// A null or empty list leaves the header without a toolbar.
		if (acciones == null || acciones.isEmpty()) {
			return;
		}
		
		IToolBarManager toolbarManager = forma.getToolBarManager();
		for (Action accion : acciones) {
			toolbarManager.add(accion);
		}
		// Forces the toolbar to rebuild so the added actions show up.
		toolbarManager.update(true);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	@Override
	public void doSaveAs() {}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	/**
	 * Expone el administrador de persistencia del objeto que maneja el editor
	 * @return Instancia del administrador de persistencia del modelo que maneja el editor
	 */
	public abstract AdministradorPersistencia<T> obtenerAdministradorPersistencia();
	
	
	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarConfirmacion(java.lang.String)
	 */
	@Override
	public boolean mostrarConfirmacion(String mensaje) {
		// Every dialog is titled with the part name, which processInput takes from the input's
		// name.
		return MessageDialog.openConfirm(getSite().getShell(), getPartName(), mensaje);
	}

	/* (non-Javadoc)
	 * @see ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo#mostrarPregunta(java.lang.String)
	 */
	@Override
	public boolean mostrarPregunta(String mensaje) {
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

	@Override
	public void mostrarInformacion(String mensaje) {
		MessageDialog.openInformation(getSite().getShell(), getPartName(), mensaje);
	}

	/**
	 * Runs inside init, so obtenerAdministradorPersistencia must already return a usable instance
	 * before any page exists.
	 */
	private void processInput(IEditorInput input) {

		// An input that is not a V fails here with ClassCastException.
		datosInput = (V) input;

		modeloDatos = datosInput.getModeloDatos();
		setPartName(datosInput.getName());

        // serializa el modelo con el administrador de persistencia
        obtenerAdministradorPersistencia().serializarObjeto(modeloDatos);
    }
}
