package ec.gob.sri.dimm.api.ui.util.controles;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

public final class AyudanteExpandableComposite {
	
	/**
	 * Constructor privado
	 */
	private AyudanteExpandableComposite() {}

	/**
	 * Activa o desactiva todos los controles dentro del expandable composite
	 * @param seccion Control expandable composite a activar o desactivar
	 * @param activado <code>true</code> para activar, false para desactivar
	 */
	public static void activar(ExpandableComposite seccion, boolean activado) {
		
		seccion.setEnabled(activado);
		
		// getClient must be a non-null Composite, or this throws.
		Composite compositeInterno = (Composite)seccion.getClient();
		compositeInterno.setEnabled(activado);
		// Only direct children of the client change.
		for (Control c : compositeInterno.getChildren()) {
			c.setEnabled(activado);
		}
	}
	
	/**
	 * Activa o desactiva el expandable composite y lo expande o contrae
	 * 
	 * @param seccion Seccion a activar o desactivar y expandir
	 * @param activadoExpandido <code>true</code> para activar, false para desactivar
	 */
	public static void activarExpandir(ExpandableComposite seccion, boolean activadoExpandido) {
		// One flag drives both states, so the section is expanded exactly when enabled; the
		// client's children are left as they are.
		seccion.setEnabled(activadoExpandido);
		seccion.setExpanded(activadoExpandido);
	}
}
