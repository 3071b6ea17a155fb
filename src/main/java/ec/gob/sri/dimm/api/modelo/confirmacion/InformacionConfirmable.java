package ec.gob.sri.dimm.api.modelo.confirmacion;

import org.eclipse.swt.widgets.Button;

/**
 * Información cuyos cambios esperan la confirmación del usuario.
 */
public interface InformacionConfirmable {

	/**
	 * Establece el botón de confirmación, habilitado solo mientras la información espera confirmación.
	 *
	 * @param botonConfirmacion Button
	 */
	public void setBotonConfirmacion(Button botonConfirmacion);

	/**
	 * Establece el listener al que se notifica cada cambio del estado de confirmación.
	 *
	 * @param listenerConfirmacion ListenerConfirmacionInformacion
	 */
	public void setListenerConfirmacion(ListenerConfirmacionInformacion listenerConfirmacion);

}
