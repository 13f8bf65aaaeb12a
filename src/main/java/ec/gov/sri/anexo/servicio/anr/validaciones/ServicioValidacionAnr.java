package ec.gov.sri.anexo.servicio.anr.validaciones;

import ec.gov.sri.anexo.servicio.core.validacion.ServicioValidacionCore;

import javax.ejb.Local;

/**
 * Servicio de la validacion sustancial
 * 
 */

@Local
public interface ServicioValidacionAnr extends ServicioValidacionCore {
}
