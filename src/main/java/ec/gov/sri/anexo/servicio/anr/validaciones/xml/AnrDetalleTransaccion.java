/*
 * Holds one transaction detail record as a mutable bean with two Integer codes and seven String
 * fields. Each field is set and read only through its own setter and getter, with no checks or
 * conversion. Dates and amounts stay as raw text, so any parsing or format validation happens
 * outside this class.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class AnrDetalleTransaccion extends DigesterBeanSupport{

	/**
	 * Integer rather than int, so a code that was never set stays null instead of reading as 0;
	 * unboxing it while null throws a NullPointerException.
	 */
	private Integer tipoInventario;
	private String fechaBajaInventario;
	private String fechaInscripcion;
	private String fechaEscritura;
	private String provincia;
	private String canton;
	/**
	 * Kept exactly as set; nothing here parses it, so a value like "1,000.50" or an empty string
	 * is stored unchanged.
	 */
	private String monto;
	private String avaluoCatastral;
	private Integer tipoTransaccion;
	
	
	public String getAvaluoCatastral() {
		return avaluoCatastral;
	}
	public String getCanton() {
		return canton;
	}
	public String getFechaBajaInventario() {
		return fechaBajaInventario;
	}
	public String getFechaEscritura() {
		return fechaEscritura;
	}
	public String getFechaInscripcion() {
		return fechaInscripcion;
	}
	public String getMonto() {
		return monto;
	}
	public String getProvincia() {
		return provincia;
	}
	public Integer getTipoInventario() {
		return tipoInventario;
	}
	
	public void setAvaluoCatastral(String avaluoCatastral) {
		this.avaluoCatastral = avaluoCatastral;
	}
	public void setCanton(String canton) {
		this.canton = canton;
	}
	
	public void setFechaBajaInventario(String fechaBajaInventario) {
		this.fechaBajaInventario = fechaBajaInventario;
	}
	
	public void setFechaEscritura(String fechaEscritura) {
		this.fechaEscritura = fechaEscritura;
	}
	public void setFechaInscripcion(String fechaInscripcion) {
		this.fechaInscripcion = fechaInscripcion;
	}
	public void setMonto(String monto) {
		this.monto = monto;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	public void setTipoInventario(Integer tipoInventario) {
		this.tipoInventario = tipoInventario;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		 // Taken from the JVM's line.separator property, so lines end with \n on Unix-like systems
		 // and \r\n on Windows.
		 final String NL = System.getProperty("line.separator");
		    StringBuilder sb = new StringBuilder();
		    sb.append("[AnrDetalleTransaccion]").append(NL);
		    // String concatenation turns any unset field into the word null, e.g. "  monto :
		    // null"; tipoInventario and tipoTransaccion are not printed.
		    sb.append("  fechaBajaInventario : " + this.fechaBajaInventario)  .append(NL);
		    sb.append("  fechaInscripcion : " + this.fechaInscripcion)  .append(NL);
		    sb.append("  fechaEscritura : " + this.fechaEscritura).append(NL);
		    sb.append("  provincia : " + this.provincia)  .append(NL);
		    sb.append("  canton : " + this.canton)  .append(NL);
		    sb.append("  monto : " + this.monto)  .append(NL);
		    sb.append("  avaluoCatastral : " + this.avaluoCatastral)  .append(NL);
		    return sb.toString();
	}
	public Integer getTipoTransaccion() {
		return tipoTransaccion;
	}
	public void setTipoTransaccion(Integer tipoTransaccion) {
		this.tipoTransaccion = tipoTransaccion;
	}
	
	
}
