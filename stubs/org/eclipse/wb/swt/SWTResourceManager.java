/*
 * Sustituto (stub) del SWTResourceManager de WindowBuilder, que ningún registro sirve: solo el
 * miembro que la biblioteca llama, escrito a partir de su llamada.
 */
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * Fuentes creadas una sola vez por nombre, tamaño y estilo.
 */
public class SWTResourceManager {

	private static final Map<String, Font> fuentes = new HashMap<String, Font>();

	/**
	 * Obtiene la fuente del nombre, el tamaño y el estilo indicados.
	 */
	public static Font getFont(final String name, final int height, final int style) {
		final String clave = name + '|' + height + '|' + style;
		Font fuente = fuentes.get(clave);
		if (fuente == null) {
			fuente = new Font(Display.getCurrent(), name, height, style);
			fuentes.put(clave, fuente);
		}
		return fuente;
	}
}
