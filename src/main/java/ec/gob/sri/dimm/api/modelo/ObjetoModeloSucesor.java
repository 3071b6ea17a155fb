package ec.gob.sri.dimm.api.modelo;

/**
 * Modelo sucesor que posee un propietario directo
 */
public abstract class ObjetoModeloSucesor<T extends ObjetoModelo> extends ObjetoModelo {

	private static final long serialVersionUID = 5445341063555354392L;

	// El propietario en la jerarquía del modelo. Puede ser tanto un modelo padre, como la raiz
	protected T propietario;

	/**
	 * @return the propietario
	 */
	public T getPropietario() {
		return propietario;
	}

	/**
	 * @param propietario the propietario to set
	 */
	public void setPropietario(final T propietario) {
		this.propietario = propietario;
	}

	/**
	 * Obtiene una instancia al objeto que representa la raiz del arbol de elementos relacionados al objeto jerarquizado
	 *
	 * @return La instancia al objeto que representa la raiz jerarquica de la entidad
	 */
	public RaizModelo getRaizModelo() {

		// Walks up the owner chain recursively, so the chain must never loop back on itself. The
		// result is null when there is no owner, or when the top owner is neither a root nor a
		// successor.
		if (propietario != null) {

			// Se verifica si existe una interface o jerarquia en un instance of
			if (propietario instanceof RaizModelo) {
				// The root test comes first, so an owner that is both a root and a successor stops
				// the walk here.
				return (RaizModelo) propietario;
			}

			// Se verifica si asciende o no por su objetoJerarquico
			if (ObjetoModeloSucesor.class.isAssignableFrom(propietario.getClass())) {
				return ((ObjetoModeloSucesor<?>) propietario).getRaizModelo();
			}
		}

		// Si llega a este punto es porque no se trata de un objeto jerarquico
		return null;
	}
}
