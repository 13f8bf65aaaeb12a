package ec.gov.sri.anexo.servicio.ice.carga.exceptions;

/**
 * Error al leer un anexo con digester
 */
public class DigesterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers of the parsers need not declare the read failure.
	 */
	public DigesterException(Throwable causa) {
		super(causa);
	}
}
