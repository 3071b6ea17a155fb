package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * A model that validates itself and reports each result to a listener.
 */
public interface InformacionValidable {

    /**
     * Se validan la información de este objeto. El modelo valida toda o parte de la información que le compete y devuelve un objeto
     * ResultadoValidacion con el resultado y el mensaje de estar presente0
     *
     * @return ResultadoValidacion
     */
    public ResultadoValidacion validar();

    /**
     * SoporteValidacionInformacion accepts null and then notifies no one.
     */
    public void setListenerValidacion(ListenerValidacionInformacion listener);

}
