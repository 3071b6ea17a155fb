/*
 * Runs the example's workbench on a new display until it closes, and maps a restart request to
 * EXIT_RESTART and any other outcome to EXIT_OK; stop closes a workbench that is still running.
 */
package ec.gob.sri.dimm.api.ejemplo;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Aplicación del ejemplo: corre el workbench hasta que se cierra su ventana.
 */
public class Aplicacion implements IApplication {

	@Override
	public Object start(final IApplicationContext context) {
		final Display display = PlatformUI.createDisplay();
		try {
			final int resultado = PlatformUI.createAndRunWorkbench(display, new AsesorWorkbench());
			return resultado == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			// Disposed in finally so the display is released even when the workbench run throws.
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (PlatformUI.isWorkbenchRunning()) {
			// syncExec runs the close on the display thread, which SWT requires, and waits for it
			// to finish.
			PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
		}
	}
}
