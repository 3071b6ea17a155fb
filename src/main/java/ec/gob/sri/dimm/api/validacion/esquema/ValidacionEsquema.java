/*
 * Validates an XML stream against an XSD stream. A schema-aware SAX parser sends every warning and
 * error to a ValidacionXSDErrorHandler. Each line of the handler's collected text then becomes an
 * ERROR message on the result. A parse, schema or I/O failure adds one generic error before those
 * lines.
 */
package ec.gob.sri.dimm.api.validacion.esquema;

import ec.gob.sri.dimm.api.modelo.validacion.MensajeValidacion;
import ec.gob.sri.dimm.api.modelo.validacion.ResultadoValidacion;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class ValidacionEsquema {
	
	public static ResultadoValidacion validarEsquema(InputStream xmlFile, InputStream xsd){
		ResultadoValidacion resultado= new ResultadoValidacion();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser parser=null;
		spf.setNamespaceAware(false);		
		InputSource xmlSource = new InputSource(xmlFile);
		InputSource xsdSource = new InputSource(xsd);
		ValidacionXSDErrorHandler handler = new ValidacionXSDErrorHandler();
		
		try {
			// No se resuelven entidades ni DTD externos del XML a validar
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);		
			// The compiled schema is attached to the factory, so parsing and schema validation
			// happen in one pass.
			spf.setSchema(sf.newSchema(new SAXSource(xsdSource)));			
			parser = spf.newSAXParser();
		    // The handler's error callbacks only record and never throw, so parsing continues past
		    // recoverable validation errors and collects them all.
		    parser.parse(xmlSource, handler);
		} catch (SAXException | ParserConfigurationException | IOException e) {
			// Reached also when the schema itself fails to load; lines the handler had collected
			// before a throw, such as the fatal error's own text, follow this one.
			resultado.agregarMensajeValidacion(MensajeValidacion.NivelMensaje.ERROR,
					"Error validando el XSD: El XML esta mal formado");							
		}
		   
		    // The length check matters because splitting an empty string would give one empty
		    // message.
		    if(handler.getErrors().length()>0){		    	
	    		 // Each handler entry ends in a newline, so "A\nB\n" yields two messages; split
	    		 // drops the trailing empty piece.
	    		 for(String error:handler.getErrors().split("\n")){
	    			 resultado.agregarMensajeValidacion(MensajeValidacion.NivelMensaje.ERROR, error);	    			
	    		 }
		    }
		
		return resultado.completarValidacionVariosMensajes();
	}
	
	/**
	 * validarEsquema is static and takes its XSD as an argument, so it never calls this method.
	 */
	public abstract InputStream obtenerEsquema();

}
