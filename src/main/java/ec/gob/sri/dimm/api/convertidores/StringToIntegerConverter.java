package ec.gob.sri.dimm.api.convertidores;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convertidor de un string a un tipo de dato int
 */
public class StringToIntegerConverter extends Converter {

	// La instancia del formato a utilizarse para convertir un string a un entero
	private static DecimalFormat formato;

	// La expresión regular a evaluar para indicar que se trata de un número entero
	private static final String REGEX_NUMERO_ENTERO = "[0-9]+";

	/**
	 * Inicializa la instancia estática del formato a utilizarse para convertir un string a un entero
	 */
	static {
		final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();

		// Se fija al punto el separador decimal
		simbolos.setDecimalSeparator('.');
		formato = new DecimalFormat("#", simbolos);
	}

	/**
	 * Se inicializa el convertidor de tipos
	 */
	public StringToIntegerConverter() {
		super(String.class, int.class);
	}

	/**
	 * Se realiza la conversión correspondiente
	 */
	@Override
	public Object convert(Object fromObject) {
		// Only one or more digits pass, so null, empty text, signs and spaces give null.
		if (!Pattern.matches(REGEX_NUMERO_ENTERO, fromObject == null ? "" : fromObject.toString())) {
			return null;
		}

		try {
			// Digits past the int range give null: toIntExact throws instead of keeping the low 32 bits.
			return fromObject == null ? null : Math.toIntExact(formato.parse((String) fromObject).longValue());
		} catch (final Exception e) {
			return null;
		}
	}

}
