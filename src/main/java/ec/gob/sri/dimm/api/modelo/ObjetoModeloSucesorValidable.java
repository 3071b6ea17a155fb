package ec.gob.sri.dimm.api.modelo;

import ec.gob.sri.dimm.api.modelo.validacion.ContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.InformacionValidableContexto;
import ec.gob.sri.dimm.api.modelo.validacion.ListenerValidacionInformacion;
import ec.gob.sri.dimm.api.modelo.validacion.ProveedorContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.SoporteValidacionInformacion;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Modelo sucesor que posee un propietario directo y cuya informacion puede ser validada
 */
public abstract class ObjetoModeloSucesorValidable<T extends ObjetoModelo> extends ObjetoModeloSucesor<T>
		implements InformacionValidableContexto {

	private static final long serialVersionUID = 5353687391493176016L;

	/**
	 * A non-static inner class, so validation runs validarObjeto on the enclosing instance.
	 */
	private class SoporteValidacionInformacionPredeterminado extends SoporteValidacionInformacion {

		@Override
		protected ResultadoValidacion validarInformacion() {
			return validarObjeto();
		}

	}

	// El soporte para validacion de informacion contenida
	private transient SoporteValidacionInformacion soporteValidacion = new SoporteValidacionInformacionPredeterminado();

	/**
	 * Accion a ejecutar para hacer validaciones sobre el objeto de clase parametrizada
	 */
	protected abstract ResultadoValidacion validarObjeto();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacion validar() {
		// The listener, provider and context given through these setters live in the transient
		// support. After deserialization readObject creates a fresh support, so they must be set
		// again.
		return soporteValidacion.validar();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setListenerValidacion(final ListenerValidacionInformacion listenerValidacion) {
		soporteValidacion.setListenerValidacion(listenerValidacion);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProveedorContextoValidacion(final ProveedorContextoValidacion proveedorContexto) {
		soporteValidacion.setProveedorContextoValidacion(proveedorContexto);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setContextoValidacion(final ContextoValidacion contexto) {
		soporteValidacion.setContextoValidacion(contexto);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContextoValidacion getContextoValidacion() {
		return soporteValidacion.getContextoValidacion();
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

		// Al deserializar se reinicializa el soporte de validacion del modelo
		soporteValidacion = new SoporteValidacionInformacionPredeterminado();
	}
}
