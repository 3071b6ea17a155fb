package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Универсальный интерфейс поставщика контекста валидации
 * 
 * 
 */
public interface ProveedorContextoValidacion {

    /**
     * It is asked again on every getContextoValidacion call, so the result need not stay the same.
     */
    public ContextoValidacion getContextoValidacion();

}
