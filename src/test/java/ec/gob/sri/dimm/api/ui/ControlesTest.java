/*
 * Exercises SWT helpers on a real display: table label text by column, enabling composites and
 * expandable sections, selection in a viewer, writing and reading DateTime values, and deriving an
 * italic font. The table label test needs a data binding realm, so it runs inside enRealm.
 */
package ec.gob.sri.dimm.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.PruebaUI;
import ec.gob.sri.dimm.api.swt.SWTResourceManagerExtensions;
import ec.gob.sri.dimm.api.ui.util.controles.AyudanteComposite;
import ec.gob.sri.dimm.api.ui.util.controles.AyudanteControl;
import ec.gob.sri.dimm.api.ui.util.controles.AyudanteExpandableComposite;
import ec.gob.sri.dimm.api.ui.util.controles.AyudanteViewer;
import ec.gob.sri.dimm.api.ui.util.eventos.AyudanteDateTime;
import ec.gob.sri.dimm.api.ui.util.eventos.AyudanteSelectionChangedEvent;
import ec.gob.sri.dimm.api.ui.visores.ProveedorEtiquetasTabla;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.map.WritableMap;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.junit.Test;

/**
 * Etiquetas de tabla y ayudantes de SWT.
 */
public class ControlesTest extends PruebaUI {

	@Test
	public void etiquetasDeTabla() {
		// WritableMap needs a current Realm, and enRealm makes the display realm the default while
		// the lambda runs.
		enRealm(() -> {
			final WritableMap<Object, Object> valores = new WritableMap<Object, Object>();
			valores.put("fecha", new GregorianCalendar(2020, Calendar.MARCH, 5).getTime());
			valores.put("monto", 3.456);
			valores.put("entero", 7);
			// Each observable map stands for one column, by position. There is only one map here,
			// so column 1 gives null at 751.
			final ProveedorEtiquetasTabla proveedor = new ProveedorEtiquetasTabla(new IObservableMap[] { valores });
			// Dates come out as day/month/year. Calendar months start at zero, so MARCH 5 of 2020
			// prints as 05/03/2020.
			assertEquals("05/03/2020", proveedor.getColumnText("fecha", 0));
			// The decimal separator depends on the locale, so a comma is turned into a point
			// before comparing. 3.456 is rounded to two decimals, giving 3.46.
			assertEquals("3.46", proveedor.getColumnText("monto", 0).replace(',', '.'));
			assertEquals("7", proveedor.getColumnText("entero", 0));
			// A key missing from the map gives empty text, not null.
			assertEquals("", proveedor.getColumnText("nada", 0));
			assertNull(proveedor.getColumnText("fecha", 1));
		});
	}

	@Test
	public void activarComposites() {
		final Composite seccion = new Composite(shell, SWT.NONE);
		final Composite interno = new Composite(seccion, SWT.NONE);
		final Button nieto = new Button(interno, SWT.PUSH);
		// Disabling the section disables both nested composites but leaves the button's own
		// enabled flag true.
		AyudanteComposite.activar(seccion, false);
		assertFalse(seccion.isEnabled() || interno.isEnabled());
		assertTrue(nieto.getEnabled());

		// habilitarExtendido turns the section and its inner composite back on.
		AyudanteControl.habilitarExtendido(true, seccion);
		assertTrue(seccion.isEnabled() && interno.getEnabled());
		AyudanteControl.habilitar(false, nieto);
		assertFalse(nieto.getEnabled());
		// A null array of controls must be accepted without an exception.
		AyudanteControl.habilitar(true, (org.eclipse.swt.widgets.Control[]) null);

		final ExpandableComposite expandible = new ExpandableComposite(shell, SWT.NONE);
		final Composite cliente = new Composite(expandible, SWT.NONE);
		final Button hijo = new Button(cliente, SWT.PUSH);
		expandible.setClient(cliente);
		// For an ExpandableComposite, the helper disables the section, its client and the client's
		// children.
		AyudanteExpandableComposite.activar(expandible, false);
		assertFalse(expandible.getEnabled() || cliente.getEnabled() || hijo.getEnabled());
		// activarExpandir enables and expands the section itself but leaves the child button
		// disabled.
		AyudanteExpandableComposite.activarExpandir(expandible, true);
		assertTrue(expandible.getEnabled() && expandible.isExpanded());
		assertFalse(hijo.getEnabled());
	}

	@Test
	public void seleccionEnVisorYFechas() {
		final ListViewer visor = new ListViewer(shell);
		visor.setContentProvider(ArrayContentProvider.getInstance());
		visor.setInput(List.of("uno", "dos"));
		AyudanteViewer.seleccionarElemento(visor, "dos");
		assertEquals("dos", visor.getStructuredSelection().getFirstElement());
		assertEquals("dos", AyudanteSelectionChangedEvent.obtenerValorSeleccionado(
				new SelectionChangedEvent(visor, visor.getSelection())));
		AyudanteViewer.seleccionarElemento(visor, null);
		// An empty selection gives a null selected value.
		assertNull(AyudanteSelectionChangedEvent.obtenerValorSeleccionado(
				new SelectionChangedEvent(visor, StructuredSelection.EMPTY)));

		final DateTime fecha = new DateTime(shell, SWT.DATE);
		// The widget first holds October 31, then moves to February 29 of a leap year. This checks
		// that the helper lands on the exact date even when the previous day number does not exist
		// in the new month.
		AyudanteDateTime.setDate(fecha, new GregorianCalendar(2021, Calendar.OCTOBER, 31).getTime());
		final Date dia = new GregorianCalendar(2024, Calendar.FEBRUARY, 29).getTime();
		AyudanteDateTime.setDate(fecha, dia);
		assertEquals(2024, fecha.getYear());
		assertEquals(Calendar.FEBRUARY, fecha.getMonth());
		assertEquals(29, fecha.getDay());
		final GregorianCalendar leido = new GregorianCalendar();
		// Reading back through getDate must give the same day and month that were set.
		leido.setTime(AyudanteDateTime.getDate(fecha));
		assertEquals(29, leido.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.FEBRUARY, leido.get(Calendar.MONTH));
	}

	@Test
	public void fuenteCursiva() {
		final Font base = new Font(display, "Sans", 11, SWT.BOLD);
		final FontData cursiva = SWTResourceManagerExtensions.getItalicFont(base).getFontData()[0];
		// The derived font keeps the height and the name, but its style is exactly ITALIC, so the
		// BOLD of the base font is dropped.
		assertEquals(SWT.ITALIC, cursiva.getStyle());
		assertEquals(11, cursiva.getHeight());
		assertEquals(base.getFontData()[0].getName(), cursiva.getName());
		// The base font was created by the test, so the test disposes it.
		base.dispose();
	}
}
