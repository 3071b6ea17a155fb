package ec.gob.sri.dimm.api.modelo;

import ec.gob.sri.dimm.api.modelo.confirmacion.InformacionConfirmable;
import ec.gob.sri.dimm.api.modelo.confirmacion.ListenerConfirmacionInformacion;
import ec.gob.sri.dimm.api.modelo.confirmacion.ReportaEstadoConfirmacion;
import ec.gob.sri.dimm.api.modelo.confirmacion.SoporteConfirmacionInformacion;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.widgets.Button;

/**
 * Modelo confirmable sucesor que posee un propietario directo. Tambien se puede realizar validación de la data que
 * contiene
 */
public abstract class ObjetoModeloSucesorValidableConfirmable<T extends ObjetoModelo>
		extends ObjetoModeloSucesorValidable<T> implements InformacionConfirmable, ReportaEstadoConfirmacion {

	private static final long serialVersionUID = -4553594188391933984L;

	// El soporte para confirmacion de informacion contenida
	private transient SoporteConfirmacionInformacion soporteConfirmacion = new SoporteConfirmacionInformacion(this);

	/**
	 * Constructor
	 */
	protected ObjetoModeloSucesorValidableConfirmable() {
		super();
		// Field initializers run after super() returns, so soporteConfirmacion already exists
		// here. Registering its listener lets every fired property change reach the confirmation
		// support.
		addPropertyChangeListener(soporteConfirmacion.getListenerConfirmacionInformacion());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBotonConfirmacion(final Button botonConfirmacion) {
		soporteConfirmacion.setBotonConfirmacion(botonConfirmacion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setListenerConfirmacion(final ListenerConfirmacionInformacion listenerConfirmacion) {
		soporteConfirmacion.setListenerConfirmacion(listenerConfirmacion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void confirmacionRealizada() {
		soporteConfirmacion.confirmacionRealizada();
	}

	/**
	 * Acción a ejecutar cuando se lee el objeto desde su representacion serializada
	 *
	 * @param entrada El flujo de entrada
	 * @throws IOException Si hay algun error al leer el flujo
	 * @throws ClassNotFoundException Si hay algun error al obtener la clase que se lee desde el flujo
	 */
	private void readObject(final ObjectInputStream entrada) throws IOException, ClassNotFoundException {
		// Se toman los datos por defecto
		entrada.defaultReadObject();

		// Al deserializar se reinicializa el soporte de confirmacion y se vuelve a registrar su listener
		soporteConfirmacion = new SoporteConfirmacionInformacion(this);
		// Superclass readObject methods run first, so the change support is already recreated when
		// this listener is added. The previous registration was not serialized and must be made
		// again.
		addPropertyChangeListener(soporteConfirmacion.getListenerConfirmacionInformacion());
	}
}
