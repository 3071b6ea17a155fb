package ec.gob.sri.dimm.api.modelo;

/**
 * Esta interface es implementada por los elementos jerarquizados
 */
public interface ElementoJerarquico<T> {

	/**
	 * Links this element to the one above it in the hierarchy.
	 */
	public void setElementoSuperior(T elementoSuperior);

	public T getElementoSuperior();

	public String getLeyenda();

}
