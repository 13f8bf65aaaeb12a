/*
 * Holds the two parties of a transaction as a mutable bean with two parallel groups of four
 * fields, one suffixed Entrega and one suffixed Recibe. Each group has three Integer codes and one
 * String identification number, set and read only through plain setters and getters with no
 * checks. toString prints both groups in declaration order for logging or debugging.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class AnrParticipante extends DigesterBeanSupport{

	/**
	 * Every code is an Integer, so an unset value reads as null rather than 0; callers that
	 * compare codes as int must handle null before unboxing or get a NullPointerException.
	 */
	private Integer tipoParticipanteEntrega;
	private Integer tipoIdentificacionEntrega;
	/**
	 * A String, which keeps leading zeros that a numeric type would drop, e.g. "0102030405" stays
	 * ten characters.
	 */
	private String numeroIdentificacionEntrega;
	private Integer tipoRelacionEntrega;
	private Integer tipoParticipanteRecibe;
	private Integer tipoIdentificacionRecibe;
	private String numeroIdentificacionRecibe;
	private Integer tipoRelacionRecibe;
	
	public String getNumeroIdentificacionEntrega() {
		return numeroIdentificacionEntrega;
	}
	public String getNumeroIdentificacionRecibe() {
		return numeroIdentificacionRecibe;
	}
	public Integer getTipoIdentificacionEntrega() {
		return tipoIdentificacionEntrega;
	}
	public Integer getTipoIdentificacionRecibe() {
		return tipoIdentificacionRecibe;
	}
	public Integer getTipoParticipanteEntrega() {
		return tipoParticipanteEntrega;
	}
	public Integer getTipoParticipanteRecibe() {
		return tipoParticipanteRecibe;
	}
	public Integer getTipoRelacionEntrega() {
		return tipoRelacionEntrega;
	}
	public Integer getTipoRelacionRecibe() {
		return tipoRelacionRecibe;
	}
	public void setNumeroIdentificacionEntrega(String numeroIdentificacionEntrega) {
		this.numeroIdentificacionEntrega = numeroIdentificacionEntrega;
	}
	public void setNumeroIdentificacionRecibe(String numeroIdentificacionRecibe) {
		this.numeroIdentificacionRecibe = numeroIdentificacionRecibe;
	}
	public void setTipoIdentificacionEntrega(Integer tipoIdentificacionEntrega) {
		this.tipoIdentificacionEntrega = tipoIdentificacionEntrega;
	}
	public void setTipoIdentificacionRecibe(Integer tipoIdentificacionRecibe) {
		this.tipoIdentificacionRecibe = tipoIdentificacionRecibe;
	}
	public void setTipoParticipanteEntrega(Integer tipoParticipanteEntrega) {
		this.tipoParticipanteEntrega = tipoParticipanteEntrega;
	}
	public void setTipoParticipanteRecibe(Integer tipoParticipanteRecibe) {
		this.tipoParticipanteRecibe = tipoParticipanteRecibe;
	}
	public void setTipoRelacionEntrega(Integer tipoRelacionEntrega) {
		this.tipoRelacionEntrega = tipoRelacionEntrega;
	}
	public void setTipoRelacionRecibe(Integer tipoRelacionRecibe) {
		this.tipoRelacionRecibe = tipoRelacionRecibe;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		 // Taken from the JVM's line.separator property, so the line endings differ between
		 // Unix-like systems and Windows.
		 final String NL = System.getProperty("line.separator");
		    StringBuilder sb = new StringBuilder();
		    sb.append("[AnrParticipante]").append(NL);
		    // Prints the Entrega group first, then the Recibe group, one field per line; a field
		    // that was never set appears as the word null through string concatenation.
		    sb.append("  tipoParticipanteEntrega : " + this.tipoParticipanteEntrega)  .append(NL);
		    sb.append("  tipoIdentificacionEntrega : " + this.tipoIdentificacionEntrega)  .append(NL);
		    sb.append("  numeroIdentificacionEntrega : " + this.numeroIdentificacionEntrega).append(NL);
		    sb.append("  tipoRelacionEntrega : " + this.tipoRelacionEntrega)  .append(NL);
		    sb.append("  tipoParticipanteRecibe : " + this.tipoParticipanteRecibe)  .append(NL);
		    sb.append("  tipoIdentificacionRecibe : " + this.tipoIdentificacionRecibe)  .append(NL);
		    sb.append("  numeroIdentificacionRecibe : " + this.numeroIdentificacionRecibe)  .append(NL);
		    sb.append("  tipoRelacionRecibe : " + this.tipoRelacionRecibe)  .append(NL);
		    return sb.toString();
	}
	
	
	
	
}
