/*
 * Supplies AnrDetalleTransaccion beans through CommonDigesterFactory: the constructor and reset
 * each put a new, empty instance in the inherited item field.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrDetalleTransaccion;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class AnrDetalleTransaccionFactory extends CommonDigesterFactory {

	public AnrDetalleTransaccionFactory() {
		item = new AnrDetalleTransaccion();
	}

	protected void reset() {
		item = new AnrDetalleTransaccion();

	}

}
