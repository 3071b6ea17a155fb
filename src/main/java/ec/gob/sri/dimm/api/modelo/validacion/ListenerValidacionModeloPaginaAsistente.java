package ec.gob.sri.dimm.api.modelo.validacion;

import ec.gob.sri.dimm.api.ui.asistentes.PaginaAsistente;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Listener para enganchar al modelo datos del asistente y validarlos al momento de cambios en el modelo.
 * 
 * 
 */
public class ListenerValidacionModeloPaginaAsistente implements PropertyChangeListener {

    /**
     * Validated in full on each property change; the event's content is ignored.
     */
    private final InformacionValidable modeloDatos;

    private final PaginaAsistente paginaAsistente;

    public ListenerValidacionModeloPaginaAsistente(InformacionValidable modeloDatos,
            PaginaAsistente paginaAsistente) {
        super();
        this.modeloDatos = modeloDatos;
        this.paginaAsistente = paginaAsistente;
    }

    public ListenerValidacionModeloPaginaAsistente(InformacionValidableContexto modeloDatos,
            ContextoValidacion contexto,
            PaginaAsistente paginaAsistente) {
        this(modeloDatos, paginaAsistente);
        // Stores the context on the shared model, overwriting any direct context it already had.
        modeloDatos.setContextoValidacion(contexto);
    }

    public ListenerValidacionModeloPaginaAsistente(InformacionValidableContexto modeloDatos,
            ProveedorContextoValidacion proveedorContextoValidacion,
            PaginaAsistente paginaAsistente) {
        this(modeloDatos, paginaAsistente);
        // In SoporteValidacionInformacion the provider wins over any direct context.
        modeloDatos.setProveedorContextoValidacion(proveedorContextoValidacion);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        ResultadoValidacion resultado = modeloDatos.validar();

        boolean exitoso = resultado.esEstadoExitoso();

        // aguanta la carreta y da la oportunidad de alterar el resultado de
        // la vaidacion
        if (exitoso) {
            // The hook is called only after a success and may downgrade resultado, so
            // esEstadoExitoso is checked again.
            this.ejecutarValidacionFinal(resultado);
            exitoso = resultado.esEstadoExitoso();
        }

        if (exitoso) {
            paginaAsistente.setErrorMessage(null);
            paginaAsistente.setMessage(null);
            paginaAsistente.setPageComplete(true);
            return;
        }

        // A COMPLETO state falls through both branches and leaves the page's messages and
        // completion unchanged.
        if (resultado.getEstado() == EstadoValidacion.FALLIDO) {
            // The page never shows an error and a warning together, so the other one is cleared.
            paginaAsistente.setMessage(null);
            paginaAsistente.setErrorMessage(resultado.getMensaje());
            paginaAsistente.setPageComplete(false);
        } else if (resultado.getEstado() == EstadoValidacion.ADVERTENCIA) {
            paginaAsistente.setErrorMessage(null);
            paginaAsistente.setMessage(resultado.getMensaje(), IMessageProvider.WARNING);
            // The page can still be completed with a warning showing.
            paginaAsistente.setPageComplete(true);
        }

    }

    /**
     * Ejecuta al terminar la vaidacion final para que pudiera curarse en salud
     *
     * @param resultado ResultadoValidacion
     */
    protected void ejecutarValidacionFinal(ResultadoValidacion resultado) {
        // metodo vacio que se especia sobreescribir por las particularidades
        // del caso
    }

}
