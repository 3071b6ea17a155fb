package ec.gob.sri.dimm.api.modelo.confirmacion;

/**
 * Called each time the confirmation state of a piece of information changes.
 */
public interface ListenerConfirmacionInformacion {

	/**
	 * metodo que es llamado cuando cambia el estado de confirmacion de la información
	 *
	 * @param informacion InformacionConfirmable
	 * @param confirmada <b>true</b> si la información está confirmada; <b>false</b> si espera confirmación
	 */
	public void notificarEstadoConfirmacion(InformacionConfirmable informacion, boolean confirmada);

}
