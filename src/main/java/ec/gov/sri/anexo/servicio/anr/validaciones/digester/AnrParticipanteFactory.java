/*
 * Supplies AnrParticipante beans through CommonDigesterFactory: the constructor and reset each put
 * a new, empty instance in the inherited item field.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrParticipante;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class AnrParticipanteFactory extends CommonDigesterFactory {

	public AnrParticipanteFactory() {
		item = new AnrParticipante();
	}

	protected void reset() {
		item = new AnrParticipante();
	}

}
