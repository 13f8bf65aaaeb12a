package ec.gov.sri.validacion;

/**
 * Observacion encontrada al validar un anexo
 */
public interface Critica {

	long getCodigo();

	Severidad getSeveridad();

	String getMensaje();
}
