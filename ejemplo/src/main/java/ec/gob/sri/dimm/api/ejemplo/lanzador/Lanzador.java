package ec.gob.sri.dimm.api.ejemplo.lanzador;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Arranca el workbench del ejemplo en Equinox, como lo hace un producto RCP: instala como bundle
 * cada jar (o carpeta) del class path que tiene cabeceras OSGi, salvo el framework mismo, y
 * termina con el código de salida de la aplicación.
 */
public final class Lanzador {

	/** Identificador de la aplicación del ejemplo. */
	public static final String ID_APLICACION = "ec.gob.sri.dimm.api.ejemplo.aplicacion";

	private Lanzador() {}

	/**
	 * @param args Carpeta base: en ella quedan la configuración y el workspace (por defecto
	 *            <code>target</code>).
	 */
	public static void main(final String[] args) throws Exception {
		final File base = new File(args.length > 0 ? args[0] : "target").getAbsoluteFile();
		final File configuracion = configurar(base, System.getProperty("java.class.path"));
		final Object resultado = EclipseStarter.run(argumentos(base, configuracion), null);
		System.exit(resultado instanceof Integer ? (Integer) resultado : 0);
	}

	/**
	 * Los argumentos de Equinox: la configuración y el workspace, <code>base/workspace</code>.
	 */
	public static String[] argumentos(final File base, final File configuracion) {
		return new String[] { "-configuration", configuracion.toURI().toString(), "-data",
				new File(base, "workspace").getPath(), "-consoleLog", "-clean" };
	}

	/**
	 * Escribe <code>base/configuration/config.ini</code> con los bundles del class path dado y sus
	 * niveles de arranque, y el bundle de batik que los jars de batik no traen.
	 *
	 * @return La carpeta de la configuración.
	 */
	public static File configurar(final File base, final String classPath) throws IOException {
		final File carpeta = new File(base, "configuration");
		Files.createDirectories(carpeta.toPath());
		final List<String> bundles = new ArrayList<String>();
		final List<File> batik = new ArrayList<File>();
		for (final String ruta : classPath.split(File.pathSeparator)) {
			final File archivo = new File(ruta).getAbsoluteFile();
			final String nombre = nombreSimbolico(archivo);
			if (archivo.getName().startsWith("batik-") || archivo.getName().startsWith("xml-apis-ext")) {
				batik.add(archivo);
			} else if (nombre != null && !nombre.equals("org.eclipse.osgi")) {
				bundles.add("reference:" + archivo.toURI() + nivelArranque(nombre));
			}
		}
		final File bundleBatik = new File(carpeta, "org.apache.batik.css_1.19.0.jar");
		crearBundleBatik(batik, bundleBatik);
		bundles.add("reference:" + bundleBatik.toURI());

		final Properties propiedades = new Properties();
		propiedades.setProperty("osgi.bundles", String.join(",", bundles));
		propiedades.setProperty("osgi.bundles.defaultStartLevel", "4");
		propiedades.setProperty("eclipse.application", ID_APLICACION);
		propiedades.setProperty("osgi.compatibility.bootdelegation", "false");
		try (OutputStream salida = new FileOutputStream(new File(carpeta, "config.ini"))) {
			propiedades.store(salida, null);
		}
		return carpeta;
	}

	private static String nivelArranque(final String nombre) {
		switch (nombre) {
		case "org.apache.felix.scr":
		case "org.eclipse.equinox.common":
		case "org.eclipse.equinox.event":
			return "@2:start";
		case "org.eclipse.core.runtime":
			return "@start";
		default:
			return "";
		}
	}

	private static String nombreSimbolico(final File archivo) throws IOException {
		final Manifest manifiesto;
		if (archivo.isDirectory()) {
			final File mf = new File(archivo, "META-INF/MANIFEST.MF");
			if (!mf.isFile()) {
				return null;
			}
			try (InputStream entrada = Files.newInputStream(mf.toPath())) {
				manifiesto = new Manifest(entrada);
			}
		} else {
			try (JarFile jar = new JarFile(archivo)) {
				manifiesto = jar.getManifest();
			}
		}
		final String nombre = manifiesto == null ? null : manifiesto.getMainAttributes().getValue("Bundle-SymbolicName");
		return nombre == null ? null : nombre.split(";")[0].trim();
	}

	/**
	 * Une batik-css, sus jars y xml-apis-ext en el bundle <code>org.apache.batik.css</code> 1.19.0 que
	 * pide <code>org.eclipse.e4.ui.css.core</code>, con los paquetes de SAC en la versión 1.3.0.
	 */
	private static void crearBundleBatik(final List<File> jars, final File destino) throws IOException {
		final Set<String> paquetes = new TreeSet<String>();
		for (final File jar : jars) {
			try (JarFile archivo = new JarFile(jar)) {
				for (final JarEntry entrada : Collections.list(archivo.entries())) {
					if (entrada.getName().endsWith(".class")) {
						paquetes.add(entrada.getName().substring(0, entrada.getName().lastIndexOf('/')).replace('/', '.'));
					}
				}
			}
		}
		final Manifest manifiesto = new Manifest();
		final Attributes atributos = manifiesto.getMainAttributes();
		atributos.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		atributos.putValue("Bundle-ManifestVersion", "2");
		atributos.putValue("Bundle-SymbolicName", "org.apache.batik.css");
		atributos.putValue("Bundle-Version", "1.19.0");
		atributos.putValue("Export-Package", paquetes.stream()
				.map(p -> p + ";version=\"" + (p.startsWith("org.w3c.css.sac") ? "1.3.0" : "1.19.0") + '"')
				.collect(Collectors.joining(",")));
		atributos.putValue("DynamicImport-Package", "*");

		final Set<String> escritas = new HashSet<String>();
		try (JarOutputStream salida = new JarOutputStream(new FileOutputStream(destino), manifiesto)) {
			for (final File jar : jars) {
				try (JarFile archivo = new JarFile(jar)) {
					for (final JarEntry entrada : Collections.list(archivo.entries())) {
						if (!entrada.isDirectory() && !entrada.getName().startsWith("META-INF/")
								&& escritas.add(entrada.getName())) {
							salida.putNextEntry(new JarEntry(entrada.getName()));
							archivo.getInputStream(entrada).transferTo(salida);
						}
					}
				}
			}
		}
	}
}
