package ec.gob.sri.dimm.api.ui;

import ec.gob.sri.dimm.api.modelo.ModeloValores;

/**
* Define el comportamiento de la vista cuando es establecido el modelo de valores de datos externo.
*
* @param <T> Tipo de modelo de valores de datos externo que recibe la vista.
*/
public interface VistaValoresExternos<T extends ModeloValores> {
	
	/**
     * Establece el modelo de valores.
     * 
     * @param modelo Modelo de valores.
     */
	public void setModeloValores(final T modelo);
}
