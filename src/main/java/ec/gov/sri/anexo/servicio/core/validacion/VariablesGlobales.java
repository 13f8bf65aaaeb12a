/*
 * Loads a map of named catalogues from variables-globales.xml on the classpath with XStream, once
 * per instance. Lookups by a name that is not in the file return null.
 */
package ec.gov.sri.anexo.servicio.core.validacion;

import com.thoughtworks.xstream.XStream;

import java.util.Map;

/**
 * Catalogos de la validacion, leidos de variables-globales.xml
 */
public class VariablesGlobales {

	private final Map<String, Object> variables;

	@SuppressWarnings("unchecked")
	public VariablesGlobales() {
		XStream xstream = new XStream();
		// Default security with the java.util wildcard limits which types XStream may build to its
		// default allowed set plus java.util collections.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "java.util.**" });

		variables = (Map<String, Object>) xstream.fromXML(VariablesGlobales.class.getResource("/variables-globales.xml"));
	}

	public Object getVariable(String nombre) {
		return variables.get(nombre);
	}
}
