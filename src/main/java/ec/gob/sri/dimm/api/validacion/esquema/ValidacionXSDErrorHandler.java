/*
 * Collects SAX warnings, errors and fatal errors into one text buffer, mostly one line per
 * problem, and rewrites common parser messages into Spanish. All three callbacks go through
 * printException, which counts entries and ignores everything after the hundredth. Messages that
 * start with pattern, range, enumeration or length codes add nothing, unless they also contain one
 * of the type codes checked first. Some branches look at text already in the buffer, and one
 * clears it, so the order in which problems arrive changes the output. Callers read the result
 * through getErrors.
 */
package ec.gob.sri.dimm.api.validacion.esquema;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ValidacionXSDErrorHandler extends DefaultHandler {
	
	/**
	 * The counter counts handled reports, not buffer lines; the final branch counts a report even
	 * when it appends nothing.
	 */
	private int errorCount = 0;   
    /**
     * The codes from here down are matched against the start of the message in the skip test; the
     * three type codes are found anywhere with contains.
     */
    private static final String MIN_INCLUSIVE = "cvc-minInclusive-valid";   
    private static final String MAX_INCLUSIVE = "cvc-maxInclusive";   
    private static final String COMPLEX_TYPE = "cvc-complex-type";
    private static final String CVC_TYPE = "cvc-type";
    private static final String CVC_DATA_TYPE = "cvc-datatype";
    private static final String CVC_LENGTH = "cvc-length-valid";
    private static final String CVC_MIN_LENGTH = "cvc-minLength-valid";
    private static final String CVC_MAX_LENGTH = "cvc-maxLength-valid";
    private static final String CVC_ENUM = "cvc-enumeration";
    /**
     * Holds every recorded line, each ending in a newline.
     */
    private final StringBuffer buffer = new StringBuffer(1500);
    
	@Override
	public void warning(SAXParseException e) throws SAXException {
		// Warnings are recorded like errors, so ValidacionEsquema reports them as ERROR messages
		// too.
		printException(e);
	}

	@Override
	public void error(SAXParseException se) throws SAXException {
		printException(se);
	}

	@Override
	public void fatalError(SAXParseException se) throws SAXException {
		// The error is only recorded here; the parse still ends with an exception, which
		// ValidacionEsquema catches.
		printException(se);
	}
	
	/**
	 * Imprime en el campo de texto los errores.
	 * @param e
	 */
	private void printException(SAXParseException e) {

		    // The flag keeps later branches from appending a second line for the same report.
		    boolean estaImpreso =false;
		    
			// Testing == is enough because the counter only grows by one per call and stops
			// growing here.
			if (errorCount == 100) {
				return;
			}

			if (e.getMessage().contains(CVC_TYPE)) {
				errorCount++;
				buffer.append(
					new StringBuilder("   Linea: ").
					append(e.getLineNumber()).append("\t")
					.append("   Columna: ").append(e.getColumnNumber())
					.append("\t").append("   Mensaje: ").
					append(convertirMensaje(e.getMessage())).append("\n").toString());
				estaImpreso = true;
			}
			
			// Only reached for messages without cvc-type, because a cvc-type match has already set
			// the flag.
			if (e.getMessage().contains(CVC_DATA_TYPE)&&(!estaImpreso)) {
				errorCount++;
				buffer.append(new StringBuilder("   Linea: ")
				.append(e.getLineNumber()).append("\t").append("Columna: ")
				.append(e.getColumnNumber()).append("\t").append("Mensaje: ")
				.append(convertirMensajeTipoDeDato(e.getMessage())).append("\n").toString());
				estaImpreso = true;
			} else if (e.getMessage().contains(COMPLEX_TYPE)&&(!estaImpreso)) {
				errorCount++;
				buffer.append(new StringBuilder("   Linea: ").append(e.getLineNumber())
				.append("\t").append("Columna: ").append(e.getColumnNumber())
				.append("\t").append("Mensaje: ").
				append(convertirMensajeContenidoInvalido(e.getMessage())).append("\n").toString());
				estaImpreso = true;
			}          else if (!e.getMessage().matches(
			    "(cvc-pattern-valid|"+
				MIN_INCLUSIVE+"|"+
				CVC_ENUM+"|"+
				MAX_INCLUSIVE+"|"+
                CVC_LENGTH+"|"+
				CVC_MIN_LENGTH+"|"+
				CVC_MAX_LENGTH+").*")&& !estaImpreso){
			    errorCount++;
			    // The phrase can only be in the buffer if one of the converters fell back to its
			    // malformed-XML text.
			    if(e.getMessage().indexOf("must be terminated by the matching end-tag")!=-1 && buffer.indexOf("El XML esta mal formado")!=-1)	{				
			    	buffer.append(new StringBuilder("   Linea: ").append(e.getLineNumber())
			    			.append("\t").append("   Columna: ").append(e.getColumnNumber())
			    			.append("\t").append("   Mensaje: ").append("El elemento de esta línea no está iniciado").
			    			append("\n").toString());
			    }
			    else if(e.getMessage().indexOf("must be terminated by the matching end-tag")!=-1){
			    		buffer.append(new StringBuilder("   Linea: ").append(e.getLineNumber())
			    		.append("\t").append("   Columna: ").append(e.getColumnNumber())
			    		.append("\t").append("  Mensaje: ").append(convertirMensajeFatal(e.getMessage()))
			    		.append("\n").toString());
			    }else if(e.getMessage().indexOf("root element must be well-formed")!=-1 && buffer.indexOf("de acuerdo al tipo de anexo seleccionado")!=-1){
					// Triggered after a schema-declaration notice has been written; it drops every
					// earlier line and leaves only this one.
					buffer.delete(0, buffer.length());
		    		buffer.append(new StringBuilder("   Linea: ").append(e.getLineNumber()).append("\t")
			    		    .append("   Columna: ").append(e.getColumnNumber()).append("\t")
			    			.append("  Mensaje: El archivo debe iniciar con un elemento root").append("\n").toString());
		    	}else if(e.getMessage().indexOf("cvc-elt.1.a: Cannot find the declaration ")!=-1){
			    	// This line carries no position, and the root-element branch looks for its
			    	// text.
			    	buffer.append("  Mensaje:  Debe seleccionar un archivo de acuerdo al tipo de anexo seleccionado.\n");
			    }else if(e.getMessage().indexOf("XML document structures must start and end within the same entity")!=-1){
			    	buffer.append(new StringBuilder("   Linea: ").append(e.getLineNumber()).append("\t")
			    	.append("   Columna: ").append(e.getColumnNumber()).append("\t")
			    	.append("  Mensaje: El archivo debe finalizar con el respectivo elemento root").append("\n").toString());
			    }else if(buffer.indexOf("Contenido Invalido se encontro")==-1){
			    	buffer.append(new StringBuilder("   Linea: ").append(e.getLineNumber()).append("\t")
				    .append("   Columna: ").append(e.getColumnNumber()).append("\t")
				    .append("   Mensaje: ").append(e.getMessage()).append("\n").toString());
			    }
			    estaImpreso = true;
			}
		}

	/**
	 * Convierte el mensaje original a otro mas entendible.
	 * 
	 * @param message
	 * @return
	 */
	private static String convertirMensaje(final String message) {
		// Given "cvc-type.3.1.3: The value 'abc' of element 'monto' is not valid.", the first
		// match is " 'abc' " and the second " 'monto' ", and split gives three pieces. The result
		// is "El elemento 'monto' contiene un valor incorrecto:  'abc' ". The captured spaces
		// provide the spacing. With only one quoted token, split gives two pieces and the shorter
		// sentence is returned.
		try {
			
			String valor = null;
			String elemento = null;
			Pattern patron = Pattern.compile("\\s'[^']*'\\s");
			final String[] arrValores = message.split("\\s'[^']*'\\s");
			Matcher encaja = patron.matcher(message);
			if (encaja.find()) {
				valor = encaja.group(0);
				encaja.find();
				if (arrValores == null || arrValores.length <= 2) {
					return new StringBuilder("El elemento").append( valor)
							.append("contiene un valor incorrecto.").toString();}
				elemento = encaja.group(0);
			}	
			return new StringBuilder("El elemento").append(elemento)
					.append("contiene un valor incorrecto: ").append(valor)
					.toString();
			
		} catch (Exception e) {
			return new StringBuilder("El XML esta mal formado::").append(message).toString();
		}
	}

	/**
	 * Given "Invalid content was found starting with element 'foo'. One of '{bar}' is expected.",
	 * valor is " 'foo'." and elemento is " '{bar}' ". A choice list like '{bar, baz}' does not
	 * match, so the second group(0) throws and the fallback text is returned.
	 */
	private String convertirMensajeContenidoInvalido(final String message) {
		try {

			String valor = null;
			String elemento = null;
			Pattern patron = Pattern.compile("\\s+'(\\W\\w+\\W|\\w+)'(\\s+|.)");
			Matcher encaja = patron.matcher(message);

			if (encaja.find()) {
				valor = encaja.group(0);
				encaja.find();
				elemento = encaja.group(0);
			}

			return new StringBuilder("Contenido Invalido se encontro ").append(valor)
					.append(" cuando se esperaba ").append(elemento)
					.toString();
		} catch (Exception e) {
			return "El XML esta mal formado";
		}
	}

	private static String convertirMensajeFatal(final String message) {
		try {
			
			String valor = null;
			String elemento = null;
			// For 'The element type "a" must be terminated by the matching end-tag "</a>".', group
			// 1 is "a" with its quotes and group 2 is </a>.
			Pattern patron = Pattern.compile(".*(\"\\w+\").*(</\\w+>).*");
			Matcher encaja = patron.matcher(message);
			if(encaja.matches()){
				valor = encaja.group(1);
				if(encaja.groupCount()<=1){
					return new StringBuilder("El tipo de elemento ")
							.append(valor).append(" no está terminado o iniciado.").toString();
				}
				elemento = encaja.group(2);
			}                    
			return new StringBuilder("El tipo de elemento ").append(valor)
					.append(" debe ser terminado con ").append(elemento)
					.append(" ó uno de sus subelementos no está iniciado").toString();
		} catch (Exception e) {
			return "El XML esta mal formado";
		}
	}

	
	
	private static String convertirMensajeTipoDeDato(final String message) {
		try {

			String valor = null;
			String elemento = null;
			
			// For "'abc' is not a valid value for 'decimal'", the first quoted token becomes the
			// value. Each later token overwrites elemento, giving 'decimal'.
			Pattern patron = Pattern	.compile("('(?:\\w|\\s)+')");
			Matcher encaja = patron.matcher(message);

			while(encaja.find()){
				if (valor != null) {
					elemento = encaja.group(1);
				}else{
					valor = encaja.group(1);
				}	
			}
			return new StringBuilder(String.valueOf(valor))
									.append(" no es un valor v\u00e1lido para el tipo de dato ")
			                        .append(elemento).toString();
		} catch (Exception e) {
			return "El XML esta mal formado";
		}
	}

	/**
	 * Returns all lines recorded so far, or an empty string when nothing was reported.
	 */
	public String getErrors() {
		return buffer.toString();
	}
}
