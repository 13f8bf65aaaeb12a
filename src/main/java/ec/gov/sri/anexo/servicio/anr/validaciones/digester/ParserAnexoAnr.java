/*
 * Reads the informant header of an ANR XML stream and turns it into an Anexo. extraerAnexo pushes
 * the parser itself as the digester root. The property setter rules then write the ruc, anio, mes
 * and tipoAnexo texts into this object's fields through its public setters. Once parsing ends,
 * those fields feed the Anexo it builds.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;

import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;

public class ParserAnexoAnr {
    private static final Logger log = Logger.getLogger(ParserAnexoAnr.class);
    /**
     * Fixed identification type given to every Anexo this parser builds.
     */
    private static final String TIPO_IDENTIFICACION_PERSONA_RUC = "R";


    private String informante;
    private int anio;
    private int mes;
    private String operativo;

    public Anexo extraerAnexo(InputStream xmlFile) {
        Digester digester = new Digester();
        digester.setValidating(false);
        // Gives the property setter rules their target object, which is this parser.
        digester.push(this);
        reglasAnexo(digester);
        try {
            // no se resuelven entidades externas del XML recibido
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Set before parse because the digester creates its SAX parser lazily on the first
            // parse, so features must be in place by then.
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            digester.parse(xmlFile);
        } catch (Exception e) {
            log.error("Error en parse del digester", e);
            // Any parse failure is logged with its stack trace and rethrown wrapped in
            // DigesterException, so no Anexo is returned.
            throw new DigesterException(e);
        }

        // On a new parser, a missing element leaves its field at the default, null or 0. mes is
        // passed twice, so mes 3 gives 3 for both month arguments.
        Anexo anexo = new Anexo("", "", informante, anio, mes, mes, false);
        anexo.setTipoIdentificacion(TIPO_IDENTIFICACION_PERSONA_RUC);
        anexo.setOperativo(operativo);

        return anexo;
    }

    public int getAnio() {
        return anio;
    }

    public String getInformante() {
        return informante;
    }

    public int getMes() {
        return mes;
    }

    private void reglasAnexo(Digester digester) {
        // Each rule pairs an element path with a bean property: the text of ruc goes to
        // setInformante and tipoAnexo goes to setOperativo. The texts for anio and mes are
        // converted to int for their setters.
        digester.addBeanPropertySetter("anr/datosInformante/ruc", "informante");
        digester.addBeanPropertySetter("anr/datosInformante/anio", "anio");
        digester.addBeanPropertySetter("anr/datosInformante/mes", "mes");
        digester.addBeanPropertySetter("anr/datosInformante/tipoAnexo", "operativo");
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public void setInformante(String informante) {
        this.informante = informante;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

	public String getOperativo() {
		return operativo;
	}

	public void setOperativo(String operativo) {
		this.operativo = operativo;
	}

}
