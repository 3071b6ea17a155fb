package ec.gob.sri.dimm.api.convertidores;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convertidor de un tipo de dato int a un string
 */
public class IntegerToStringConverter extends Converter {

	// La instancia del formato a utilizarse para convertir un entero a un string
	private static DecimalFormat formato;

	/**
	 * Inicializa la instancia estática del formato a utilizarse para convertir un entero a un string
	 */
	static {
		final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();

		// Se fija al punto el separador decimal
		simbolos.setDecimalSeparator('.');
		// Pattern # prints no decimals and no grouping, and a fractional input is rounded
		// half-even, so 2.5 gives 2.
		formato = new DecimalFormat("#", simbolos);
	}

	/**
	 * Se inicializa el convertidor de tipos
	 */
	public IntegerToStringConverter() {
		super(int.class, String.class);
	}

	/**
	 * Se realiza la conversión correspondiente
	 */
	@Override
	public Object convert(Object fromObject) {
		// Null is returned as null instead of reaching format.
		return fromObject == null ? null : formato.format(fromObject);
	}

}
