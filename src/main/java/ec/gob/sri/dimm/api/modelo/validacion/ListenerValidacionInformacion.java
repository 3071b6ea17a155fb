package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Called after every validar call, whatever the resulting state.
 */
public interface ListenerValidacionInformacion {

    /**
     * metodo que es llamado cuando la validacion de alguna pieza de la información ha sido completada
     *
     * @param info ResultadoValidacion
     */
    public void notificarValidacionCompletada(ResultadoValidacion info);

}
