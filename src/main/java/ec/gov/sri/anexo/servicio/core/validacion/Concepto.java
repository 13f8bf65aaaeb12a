package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;

/**
 * Validador de un nodo del anexo: entrega sus criticas al handler con que se inicializa
 */
public abstract class Concepto {

	private CriticasConceptoHandler criticasHandler;

	public void inicializar(CriticasConceptoHandler criticasHandler, VariablesGlobales variables) {
		this.criticasHandler = criticasHandler;
	}

	protected void addCritica(Critica critica) {
		criticasHandler.addCritica(critica);
	}

	public abstract void validarConcepto(Object obj) throws Exception;

	/**
	 * Valida el nodo; si la validacion falla se registra una critica sin severidad y se sigue con el siguiente nodo
	 * @param obj
	 */
	public void validar(Object obj) {
		try {
			validarConcepto(obj);
		} catch (Exception e) {
			addCritica(new CriticaEstandar(1L, null, "\r\n" + "Error al validar " + obj.getClass().getSimpleName() + ": " + e));
		}
	}
}
