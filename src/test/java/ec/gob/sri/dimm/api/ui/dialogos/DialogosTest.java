/*
 * These tests drive the dialogs on the live SWT shell from PruebaUI. They cover a base dialog
 * whose OK button and message area follow a model's validation, a message dialog that sorts errors
 * and warnings into two stacked sections, and value dialogs whose fields come from overridable
 * factory methods. Each dialog is opened with blocking turned off, so open() returns at once and
 * the test can inspect its widgets through buscar and the helpers boton and textos.
 */
package ec.gob.sri.dimm.api.ui.dialogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.PruebaUI;
import ec.gob.sri.dimm.api.modelo.ObjetoModeloTest.Nodo;
import ec.gob.sri.dimm.api.modelo.validacion.ContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ListenerValidacionModeloDialogo;
import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion.NivelMensaje;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.junit.Test;

/**
 * Los diálogos.
 */
public class DialogosTest extends PruebaUI {

	/**
	 * Returns the first button whose text matches exactly; when no button matches, get() throws
	 * NoSuchElementException and the test fails.
	 */
	private static Button boton(final Composite raiz, final String texto) {
		return buscar(raiz, Button.class).stream().filter(b -> texto.equals(b.getText())).findFirst().get();
	}

	/**
	 * Collects every label's text in the order buscar returns them, so tests can look for captions
	 * such as "Monto:".
	 */
	private static List<String> textos(final Composite raiz) {
		return buscar(raiz, Label.class).stream().map(Label::getText).collect(Collectors.toList());
	}

	@Test
	public void dialogoGuiadoPorSuModelo() {
		final DialogoBase dialogo = new DialogoBase(shell) {};
		// With blocking on, open() would run the event loop until the dialog closed and the test
		// would hang.
		dialogo.setBlockOnOpen(false);
		dialogo.open();
		assertTrue(buscar(dialogo.getShell(), Label.class).stream().anyMatch(l -> l.getImage() != null));
		// OK starts disabled because no validation has run yet.
		assertFalse(dialogo.btnOK.isEnabled());

		final Nodo nodo = new Nodo();
		final ContextoValidacion contexto = new ContextoValidacion();
		// The listener runs validation and pushes the result to the dialog whenever a property of
		// the node changes, so nothing updates until the next setter call.
		nodo.addPropertyChangeListener(new ListenerValidacionModeloDialogo(nodo, contexto, dialogo));
		// Setting only the quantity leaves the name empty, so validation reports "Sin nombre" as
		// an error and OK stays off.
		nodo.setCantidad(1);
		assertEquals("Sin nombre", dialogo.getErrorMessage());
		assertFalse(dialogo.btnOK.isEnabled());

		nodo.setNombre("a");
		assertNull(dialogo.getErrorMessage());
		assertTrue(dialogo.btnOK.isEnabled());

		// The warning added to the context shows only after the next property change, hence
		// setCantidad(2). It appears in getMessage rather than as an error, and OK stays enabled,
		// so warnings do not block.
		contexto.agregar("advertir", "Revise");
		nodo.setCantidad(2);
		assertEquals("Revise", dialogo.getMessage());
		assertTrue(dialogo.btnOK.isEnabled());
	}

	@Test
	public void laValidacionFinalPuedeCambiarElExito() {
		final DialogoBase dialogo = new DialogoBase(shell) {};
		dialogo.setBlockOnOpen(false);
		dialogo.open();
		final Nodo nodo = new Nodo();
		nodo.setNombre("a");
		// Uses the constructor without an explicit context and adds a warning in
		// ejecutarValidacionFinal. Since the name is already set, the only message left is that
		// final warning, and OK stays enabled.
		nodo.addPropertyChangeListener(new ListenerValidacionModeloDialogo(nodo, dialogo) {
			@Override
			public void ejecutarValidacionFinal(final ResultadoValidacion resultado) {
				resultado.pasarValidacionAdvertencia("Al final");
			}
		});
		nodo.setCantidad(1);
		assertEquals("Al final", dialogo.getMessage());
		assertTrue(dialogo.btnOK.isEnabled());
	}

	@Test
	public void dialogoMensajesMuestraErroresYAdvertencias() {
		// Two errors, one warning and one info message; the expectations below show the info
		// message in neither section.
		final List<MensajeValidacion> mensajes = new ArrayList<MensajeValidacion>();
		mensajes.add(new MensajeValidacion(NivelMensaje.ERROR, "Error uno"));
		mensajes.add(new MensajeValidacion(NivelMensaje.ADVERTENCIA, "Advertencia uno"));
		mensajes.add(new MensajeValidacion(NivelMensaje.INFO, "Informativo"));
		mensajes.add(new MensajeValidacion(NivelMensaje.ERROR, "Error dos"));
		final DialogoMensajes dialogo = new DialogoMensajes(shell, "Mensajes", mensajes);
		dialogo.setBlockOnOpen(false);
		enRealm(dialogo::open);
		final Composite area = dialogo.getShell();

		final String separador = System.lineSeparator();
		// Errors keep their order, and each one, including the last, ends with the platform line
		// separator: "Error uno" + sep + "Error dos" + sep.
		assertEquals("Error uno" + separador + "Error dos" + separador, buscar(area, StyledText.class).get(0).getText());
		assertEquals(List.of("Advertencia uno"), List.of(buscar(area, org.eclipse.swt.widgets.List.class).get(0).getItems()));

		// The layout is checked at two heights to show it follows resizing: errors at the top,
		// warnings right below with no gap, both at full width, the two filling the container's
		// height, and the errors section taller.
		for (final int alto : new int[] { 480, 700 }) {
			dialogo.getShell().setSize(640, alto);
			// Processing pending events lets the resize lay out before the bounds are read.
			procesarEventos();
			final List<ExpandableComposite> secciones = buscar(area, ExpandableComposite.class);
			final Rectangle errores = secciones.get(0).getBounds();
			final Rectangle advertencias = secciones.get(1).getBounds();
			final Rectangle contenedor = secciones.get(0).getParent().getClientArea();
			assertEquals(0, errores.y);
			assertEquals(contenedor.width, errores.width);
			assertEquals(contenedor.width, advertencias.width);
			assertEquals(errores.height, advertencias.y);
			assertEquals(contenedor.height, advertencias.y + advertencias.height);
			assertTrue(errores.height > advertencias.height);
		}

		// Fires Selection directly to simulate a click; Cerrar ends with Window.CANCEL and
		// disposes the shell, so getShell() returns null.
		boton(area, "Cerrar").notifyListeners(SWT.Selection, null);
		assertEquals(Window.CANCEL, dialogo.getReturnCode());
		assertNull(dialogo.getShell());
	}

	@Test
	public void dialogosDeValorConSusLeyendas() {
		// Each overridden factory adds its field here, so the list size shows how many times the
		// factories ran.
		final List<Text> creados = new ArrayList<Text>();
		final DialogoValor valor = new DialogoValor(null, "Valor", "Monto") {
			@Override
			protected void createTextValor(final Composite parent) {
				creados.add(new Text(parent, SWT.BORDER));
			}
		};
		valor.setBlockOnOpen(false);
		valor.open();
		// The caption gets a colon: "Monto" becomes "Monto:".
		assertTrue(textos(valor.getShell()).contains("Monto:"));
		assertFalse(valor.btnOK.isEnabled());
		valor.setDialogoCompleto(true);
		assertTrue(valor.btnOK.isEnabled());
		assertEquals("Aceptar", valor.btnOK.getText());

		final DialogoTipoValor tipoValor = new DialogoTipoValor(null, "Tipo y valor", "Tipo", "Valor") {
			@Override
			protected void createComboViewerTipo(final Composite parent) {
				creados.add(new Text(parent, SWT.BORDER));
			}

			@Override
			protected void createTextValor(final Composite parent) {
				creados.add(new Text(parent, SWT.BORDER));
			}
		};
		tipoValor.setBlockOnOpen(false);
		tipoValor.open();
		assertTrue(textos(tipoValor.getShell()).containsAll(List.of("Tipo:", "Valor:")));
		// Three fields: one from the value dialog, then the type field and the value field of
		// tipoValor. Index 2 is therefore the value field of tipoValor, and its parent must be 100
		// pixels wide.
		assertEquals(3, creados.size());
		assertEquals(100, creados.get(2).getParent().getSize().x);
		// Marking the dialog complete clears an error message set earlier.
		tipoValor.setErrorMessage("Falta el valor");
		tipoValor.setDialogoCompleto(true);
		assertNull(tipoValor.getErrorMessage());
	}
}
