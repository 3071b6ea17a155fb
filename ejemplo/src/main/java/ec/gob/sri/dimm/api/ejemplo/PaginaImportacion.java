/*
 * Wizard page that edits the ModeloArchivo path through a text field and a browse button. Every
 * change to the field is written into the model, and a validation listener on the model keeps the
 * page's completion state and message in step with the model's validation.
 */
package ec.gob.sri.dimm.api.ejemplo;

import ec.gob.sri.dimm.api.modelo.validacion.ListenerValidacionModeloPaginaAsistente;
import ec.gob.sri.dimm.api.ui.asistentes.PaginaAsistente;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * La página del asistente: la ruta del archivo XML, escrita o elegida con un diálogo de archivos.
 */
public class PaginaImportacion extends PaginaAsistente {

	/**
	 * The same instance the wizard reads the path from when it finishes.
	 */
	private final ModeloArchivo modelo;

	public PaginaImportacion(final ModeloArchivo modelo) {
		super("importacion", "Importar anexo", "Seleccione el archivo XML del anexo.");
		this.modelo = modelo;
	}

	@Override
	public void createControl(final Composite parent) {
		final Composite contenedor = new Composite(parent, SWT.NONE);
		// Three columns: caption, a text field that takes the spare width, and the button.
		contenedor.setLayout(new GridLayout(3, false));
		new Label(contenedor, SWT.NONE).setText("Archivo XML:");
		final Text texto = new Text(contenedor, SWT.BORDER);
		texto.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final Button examinar = new Button(contenedor, SWT.PUSH);
		examinar.setText("Examinar...");
		examinar.addListener(SWT.Selection, e -> {
			final FileDialog dialogo = new FileDialog(getShell(), SWT.OPEN);
			dialogo.setFilterExtensions(new String[] { "*.xml" });
			final String ruta = dialogo.open();
			// open returns null when the dialog is cancelled, which leaves the field as it was.
			if (ruta != null) {
				// Setting the text fires the modify listener, so a browsed path reaches the model
				// the same way a typed one does.
				texto.setText(ruta);
			}
		});

		// La página está completa solo mientras el modelo pasa su validación
		final ListenerValidacionModeloPaginaAsistente listener = new ListenerValidacionModeloPaginaAsistente(modelo, this);
		modelo.addPropertyChangeListener(listener);
		texto.addModifyListener(e -> modelo.setRuta(texto.getText()));
		// Called once with no event so that, before any typing, the page shows the state for the
		// initial empty path: incomplete, with its message.
		listener.propertyChange(null);
		setControl(contenedor);
	}
}
