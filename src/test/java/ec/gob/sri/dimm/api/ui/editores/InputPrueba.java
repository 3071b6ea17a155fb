/*
 * Test editor input wrapping a Raiz model, with a period chosen by the caller and a fixed name,
 * year, RUC and business name, so header titles can be predicted exactly.
 */
package ec.gob.sri.dimm.api.ui.editores;

import ec.gob.sri.dimm.api.modelo.ObjetoModeloTest.Raiz;

/**
 * Entrada de editor de prueba.
 */
public class InputPrueba extends InputEditorModeloBase<Raiz> {

	/**
	 * May be null; the header tests pass null to get a title with the year only.
	 */
	private final String periodo;

	public InputPrueba(final Raiz modelo, final String periodo) {
		super(modelo);
		this.periodo = periodo;
	}

	@Override
	public String getName() {
		return "Anexo de prueba";
	}

	@Override
	public String getPeriodo() {
		return periodo;
	}

	@Override
	public String getAnio() {
		return "2020";
	}

	@Override
	public String getRuc() {
		return "1790000000001";
	}

	@Override
	public String getRazonSocial() {
		return "Exportadora del Sur";
	}
}
