/*
 * Model behind the import page: a single path whose changes are announced as property changes. It
 * passes validation only when the path is not blank and names an existing regular file.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.modelo.ObjetoModelo;
import ec.gob.sri.dimm.api.modelo.ObjetoModeloSucesorValidable;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

import java.io.File;

/**
 * Modelo de la página de importación: la ruta del archivo XML del anexo.
 */
public class ModeloArchivo extends ObjetoModeloSucesorValidable<ObjetoModelo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as the empty string, not null, so the trim in validarObjeto has a value before the
	 * first edit.
	 */
	private String ruta = "";

	public String getRuta() {
		return ruta;
	}

	public void setRuta(final String ruta) {
		firePropertyChange("ruta", this.ruta, this.ruta = ruta);
	}

	@Override
	protected ResultadoValidacion validarObjeto() {
		final ResultadoValidacion resultado = new ResultadoValidacion();
		// Blankness is checked first, so a path of "  " asks for a path instead of reporting a
		// missing file.
		if (ruta.trim().isEmpty()) {
			return resultado.fallarValidacion("Indique la ruta del archivo XML del anexo.");
		}
		if (!new File(ruta).isFile()) {
			return resultado.fallarValidacion("No existe el archivo " + ruta);
		}
		return resultado.pasarValidacion();
	}
}
