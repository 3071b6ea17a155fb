package ec.gob.sri.dimm.api.ejemplo;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * La única perspectiva del ejemplo: solo el área de editores.
 */
public class Perspectiva implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(final IPageLayout layout) {
		layout.setEditorAreaVisible(true);
	}
}
