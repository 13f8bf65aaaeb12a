/*
 * Supplies DetalleAnexoNotario beans through CommonDigesterFactory: the constructor and reset each
 * put a new, empty instance in the inherited item field.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.DetalleAnexoNotario;
import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;

public class DetalleAnexoNotarioFactory extends CommonDigesterFactory {

	public DetalleAnexoNotarioFactory() {
		item = new DetalleAnexoNotario();
	}

	protected void reset() {
		item = new DetalleAnexoNotario();

	}

}
