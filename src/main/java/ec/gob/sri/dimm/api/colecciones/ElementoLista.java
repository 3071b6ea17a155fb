/*
 * Contract for list entries that expose a label and a text form.
 */
package ec.gob.sri.dimm.api.colecciones;

public interface ElementoLista {

	public String getEtiqueta();

	public String toString();
}
