/*
 * Tests ValidacionEsquema.validarEsquema against XML samples and anexo.xsd read from the /esquema/
 * class-path folder. The helper validar asserts that every run ends COMPLETO and that every
 * message is at ERROR level. The tests can therefore check only the count and exact wording of
 * messages: none for a valid file, several for bad values, and specific ones for another annex's
 * file and for malformed XML.
 */
package ec.gob.sri.dimm.api.validacion.esquema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gob.sri.dimm.api.modelo.validacion.EstadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion.NivelMensaje;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

import java.util.List;

import org.junit.Test;

/**
 * Verificación XSD de un anexo.
 */
public class ValidacionEsquemaTest {

	private static List<MensajeValidacion> validar(final String xml) {
		final ResultadoValidacion resultado = ValidacionEsquema.validarEsquema(
				ValidacionEsquemaTest.class.getResourceAsStream("/esquema/" + xml),
				ValidacionEsquemaTest.class.getResourceAsStream("/esquema/anexo.xsd"));
		// The state is COMPLETO whether or not errors were found, so only the messages tell a
		// valid file from an invalid one.
		assertEquals(EstadoValidacion.COMPLETO, resultado.getEstado());
		for (final MensajeValidacion mensaje : resultado.getMensajes()) {
			assertEquals(NivelMensaje.ERROR, mensaje.getNivel());
		}
		return resultado.getMensajes();
	}

	@Test
	public void unMensajeDeErrorEnCastellanoPorProblema() {
		assertTrue(validar("bueno.xml").isEmpty());

		final List<MensajeValidacion> mensajes = validar("invalido.xml");
		assertEquals(3, mensajes.size());
		assertEquals("   Linea: 3\tColumna: 21\tMensaje: 'dos mil' no es un valor válido para el tipo de dato 'integer'",
				mensajes.get(0).getMensaje());
		assertEquals("   Linea: 3\t   Columna: 21\t   Mensaje: El elemento 'anio' contiene un valor incorrecto:  'dos mil' ",
				mensajes.get(1).getMensaje());
		// The message text is passed as the assertion message, so a failure shows what was
		// produced.
		assertTrue(mensajes.get(2).getMensaje(), mensajes.get(2).getMensaje().contains("Contenido Invalido se encontro "));
	}

	@Test
	public void archivoDeOtroTipoDeAnexo() {
		assertEquals("  Mensaje:  Debe seleccionar un archivo de acuerdo al tipo de anexo seleccionado.",
				validar("otroanexo.xml").get(0).getMensaje());
	}

	@Test
	public void xmlMalFormado() {
		final List<MensajeValidacion> mensajes = validar("malformado.xml");
		// The first message is the general malformed notice and the last gives the position;
		// messages in between are not checked.
		assertEquals("Error validando el XSD: El XML esta mal formado", mensajes.get(0).getMensaje());
		assertEquals("   Linea: 2\t   Columna: 1\t  Mensaje: El archivo debe finalizar con el respectivo elemento root",
				mensajes.get(mensajes.size() - 1).getMensaje());
	}
}
