package ec.gob.sri.dimm.api.modelo.validacion;

import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion.NivelMensaje;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one state and one message, plus a separate list of messages with error and warning flags.
 * Neither the list nor the flags ever change the state.
 */
public class ResultadoValidacion {

    private EstadoValidacion estado;
    private String mensaje;

    /**
     * Both flags only go from false to true; nothing here resets them.
     */
    private boolean tieneErrores = false;

    private boolean tieneAdvertencias = false;

    private final List<MensajeValidacion> mensajes;

    public ResultadoValidacion() {
        // A new result is EXITOSO with a null message.
        estado = EstadoValidacion.EXITOSO;
        mensajes = new ArrayList<MensajeValidacion>();
    }

    /**
     * Obtiene el estado de la validación
     * 
     *
     */
    public EstadoValidacion getEstado() {
        return estado;
    }

    public void setEstado(EstadoValidacion estado) {
        this.estado = estado;
    }

    /**
     * Mensaje de la validación
     * 
     *
     */
    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    /**
     * Colección de mensajes de validación
     * 
     * 
     */
    public List<MensajeValidacion> getMensajes() {
        // Returns the live list. Messages added through it do not update the error or warning
        // flags.
        return mensajes;
    }

    /**
     * Indica si el sistema pasó la validación o no.
     * 
     * 
     */
    public boolean esEstadoExitoso() {
        // ADVERTENCIA and COMPLETO both count as not successful.
        if (estado == EstadoValidacion.EXITOSO) {
            return true;
        }

        return false;
    }

    /**
     * Indica si el sistema falló la validación o no.
     * 
     * 
     */
    public boolean esEstadoFallido() {
        if (estado == EstadoValidacion.FALLIDO) {
            return true;
        }

        return false;
    }

    /***
     * Indica si la validación tiene varios error, o no.
     * 
     * 
     */
    public boolean tieneVariosErrores() {
        return this.tieneErrores;
    }

    /**
     * Indica si la validación tiene varias advertencias o no.
     * 
     * 
     */
    public boolean tieneVariasAdvertencias() {
        return this.tieneAdvertencias;
    }

    /**
     * Combina mensajes de validación con otro recurso de validación.
     * 
     * @param resultadoValidacion El resultado de la validación.
     */
    public void incluirMensajesValidacion(ResultadoValidacion resultadoValidacion) {

        // The flags are merged as a logical OR and the other result's messages are appended. Its
        // state and message are not copied.
        if (resultadoValidacion.tieneErrores) {
            tieneErrores = true;
        }

        if (resultadoValidacion.tieneAdvertencias) {
            tieneAdvertencias = true;
        }

        if (!resultadoValidacion.getMensajes().isEmpty()) {
            mensajes.addAll(resultadoValidacion.getMensajes());
        }
    }

    /**
     * Agrega un mensaje de validación con su nivel.
     * 
     * @param nivel El nivel de la validación.
     * @param mensaje El mensaje de la validación.
     */
    public void agregarMensajeValidacion(NivelMensaje nivel, String mensaje) {

        if (!tieneErrores && nivel == NivelMensaje.ERROR) {
            tieneErrores = true;
        }

        if (!tieneAdvertencias && nivel == NivelMensaje.ADVERTENCIA) {
            tieneAdvertencias = true;
        }

        mensajes.add(new MensajeValidacion(nivel, mensaje));
    }

    /**
     * Marca la validación como fallida, con su mensaje
     * 
     * 
     * @param mensaje exception message
     */
    public ResultadoValidacion fallarValidacion(String mensaje) {
        // Replaces any earlier message, so only the last failure's text remains.
        setMensaje(mensaje);
        setEstado(EstadoValidacion.FALLIDO);
        return this;
    }

    /**
     * Marca la validación como completa, con varios mensajes
     * 
     * 
     */
    public ResultadoValidacion completarValidacionVariosMensajes() {
        // Leaves the message as it was, so text from an earlier call stays.
        setEstado(EstadoValidacion.COMPLETO);
        return this;
    }

    /**
     * Pasa la validación con una advertencia
     * 
     * 
     */
    public ResultadoValidacion pasarValidacionAdvertencia(String mensaje) {
        setMensaje(mensaje);
        setEstado(EstadoValidacion.ADVERTENCIA);
        return this;
    }

    /**
     * Pasamos la validación sin ningún problema
     * 
     * 
     */
    public ResultadoValidacion pasarValidacion() {
        // Sets an empty message, unlike the constructor, which leaves it null.
        setMensaje("");
        setEstado(EstadoValidacion.EXITOSO);
        return this;
    }

}
