package ec.gob.sri.dimm.api.modelo;

import ec.gob.sri.dimm.api.modelo.validacion.ContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.InformacionValidableContexto;
import ec.gob.sri.dimm.api.modelo.validacion.ListenerValidacionInformacion;
import ec.gob.sri.dimm.api.modelo.validacion.ProveedorContextoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.SoporteValidacionInformacion;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

/**
 * Modelo sucesor que posee un propietario directo y puede realizar validacion anotada en beans
 */
public abstract class ObjetoModeloSucesorValidableAnotado<T extends ObjetoModelo>
		extends ObjetoModeloSucesor<T> implements InformacionValidableContexto {

	private static final long serialVersionUID = -5256865775375711977L;

	private class SoporteValidacionInformacionPredeterminado extends SoporteValidacionInformacion {

		/**
		 * A new validator factory is built on every validation. A Bean Validation provider must be
		 * on the class path, or building it throws.
		 */
		@Override
		protected ResultadoValidacion validarInformacion() {
			// Se obtiene la fabrica de validaciones anotadas
			final ValidatorFactory factory = Validation.buildDefaultValidatorFactory();

			// Se obtiene el validador de anotaciones
			final Validator validator = factory.getValidator();

			// Se valida el objeto
			final Set<ConstraintViolation<ObjetoModeloSucesorValidableAnotado<T>>> violations = validator.validate(
					ObjetoModeloSucesorValidableAnotado.this);

			// validacionAnotadaExitosa runs only when no constraint fails, and validarObjeto still
			// runs after it.
			if (violations.isEmpty()) {
				validacionAnotadaExitosa();
			} else {
				// Solo se reporta la primera violacion encontrada
				final Iterator<ConstraintViolation<ObjetoModeloSucesorValidableAnotado<T>>> iterator = violations.iterator();
				if (iterator.hasNext()) {
					final ConstraintViolation<ObjetoModeloSucesorValidableAnotado<T>> cv = iterator.next();
					// Set order is unspecified, so with several violations the reported message
					// may differ between runs. validarObjeto is not reached on this path.
					return new ResultadoValidacion().fallarValidacion(cv.getMessage());
				}
			}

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
	 * Accion a ejecutar cuando la validacion anotada no encuentra violaciones
	 */
	protected void validacionAnotadaExitosa() {}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ResultadoValidacion validar() {
		// Settings passed through these setters live in the transient support and are lost on
		// deserialization.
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
	 * Accion a ejecutar cuando se lee el objeto desde su representacion serializada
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
