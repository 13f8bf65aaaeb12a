package ec.gov.sri.anexo.servicio.core.validacion;

import org.apache.commons.digester.Digester;

/**
 * Base de los nodos del anexo leidos con digester: cada nodo se valida con el concepto registrado para su clase
 */
public abstract class DigesterBeanSupport {

	private Digester digester;

	public void setDigester(Digester digester) {
		this.digester = digester;
	}

	public void processNode() {
		ValidationSupport soporte = (ValidationSupport) digester.getRoot();
		Concepto concepto = soporte.getValidator(getClass().getName());
		if (concepto != null) {
			concepto.validar(this);
		}
	}
}
