/*
 * Bean for the informant node of an ANR annex, filled through its setters. When processNode runs,
 * it is validated by whichever Concepto the digester root registers for this class name.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class AnrInformante extends DigesterBeanSupport {

	private String ruc;
	private String nombresApellidos;
	/**
	 * The year is kept as text while the month is an Integer, so a concept comparing them must
	 * convert the year itself; mes stays null if never set.
	 */
	private String anio;
	private Integer mes;
	private String tipoAnexo;

	public String getRuc() {
		return ruc;
	}
	public void setRuc(String ruc) {
		this.ruc = ruc;
	}
	public String getNombresApellidos() {
		return nombresApellidos;
	}
	public void setNombresApellidos(String nombresApellidos) {
		this.nombresApellidos = nombresApellidos;
	}
	public String getAnio() {
		return anio;
	}
	public void setAnio(String anio) {
		this.anio = anio;
	}
	public Integer getMes() {
		return mes;
	}
	public void setMes(Integer mes) {
		this.mes = mes;
	}
	public String getTipoAnexo() {
		return tipoAnexo;
	}
	public void setTipoAnexo(String tipoAnexo) {
		this.tipoAnexo = tipoAnexo;
	}
}
