/*
 * Adapts the generic import wizard to the example annex. One page writes a file path into a shared
 * ModeloArchivo. The chosen file is checked against the bundled XSD, its DOM is read into a
 * ModeloAnexo, and that model is wrapped in an InputEditorAnexo for the editor whose ID is passed
 * to the base wizard. Each protected method is a hook that the base wizard calls.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.convertidores.StringToDoubleConverter;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.ui.asistentes.AsistenteImportacion;
import ec.gob.sri.dimm.api.ui.dialogos.DialogoMensajes;
import ec.gob.sri.dimm.api.ui.editores.InputEditorModeloBase;
import ec.gob.sri.dimm.api.validacion.esquema.ValidacionEsquema;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Asistente que importa un anexo de ejemplo y abre su editor.
 */
public class AsistenteImportacionAnexo extends AsistenteImportacion<ModeloAnexo> {

	/**
	 * Shared with the page: the page writes the path into this instance and getArchivoXML reads it
	 * back, so both must use the same object.
	 */
	private final ModeloArchivo modeloArchivo = new ModeloArchivo();

	public AsistenteImportacionAnexo() {
		super("Importar anexo de ejemplo", EditorAnexo.ID);
	}

	@Override
	public void addPages() {
		addPage(new PaginaImportacion(modeloArchivo));
	}

	@Override
	protected File getArchivoXML() {
		// The path is the last value the page wrote into the model; before any edit it is the
		// empty string.
		return new File(modeloArchivo.getRuta());
	}

	/**
	 * Verifica el archivo con el XSD del ejemplo; sus errores se muestran en {@link DialogoMensajes}.
	 */
	@Override
	protected boolean validarAnexo(final File archivoXML) {
		final ResultadoValidacion resultado;
		// try-with-resources closes both streams, including when validation throws an IOException.
		try (InputStream xml = new FileInputStream(archivoXML);
				InputStream xsd = getClass().getResourceAsStream("/anexo.xsd")) {
			resultado = ValidacionEsquema.validarEsquema(xml, xsd);
		} catch (final IOException e) {
			// A read failure counts as invalid, so the user sees a single error instead of a list
			// of messages.
			mostrarError("No ha sido posible leer el archivo del anexo.");
			return false;
		}
		// The file passes only when the schema check produced no messages; any message opens the
		// list dialog and the method returns false.
		if (resultado.getMensajes().isEmpty()) {
			return true;
		}
		new DialogoMensajes(getShell(), "Errores del anexo", resultado.getMensajes()).open();
		return false;
	}

	@Override
	protected ModeloAnexo obtenerModelo(final Document documento) {
		final StringToDoubleConverter convertidor = new StringToDoubleConverter();
		// The two amounts are converted first. If either conversion yields null, the method
		// returns null before any other field is read.
		final Double ventas = (Double) convertidor.convert(texto(documento, "ventas"));
		final Double compras = (Double) convertidor.convert(texto(documento, "compras"));
		if (ventas == null || compras == null) {
			return null;
		}
		final ModeloAnexo modelo = new ModeloAnexo();
		modelo.setRuc(texto(documento, "ruc"));
		modelo.setRazonSocial(texto(documento, "razonSocial"));
		modelo.setAnio(texto(documento, "anio"));
		modelo.setPeriodo(texto(documento, "periodo"));
		modelo.setVentas(ventas);
		modelo.setCompras(compras);
		return modelo;
	}

	private static String texto(final Document documento, final String etiqueta) {
		final NodeList nodos = documento.getElementsByTagName(etiqueta);
		// Only the first element with the tag is used, and its text is trimmed. For example,
		// "<ventas> 1500.50 </ventas>" gives "1500.50". A missing tag gives null.
		return nodos.getLength() == 0 ? null : nodos.item(0).getTextContent().trim();
	}

	@Override
	protected InputEditorModeloBase<ModeloAnexo> obtenerInputEditor(final ModeloAnexo modeloImportado) {
		return new InputEditorAnexo(modeloImportado);
	}
}
