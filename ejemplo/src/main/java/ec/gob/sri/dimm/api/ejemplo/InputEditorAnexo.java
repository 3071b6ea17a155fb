/*
 * Editor input that reads the RUC, business name, year and period from the wrapped ModeloAnexo on
 * each call, so later changes to the model show through.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.ui.editores.InputEditorModeloBase;

/**
 * La entrada del editor de un anexo de ejemplo.
 */
public class InputEditorAnexo extends InputEditorModeloBase<ModeloAnexo> {

	public InputEditorAnexo(final ModeloAnexo modelo) {
		super(modelo);
	}

	@Override
	public String getName() {
		// For example, RUC 1790012345001 gives "Anexo 1790012345001".
		return "Anexo " + getRuc();
	}

	@Override
	public String getPeriodo() {
		return getModeloDatos().getPeriodo();
	}

	@Override
	public String getAnio() {
		return getModeloDatos().getAnio();
	}

	@Override
	public String getRuc() {
		return getModeloDatos().getRuc();
	}

	@Override
	public String getRazonSocial() {
		return getModeloDatos().getRazonSocial();
	}
}
