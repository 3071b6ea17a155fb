/*
 * Sustituto (stub) de StringUtil de ec.gob.sri.anexo.texto, otro componente que ningún registro
 * sirve: solo el miembro que la biblioteca llama.
 */
package ec.gob.sri.anexo.texto.util;

public final class StringUtil {

	private StringUtil() {}

	/**
	 * Indica si el texto es nulo o vacío.
	 */
	public static boolean isNullOrEmpty(final String texto) {
		return texto == null || texto.isEmpty();
	}
}
