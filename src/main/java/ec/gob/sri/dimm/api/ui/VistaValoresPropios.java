package ec.gob.sri.dimm.api.ui;

/**
* Define el comportamiento de la vista cuando es reinicializado el modelo de valores de datos propio.
*/
public interface VistaValoresPropios {
	
	/**
     * Inicializa el modelo de valores.
     */
	public void inicializarModeloValores();
}
