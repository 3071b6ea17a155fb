package ec.gob.sri.dimm.api.modelo.validacion;

import ec.gob.sri.dimm.api.ui.dialogos.DialogoBase;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Listener que cambia el dialogo de acuerdo a la validacion del modelo
 * 
 * 
 */

public class ListenerValidacionModeloDialogo implements PropertyChangeListener {

    /**
     * Revalidated on every property change; the event's content is never read.
     */
    private final InformacionValidable modeloDatos;

    private final DialogoBase dialogo;

    public ListenerValidacionModeloDialogo(InformacionValidable modeloDatos,
            DialogoBase dialogo) {
        super();
        this.modeloDatos = modeloDatos;
        this.dialogo = dialogo;
    }

    public ListenerValidacionModeloDialogo(InformacionValidableContexto modeloDatos,
            ContextoValidacion contexto,
            DialogoBase dialogo) {
        this(modeloDatos, dialogo);
        // Installs the context on the model itself, replacing any direct context it held.
        modeloDatos.setContextoValidacion(contexto);
    }

    public ListenerValidacionModeloDialogo(InformacionValidableContexto modeloDatos,
            ProveedorContextoValidacion proveedorContextoValidacion, DialogoBase dialogo) {
        this(modeloDatos, dialogo);
        // A provider takes precedence over a direct context in SoporteValidacionInformacion.
        modeloDatos.setProveedorContextoValidacion(proveedorContextoValidacion);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        ResultadoValidacion resultado = modeloDatos.validar();

        boolean exitoso = resultado.esEstadoExitoso();

        // aguanta la carreta y da la oportunidad de alterar el resultado de
        // la vaidacion
        if (exitoso) {
            // The hook runs only on success. It may change the state of resultado, so the state is
            // read again.
            ejecutarValidacionFinal(resultado);
            exitoso = resultado.esEstadoExitoso();
        }

        if (exitoso) {
            dialogo.setErrorMessage(null);
            dialogo.setMessage(null);
            dialogo.setDialogoCompleto(true);
            return;
        }

        // COMPLETO matches neither branch, so the dialog keeps its previous messages and
        // completion.
        if (resultado.getEstado() == EstadoValidacion.FALLIDO) {
            // Only one kind of message is shown at a time, so the other one is cleared first.
            dialogo.setMessage(null);
            dialogo.setErrorMessage(resultado.getMensaje());
            dialogo.setDialogoCompleto(false);
        } else if (resultado.getEstado() == EstadoValidacion.ADVERTENCIA) {
            dialogo.setErrorMessage(null);
            dialogo.setMessage(resultado.getMensaje(), IMessageProvider.WARNING);
            // A warning still lets the dialog complete.
            dialogo.setDialogoCompleto(true);
        }

    }

    /**
     * Ejecuta al terminar la vaidacion final para que pudiera curarse en salud
     *
     * @param resultado ResultadoValidacion
     */
    public void ejecutarValidacionFinal(ResultadoValidacion resultado) {
        // metodo vacio que se especia sobreescribir por las particularidades
        // del caso
    }

}
