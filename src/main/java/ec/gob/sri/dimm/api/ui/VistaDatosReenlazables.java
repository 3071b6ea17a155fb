package ec.gob.sri.dimm.api.ui;

/**
* Define el comportamiento de la vista cuando es reinicializar los datos mostrados.
*/
public interface VistaDatosReenlazables {
	
	/**
	 * Forza que se reenlacen los datos generales de la vista.
	 */
	public void reenlazarDatos();
}
