package ec.gob.sri.dimm.api.convertidores;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convertidor de un String a String formateado como label
 */
public class StringToLabelStringConverter extends Converter {

	/**
	 * Se inicializa el convertidor de tipos
	 */
	public StringToLabelStringConverter() {
		super(String.class, String.class);
	}

	/**
	 * Se realiza la conversión correspondiente
	 */
	@Override
	public Object convert(final Object objetoOrigen) {
		// A colon is appended, so Nombre gives Nombre: and null gives null:.
		return String.format("%s:", objetoOrigen);
	}
}
