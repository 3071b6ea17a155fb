/*
 * Multipage form editor for a ModeloAnexo. It adds one data page and a Validar action that runs
 * the model's validation and reports the result at the matching severity. It also supplies a
 * persistence manager that stores the model in the workspace under a file name built from the RUC.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.logger.PluginLogger;
import ec.gob.sri.dimm.api.modelo.persistencia.AdministradorPersistencia;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.ui.editores.EditorBase;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;

/**
 * El editor de un anexo de ejemplo: una página con sus datos y la acción de validarlo.
 */
public class EditorAnexo extends EditorBase<ModeloAnexo, InputEditorAnexo> {

	/** Identificador del editor en plugin.xml. */
	public static final String ID = "ec.gob.sri.dimm.api.ejemplo.editor";

	@Override
	protected void addPages() {
		// A page that fails to initialise is logged rather than thrown, so addPages returns
		// normally.
		try {
			addPage(new PaginaAnexo(this));
		} catch (final PartInitException e) {
			PluginLogger.logError("No ha sido posible agregar la página del anexo", "ec.gob.sri.dimm.api.ejemplo", e);
		}
	}

	@Override
	protected List<Action> crearAccionesGenerales() {
		return List.of(new Action("Validar") {
			@Override
			public void run() {
				final ResultadoValidacion resultado = modeloDatos.validar();
				// Success shows an information message and failure an error; anything else, such
				// as the warning when compras exceed ventas, shows the result's message as a
				// warning.
				if (resultado.esEstadoExitoso()) {
					mostrarInformacion("El anexo es válido.");
				} else if (resultado.esEstadoFallido()) {
					mostrarError(resultado.getMensaje());
				} else {
					mostrarAdvertencia(resultado.getMensaje());
				}
			}
		});
	}

	/**
	 * El modelo se guarda en el workspace, en <code>anexo-RUC.ser</code>.
	 */
	@Override
	public AdministradorPersistencia<ModeloAnexo> obtenerAdministradorPersistencia() {
		// The file name uses the RUC at the time of the call. For example, RUC 1790012345001 gives
		// anexo-1790012345001.ser in the instance location folder, and a null RUC gives
		// anexo-null.ser.
		return new AdministradorPersistencia<ModeloAnexo>(
				new File(Platform.getInstanceLocation().getURL().getPath(), "anexo-" + modeloDatos.getRuc() + ".ser"));
	}
}
