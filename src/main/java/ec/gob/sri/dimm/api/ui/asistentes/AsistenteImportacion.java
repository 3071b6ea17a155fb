package ec.gob.sri.dimm.api.ui.asistentes;

import ec.gob.sri.dimm.api.logger.PluginLogger;
import ec.gob.sri.dimm.api.modelo.RaizModelo;
import ec.gob.sri.dimm.api.modelo.persistencia.AdministradorPersistencia;
import ec.gob.sri.dimm.api.ui.editores.InputEditorModeloBase;

import java.io.File;

import org.eclipse.ui.INewWizard;
import org.w3c.dom.Document;

/**
 * Clase base para la implementación del importador de anexo.
 * 
 * @param <T> Tipo del modelo de datos de la raíz del anexo a importar.
 *
 */
public abstract class AsistenteImportacion<T extends RaizModelo> extends
		AsistenteBase implements INewWizard {

	/** Título del asistente. */
	protected final String titulo;

	/** Identificador del editor de datos del anexo. */
	protected final String idEditor;

	/**
	 * Constructor.
	 * 
	 * @param titulo Título del asistente.
	 * @param idEditor Identificador del editor de datos del anexo.
	 */
	protected AsistenteImportacion(final String titulo, final String idEditor) {
		super();

		this.titulo = titulo;
		this.idEditor = idEditor;
		setWindowTitle(titulo);
	}

	/**
     * {@inheritDoc}
     */
	@Override
	public final boolean performFinish() {
		// obtiene el archivo XML.
		final File archivoXML = getArchivoXML();

		if (archivoXML != null) {
			// valida que el documento XML sea de un anexo válido.
			final boolean anexoValido = validarAnexo(archivoXML);

			// An invalid annex keeps the wizard open with no message from here. Any notice must come
			// from validarAnexo.
			if (!anexoValido)
				return false;

			// obtiene el documento asociado el archivo XML.
			final Document documentoXML = AdministradorPersistencia
					.obtenerDocumento(archivoXML.getAbsolutePath());

			// An unreadable file closes the wizard, after showing the error.
			if (documentoXML == null) {
				mostrarError("No ha sido posible cargar o leer el archivo del anexo.");
				return true;
			}

			// obtiene el modelo de datos desde el documento.
			final T modeloImportado = obtenerModelo(documentoXML);

			// From here on, failures return false and keep the wizard open so the user can retry.
			if (modeloImportado == null) {
				mostrarError("No ha sido posible importar los datos del anexo.");
				return false;
			}

			// crea la entrada de datos para el editor con el modelo de datos
			// del anexo.
			final InputEditorModeloBase<T> datosInput = obtenerInputEditor(modeloImportado);

			if (datosInput == null) {
				mostrarError("No ha sido posible obtener la entrada de datos para el editor.");
				return false;
			}

			// A null active page surfaces as an exception. The catch below reports and logs it.
			try {
				// despliega el editor con el modelo de datos del anexo.
				getActivePage().openEditor(datosInput, idEditor);

				return true;
			} catch (final Exception e) {
				mostrarError("Se ha producido un error al abrir el editor: "
						+ e.getMessage());

				PluginLogger.logError("Error al abrir el editor",
						"ec.gob.sri.dimm.api", e);

				return false;
			}
		}

		// No file selected keeps the wizard open without a message.
		return false;
	}

	/**
	 * Obtiene el archivo XML seleccionado por el usuario.
	 * 
	 * @return El archivo XML.
	 */
	protected abstract File getArchivoXML();

	/**
	 * Verifica la validez del documento del anexo para ser importado.
	 * 
	 * @param archivoXML
	 *            El archivo XML del anexo.
	 * @return <b>true</b> si el anexo es válido; <b>false</b> en caso contrario.
	 */
	protected abstract boolean validarAnexo(final File archivoXML);

	/**
	 * Obtiene el modelo de datos desde el documento proporcionando.
	 * 
	 * @param documento
	 *            El documento XML del anexo.
	 * @return El modelo de datos del anexo; o <b>null</b> si no pudo
	 *         convertirse el documento a los datos del anexo.
	 */
	protected abstract T obtenerModelo(final Document documento);

	/**
	 * Crea el input del editor con el modelo de datos proporcionado.
	 * 
	 * @param modeloImportado
	 *            Modelo de datos.
	 * @return Input del editor.
	 */
	protected abstract InputEditorModeloBase<T> obtenerInputEditor(
			final T modeloImportado);
}
