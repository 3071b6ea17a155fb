/*
 * Declares the message boxes a UI part can show: confirm and question return the user's boolean
 * answer, while error, warning and information only display the text.
 */
package ec.gob.sri.dimm.api.ui.dialogos;

public interface ProveedorCuadrosDialogo {
	
	public boolean mostrarConfirmacion(String mensaje);
	
	public boolean mostrarPregunta(String mensaje);
	
	public void mostrarError(String mensaje);
	
	public void mostrarAdvertencia(String mensaje);
	
	public void mostrarInformacion(String mensaje);
	
}
