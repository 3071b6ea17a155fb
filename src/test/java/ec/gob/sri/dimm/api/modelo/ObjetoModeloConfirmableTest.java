/*
 * Checks that a confirmable model enables its confirmation button when a property changes and
 * disables it when confirmacionRealizada is called, and that the listener hears about both steps.
 * The same cycle runs again on a copy made by Java serialization. A button attached after a change
 * takes the pending state at once.
 */
package ec.gob.sri.dimm.api.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.PruebaUI;
import ec.gob.sri.dimm.api.modelo.confirmacion.InformacionConfirmable;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.junit.Test;

/**
 * El modelo cuyos cambios esperan confirmación.
 */
public class ObjetoModeloConfirmableTest extends PruebaUI {

	/** Modelo confirmable de prueba. */
	static class Confirmable extends ObjetoModeloSucesorValidableConfirmable<ObjetoModelo> {
		private static final long serialVersionUID = 1L;
		String valor;

		void setValor(final String valor) {
			// The old value is read as an argument before the assignment runs, so the event
			// carries both the old and the new value.
			firePropertyChange("valor", this.valor, this.valor = valor);
		}

		@Override
		protected ResultadoValidacion validarObjeto() {
			return new ResultadoValidacion();
		}
	}

	private final List<String> avisos = new ArrayList<String>();

	/**
	 * Two changes in a row give a single "true:false" notice, and the confirmation gives
	 * "true:true", as the expected list shows. The list is cleared so the method can run again on
	 * the copy.
	 */
	private void verificarCiclo(final Confirmable modelo) {
		final Button boton = new Button(shell, SWT.PUSH);
		modelo.setBotonConfirmacion(boton);
		modelo.setListenerConfirmacion((InformacionConfirmable informacion, boolean confirmada) -> avisos
				.add((informacion == modelo) + ":" + confirmada));
		assertFalse(boton.isEnabled());

		modelo.setValor(modelo.valor + "+");
		assertTrue(boton.isEnabled());
		modelo.setValor(modelo.valor + "+");
		modelo.confirmacionRealizada();
		assertFalse(boton.isEnabled());
		assertEquals(List.of("true:false", "true:true"), avisos);
		avisos.clear();
	}

	@Test
	public void cambiosEsperanConfirmacionAntesYDespuesDeSerializar() throws Exception {
		final Confirmable modelo = new Confirmable();
		verificarCiclo(modelo);
		// The copy receives a new button and listener, which checks that both can be attached
		// again after deserialization.
		verificarCiclo(ObjetoModeloTest.copiar(modelo));
	}

	@Test
	public void unBotonNuevoTomaElEstadoActual() {
		final Confirmable modelo = new Confirmable();
		modelo.setValor("a");
		final Button boton = new Button(shell, SWT.PUSH);
		boton.setEnabled(false);
		modelo.setBotonConfirmacion(boton);
		assertTrue(boton.isEnabled());
	}
}
