package ec.gov.sri.anexo.servicio.anr.talon;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Modelo de sumas por tipo de transaccion del talon ANR de la validacion sustancial de anexos
 * 
 */

@XStreamAlias("transaccion")
public class AnrTalonSumas {
	/**
	 * Name starts empty and count at zero, so the first increment gives 1 and name comparisons
	 * never see null.
	 */
	private String nombre;

	private Integer numero = 0;
	
	public AnrTalonSumas(){
		this.nombre = "";
	}
	
	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer total) {
		this.numero = total;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}	
}
