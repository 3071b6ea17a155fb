/*
 * Writes info and error messages to the platform log through one shared instance, created on first
 * use. Every static entry point goes through the four-argument log, which wraps the message,
 * plugin ID, severity and optional exception in a Status.
 */
package ec.gob.sri.dimm.api.logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Plugin utilizado para manejar error logs
 */
public class PluginLogger extends Plugin {

	private static PluginLogger instancia;

	public static PluginLogger obtenerInstancia() {
		if (instancia == null) {
			instancia = new PluginLogger();
		}
		return instancia;
	}

	public static void logInfo(final String mensaje, final String pluginID) {
		obtenerInstancia().log(mensaje, pluginID, IStatus.INFO);
	}

	public static void logInfo(final String mensaje, final String pluginID, final Exception e) {
		obtenerInstancia().log(mensaje, pluginID, IStatus.INFO, e);
	}

	public static void logError(final String mensaje, final String pluginID) {
		obtenerInstancia().log(mensaje, pluginID, IStatus.ERROR);
	}

	public static void logError(final String mensaje, final String pluginID, final Exception e) {
		obtenerInstancia().log(mensaje, pluginID, IStatus.ERROR, e);
	}

	private void log(final String mensaje, final String pluginID, final int estado) {
		// Passes a null exception, so the Status carries no throwable.
		log(mensaje, pluginID, estado, null);
	}

	private void log(final String mensaje, final String pluginID, final int estado, final Exception e) {
		// The code is always IStatus.OK; only estado sets the severity.
		getLog().log(new Status(estado, pluginID, IStatus.OK, mensaje, e));
	}
}
