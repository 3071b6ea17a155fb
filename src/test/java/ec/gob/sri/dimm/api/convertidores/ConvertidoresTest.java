/*
 * Checks the six converters on sample inputs, then captures what the main methods of
 * DoubleToStringConverter and StringToDoubleConverter print and compares it with fixed text.
 * salidaDe swaps System.out for an in-memory buffer only while a main runs.
 */
package ec.gob.sri.dimm.api.convertidores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Los seis convertidores y las muestras de sus dos métodos main.
 */
public class ConvertidoresTest {

	/**
	 * Redirects System.out to a buffer while the given main runs. The finally block puts the
	 * original stream back even if main throws, so later tests still print to the console.
	 */
	private static String salidaDe(final Runnable main) {
		final PrintStream original = System.out;
		final ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			main.run();
		} finally {
			System.setOut(original);
		}
		// Each line separator becomes one space, so "a" and "b" printed on two lines read "a b ".
		// That is why every expected string ends with a space.
		return salida.toString().replace(System.lineSeparator(), " ");
	}

	@Test
	public void conviertenComoDicenSusComentarios() {
		assertEquals(false, new BooleanNegativeConverter().convert(true));
		assertEquals("123.46", new DoubleToStringConverter().convert(123.456));
		assertEquals("2", new IntegerToStringConverter().convert(2.5));
		assertNull(new IntegerToStringConverter().convert(null));
		assertEquals(2123.456, new StringToDoubleConverter().convert("2123.456"));
		assertNull(new StringToDoubleConverter().convert("-1"));
		assertEquals(42, new StringToIntegerConverter().convert("42"));
		// The test expects null for text beyond the int range (3000000000), for empty text and for
		// a leading space, while exactly Integer.MAX_VALUE is still accepted.
		assertNull(new StringToIntegerConverter().convert("3000000000"));
		assertEquals(Integer.MAX_VALUE, new StringToIntegerConverter().convert("2147483647"));
		assertNull(new StringToIntegerConverter().convert(""));
		assertNull(new StringToIntegerConverter().convert(" 4"));
		assertEquals("Nombre:", new StringToLabelStringConverter().convert("Nombre"));
	}

	@Test
	public void losMainImprimenSusMuestras() {
		// The word null appears wherever a sample could not be converted.
		assertEquals("123.46 14456.79 null 123456789.00 0.05 0.00 ", salidaDe(DoubleToStringConverter::main));
		assertEquals("2123.456 14456.7899 null null null null null 255660.0 123.0 0.45 0.5645 0.0 0.0 ",
				salidaDe(StringToDoubleConverter::main));
	}
}
