/*
 * Checks a wizard page whose messages and completion follow the validation of a model. Also checks
 * each step of the import wizard's performFinish: getting the file, validating it, parsing the
 * XML, building the model, getting the editor input and opening the editor. The workbench, window
 * and page are proxies built by doble. Error dialogs are closed and recorded through
 * cerrarProximoDialogo.
 */
package ec.gob.sri.dimm.api.ui.asistentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.PruebaUI;
import ec.gob.sri.dimm.api.modelo.ObjetoModeloTest.Nodo;
import ec.gob.sri.dimm.api.modelo.ObjetoModeloTest.Raiz;
import ec.gob.sri.dimm.api.modelo.validacion.ContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ListenerValidacionModeloPaginaAsistente;
import ec.gob.sri.dimm.api.ui.editores.InputEditorModeloBase;
import ec.gob.sri.dimm.api.ui.editores.InputPrueba;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * La página guiada por su modelo y el asistente de importación.
 */
public class AsistentesTest extends PruebaUI {

	@Test
	public void paginaGuiadaPorSuModelo() {
		final PaginaAsistente pagina = new PaginaAsistente("pagina", "Importar", "Seleccione el anexo") {
			@Override
			public void createControl(final Composite parent) {
				setControl(new Composite(parent, 0));
			}
		};
		assertNotNull(pagina.getImage());
		// A new page has an image and is not yet complete.
		assertFalse(pagina.isPageComplete());

		final Nodo nodo = new Nodo();
		// On each property change, the listener validates nodo with the context from the provider
		// and shows the result on the page.
		nodo.addPropertyChangeListener(new ListenerValidacionModeloPaginaAsistente(nodo,
				() -> new ContextoValidacion().agregar("advertir", "Revise el archivo"), pagina));
		// Changing cantidad while nombre is unset fails validation, so "Sin nombre" appears as the
		// error and the page stays incomplete.
		nodo.setCantidad(1);
		assertEquals("Sin nombre", pagina.getErrorMessage());
		assertFalse(pagina.isPageComplete());

		// Once nombre is set, the error clears and the context text shows as a warning, which
		// still lets the page complete.
		nodo.setNombre("anexo.xml");
		assertNull(pagina.getErrorMessage());
		assertEquals("Revise el archivo", pagina.getMessage());
		assertEquals(IMessageProvider.WARNING, pagina.getMessageType());
		assertTrue(pagina.isPageComplete());
	}

	/** Asistente de prueba: cada paso responde lo que la prueba fija. */
	class Asistente extends AsistenteImportacion<Raiz> {
		/**
		 * Each override returns one of these fields, so each test step sets the outcome of one
		 * stage of the import.
		 */
		File archivo;
		boolean valido = true;
		Raiz modelo = new Raiz();
		InputEditorModeloBase<Raiz> input = new InputPrueba(modelo, "03");

		Asistente() {
			super("Importar anexo", "ejemplo.editor");
		}

		@Override
		public void addPages() {}

		@Override
		protected File getArchivoXML() {
			return archivo;
		}

		@Override
		protected boolean validarAnexo(final File archivoXML) {
			return valido;
		}

		@Override
		protected Raiz obtenerModelo(final Document documento) {
			assertEquals("anexo", documento.getDocumentElement().getTagName());
			return modelo;
		}

		@Override
		protected InputEditorModeloBase<Raiz> obtenerInputEditor(final Raiz modeloImportado) {
			return input;
		}
	}

	/**
	 * Sets up the dialog closer only when a message is expected, then runs performFinish. Pending
	 * events are processed so the async closer runs. A dialog is recorded as the title "Importar
	 * anexo" and its text joined by "|". Returns whether the wizard would close.
	 */
	private boolean terminar(final Asistente asistente, final String mensaje) {
		if (mensaje != null) {
			cerrarProximoDialogo();
		}
		final boolean cierra = asistente.performFinish();
		procesarEventos();
		assertEquals(mensaje == null ? List.of() : List.of("Importar anexo|" + mensaje), dialogos);
		dialogos.clear();
		return cierra;
	}

	@Test
	public void importacionAbreElEditorOMuestraCadaFalla() throws Exception {
		final List<Object[]> abiertos = new ArrayList<Object[]>();
		final IWorkbenchPage pagina = doble(IWorkbenchPage.class,
				Map.of("openEditor", (Function<Object[], Object>) args -> abiertos.add(args) ? null : null));
		final IWorkbenchWindow ventana = doble(IWorkbenchWindow.class, Map.of("getShell", shell, "getActivePage", pagina));
		final Asistente asistente = new Asistente();
		// The workbench returns a single window, which hands out the test shell and the recording
		// page.
		asistente.init(doble(IWorkbench.class, Map.of("getWorkbenchWindows", new IWorkbenchWindow[] { ventana })), null);

		// With no file chosen, performFinish returns false and shows no dialog.
		assertFalse(terminar(asistente, null));
		asistente.archivo = File.createTempFile("anexo", ".xml");
		asistente.archivo.deleteOnExit();
		Files.writeString(asistente.archivo.toPath(), "<anexo>");
		asistente.valido = false;
		// An annex that fails validation also keeps the wizard open without a dialog.
		assertFalse(terminar(asistente, null));
		asistente.valido = true;
		// "<anexo>" is never closed, so parsing fails. The test expects a message and a true
		// result, which closes the wizard.
		assertTrue(terminar(asistente, "No ha sido posible cargar o leer el archivo del anexo."));

		Files.writeString(asistente.archivo.toPath(), "<anexo/>");
		final Raiz modelo = asistente.modelo;
		asistente.modelo = null;
		// A null model gives its own message and keeps the wizard open.
		assertFalse(terminar(asistente, "No ha sido posible importar los datos del anexo."));
		asistente.modelo = modelo;
		final InputEditorModeloBase<Raiz> input = asistente.input;
		asistente.input = null;
		assertFalse(terminar(asistente, "No ha sido posible obtener la entrada de datos para el editor."));
		// A null editor input gives a message, and no editor has been opened by any failed step.
		assertTrue(abiertos.isEmpty());

		asistente.input = input;
		assertTrue(terminar(asistente, null));
		// openEditor receives the input and the editor id that was passed to the wizard's
		// constructor.
		assertEquals(List.of(input, "ejemplo.editor"), List.of(abiertos.get(0)));
	}
}
