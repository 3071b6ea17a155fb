package ec.gob.sri.dimm.api.convertidores;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convertidor de un tipo de dato string a un double
 */
public class StringToDoubleConverter extends Converter {

	// La instancia del formato a utilizarse para convertir un string a un punto flotante
	private static DecimalFormat formato;

	// La expresión regular a evaluar para indicar que se trata de un número decimal
	private static final String REGEX_NUMERO_DECIMAL = "[0-9]*(?:\\.[0-9]*)?";

	/**
	 * Inicializa la instancia estática del formato a utilizarse para convertir un string a un punto flotante
	 */
	static {
		final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();

		// Se fija al punto el separador decimal
		simbolos.setDecimalSeparator('.');
		formato = new DecimalFormat("0.00", simbolos);
	}

	/**
	 * Se inicializa el convertidor de tipos
	 */
	public StringToDoubleConverter() {
		super(String.class, double.class);
	}

	/**
	 * Se realiza la conversión correspondiente
	 */
	@Override
	public Object convert(Object fromObject) {
		// Only digits with an optional point pass, with no sign, space or comma, so 123,15 mm,
		// algo and -1 give null. The pattern also matches the empty string, which is why null is
		// tested as empty and reaches the next step.
		if (!Pattern.matches(REGEX_NUMERO_DECIMAL, fromObject == null ? "" : fromObject.toString())) {
			return null;
		}

		try {
			// Null returns here. The 0.00 pattern only shapes output, and parsing keeps every
			// digit, so 2123.456 gives 2123.456, 123. gives 123.0 and .45 gives 0.45.
			return fromObject == null ? null : formato.parse((String) fromObject).doubleValue();
		} catch (final Exception e) {
			// Text the pattern lets through but parse rejects, such as the empty string, ends here
			// as null.
			return null;
		}
	}

	public static void main(final String... args) {

		final String d1 = "2123.456";
		final String d2 = "14456.7899";
		final String d3 = null;
		final String d4 = "";
		final String d5 = "algo";
		final String d6 = "123.15 mm";
		final String d7 = "123,15 mm";
		final String d8 = "255660";
		final String d9 = "123.";
		final String d10 = ".45";
		final String d11 = "0.5645";
		final String d12 = "0";
		final String d13 = ".0";

		final StringToDoubleConverter c = new StringToDoubleConverter();

		System.out.println(c.convert(d1));
		System.out.println(c.convert(d2));
		System.out.println(c.convert(d3));
		System.out.println(c.convert(d4));
		System.out.println(c.convert(d5));
		System.out.println(c.convert(d6));
		System.out.println(c.convert(d7));
		System.out.println(c.convert(d8));
		System.out.println(c.convert(d9));
		System.out.println(c.convert(d10));
		System.out.println(c.convert(d11));
		System.out.println(c.convert(d12));
		System.out.println(c.convert(d13));
	}
}
