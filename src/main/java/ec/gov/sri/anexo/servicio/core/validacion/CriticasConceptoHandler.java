package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.validacion.Critica;

/**
 * Recibe las criticas que encuentran los conceptos
 */
public interface CriticasConceptoHandler {

	/**
	 * Each critica a concept finds is passed here; the implementation decides how it is kept.
	 */
	void addCritica(Critica critica);
}
