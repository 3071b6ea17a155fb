package ec.gob.sri.dimm.api.modelo.validacion;

import java.util.HashMap;
import java.util.Map;

/**
 * Metodo de conveniencia para pasar recurso (objetos de contexto) entre validaciones y otras clases según sea necesario algun
 * contexto común.
 *
 */
public class ContextoValidacion {

    /**
     * A later agregar with the same key replaces the earlier value.
     */
    private Map<String, Object> datosContexto;

    public ContextoValidacion() {
        datosContexto = new HashMap<String, Object>();
    }

    public void restablecer() {
        this.datosContexto.clear();
    }

    public boolean contiene(String identificador) {
        return this.datosContexto.containsKey(identificador);
    }

    @SuppressWarnings("unchecked")
    public <T> T obtener(String identificador) {
        // Unchecked cast: a wrong T fails only at the caller's assignment. A missing key gives
        // null.
        return (T) this.datosContexto.get(identificador);
    }

    public boolean tieneDatos() {
        return !this.datosContexto.isEmpty();
    }

    public ContextoValidacion agregar(String identificador, Object recurso) {
        datosContexto.put(identificador, recurso);
        // Returns this so that calls can be chained.
        return this;
    }
}
