package ec.gov.sri.anexo.servicio.ice.talon;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * Fabrica que crea una instancia nueva de la clase dada por cada elemento
 */
public class TalonObjectCreationFactory extends AbstractObjectCreationFactory {

	private final Class<?> clase;

	public TalonObjectCreationFactory(Class<?> clase) {
		this.clase = clase;
	}

	public Object createObject(Attributes attributes) throws Exception {
		return clase.newInstance();
	}
}
