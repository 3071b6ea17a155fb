/*
 * Sustituto (stub) del BorderLayout de swing2swt, que ningún registro sirve: solo las regiones
 * CENTER y SOUTH que la biblioteca usa, escrito a partir de sus llamadas.
 */
package swing2swt.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Layout por regiones: el hijo SOUTH toma su alto preferido abajo y a todo el ancho; el hijo
 * CENTER, o el que no tiene datos de layout, llena lo que queda encima. La separación vertical va
 * entre los dos.
 */
public class BorderLayout extends Layout {

	public static final String CENTER = "Center";
	public static final String SOUTH = "South";

	private final int vgap;

	/**
	 * @param hgap Separación horizontal; sin regiones lado a lado, no se usa.
	 * @param vgap Separación vertical entre CENTER y SOUTH.
	 */
	public BorderLayout(final int hgap, final int vgap) {
		this.vgap = vgap;
	}

	private static Control obtenerHijo(final Composite composite, final String region) {
		for (final Control hijo : composite.getChildren()) {
			final Object datos = hijo.getLayoutData() == null ? CENTER : hijo.getLayoutData();
			if (region.equals(datos)) {
				return hijo;
			}
		}
		return null;
	}

	@Override
	protected Point computeSize(final Composite composite, final int wHint, final int hHint, final boolean flushCache) {
		final Control centro = obtenerHijo(composite, CENTER);
		final Control sur = obtenerHijo(composite, SOUTH);
		final Point pCentro = centro == null ? new Point(0, 0) : centro.computeSize(wHint, SWT.DEFAULT, flushCache);
		final Point pSur = sur == null ? new Point(0, 0) : sur.computeSize(wHint, SWT.DEFAULT, flushCache);
		final int separacion = centro != null && sur != null ? vgap : 0;
		return new Point(Math.max(pCentro.x, pSur.x), pCentro.y + separacion + pSur.y);
	}

	@Override
	protected void layout(final Composite composite, final boolean flushCache) {
		final Rectangle area = composite.getClientArea();
		final Control centro = obtenerHijo(composite, CENTER);
		final Control sur = obtenerHijo(composite, SOUTH);
		int altoCentro = area.height;
		if (sur != null) {
			final int altoSur = Math.min(area.height, sur.computeSize(area.width, SWT.DEFAULT, flushCache).y);
			sur.setBounds(area.x, area.y + area.height - altoSur, area.width, altoSur);
			altoCentro = Math.max(0, area.height - altoSur - vgap);
		}
		if (centro != null) {
			centro.setBounds(area.x, area.y, area.width, altoCentro);
		}
	}
}
