package ec.gob.sri.dimm.api.ui;

import ec.gob.sri.dimm.api.modelo.ObjetoModelo;

/**
 * Define el comportamiento de la vista cuando es establecido el modelo de datos.
 *
 * @param <T> Tipo de modelo de datos que recibe la vista.
 */
public interface VistaModelo<T extends ObjetoModelo> {
	
	/**
     * Indica que el modelo de datos ya fue establecido.
     */
	public void setModeloDatos(final T modelo);

	/**
     * Indica que el modelo de datos ya está listo para ser procesado.
     */
	public void procesarModeloDatos();
}
