/*
 * Sustituto (stub) del ResourceManager de WindowBuilder, que ningún registro sirve: solo los
 * miembros que la biblioteca llama, escritos a partir de sus llamadas.
 */
package org.eclipse.wb.swt;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Imágenes de los bundles, creadas una sola vez por bundle y ruta.
 */
public class ResourceManager {

	private static final Map<String, Image> imagenes = new HashMap<String, Image>();

	/**
	 * Obtiene la imagen de la ruta del bundle indicado.
	 *
	 * @return La imagen, o <code>null</code> si no existe.
	 */
	public static Image getPluginImage(final String symbolicName, final String path) {
		final String clave = symbolicName + ':' + path;
		Image imagen = imagenes.get(clave);
		if (imagen == null) {
			final ImageDescriptor descriptor = getPluginImageDescriptor(symbolicName, path);
			if (descriptor == null) {
				return null;
			}
			imagen = descriptor.createImage();
			imagenes.put(clave, imagen);
		}
		return imagen;
	}

	/**
	 * Obtiene el descriptor de la imagen de la ruta del bundle indicado: la entrada del bundle dentro
	 * de un framework OSGi; fuera de él, la misma ruta en el class path.
	 *
	 * @return El descriptor, o <code>null</code> si no existe.
	 */
	public static ImageDescriptor getPluginImageDescriptor(final String symbolicName, final String path) {
		final URL url;
		if (FrameworkUtil.getBundle(ResourceManager.class) != null) {
			final Bundle bundle = Platform.getBundle(symbolicName);
			url = bundle == null ? null : bundle.getEntry(path);
		} else {
			url = ResourceManager.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
		}
		return url == null ? null : ImageDescriptor.createFromURL(url);
	}
}
