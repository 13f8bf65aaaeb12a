/*
 * Bean for an ANR transaction node that carries only its year and month. Both are Integers and
 * stay null until set.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class AnrTransaccion extends DigesterBeanSupport {

	private Integer anio;
	private Integer mes;

	public Integer getAnio() {
		return anio;
	}
	public void setAnio(Integer anio) {
		this.anio = anio;
	}
	public Integer getMes() {
		return mes;
	}
	public void setMes(Integer mes) {
		this.mes = mes;
	}
}
