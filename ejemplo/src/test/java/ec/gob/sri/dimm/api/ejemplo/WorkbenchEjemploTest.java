/*
 * End-to-end test. It starts Equinox with a configuration built from the test class path, runs the
 * example application on the test thread, and lets a GuionWorkbench on a second thread drive it.
 * The script class is defined by its own class loader so that it links to the workbench classes
 * through the example bundle. After shutdown, the recorded strings and the exit code are checked.
 */
package ec.gob.sri.dimm.api.ejemplo;

import static org.junit.Assert.assertEquals;

import ec.gob.sri.dimm.api.ejemplo.lanzador.Lanzador;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * La página del asistente, el selector de lista, el editor y el asistente de importación en el
 * workbench real del ejemplo: {@link GuionWorkbench} actúa como el usuario.
 */
public class WorkbenchEjemploTest {

	@Test
	public void importaElAnexoAbreSuEditorYEligeDeUnaLista() throws Exception {
		final File base = new File("target/prueba-workbench").getAbsoluteFile();
		// startup only launches the framework; the application runs later in EclipseStarter.run on
		// this thread, which then acts as the UI thread.
		EclipseStarter.startup(Lanzador.argumentos(base,
				Lanzador.configurar(base, System.getProperty("surefire.test.class.path"))), null);
		final Bundle ejemplo = Arrays.stream(EclipseStarter.getSystemBundleContext().getBundles())
				.filter(b -> "ec.gob.sri.dimm.api.ejemplo".equals(b.getSymbolicName())).findFirst().get();

		// El guion se define aquí y ve las clases del workbench por el bundle del ejemplo
		final ClassLoader cargador = new ClassLoader(null) {
			@Override
			protected Class<?> findClass(final String nombre) throws ClassNotFoundException {
				// Any name outside the script and its nested classes (matched by name prefix) goes
				// to the example bundle. With a null parent, only the bootstrap loader is
				// consulted before findClass.
				if (!nombre.startsWith(GuionWorkbench.class.getName())) {
					return ejemplo.loadClass(nombre);
				}
				try (InputStream clase = WorkbenchEjemploTest.class.getResourceAsStream('/' + nombre.replace('.', '/') + ".class")) {
					final byte[] bytes = clase.readAllBytes();
					// Defining the script in this loader makes its references resolve through
					// findClass, and so through the bundle.
					return defineClass(nombre, bytes, 0, bytes.length);
				} catch (final IOException e) {
					throw new ClassNotFoundException(nombre, e);
				}
			}
		};
		// Thread-safe because the script thread adds entries while this thread runs the workbench.
		final List<String> vistos = new CopyOnWriteArrayList<String>();
		// The class is built by reflection because this copy is a different type from the test's
		// own GuionWorkbench; only Runnable is shared between them.
		final Thread guion = new Thread((Runnable) cargador.loadClass(GuionWorkbench.class.getName())
				.getConstructor(List.class, File.class).newInstance(vistos, new File("muestras/anexo-bueno.xml").getAbsoluteFile()));
		guion.start();
		final Object salida;
		try {
			salida = EclipseStarter.run(null);
		} finally {
			// Shutdown is in finally so the framework stops even if run throws.
			EclipseStarter.shutdown();
		}
		// join ensures every entry, including a recorded error, is in the list before it is
		// compared.
		guion.join();

		// In order: the empty-path message, then a complete page with no error, then the editor's
		// title, header, page title, one toolbar action and the saved .ser file, and finally
		// Banano with return code 0.
		assertEquals(List.of("false Indique la ruta del archivo XML del anexo.", "true null",
				"Anexo 1790012345001|03/2020    1790012345001    COMERCIAL ANDINA S.A.|Datos del anexo|1|true", "Banano 0"),
				vistos);
		assertEquals(0, salida);
	}
}
