/*
 * Root of the example annex model: it holds the taxpayer fields and two amounts, reports each
 * setter change as a property change, and validates the amounts. Its operational code is always
 * EJEMPLO.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.modelo.ObjetoModelo;
import ec.gob.sri.dimm.api.modelo.ObjetoModeloSucesorValidable;
import ec.gob.sri.dimm.api.modelo.RaizModelo;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

/**
 * La raíz del modelo de un anexo de ejemplo.
 */
public class ModeloAnexo extends ObjetoModeloSucesorValidable<ObjetoModelo> implements RaizModelo {

	/**
	 * A fixed value keeps .ser files written by the editor readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String ruc;
	private String razonSocial;
	private String anio;
	private String periodo;
	private double ventas;
	private double compras;

	@Override
	public String getCodigoOperativo() {
		return "EJEMPLO";
	}

	@Override
	protected ResultadoValidacion validarObjeto() {
		final ResultadoValidacion resultado = new ResultadoValidacion();
		// Negative amounts are checked before the comparison, so ventas -1 with compras 5 fails
		// rather than warns.
		if (ventas < 0 || compras < 0) {
			return resultado.fallarValidacion("Las ventas y las compras no pueden ser negativas.");
		}
		// Compras above ventas still passes, but with a warning, for example ventas 100 and
		// compras 150. Equal amounts pass with no warning.
		if (compras > ventas) {
			return resultado.pasarValidacionAdvertencia("Las compras superan a las ventas.");
		}
		return resultado.pasarValidacion();
	}

	public String getRuc() {
		return ruc;
	}

	public void setRuc(final String ruc) {
		// Java evaluates arguments left to right, so this.ruc is read as the old value before the
		// assignment runs, and listeners receive the old and new values.
		firePropertyChange("ruc", this.ruc, this.ruc = ruc);
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(final String razonSocial) {
		firePropertyChange("razonSocial", this.razonSocial, this.razonSocial = razonSocial);
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(final String anio) {
		firePropertyChange("anio", this.anio, this.anio = anio);
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(final String periodo) {
		firePropertyChange("periodo", this.periodo, this.periodo = periodo);
	}

	public double getVentas() {
		return ventas;
	}

	public void setVentas(final double ventas) {
		firePropertyChange("ventas", this.ventas, this.ventas = ventas);
	}

	public double getCompras() {
		return compras;
	}

	public void setCompras(final double compras) {
		firePropertyChange("compras", this.compras, this.compras = compras);
	}
}
