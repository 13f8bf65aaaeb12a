package ec.gov.sri.validacion;

import java.util.List;

/**
 * Decide el veredicto de un anexo a partir de sus criticas
 */
public interface Evaluador {

	Evaluacion evaluar(List<Critica> criticas);
}
