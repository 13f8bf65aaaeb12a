/*
 * Supplies AnrInformante beans through CommonDigesterFactory: the constructor and reset each put a
 * new, empty instance in the inherited item field.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrInformante;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class AnrInformanteFactory extends CommonDigesterFactory {

	public AnrInformanteFactory() {
		item = new AnrInformante();
	}

	protected void reset() {
		item = new AnrInformante();
	}

}
