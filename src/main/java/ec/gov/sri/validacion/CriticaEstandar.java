/*
 * Value object for one critique: a numeric code, a severity and a message, all fixed at
 * construction.
 */
package ec.gov.sri.validacion;

public class CriticaEstandar implements Critica {

	private final long codigo;
	/**
	 * May be null: Concepto.validar builds a critique with code 1 and no severity when validation
	 * throws.
	 */
	private final Severidad severidad;
	private final String mensaje;

	public CriticaEstandar(long codigo, Severidad severidad, String mensaje) {
		this.codigo = codigo;
		this.severidad = severidad;
		this.mensaje = mensaje;
	}

	public long getCodigo() {
		return codigo;
	}

	public Severidad getSeveridad() {
		return severidad;
	}

	public String getMensaje() {
		return mensaje;
	}
}
