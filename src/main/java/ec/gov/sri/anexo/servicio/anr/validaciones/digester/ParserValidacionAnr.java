/*
 * Validates an ANR XML stream element by element and collects the resulting criticas. The
 * constructor registers one Concepto validator per bean class, keyed by class name and reachable
 * through getValidator. parse sets up Digester rules that, for each informant, participant or
 * transaction-detail element, build a bean and fill it from the child elements. When the element
 * closes, the bean goes to the matching procesar method, which hands it the current digester and
 * calls processNode. The validators receive this parser as their handler, and addCritica appends
 * to the shared list. After the whole document, parse evaluates that list strictly into an
 * Analisis.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import ec.gov.sri.anexo.servicio.anr.validaciones.concepto.ConceptoDetalleTransaccion;
import ec.gov.sri.anexo.servicio.anr.validaciones.concepto.ConceptoInformante;
import ec.gov.sri.anexo.servicio.anr.validaciones.concepto.ConceptoParticipante;
import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrDetalleTransaccion;
import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrInformante;
import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrParticipante;
import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrTransaccion;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.ValidationSupport;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.AnalisisEstandar;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.Evaluacion;
import ec.gov.sri.validacion.Evaluador;
import ec.gov.sri.validacion.EvaluadorEstricto;
import ec.gov.sri.validacion.Severidad;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class ParserValidacionAnr implements ValidationSupport, CriticasConceptoHandler {

    /**
     * Filled by addCritica during parsing. parse never clears it, so a second parse on the same
     * instance also evaluates the criticas from the first.
     */
    protected List<Critica> criticas = new ArrayList<>();
    /**
     * Filled once in the constructor and keyed by the fully qualified class names of the XML
     * beans; for example, the name of AnrInformante maps to the ConceptoInformante.
     */
    private final Map<String, Concepto> validadores = new HashMap<>();
    /**
     * Digester of the parse in progress, kept so the procesar callbacks can hand it to each bean.
     * It is null until parse is first called.
     */
    private Digester digester;

    private static final Logger log = Logger.getLogger(ParserValidacionAnr.class);

    public ParserValidacionAnr(VariablesGlobales variables,
                                String operativo, Integer anio, Integer mes) {

        // Each Concepto gets this parser, as ValidationSupport and CriticasConceptoHandler, plus
        // the shared variables and the operativo. Only the transaction-detail validator also
        // receives anio and mes.
        Concepto anrConceptoInformante = new ConceptoInformante(this, variables, operativo);
        Concepto anrConceptoParticipante = new ConceptoParticipante(this,variables, operativo);
        Concepto anrConceptoDetalleTransaccion = new ConceptoDetalleTransaccion(this,variables, operativo, anio, mes);

        // A HashMap keeps one value per key, so registering the same class name again would
        // replace the earlier validator.
        validadores.put(AnrInformante.class.getName(), anrConceptoInformante);
        validadores.put(AnrParticipante.class.getName(), anrConceptoParticipante);
        validadores.put(AnrDetalleTransaccion.class.getName(), anrConceptoDetalleTransaccion);
    }

    /**
     * Registers rules for three element kinds. For each kind, factoryCreate pushes a new bean when
     * the element opens and pops it when the element closes. The one-argument bean property
     * setters copy a child element's text into the property of the same name on that bean.
     */
    private void reglasAnr(Digester digester) {
        AnrInformanteFactory informantesFactory = new AnrInformanteFactory();
        AnrParticipanteFactory participantesFactory = new AnrParticipanteFactory();
        AnrDetalleTransaccionFactory detallesTransaccionFactory = new AnrDetalleTransaccionFactory();

        digester.addFactoryCreate("anr/datosInformante", informantesFactory);
        digester.addBeanPropertySetter("anr/datosInformante/ruc");
        digester.addBeanPropertySetter("anr/datosInformante/anio");
        digester.addBeanPropertySetter("anr/datosInformante/mes");
        digester.addBeanPropertySetter("anr/datosInformante/tipoAnexo");

        // No rule creates an object for transaccion itself. So while a datosParticipante or
        // detalleTransaccion element is open, the object beneath its bean on the stack is this
        // parser.
        digester.addFactoryCreate("anr/transacciones/transaccion/datosParticipante", participantesFactory);
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/tipoParticipanteEntrega");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/tipoIdentificacionEntrega");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/numeroIdentificacionEntrega");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/tipoRelacionEntrega");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/tipoParticipanteRecibe");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/tipoIdentificacionRecibe");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/numeroIdentificacionRecibe");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/datosParticipante/tipoRelacionRecibe");

        digester.addFactoryCreate("anr/transacciones/transaccion/detalleTransaccion", detallesTransaccionFactory);
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/tipoTransaccion");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/tipoInventario");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/fechaBajaInventario");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/fechaInscripcion");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/fechaEscritura");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/provincia");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/canton");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/monto");
        digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/avaluoCatastral");

        /******************************************** EXECUTION ***********************************************************************************/

        digester.addSetNext("anr/datosInformante", "procesarInformante");
        // When an element ends, setNext calls the named method on the object under the bean, here
        // this parser, after all child properties are set. Digester runs end rules in reverse
        // registration order, so these rules, registered after the factoryCreate rules, fire
        // before the bean is popped.
        digester.addSetNext("anr/transacciones/transaccion/datosParticipante", "procesarParticipante");
        digester.addSetNext("anr/transacciones/transaccion/detalleTransaccion", "procesarDetalleTransaccion");
    }


    /**
     * Metodo procesarInformante
     * @param informante
     */
    public void procesarInformante(AnrInformante informante) {
        log.debug("Va a setear digester procesarInformante");
        // Runs once per datosInformante element, with its properties already filled. The bean gets
        // the digester of the current parse before processNode is called.
        informante.setDigester(digester);
        log.debug("Seteo digester procesarInformante");

        log.debug("-------------------------------------.");
        log.debug("Informante");
        log.debug("informante.getNombresApellidos() : " + informante.getNombresApellidos());
        log.debug("informante.getRuc() : " + informante.getRuc());
        log.debug("informante.getTipoAnexo() : " + informante.getTipoAnexo());

        // Any exception thrown here propagates out of the digester, and parse wraps it in
        // DigesterException.
        informante.processNode();
    }

    /**
     * Metodo procesarTransaccion
     * @param transaccion
     */
    public void procesarTransaccion(AnrTransaccion transaccion) {
        log.debug("Va a setear digester procesarTransaccion");
        // Same steps as the other procesar methods, applied to an AnrTransaccion bean.
        transaccion.setDigester(digester);
        log.debug("Seteo digester procesarTransaccion");

        log.debug(" : -------------------------------------");
        log.debug("Transaccion");
        log.debug("transaccion.getAnio() : " + transaccion.getAnio());
        log.debug("transaccion.getMes() : " + transaccion.getMes());

        transaccion.processNode();
    }

    /**
     * Metodo procesarParticipante
     * @param participante
     */
    public void procesarParticipante(AnrParticipante participante) {
        log.debug("Va a setear digester procesarParticipante");
        // Same order as for the informant: the digester first, then debug output of the entrega
        // and recibe fields, then processNode for this datosParticipante element.
        participante.setDigester(digester);
        log.debug("Seteo digester procesarParticipante");

        log.debug("-------------------------------------");
        log.debug("Participante");
        log.debug("participante.getNumeroIdentificacionEntrega() : " + participante.getNumeroIdentificacionEntrega());
        log.debug("participante.getNumeroIdentificacionRecibe() : " + participante.getNumeroIdentificacionRecibe());
        log.debug("participante.getTipoIdentificacionEntrega() : " + participante.getTipoIdentificacionEntrega());
        log.debug("participante.getTipoIdentificacionRecibe() : " + participante.getTipoIdentificacionRecibe());
        log.debug("participante.getTipoParticipanteEntrega() : " + participante.getTipoParticipanteEntrega());
        log.debug("participante.getTipoParticipanteRecibe() : " + participante.getTipoParticipanteRecibe());
        log.debug("participante.getTipoParticipanteRecibe() : " + participante.getTipoParticipanteRecibe());
        log.debug("participante.getTipoRelacionEntrega() : " + participante.getTipoRelacionEntrega());
        log.debug("participante.getTipoRelacionRecibe() : " + participante.getTipoRelacionRecibe());

        participante.processNode();
    }

    /**
     * Metodo procesarDetalleTransaccion
     * @param detalleTransaccion
     */
    public void procesarDetalleTransaccion(AnrDetalleTransaccion detalleTransaccion) {
        log.debug("Va a setear digester procesarDetalleTransaccion");
        // Called once per detalleTransaccion element. As in the other callbacks, the digester is
        // set before processNode.
        detalleTransaccion.setDigester(digester);
        log.debug("Seteo digester procesarDetalleTransaccion");

        log.debug("-------------------------------------");
        log.debug("Detalle Transaccion");
        log.debug("detalleTransaccion.getAvaluoCatastral() : " + detalleTransaccion.getAvaluoCatastral());
        log.debug("detalleTransaccion.getCanton() : " + detalleTransaccion.getCanton());
        log.debug("detalleTransaccion.getFechaBajaInventario() : " + detalleTransaccion.getFechaBajaInventario());
        log.debug("detalleTransaccion.getFechaEscritura() : " + detalleTransaccion.getFechaEscritura());
        log.debug("detalleTransaccion.getFechaInscripcion() : " + detalleTransaccion.getFechaInscripcion());
        log.debug("detalleTransaccion.getMonto() : " + detalleTransaccion.getMonto());
        log.debug("detalleTransaccion.getProvincia() : " + detalleTransaccion.getProvincia());
        log.debug("detalleTransaccion.getTipoInventario() : " + detalleTransaccion.getTipoInventario());

        detalleTransaccion.processNode();
    }

    /**
     * Looks up by fully qualified class name and returns null for any class the constructor did
     * not register, such as AnrTransaccion.
     */
    public Concepto getValidator(String className) {
        return validadores.get(className);
    }

    /**
     * Appends without checking for duplicates or null, so the list keeps the order of the calls.
     */
    public void addCritica(Critica critica) {
        criticas.add(critica);
    }

    /**
     * Este metodo parsa el Anr y retorna un Análisis con las criticas encontradas en este
     * @param xmlFile
     * @return
     */
    public Analisis parse(InputStream xmlFile) {

        // A new Digester is created on each call, so rules from earlier parses do not pile up.
        Digester digester = new Digester();

        // Stored before parsing because the procesar callbacks run inside digester.parse and read
        // this field.
        this.digester = digester;

        digester.setValidating(false);
        // This parser is the stack root, so it is the object beneath each bean that setNext calls.
        digester.push(this);
        reglasAnr(digester);

        try {
            // no se resuelven entidades externas del XML recibido
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Set before parse because the digester creates its SAX parser lazily on the first
            // parse.
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            digester.parse(xmlFile);

            // Runs only after the whole document is parsed. It evaluates every critica collected
            // so far, including any from earlier parses on this instance.
            Evaluador evaluador = new EvaluadorEstricto();
            Evaluacion resultado = evaluador.evaluar(criticas);
            return new AnalisisEstandar(criticas, resultado);

        } catch (Exception e) {

            // Failures from parsing, from the procesar callbacks and from evaluation all end up
            // here. Only the message is logged, at debug level, before it is wrapped.
            if (log.isDebugEnabled())
                log.debug(e.getMessage());

            throw new DigesterException(e);
        }
    }

    /**
     * Manual run against a local file. It parses the file with operativo NOT, anio 2010 and mes 1,
     * then logs the criticas whose severity is null or ERROR.
     */
    public static void main(String[] args) throws FileNotFoundException {
        // Sets up log4j with a console appender so the debug lines below are printed.
        BasicConfigurator.configure();
        InputStream is = new FileInputStream("/home/usuario/anexos/NOT201001.xml");
        VariablesGlobales variables = new VariablesGlobales();
        ParserValidacionAnr parser = new ParserValidacionAnr(variables, "NOT", 2010, 1);
        parser.parse(is);
        // idx counts only the logged criticas. For example, severities null, another value and
        // ERROR are logged as 0 and 1.
        int idx = 0;
        for (Critica c : parser.criticas) {
            if (c.getSeveridad() == null) {
                log.debug(idx + ": " + c.getMensaje());
                idx++;
                continue;
            }
            // Compares severities by their text rather than by identity, so any Severidad whose
            // toString equals that of ERROR is logged.
            if (c.getSeveridad().toString().equals(Severidad.ERROR.toString())) {
                log.debug(idx + ": " + c.getMensaje());
                idx++;
            }
        }
    }
}
