package ec.gob.sri.dimm.api.modelo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Objeto en el que se facilita el manejo de los cambios producidos en las propiedades del modelo
 */
public abstract class ObjetoModelo implements Serializable {

	/**
	 * Changing this value makes previously serialized instances unreadable. The change support is
	 * transient, so listeners are never serialized. Field initializers do not run on
	 * deserialization, so readObject must recreate it, or every method here would meet a null
	 * field.
	 */
	private static final long serialVersionUID = -4350832636086058942L;

	// El soporte de cambio de propiedades
	private transient PropertyChangeSupport soporteCambioPropiedad = new PropertyChangeSupport(this);

	/**
	 * Acción a ejecutar para agregar un listener de cambios en propiedades del elemento
	 *
	 * @param propertyChangeListener Listener de cambios en propiedades
	 */
	public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
		soporteCambioPropiedad.addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Acción a ejecutar para remover el listener de cambios en propiedades del elemento
	 *
	 * @param propertyChangeListener Listener de cambios en propiedades
	 */
	public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
		soporteCambioPropiedad.removePropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Acción a ejecutar para notificar el cambio de una propiedad del elemento
	 *
	 * @param nombrePropiedad El nombre de la propiedad que ha sido cambiada
	 * @param valorAnterior El valor antes del cambio
	 * @param valorNuevo El valor nuevo después del cambio
	 */
	public void firePropertyChange(final String nombrePropiedad, final Object valorAnterior, final Object valorNuevo) {
		// No event is sent when the old and new values are equal and non-null, so setters may call
		// this without comparing first.
		soporteCambioPropiedad.firePropertyChange(nombrePropiedad, valorAnterior, valorNuevo);
	}

	/**
	 * Acción a ejecutar para notificar el cambio de una propiedad del elemento
	 *
	 * @param nombrePropiedad El nombre de la propiedad que ha sido cambiada
	 * @param valorAnterior El valor antes del cambio
	 * @param valorNuevo El valor nuevo después del cambio
	 */
	public void firePropertyChange(final String nombrePropiedad, final int valorAnterior, final int valorNuevo) {
		// Equal int values send no event.
		soporteCambioPropiedad.firePropertyChange(nombrePropiedad, valorAnterior, valorNuevo);
	}

	/**
	 * Acción a ejecutar para notificar el cambio de una propiedad del elemento
	 *
	 * @param nombrePropiedad El nombre de la propiedad que ha sido cambiada
	 * @param valorAnterior El valor antes del cambio
	 * @param valorNuevo El valor nuevo después del cambio
	 */
	public void firePropertyChange(final String nombrePropiedad, final boolean valorAnterior, final boolean valorNuevo) {
		// Equal boolean values send no event.
		soporteCambioPropiedad.firePropertyChange(nombrePropiedad, valorAnterior, valorNuevo);
	}

	/**
	 * Acción a ejecutar cuando se lee el objeto desde su representación serializada
	 *
	 * @param entrada El flujo de entrada
	 * @throws IOException Si hay algún error al leer el flujo
	 * @throws ClassNotFoundException Si hay algún error al obtener la clase que se lee desde el flujo
	 */
	private void readObject(final ObjectInputStream entrada) throws IOException, ClassNotFoundException {
		// Se toman los datos por defecto
		entrada.defaultReadObject();

		// Al deserializar se reinicializa el soporte de cambio de propiedades del modelo
		soporteCambioPropiedad = new PropertyChangeSupport(this);
	}

}
