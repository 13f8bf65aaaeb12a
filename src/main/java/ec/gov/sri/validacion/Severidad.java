package ec.gov.sri.validacion;

/**
 * Severidad de una critica de la validacion
 */
public enum Severidad {
	ERROR
}
