package ec.gob.sri.dimm.api.modelo.persistencia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Administra la persistencia del modelo de un editor en su archivo, con serialización de Java. Lo
 * escrito se lee con {@link ec.gob.sri.dimm.api.modelo.persistencia.util.DIMMObjectInputStream}.
 *
 * @param <T> Tipo del modelo de datos.
 */
public class AdministradorPersistencia<T> {

	/** Archivo en el que se guarda el modelo. */
	private final File archivo;

	/**
	 * Constructor.
	 *
	 * @param archivo Archivo en el que se guarda el modelo.
	 */
	public AdministradorPersistencia(final File archivo) {
		this.archivo = archivo;
	}

	/**
	 * Serializa el objeto en el archivo del administrador.
	 *
	 * @param objeto El modelo de datos, que debe ser serializable.
	 * @throws UncheckedIOException Si no es posible escribir el archivo.
	 */
	public void serializarObjeto(final T objeto) {
		try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(archivo))) {
			salida.writeObject(objeto);
		} catch (final IOException e) {
			throw new UncheckedIOException("No ha sido posible guardar el modelo en " + archivo, e);
		}
	}

	/**
	 * Obtiene el documento XML del archivo indicado.
	 *
	 * @param ruta Ruta del archivo XML.
	 * @return El documento; o <b>null</b> si el archivo no pudo leerse o no es un XML bien formado.
	 */
	public static Document obtenerDocumento(final String ruta) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(ruta));
		} catch (final Exception e) {
			return null;
		}
	}
}
