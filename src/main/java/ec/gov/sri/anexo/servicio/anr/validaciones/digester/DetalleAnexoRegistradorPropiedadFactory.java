/*
 * Supplies DetalleAnexoRegistradorPropiedad beans through CommonDigesterFactory. Only the
 * constructor fills the inherited item field, with a new instance, because this class does not
 * override reset.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.DetalleAnexoRegistradorPropiedad;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class DetalleAnexoRegistradorPropiedadFactory extends CommonDigesterFactory {

	public DetalleAnexoRegistradorPropiedadFactory() {
		item = new DetalleAnexoRegistradorPropiedad();
	}

}
