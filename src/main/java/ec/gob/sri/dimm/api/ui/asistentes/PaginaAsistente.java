package ec.gob.sri.dimm.api.ui.asistentes;

import ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Clase base para la implementación de la página principal o única de un asistente.
 * 
 */
public abstract class PaginaAsistente extends WizardPage implements ProveedorCuadrosDialogo {

    /**
     * Constructor de la página del asistente.
     *
     * @param nombrePagina Nombre de la página.
     * @param titulo Título de la página.
     * @param descripcion Descripción de la página.
     */
    protected PaginaAsistente(final String nombrePagina, final String titulo, final String descripcion) {
        // The page starts incomplete, so Next and Finish stay disabled until a subclass calls
        // setPageComplete(true).
        super(nombrePagina);

        setTitle(titulo);

        setDescription(descripcion);

        // The banner image is read from the plugin bundle by plugin id and relative path.
        setImageDescriptor(
                ResourceManager.getPluginImageDescriptor("ec.gob.sri.dimm.api", "iconos/logowizards.jpg"));

        setPageComplete(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean mostrarConfirmacion(final String mensaje) {
        // Dialogs here use the page title and page shell. AsistenteBase uses the wizard window
        // title instead.
        return MessageDialog.openConfirm(getShell(), getTitle(), mensaje);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean mostrarPregunta(final String mensaje) {
        return MessageDialog.openQuestion(getShell(), getTitle(), mensaje);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mostrarError(final String mensaje) {
        MessageDialog.openError(getShell(), getTitle(), mensaje);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mostrarAdvertencia(final String mensaje) {
        MessageDialog.openWarning(getShell(), getTitle(), mensaje);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mostrarInformacion(final String mensaje) {
        MessageDialog.openInformation(getShell(), getTitle(),
                mensaje);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract void createControl(final Composite parent);
}
