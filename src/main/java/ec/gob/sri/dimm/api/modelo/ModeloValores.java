package ec.gob.sri.dimm.api.modelo;

/**
 * Inicializador para modelos de valores especiales
 */
public interface ModeloValores {

	/**
	 * Acción a ejecutar para inicializar los valores del modelo
	 */
	public void inicializar();
}
