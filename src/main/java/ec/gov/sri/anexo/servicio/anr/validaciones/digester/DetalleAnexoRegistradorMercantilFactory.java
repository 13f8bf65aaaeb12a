/*
 * Supplies DetalleAnexoRegistradorMercantil beans through CommonDigesterFactory. Only the
 * constructor fills the inherited item field, with a new instance, because this class does not
 * override reset.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.DetalleAnexoRegistradorMercantil;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class DetalleAnexoRegistradorMercantilFactory extends CommonDigesterFactory {

	public DetalleAnexoRegistradorMercantilFactory() {
		item = new DetalleAnexoRegistradorMercantil();
	}

}
