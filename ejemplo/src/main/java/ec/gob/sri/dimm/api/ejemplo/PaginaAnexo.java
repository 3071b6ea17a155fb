/*
 * Read-only page of the annex editor. It fills a two-column grid with caption/value labels taken
 * from the model in the editor input, with the amounts formatted by the double-to-string
 * converter. The values are read once, when the form is built.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.convertidores.DoubleToStringConverter;
import ec.gob.sri.dimm.api.ui.paginas.PaginaBase;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * La página de datos del anexo.
 */
public class PaginaAnexo extends PaginaBase<EditorAnexo> {

	public PaginaAnexo(final EditorAnexo editor) {
		super(editor, "datos", "Datos del anexo");
	}

	@Override
	protected void createFormContent(final IManagedForm managedForm) {
		final FormToolkit toolkit = managedForm.getToolkit();
		final Composite cuerpo = managedForm.getForm().getBody();
		// Two columns, so the flat array below alternates caption and value along each row.
		cuerpo.setLayout(new GridLayout(2, false));
		final ModeloAnexo modelo = ((InputEditorAnexo) getEditorInput()).getModeloDatos();
		final DoubleToStringConverter convertidor = new DoubleToStringConverter();
		// The entries must stay in caption/value pairs; one missing entry would shift every later
		// value into the caption column.
		final String[] filas = { "RUC:", modelo.getRuc(), "Razón social:", modelo.getRazonSocial(), "Año:",
				modelo.getAnio(), "Período:", modelo.getPeriodo(), "Ventas:", (String) convertidor.convert(modelo.getVentas()),
				"Compras:", (String) convertidor.convert(modelo.getCompras()) };
		for (final String texto : filas) {
			toolkit.createLabel(cuerpo, texto);
		}
	}
}
