package ec.gov.sri.anexo.servicio.core.validacion;

/**
 * Entrega el concepto registrado para validar cada clase de nodo
 */
public interface ValidationSupport {

	Concepto getValidator(String className);
}
