package ec.gov.sri.validacion;

/**
 * Veredicto de la validacion de un anexo
 */
public enum Evaluacion {
	ACEPTADO, RECHAZADO
}
