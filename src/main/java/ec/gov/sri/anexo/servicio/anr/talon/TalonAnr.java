/*
 * Holds the per-type transaction counts of an ANR talon. XStream writes it as talon-anr, with the
 * list under detalle-talon-anr and each entry as transaccion.
 */
package ec.gov.sri.anexo.servicio.anr.talon;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import ec.gov.sri.anexo.servicio.core.talon.TalonBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Modelo de talones De la validacion sustancial de anexos
 * 
 */
@XStreamAlias("talon-anr")
public class TalonAnr extends TalonBase {

	@XStreamAlias("detalle-talon-anr")
	List<AnrTalonSumas> listaAnrTalonSumas = new ArrayList<AnrTalonSumas>();	

	public List<AnrTalonSumas> getListaAnrTalonSumas() {
		return listaAnrTalonSumas;
	}

	public void setListaAnrTalonSumas(List<AnrTalonSumas> listaAnrTalonSumas) {
		this.listaAnrTalonSumas = listaAnrTalonSumas;
	}
	
}
