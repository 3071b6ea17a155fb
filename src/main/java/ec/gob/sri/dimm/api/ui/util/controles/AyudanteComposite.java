package ec.gob.sri.dimm.api.ui.util.controles;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AyudanteComposite {
	
	/**
	 * Constructor privado
	 */
	private AyudanteComposite() {}

	/**
	 * Activa o desactiva todos los controles dentro del composite
	 * @param seccion Control composite a activar o desactivar
	 * @param activado <code>true</code> para activar, false para desactivar
	 */
	public static void activar(Composite seccion, boolean activado) {
		
		// Only direct children change; controls inside nested composites keep their own enabled
		// state.
		seccion.setEnabled(activado);
		
		for (Control c : seccion.getChildren()) {
			c.setEnabled(activado);
		}
	}
}
