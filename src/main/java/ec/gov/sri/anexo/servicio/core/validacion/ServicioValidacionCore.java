package ec.gov.sri.anexo.servicio.core.validacion;

/**
 * Servicio base de la validacion sustancial de anexos
 */
public interface ServicioValidacionCore {
}
