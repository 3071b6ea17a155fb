package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Estado del resultado de la validacion.
 *
 */
public enum EstadoValidacion {

    /**
     * El resultado es exitoso
     */
    EXITOSO,
    /**
     * El resultado es de fallo
     */
    FALLIDO,
    /**
     * El resultado es de una advertencia
     */
    ADVERTENCIA,
    /**
     * El resultado es de una validacion de varias advertencias o errores.
     */
    COMPLETO

}
