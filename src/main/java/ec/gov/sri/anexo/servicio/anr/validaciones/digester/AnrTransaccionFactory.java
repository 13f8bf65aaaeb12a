/*
 * Supplies AnrTransaccion beans through CommonDigesterFactory: the constructor and reset each put
 * a new, empty instance in the inherited item field.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrTransaccion;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class AnrTransaccionFactory extends CommonDigesterFactory {

	public AnrTransaccionFactory() {
		item = new AnrTransaccion();
	}

	protected void reset() {
		item = new AnrTransaccion();
	}

}
