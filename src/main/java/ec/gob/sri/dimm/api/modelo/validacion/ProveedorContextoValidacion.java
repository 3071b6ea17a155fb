package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Proveedor del contexto de validación
 * 
 * 
 */
public interface ProveedorContextoValidacion {

    /**
     * It is asked again on every getContextoValidacion call, so the result need not stay the same.
     */
    public ContextoValidacion getContextoValidacion();

}
