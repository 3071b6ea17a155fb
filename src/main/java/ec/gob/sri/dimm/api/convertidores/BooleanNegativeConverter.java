package ec.gob.sri.dimm.api.convertidores;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convertidor de un tipo de dato boolean a su negativo
 */
public class BooleanNegativeConverter extends Converter {

	/**
	 * Se inicializa el convertidor de tipos
	 */
	public BooleanNegativeConverter() {
		super(boolean.class, boolean.class);
	}

	/**
	 * Se realiza la conversión correspondiente
	 */
	@Override
	public Object convert(Object fromObject) {
		// Input must be a non-null Boolean: null fails on unboxing and any other type fails the
		// cast.
		return !((Boolean) fromObject);
	}

}
