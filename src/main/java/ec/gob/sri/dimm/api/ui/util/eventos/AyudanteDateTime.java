package ec.gob.sri.dimm.api.ui.util.eventos;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.eclipse.swt.widgets.DateTime;

public final class AyudanteDateTime {
	
	/**
	 * Constructor privado
	 */
	private AyudanteDateTime() {}

	/**
	 * Selecciona una fecha en un widget <code>DateTime</code>
	 * @param widget Widget SWT tipo DateTime
	 * @param fecha Fecha a seleccionar
	 */
	public static void setDate(DateTime widget, Date fecha) {
		
		// A null date selects today.
		GregorianCalendar cFecha = new GregorianCalendar();		
		if (fecha != null){
			cFecha.setTime(fecha);
		}
		
		// Calendar months are zero-based, as the DateTime month is, so no offset is applied.
		widget.setDate(cFecha.get(Calendar.YEAR), cFecha.get(Calendar.MONTH), cFecha.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Obtiene la fecha seleccionada en un widget <code>DateTime</code>
	 * @param widget Widget SWT tipo DateTime
	 * @return La fecha del widget. No retorna valores nulos.
	 */
	public static Date getDate(DateTime widget) {
	
		GregorianCalendar cFecha = new GregorianCalendar();
		
		// Only year, month and day are set, so the result keeps the current time of day and varies
		// between calls.
		cFecha.set(widget.getYear(), widget.getMonth(), widget.getDay());
		
		return cFecha.getTime();
	}
}
