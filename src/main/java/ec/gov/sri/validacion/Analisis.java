package ec.gov.sri.validacion;

import java.util.List;

/**
 * Resultado de la validacion de un anexo: sus criticas y su veredicto
 */
public interface Analisis {

	List<Critica> getCriticas();

	Evaluacion getEvaluacion();
}
