/*
 * These tests cover EditorBase through a minimal subclass whose persistence manager writes to a
 * temporary file. They check that init takes the model from the input and saves it, so a
 * serialized copy can be read back. They also check that createHeaderContents builds the form
 * title from the input's period, year, RUC and business name and adds one toolbar item per general
 * action. The workbench site and the UI preference callback are doubles that doble builds from a
 * map of method names to return values.
 */
package ec.gob.sri.dimm.api.ui.editores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import ec.gob.sri.dimm.api.PruebaUI;
import ec.gob.sri.dimm.api.modelo.ObjetoModeloTest.Raiz;
import ec.gob.sri.dimm.api.modelo.persistencia.AdministradorPersistencia;
import ec.gob.sri.dimm.api.modelo.persistencia.util.DIMMObjectInputStream;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.internal.util.PrefUtil;
import org.junit.Test;

/**
 * El editor toma su entrada, guarda su modelo y arma su cabecera (el sitio del workbench es un
 * doble de prueba).
 */
public class EditorBaseTest extends PruebaUI {

	/** Editor de prueba. */
	static class Editor extends EditorBase<Raiz, InputPrueba> {
		/**
		 * Must be set before init, because obtenerAdministradorPersistencia reads it and the test
		 * later reads the saved model from it.
		 */
		File archivo;

		@Override
		protected void addPages() {}

		@Override
		protected List<Action> crearAccionesGenerales() {
			// Exactly one action, which is why the header toolbar has one item.
			return List.of(new Action("Validar") {});
		}

		@Override
		public AdministradorPersistencia<Raiz> obtenerAdministradorPersistencia() {
			return new AdministradorPersistencia<Raiz>(archivo);
		}
	}

	static {
		// Las preferencias que el workbench da a todo editor de varias páginas
		PrefUtil.setUICallback(doble(PrefUtil.ICallback.class, Map.of("getPreferenceStore", new PreferenceStore())));
	}

	/**
	 * Each editor gets its own temporary file, deleted when the JVM exits. The site double answers
	 * getShell with the test shell.
	 */
	private Editor abrir(final InputPrueba input) throws Exception {
		final Editor editor = new Editor();
		editor.archivo = File.createTempFile("modelo", ".ser");
		editor.archivo.deleteOnExit();
		editor.init(doble(IEditorSite.class, Map.of("getShell", shell)), input);
		return editor;
	}

	@Test
	public void tomaElModeloDeSuEntradaYLoGuarda() throws Exception {
		final Raiz modelo = new Raiz();
		modelo.ruc = "0990000000001";
		final Editor editor = abrir(new InputPrueba(modelo, "03"));
		assertEquals("Anexo de prueba", editor.getPartName());
		// Reads the file with the test class loader; assertNotSame shows the result is a
		// deserialized copy, which proves init saved the model.
		try (DIMMObjectInputStream entrada = new DIMMObjectInputStream(getClass().getClassLoader(),
				Files.newInputStream(editor.archivo.toPath()))) {
			final Raiz leido = (Raiz) entrada.readObject();
			assertNotSame(modelo, leido);
			assertEquals("0990000000001", leido.ruc);
		}

		// dialogos records each dialog as "title|message", and the input name serves as the title.
		cerrarProximoDialogo();
		editor.mostrarError("Datos incompletos");
		assertEquals(List.of("Anexo de prueba|Datos incompletos"), dialogos);
	}

	@Test
	public void cabeceraConPeriodoRucRazonSocialYAcciones() throws Exception {
		final Editor editor = abrir(new InputPrueba(new Raiz(), "03"));
		final ManagedForm cabecera = new ManagedForm(shell);
		editor.createHeaderContents(cabecera);
		// Period and year are joined as "03/2020", the fields are separated by four spaces, and
		// the business name is uppercased.
		assertEquals("03/2020    1790000000001    EXPORTADORA DEL SUR", cabecera.getForm().getText());
		assertEquals(1, cabecera.getForm().getToolBarManager().getItems().length);

		final ManagedForm anual = new ManagedForm(shell);
		// With a null period, the title starts with the year alone.
		abrir(new InputPrueba(new Raiz(), null)).createHeaderContents(anual);
		assertEquals("2020    1790000000001    EXPORTADORA DEL SUR", anual.getForm().getText());
	}
}
