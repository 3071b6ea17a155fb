/*
 * Exercises the model base classes: property change events, walking owners up to the root,
 * validation with a context, a listener and annotations, and the state and flags of
 * ResultadoValidacion. Most cases are checked again on a copy made by copiar through Java
 * serialization, which shows what survives a copy and what starts fresh. Nodo and Raiz are public
 * because AsistentesTest reuses them.
 */
package ec.gob.sri.dimm.api.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.modelo.validacion.ContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.EstadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion.NivelMensaje;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.junit.Test;

/**
 * Eventos, cadena de propietarios y validación de los modelos.
 */
public class ObjetoModeloTest {

	/** Raíz del modelo de prueba. */
	public static class Raiz extends ObjetoModelo implements RaizModelo {
		private static final long serialVersionUID = 1L;
		public String ruc = "1790000000001";

		@Override
		public String getCodigoOperativo() {
			return "R";
		}
	}

	/** Modelo validable: falla sin nombre y advierte con el contexto "advertir". */
	public static class Nodo extends ObjetoModeloSucesorValidable<ObjetoModelo> {
		private static final long serialVersionUID = 1L;
		String nombre;
		int cantidad;
		boolean activo;

		public void setNombre(final String nombre) {
			// The old value is read before the assignment inside the argument list, so the event
			// gets both values. The same pattern holds for the next two setters.
			firePropertyChange("nombre", this.nombre, this.nombre = nombre);
		}

		public void setCantidad(final int cantidad) {
			firePropertyChange("cantidad", this.cantidad, this.cantidad = cantidad);
		}

		public void setActivo(final boolean activo) {
			firePropertyChange("activo", this.activo, this.activo = activo);
		}

		@Override
		protected ResultadoValidacion validarObjeto() {
			final ResultadoValidacion resultado = new ResultadoValidacion();
			// A missing name fails first, so the "advertir" context only matters once nombre is
			// set.
			if (nombre == null) {
				return resultado.fallarValidacion("Sin nombre");
			}
			// The context may come from setContextoValidacion or from a provider. The test at 543
			// expects the provider's context to win over one set directly.
			final ContextoValidacion contexto = getContextoValidacion();
			if (contexto != null && contexto.contiene("advertir")) {
				return resultado.pasarValidacionAdvertencia(contexto.obtener("advertir"));
			}
			return resultado.pasarValidacion();
		}
	}

	/** Modelo anotado. */
	static class Anotado extends ObjetoModeloSucesorValidableAnotado<ObjetoModelo> {
		private static final long serialVersionUID = 1L;
		@NotNull(message = "El nombre es obligatorio")
		String nombre;
		/**
		 * Records which validation hooks run and in what order.
		 */
		final List<String> llamadas = new ArrayList<String>();

		@Override
		protected void validacionAnotadaExitosa() {
			llamadas.add("anotada");
		}

		@Override
		protected ResultadoValidacion validarObjeto() {
			llamadas.add("objeto");
			return new ResultadoValidacion().pasarValidacionAdvertencia("revisar");
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T copiar(final T objeto) throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream salida = new ObjectOutputStream(bytes)) {
			salida.writeObject(objeto);
		}
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void eventosDeCambioAntesYDespuesDeSerializar() throws Exception {
		final Nodo nodo = new Nodo();
		final List<PropertyChangeEvent> eventos = new ArrayList<PropertyChangeEvent>();
		nodo.addPropertyChangeListener(eventos::add);
		nodo.setNombre("a");
		nodo.setCantidad(2);
		nodo.setActivo(true);
		// Setting cantidad to the same value 2 fires no event, so there are three events, not
		// four.
		nodo.setCantidad(2);
		assertEquals(3, eventos.size());
		assertEquals("a", eventos.get(0).getNewValue());
		assertEquals(2, eventos.get(1).getNewValue());
		assertEquals(true, eventos.get(2).getNewValue());

		final Nodo copia = copiar(nodo);
		assertEquals("a", copia.nombre);
		// The copy does not bring the listener along, so it is registered again. The fourth event
		// comes from the copy, and its source is the copy.
		copia.addPropertyChangeListener(eventos::add);
		copia.setNombre("b");
		assertEquals(4, eventos.size());
		assertSame(copia, eventos.get(3).getSource());
	}

	@Test
	public void laRaizSeObtieneSubiendoPorLosPropietarios() {
		final Raiz raiz = new Raiz();
		final Nodo padre = new Nodo();
		final Nodo hijo = new Nodo();
		// The owner chain from hijo ends at padre, which is not a RaizModelo, so the result is
		// null. Once padre is owned by raiz, the lookup climbs two levels and finds it.
		hijo.setPropietario(padre);
		assertNull(hijo.getRaizModelo());
		padre.setPropietario(raiz);
		assertSame(raiz, hijo.getRaizModelo());
		assertNull(new Nodo().getRaizModelo());
	}

	@Test
	public void validarNotificaAlListenerYUsaElContexto() throws Exception {
		final Nodo nodo = new Nodo();
		final List<ResultadoValidacion> notificados = new ArrayList<ResultadoValidacion>();
		nodo.setListenerValidacion(notificados::add);

		// The listener receives the very result instance that validar returns.
		final ResultadoValidacion fallido = nodo.validar();
		assertTrue(fallido.esEstadoFallido());
		assertEquals("Sin nombre", fallido.getMensaje());
		assertSame(fallido, notificados.get(0));

		nodo.nombre = "a";
		final ContextoValidacion directo = new ContextoValidacion().agregar("advertir", "directo");
		nodo.setContextoValidacion(directo);
		assertEquals("directo", nodo.validar().getMensaje());
		nodo.setProveedorContextoValidacion(() -> new ContextoValidacion().agregar("advertir", "proveedor"));
		final ResultadoValidacion advertencia = nodo.validar();
		assertEquals(EstadoValidacion.ADVERTENCIA, advertencia.getEstado());
		assertEquals("proveedor", advertencia.getMensaje());
		// One notification for each of the three validations.
		assertEquals(3, notificados.size());

		// Tras deserializar, el soporte es nuevo: sin contexto ni listener, pero valida.
		final Nodo copia = copiar(nodo);
		// On the copy, no context is set and the old listener is not called, so the count stays at
		// 3. Validation still passes because nombre was kept.
		assertNull(copia.getContextoValidacion());
		assertTrue(copia.validar().esEstadoExitoso());
		assertEquals(3, notificados.size());
	}

	@Test
	public void resultadoGuardaEstadoMensajesYBanderas() {
		final ResultadoValidacion resultado = new ResultadoValidacion();
		assertTrue(resultado.esEstadoExitoso());
		assertNull(resultado.getMensaje());
		// A fresh result counts as successful with a null message, and pasarValidacion sets the
		// message to an empty string.
		assertEquals("", resultado.pasarValidacion().getMensaje());

		resultado.agregarMensajeValidacion(NivelMensaje.INFO, "i");
		// One INFO message sets neither flag, but a single ADVERTENCIA message is enough for
		// tieneVariasAdvertencias to be true.
		assertFalse(resultado.tieneVariosErrores() || resultado.tieneVariasAdvertencias());
		resultado.agregarMensajeValidacion(NivelMensaje.ADVERTENCIA, "a");
		assertTrue(resultado.tieneVariasAdvertencias());
		assertFalse(resultado.tieneVariosErrores());
		assertTrue(resultado.esEstadoExitoso());

		final ResultadoValidacion otro = new ResultadoValidacion().fallarValidacion("f");
		otro.agregarMensajeValidacion(NivelMensaje.ERROR, "e");
		// Merging otro adds its messages but not its FALLIDO state, so resultado still counts as
		// successful.
		resultado.incluirMensajesValidacion(otro);
		assertTrue(resultado.tieneVariosErrores());
		assertEquals(3, resultado.getMensajes().size());
		assertTrue(resultado.esEstadoExitoso());

		// COMPLETO is neither success nor failure, and the message from the earlier
		// fallarValidacion is kept.
		resultado.fallarValidacion("uno").completarValidacionVariosMensajes();
		assertEquals(EstadoValidacion.COMPLETO, resultado.getEstado());
		assertEquals("uno", resultado.getMensaje());
		assertFalse(resultado.esEstadoExitoso() || resultado.esEstadoFallido());
	}

	@Test
	public void validacionAnotada() throws Exception {
		final Anotado anotado = new Anotado();
		final ResultadoValidacion fallido = anotado.validar();
		assertEquals(EstadoValidacion.FALLIDO, fallido.getEstado());
		assertEquals("El nombre es obligatorio", fallido.getMensaje());
		// With nombre null, the @NotNull check fails with its own message and neither hook runs.
		assertTrue(anotado.llamadas.isEmpty());

		anotado.nombre = "a";
		final Anotado copia = copiar(anotado);
		// Starts the record empty, so only the hooks of this validation appear in it.
		copia.llamadas.clear();
		assertEquals("revisar", copia.validar().getMensaje());
		// A passing annotation check runs validacionAnotadaExitosa before validarObjeto. The
		// warning text from validarObjeto becomes the message of the result.
		assertEquals(List.of("anotada", "objeto"), copia.llamadas);
	}
}
