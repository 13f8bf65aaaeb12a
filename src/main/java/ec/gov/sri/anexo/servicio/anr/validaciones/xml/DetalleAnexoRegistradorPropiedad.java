/*
 * Declares no fields or methods; all behaviour comes from DigesterBeanSupport.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleAnexoRegistradorPropiedad extends DigesterBeanSupport {

}
