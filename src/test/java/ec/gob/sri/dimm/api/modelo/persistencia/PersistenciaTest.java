/*
 * Checks three things. DIMMObjectInputStream must resolve classes through the class loader it is
 * given. serializarObjeto must write data that this stream can read and wrap write errors.
 * obtenerDocumento must return null for malformed or missing XML. Files live in a TemporaryFolder
 * rule, which JUnit creates before each test and deletes after it.
 */
package ec.gob.sri.dimm.api.modelo.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ec.gob.sri.dimm.api.modelo.persistencia.util.DIMMObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lectura de un modelo guardado; la persistencia del editor.
 */
public class PersistenciaTest {

	/**
	 * JUnit gives each test its own fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void leeConElClassLoaderAlternoLaClaseQueElPrimeroNoCarga() throws Exception {
		// Una clase que solo conoce un class loader propio, como la de un plug-in de anexo
		final Path fuentes = carpeta.newFolder("fuentes").toPath();
		final Path java = fuentes.resolve("anexo/Modelo.java");
		Files.createDirectories(java.getParent());
		Files.writeString(java, "package anexo; public class Modelo implements java.io.Serializable {"
				+ " public String ruc = \"1790000000001\"; }");
		// With no output directory, the system compiler writes Modelo.class next to the source
		// file, under the same root the loader uses. Exit code 0 means it compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, java.toString()));
		// A null parent leaves only the bootstrap loader to delegate to, so anexo.Modelo can be
		// found only through this loader.
		final ClassLoader loaderAnexo = new URLClassLoader(new URL[] { fuentes.toUri().toURL() }, null);
		final Object modelo = loaderAnexo.loadClass("anexo.Modelo").getConstructor().newInstance();

		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream salida = new ObjectOutputStream(bytes)) {
			salida.writeObject(modelo);
		}

		final Object leido = new DIMMObjectInputStream(loaderAnexo, new ByteArrayInputStream(bytes.toByteArray()))
				.readObject();
		// The class of the object read back was defined by the loader passed to the stream, not by
		// the test's own loader.
		assertSame(loaderAnexo, leido.getClass().getClassLoader());
		assertEquals("1790000000001", leido.getClass().getField("ruc").get(leido));

		try {
			// An empty URLClassLoader with a bootstrap parent cannot find anexo.Modelo. The test
			// expects a ClassNotFoundException with a fixed message and exactly one suppressed
			// exception attached.
			new DIMMObjectInputStream(new URLClassLoader(new URL[0], null),
					new ByteArrayInputStream(bytes.toByteArray())).readObject();
			fail();
		} catch (final ClassNotFoundException e) {
			assertEquals("No es posible cargar la clase correspondiente al objeto del modelo.", e.getMessage());
			assertEquals(1, e.getSuppressed().length);
		}
	}

	@Test
	public void serializarObjetoEscribeLoQueDIMMObjectInputStreamLee() throws Exception {
		final File archivo = carpeta.newFile("modelo.ser");
		new AdministradorPersistencia<String>(archivo).serializarObjeto("modelo");
		try (DIMMObjectInputStream entrada = new DIMMObjectInputStream(getClass().getClassLoader(),
				Files.newInputStream(archivo.toPath()))) {
			assertEquals("modelo", entrada.readObject());
		}

		try {
			// Using the folder itself as the target makes opening the output stream fail. The
			// wrapped message includes the path, so it contains the folder name.
			new AdministradorPersistencia<String>(carpeta.getRoot()).serializarObjeto("modelo");
			fail();
		} catch (final UncheckedIOException e) {
			assertTrue(e.getMessage().contains(carpeta.getRoot().getName()));
		}
	}

	@Test
	public void obtenerDocumento() throws Exception {
		final File bueno = carpeta.newFile("bueno.xml");
		Files.writeString(bueno.toPath(), "<anexo><ruc>1790000000001</ruc></anexo>");
		assertEquals("1790000000001",
				AdministradorPersistencia.obtenerDocumento(bueno.getPath()).getElementsByTagName("ruc").item(0)
						.getTextContent());

		final File malo = carpeta.newFile("malo.xml");
		Files.writeString(malo.toPath(), "<anexo><ruc></anexo>");
		// An unclosed ruc element and a file that does not exist both end in null, because
		// obtenerDocumento catches every exception.
		assertNull(AdministradorPersistencia.obtenerDocumento(malo.getPath()));
		assertNull(AdministradorPersistencia.obtenerDocumento(new File(carpeta.getRoot(), "no.xml").getPath()));
	}
}
