package ec.gov.sri.anexo.servicio.core.talon;

/**
 * Base de los talones de la validacion sustancial de anexos
 */
public class TalonBase {
}
