package ec.gob.sri.dimm.api.modelo.confirmacion;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.widgets.Button;

/**
 * Patrón de implementación de la confirmación de la información de un objeto: todo cambio de sus
 * propiedades la deja esperando confirmación.
 */
public class SoporteConfirmacionInformacion implements InformacionConfirmable, ReportaEstadoConfirmacion {

	private final InformacionConfirmable informacion;

	// Una información nueva no espera confirmación
	private boolean confirmada = true;

	private Button botonConfirmacion;

	private ListenerConfirmacionInformacion listenerConfirmacion;

	private final PropertyChangeListener listenerConfirmacionInformacion = evt -> establecerConfirmada(false);

	public SoporteConfirmacionInformacion(final InformacionConfirmable informacion) {
		this.informacion = informacion;
	}

	/**
	 * @return El listener que se registra en el objeto para que sus cambios esperen confirmación
	 */
	public PropertyChangeListener getListenerConfirmacionInformacion() {
		return listenerConfirmacionInformacion;
	}

	@Override
	public void setBotonConfirmacion(final Button botonConfirmacion) {
		this.botonConfirmacion = botonConfirmacion;
		actualizarBoton();
	}

	@Override
	public void setListenerConfirmacion(final ListenerConfirmacionInformacion listenerConfirmacion) {
		this.listenerConfirmacion = listenerConfirmacion;
	}

	@Override
	public void confirmacionRealizada() {
		establecerConfirmada(true);
	}

	private void establecerConfirmada(final boolean confirmada) {
		if (this.confirmada == confirmada) {
			return;
		}
		this.confirmada = confirmada;
		actualizarBoton();
		if (listenerConfirmacion != null) {
			listenerConfirmacion.notificarEstadoConfirmacion(informacion, confirmada);
		}
	}

	private void actualizarBoton() {
		if (botonConfirmacion != null) {
			botonConfirmacion.setEnabled(!confirmada);
		}
	}
}
