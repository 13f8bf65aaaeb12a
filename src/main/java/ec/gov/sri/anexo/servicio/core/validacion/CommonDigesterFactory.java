package ec.gov.sri.anexo.servicio.core.validacion;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * Fabrica de los nodos del anexo: entrega el item actual y prepara el siguiente con reset()
 */
public abstract class CommonDigesterFactory extends AbstractObjectCreationFactory {

	protected Object item;

	public Object createObject(Attributes attributes) throws Exception {
		Object actual = item;
		reset();
		return actual;
	}

	protected void reset() {
	}
}
