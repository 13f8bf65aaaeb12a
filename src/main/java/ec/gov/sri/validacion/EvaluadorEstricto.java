package ec.gov.sri.validacion;

import java.util.List;

/**
 * Rechaza el anexo en cuanto tiene una critica
 */
public class EvaluadorEstricto implements Evaluador {

	public Evaluacion evaluar(List<Critica> criticas) {
		return criticas.isEmpty() ? Evaluacion.ACEPTADO : Evaluacion.RECHAZADO;
	}
}
