package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Extension de las validaciones para incluir otros metodos para el contexto de validacion
 * 
 *
 */
public interface InformacionValidableContexto extends InformacionValidable {

    /**
     * When set, SoporteValidacionInformacion reads the context from this provider instead of the
     * direct context.
     */
    public void setProveedorContextoValidacion(ProveedorContextoValidacion contexto);

    public void setContextoValidacion(ContextoValidacion contexto);

    public ContextoValidacion getContextoValidacion();

}
