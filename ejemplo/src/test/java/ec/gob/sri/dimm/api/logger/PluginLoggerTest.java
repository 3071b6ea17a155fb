package ec.gob.sri.dimm.api.logger;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.ejemplo.lanzador.Lanzador;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * El log del plug-in, con la biblioteca cargada como su bundle en Equinox.
 */
public class PluginLoggerTest {

	@Test
	public void escribeSusEntradasEnElLogDelWorkspace() throws Exception {
		final File base = new File("target/prueba-log").getAbsoluteFile();
		final File log = new File(base, "workspace/.metadata/.log");
		Files.deleteIfExists(log.toPath());
		EclipseStarter.startup(Lanzador.argumentos(base,
				Lanzador.configurar(base, System.getProperty("surefire.test.class.path"))), null);
		try {
			final Bundle api = Arrays.stream(EclipseStarter.getSystemBundleContext().getBundles())
					.filter(b -> "ec.gob.sri.dimm.api".equals(b.getSymbolicName())).findFirst().get();
			// Como el workbench al arrancar, se abre el área de metadatos del workspace, donde pasa el log
			api.loadClass("org.eclipse.core.runtime.Platform").getMethod("getLogFileLocation").invoke(null);
			final Class<?> logger = api.loadClass(PluginLogger.class.getName());
			logger.getMethod("logError", String.class, String.class, Exception.class).invoke(null, "Falla de prueba",
					"ec.gob.sri.dimm.api", new IllegalStateException("causa de prueba"));
			logger.getMethod("logInfo", String.class, String.class).invoke(null, "Aviso de prueba", "ec.gob.sri.dimm.api");
		} finally {
			EclipseStarter.shutdown();
		}

		final String texto = Files.readString(log.toPath());
		assertTrue(texto, texto.matches("(?s).*!ENTRY ec\\.gob\\.sri\\.dimm\\.api 4 0 [^\n]*\n!MESSAGE Falla de prueba\n"
				+ "!STACK 0\njava\\.lang\\.IllegalStateException: causa de prueba\n.*"));
		assertTrue(texto, texto.matches("(?s).*!ENTRY ec\\.gob\\.sri\\.dimm\\.api 1 0 [^\n]*\n!MESSAGE Aviso de prueba\n.*"));

		// Fuera de OSGi no hay bundle del que escribir el log
		assertThrows(IllegalArgumentException.class, () -> PluginLogger.logInfo("Aviso", "ec.gob.sri.dimm.api"));
	}
}
