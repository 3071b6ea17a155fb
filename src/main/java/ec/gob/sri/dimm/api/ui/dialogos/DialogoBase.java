package ec.gob.sri.dimm.api.ui.dialogos;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Clase base para la implementación de diálogos.
 * 
 */
public abstract class DialogoBase extends TitleAreaDialog {

    public DialogoBase(final Shell parentShell) {
        super(parentShell);

        setHelpAvailable(false);

    }

    public DialogoBase(final IWorkbenchPartSite site) {
        // A null site gives a null parent, so the dialog opens as a top-level shell.
        super(site == null ? null : site.getShell());

        setHelpAvailable(false);
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        setTitleImage(ResourceManager.getPluginImage("ec.gob.sri.dimm.api", "iconos/logowizards.jpg"));
        return super.createDialogArea(parent);
    }

    /**
     * Botones del cuadro de diálogo.
     */
    protected Button btnOK;
    protected Button btnCancel;

    @Override
    protected void createButtonsForButtonBar(final Composite parent) {
        btnOK = createButton(parent, IDialogConstants.OK_ID, getTextoAceptar(),
                true);

        // OK starts disabled and is enabled only through setDialogoCompleto.
        btnOK.setEnabled(false);

        btnCancel = createButton(parent, IDialogConstants.CANCEL_ID,
                getTextoCancelar(), false);
    }

    /**
     * Establece si este diálogo contiene los datos completos y correctos para permitir cerrarse o proceder (estado de
     * éxito o aceptar).
     * 
     * @param completo <b>true</b> si este diálogo contiene los datos completos y correctos para permitir cerrarse o proceder; <b>false</b>
     * en caso contrario.
     */
    public void setDialogoCompleto(final boolean completo) {
        // Valid only after the button bar exists; before that btnOK is null. Marking the dialog
        // incomplete keeps any error message already shown.
        btnOK.setEnabled(completo);

        if (completo)
            setErrorMessage(null);
    }
    
    /**
     * Subclasses override these to change the button labels.
     */
    protected String getTextoAceptar() {
    	return "Aceptar";
    }
    
    protected String getTextoCancelar() {
    	return "Cancelar";
    }
}
