/*
 * Derives an italic font from a given font's first font data, keeping its name and height and
 * taking the result from SWTResourceManager; any other style, such as bold, is replaced rather
 * than combined.
 */
package ec.gob.sri.dimm.api.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.wb.swt.SWTResourceManager;

public class SWTResourceManagerExtensions {

	public static Font getItalicFont(final Font baseFont) {
		final FontData[] fontDatas = baseFont.getFontData();
		final FontData data = fontDatas[0];

		return SWTResourceManager.getFont(data.getName(), data.getHeight(),
				SWT.ITALIC);
	}
}
