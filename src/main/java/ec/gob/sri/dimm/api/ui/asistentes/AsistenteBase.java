/*
 * Base for workbench wizards that also act as message-box providers. It turns on the progress
 * monitor, keeps the workbench passed to init, and finds a window on first use. That window feeds
 * getActivePage and is the parent of every message box; while no window is known, the wizard's own
 * shell is used instead. Subclasses supply addPages and performFinish.
 */
package ec.gob.sri.dimm.api.ui.asistentes;

import ec.gob.sri.dimm.api.ui.dialogos.ProveedorCuadrosDialogo;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Clase base para la implementación de asistentes.
 * 
 */
public abstract class AsistenteBase extends Wizard implements INewWizard, ProveedorCuadrosDialogo {
	/**
	 * Estado de Eclipse.
	 */
	private IWorkbench workbench;

	/**
	 * Ventana actual.
	 */
	private IWorkbenchWindow window = null;

	/**
	 * Constructor.
	 * 
	 */
	protected AsistenteBase() {
		super();

		setNeedsProgressMonitor(true);
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public void init(final IWorkbench workbench, final IStructuredSelection selection) {
		this.workbench = workbench;
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public abstract void addPages();

	/**
     * {@inheritDoc}
     */
	@Override
	public abstract boolean performFinish();

	/**
	 * Obtiene la ventana en la cual está siendo ejecutado el asistente.
	 * 
	 * @return Ventana.
	 */
	protected IWorkbenchWindow getWindow() {
		// Locking makes the check and the caching of the window one step; getActivePage takes the
		// same reentrant lock, so its nested call does not block.
		synchronized (this) {
			// Until init has stored a workbench, nothing is resolved and null comes back. Once
			// found, the first workbench window is cached and reused on every later call.
			if (window == null && workbench != null)
				this.window = workbench.getWorkbenchWindows()[0];

			return window;
		}
	}

	/**
	 * Obtiene la página de la ventana.
	 * 
	 * @return Página.
	 */
	protected IWorkbenchPage getActivePage() {
		synchronized (this) {
			final IWorkbenchWindow w = getWindow();

			// Null when no window is known yet.
			return w == null ? null : w.getActivePage();
		}
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public boolean mostrarConfirmacion(final String mensaje) {
		final IWorkbenchWindow w = getWindow();
		// The parent is the cached window's shell or, before init, this wizard's shell; the result
		// is true only when OK is pressed.
		return MessageDialog.openConfirm(w == null ? getShell() : w
				.getShell(), getWindowTitle(), mensaje);
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public boolean mostrarPregunta(final String mensaje) {
		final IWorkbenchWindow w = getWindow();
		return MessageDialog.openQuestion(w == null ? getShell() : w
				.getShell(), getWindowTitle(), mensaje);
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public void mostrarError(final String mensaje) {
		final IWorkbenchWindow w = getWindow();
		MessageDialog.openError(w == null ? getShell() : w
				.getShell(), getWindowTitle(), mensaje);
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public void mostrarAdvertencia(final String mensaje) {
		final IWorkbenchWindow w = getWindow();
		MessageDialog.openWarning(w == null ? getShell() : w
				.getShell(), getWindowTitle(), mensaje);

	}

	/**
     * {@inheritDoc}
     */
	@Override
	public void mostrarInformacion(final String mensaje) {
		final IWorkbenchWindow w = getWindow();
		MessageDialog.openInformation(w == null ? getShell() : w
				.getShell(), getWindowTitle(), mensaje);
	}
}
