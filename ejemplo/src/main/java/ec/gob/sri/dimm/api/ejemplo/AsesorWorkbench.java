/*
 * Configures the example workbench: the first window opens the example perspective under a fixed
 * title, and after startup the import wizard opens over that window, so importing an annex is the
 * first thing the user sees.
 */
package ec.gob.sri.dimm.api.ejemplo;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Asesor del workbench: una ventana con la perspectiva del ejemplo; al arrancar abre el asistente
 * de importación.
 */
public class AsesorWorkbench extends WorkbenchAdvisor {

	@Override
	public String getInitialWindowPerspectiveId() {
		return "ec.gob.sri.dimm.api.ejemplo.perspectiva";
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(final IWorkbenchWindowConfigurer configurer) {
		configurer.setTitle("DIMM - anexos de ejemplo");
		return new WorkbenchWindowAdvisor(configurer);
	}

	@Override
	public void postStartup() {
		// asyncExec queues the wizard for the event loop, so postStartup returns without waiting
		// on the dialog, and the active window's shell exists by the time the dialog opens.
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
			final AsistenteImportacionAnexo asistente = new AsistenteImportacionAnexo();
			// The selection is empty because nothing is selected when the wizard opens at startup.
			asistente.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
			new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), asistente).open();
		});
	}
}
