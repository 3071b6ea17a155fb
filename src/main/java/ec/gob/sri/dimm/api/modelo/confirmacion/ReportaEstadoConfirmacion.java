package ec.gob.sri.dimm.api.modelo.confirmacion;

/**
 * Objeto al que se reporta su estado de confirmación.
 */
public interface ReportaEstadoConfirmacion {

	/**
	 * Indica que la información ha sido confirmada.
	 */
	public void confirmacionRealizada();

}
