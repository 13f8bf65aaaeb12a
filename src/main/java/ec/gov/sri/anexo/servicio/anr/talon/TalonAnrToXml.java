/*
 * Converts a TalonAnr to and from XML text with XStream. Both talon classes have their annotations
 * registered so that element names follow their aliases.
 */
package ec.gov.sri.anexo.servicio.anr.talon;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.log4j.Logger;

/**
 * Mapeador a xml de talones para la validacion sustancial de anexos
 * 
 */
public abstract class TalonAnrToXml {

	private static final String NL = System.getProperty("line.separator");
	private static final Logger log = Logger.getLogger(TalonAnrToXml.class);
	
	public static String toXml(TalonAnr talon) {
		XStream xstream = new XStream(new DomDriver());
		xstream.processAnnotations(TalonAnr.class);
		xstream.processAnnotations(AnrTalonSumas.class);

		Writer w = new StringWriter();
		try {
			// XStream.toXML writes only the root element, so the XML declaration and a platform
			// line separator are written first.
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			w.write(NL);
			xstream.toXML(talon, w);
		} catch (IOException e) {
			// An IOException is only logged at debug level, and whatever was written so far is
			// still returned.
			if (log.isDebugEnabled()) {
				log.debug(e.getMessage());
			}
		}
		return w.toString();
	}

	public static TalonAnr fromXml(String talon) {
		XStream xstream = new XStream();
		// After the default security setup, only types under ec.gov.sri.anexo are allowed when
		// reading.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "ec.gov.sri.anexo.**" });

		xstream.processAnnotations(TalonAnr.class);
		xstream.processAnnotations(AnrTalonSumas.class);

		return (TalonAnr) xstream.fromXML(talon);
	}
	
}
