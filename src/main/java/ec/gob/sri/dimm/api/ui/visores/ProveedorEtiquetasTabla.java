/*
 * Table label provider that reads each cell from its column's observable map and formats the value
 * by type. Dates print as day/month/year, Double values with two decimals, null as an empty
 * string, and anything else through toString.
 */
package ec.gob.sri.dimm.api.ui.visores;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;

public class ProveedorEtiquetasTabla  extends ObservableMapLabelProvider  {
	
	SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * With this pattern, 3.14159 prints as 3.14 and 2.0 as 2.00.
	 */
	DecimalFormat formatoDouble = new DecimalFormat("0.00");

	public ProveedorEtiquetasTabla(IObservableMap attributeMap) {
		super(attributeMap);
	}

	public ProveedorEtiquetasTabla(IObservableMap[] attributeMaps) {
		super(attributeMaps);
	}
	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider#getColumnText(java.lang.Object, int)
	 */
	@Override
	public String getColumnText(Object element, int columnIndex) {
		
	// attributeMaps holds one map per column, so index 0 reads the first map.
	if (columnIndex < attributeMaps.length) {			
			Object result = attributeMaps[columnIndex].get(element);
			if (result == null)
				return ""; //$NON-NLS-1$
			else if (result instanceof Date)
				return formatoFecha.format((Date)result);
			else if (result instanceof Double)
				return formatoDouble.format(result);
			else
				return result.toString();
		}
		
		// A column index beyond the last map yields null, not an empty string.
		return null;
	}
}
