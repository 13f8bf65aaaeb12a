/*
 * Pairs a list of critiques with the verdict reached for them. The list is stored as passed, so
 * later changes to it show through getCriticas.
 */
package ec.gov.sri.validacion;

import java.util.List;

public class AnalisisEstandar implements Analisis {

	private final List<Critica> criticas;
	private final Evaluacion evaluacion;

	public AnalisisEstandar(List<Critica> criticas, Evaluacion evaluacion) {
		this.criticas = criticas;
		this.evaluacion = evaluacion;
	}

	public List<Critica> getCriticas() {
		return criticas;
	}

	public Evaluacion getEvaluacion() {
		return evaluacion;
	}
}
