/*
 * Holds one validation message as an unchangeable pair of severity level and text, both set once
 * in the constructor.
 */
package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Mensaje que da detalles sobre el resultado de la validacion
 * 
 *
 */
public class MensajeValidacion {

    /**
     * ResultadoValidacion.agregarMensajeValidacion flags ERROR and ADVERTENCIA levels, while INFO
     * changes neither flag.
     */
    public enum NivelMensaje {
        INFO, ADVERTENCIA, ERROR
    }

    private final NivelMensaje nivel;

    private final String mensaje;

    public MensajeValidacion(NivelMensaje nivel, String mensaje) {
        super();
        this.nivel = nivel;
        this.mensaje = mensaje;
    }

    public NivelMensaje getNivel() {
        return nivel;
    }

    public String getMensaje() {
        return mensaje;
    }

}
