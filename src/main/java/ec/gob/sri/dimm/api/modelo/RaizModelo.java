package ec.gob.sri.dimm.api.modelo;

/**
 * Interface que identifica a los objetos que hacen de RaizModelo en el modelo arborescente del SRI
 */
public interface RaizModelo {

	/**
	 * Punto de acceso al obtener el código operativo de los objetos del modelo relacionado con la raíz
	 */
	public String getCodigoOperativo();
}
