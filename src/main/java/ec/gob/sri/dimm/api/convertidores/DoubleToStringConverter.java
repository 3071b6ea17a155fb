package ec.gob.sri.dimm.api.convertidores;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convertidor de un tipo de dato double a un string
 */
public class DoubleToStringConverter extends Converter {

	// La instancia del formato a utilizarse para convertir un punto flotante a un string
	private static DecimalFormat formato;

	/**
	 * Inicializa la instancia estática del formato a utilizarse para convertir un punto flotante a un string
	 */
	static {
		// The symbols start from the default locale, and only the decimal separator is forced so
		// the decimal mark does not follow the locale.
		final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();

		// Se fija al punto el separador decimal
		simbolos.setDecimalSeparator('.');
		// Pattern 0.00 always prints two decimals with no grouping and rounds half-even, so
		// 123.456 gives 123.46, 0.05 gives 0.05 and 123456789 gives 123456789.00.
		formato = new DecimalFormat("0.00", simbolos);
	}

	/**
	 * Se inicializa el convertidor de tipos
	 */
	public DoubleToStringConverter() {
		super(double.class, String.class);
	}

	/**
	 * Se realiza la conversión correspondiente
	 */
	@Override
	public Object convert(Object fromObject) {
		// Null is returned as null instead of reaching format, which accepts only numbers.
		return fromObject == null ? null : formato.format(fromObject);
	}

	public static void main(final String... args) {

		final Double d1 = 123.456;
		final double d2 = 14456.78990;
		final Double d3 = null;
		final Double d4 = 123456789.;
		final double d5 = .05;
		final Double d6 = 0.;

		final DoubleToStringConverter c = new DoubleToStringConverter();

		System.out.println(c.convert(d1));
		System.out.println(c.convert(d2));
		System.out.println(c.convert(d3));
		System.out.println(c.convert(d4));
		System.out.println(c.convert(d5));
		System.out.println(c.convert(d6));
	}
}
