/*
 * Supplies the shared plumbing for validatable model objects. Subclasses implement only
 * validarInformacion, and validar runs it and then reports the result to the registered listener,
 * if there is one. The context comes from a provider when one is set, and otherwise from the
 * stored context.
 */
package ec.gob.sri.dimm.api.modelo.validacion;

/**
 * Patrón de implementación de los métodos básicos para cumplir con el contrato de una validación compleja e información.
 * 
 * 
 */
public abstract class SoporteValidacionInformacion implements InformacionValidableContexto {

    private ListenerValidacionInformacion listenerValidacion;

    private ContextoValidacion contextoValidacion;

    private ProveedorContextoValidacion proveedorContextoValidacion;

    @Override
    public ResultadoValidacion validar() {

        ResultadoValidacion resultado = validarInformacion();

        // Copies the field into a local so the null check and the call use the same listener; with
        // no listener, the result is simply returned.
        ListenerValidacionInformacion listener = this.listenerValidacion;
        if (listener != null) {
            listener.notificarValidacionCompletada(resultado);
        }

        return resultado;
    }

    @Override
    public void setListenerValidacion(ListenerValidacionInformacion listenerValidacion) {
        this.listenerValidacion = listenerValidacion;
    }

    @Override
    public void setProveedorContextoValidacion(ProveedorContextoValidacion proveedorContextoValidacion) {
        this.proveedorContextoValidacion = proveedorContextoValidacion;
    }

    @Override
    public void setContextoValidacion(ContextoValidacion contexto) {
        this.contextoValidacion = contexto;
    }

    @Override
    public ContextoValidacion getContextoValidacion() {
        // A set provider wins over any context passed to setContextoValidacion; if neither is set,
        // this returns null.
        return proveedorContextoValidacion == null ? contextoValidacion : proveedorContextoValidacion.getContextoValidacion();
    }

    /**
     * se realiza la validación de la información.
     * 
     * @return ResultadoValidacion
     */
    protected abstract ResultadoValidacion validarInformacion();

}
