/*
 * Validates one participant entry of an ANR annex: the party who hands over the procedure
 * ("entrega") and, depending on the operativo, the party who receives it ("recibe").
 * validarConcepto reloads the identification types, relationship codes and role maps from the
 * shared VariablesGlobales. It then checks the entrega role, identification type and number for
 * every operativo. For "NOT" and "REP" it also validates the relationship codes and the whole
 * recibe side, and finally checks the recibe/entrega pair against a combination map. For "REM" the
 * recibe fields and the entrega relationship must be absent. Each failure adds an ERROR critica
 * with code 1 without stopping later checks.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.concepto;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrParticipante;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConceptoParticipante extends Concepto {
    
    /**
     * Recibe participant code treated as not applicable: when the recibe type equals 6, its
     * identification and relationship fields are not checked.
     */
    private final Integer CODIGO_NO_APLICA = 6;
    private static final Logger log = Logger.getLogger(ConceptoParticipante.class);
    private final VariablesGlobales variables;
    private Map<Integer,String> mapaRolesEntregaTramite;
    private List<Integer> tiposIdentificacionAnr;
    private Map<Integer,String> mapaRolesRecibeTramite;
    private List<Integer> codigosTipoRelacionFamiliar;
    private final String operativo;
    /**
     * Keys are built as operativo + recibe type + entrega type. Only whether a lookup returns null
     * matters; the stored value itself is not used.
     */
    private Map<String,String> mapaRolesEntregaRecibe;
    
    public ConceptoParticipante(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler, String operativo) {
        this.operativo = operativo;
        inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
    }
    
    /**
     * Lists and maps are loaded first because every later check reads them. They are fetched from
     * the shared variables on each call instead of being kept from a previous item.
     */
    public void validarConcepto(Object obj) throws Exception {
        inicializarListas();
        inicializarMapas();
        AnrParticipante item = (AnrParticipante) obj;
        validarQuienEntrega(item);
        validarTipoIdentificacionEntrega(item);
        //Valiacion de número de idenctificación de entrega
        char tipoDocumento;
        String descripcionDocumento;
        // Picks the validator type for the entrega number: 1 gives 'R'/"RUC" and 2 gives
        // 'C'/"CEDULA". Anything else, including null or an unregistered code such as 5, falls
        // back to 'P'/"PASAPORTE". So an invalid type still leads to a number check, under the
        // passport rule.
        if(Integer.valueOf(1).equals(item.getTipoIdentificacionEntrega())){
            tipoDocumento = 'R';
            descripcionDocumento = "RUC";
        } 
        else if (Integer.valueOf(2).equals(item.getTipoIdentificacionEntrega())){
            tipoDocumento = 'C';
            descripcionDocumento = "CEDULA";
        }
        else{
            tipoDocumento = 'P';
            descripcionDocumento = "PASAPORTE";
        }
        validarNumeroIdentificacionEntrega(item, descripcionDocumento, tipoDocumento);
        // Both operativo-specific methods are called unconditionally; each one tests operativo
        // itself and does nothing for other codes.
        validacionesNotarioRegistradoresPropiedad(item, descripcionDocumento, tipoDocumento);
        validacionesRegistradorMercantil(item);
        // The combination check runs after the individual role checks, so an unknown role can
        // produce both a "no es valido" critica and a combination critica.
        if("REP".equals(operativo) || "NOT".equals(operativo)){
            validarRolEntregaRolRecibe(item);
        }
    }
    
    ///////////////////////////// Validadores internos //////////////////////////////////
    
    private void validarRolEntregaRolRecibe(AnrParticipante item){
        //Nota Debo ir al mapa a verificar que cumpla esta combinación
        String key = operativo + item.getTipoParticipanteRecibe() + item.getTipoParticipanteEntrega();
        // Example: operativo "NOT" with recibe 3 and entrega 1 gives the key "NOT31". A null type
        // becomes the text "null" inside the key, so it matches only if the map holds such a key.
        String valor = mapaRolesEntregaRecibe.get(key);
        if (valor == null){
            StringBuilder sb = new StringBuilder();
            sb.append("\r\n")
                    .append("El valor de Tipo Participante Quien Entrega y Quien Recibe no es una conbinación válida: ")
                    .append("Quien recibe: ")
                    .append(item.getTipoParticipanteRecibe())
                    .append(" Quien entrega: ")
                    .append(item.getTipoParticipanteEntrega())
                    .append(".  Codigo de Operativo: ").append(operativo);
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, sb.toString());
            super.addCritica(c);
        }
    }
    
    private void inicializarListas(){
        // tiposIdentificacionAnr serves both the entrega and recibe identification-type checks,
        // and codigosTipoRelacionFamiliar serves both relationship checks.
        tiposIdentificacionAnr = (List<Integer>)variables.getVariable("tiposIdentificacionAnr");
        codigosTipoRelacionFamiliar = (List<Integer>)variables.getVariable("codigosTiposRelacionFamiliarAnr");
        if(log.isDebugEnabled()){
            log.debug("------------------------------------\ntiposIdentificacionAnr...");
            for(Integer codigo : tiposIdentificacionAnr){
                log.debug(codigo);
            }
            log.debug("------------------------------------\ncodigosTipoRelacionFamiliar...");
            for(Integer i : codigosTipoRelacionFamiliar){
                log.debug(i);
            }
        }
    }
    
    private void inicializarMapas(){
        // Both role maps are keyed by participant type code. The validators only test whether get
        // returns null, so a code counts as valid exactly when it maps to a non-null value.
        mapaRolesEntregaTramite = (Map<Integer, String>)variables.getVariable("rolesEntrega");
        mapaRolesRecibeTramite = (Map<Integer, String>)variables.getVariable("rolesRecibe");
        if(log.isDebugEnabled()){
            log.debug("-----------------------------------\nmapaRolesEntregaTramite");
            for(Integer i : mapaRolesEntregaTramite.keySet()){
                log.debug(i);
            }
            log.debug("-----------------------------------\nmapaRolesRecibeTramite");
            for(Integer i : mapaRolesRecibeTramite.keySet()){
                log.debug(i);
            }
        }
        // Loaded outside the debug block because validarRolEntregaRolRecibe depends on it.
        mapaRolesEntregaRecibe = (Map<String, String>)variables.getVariable("rolesRecibeEntregaAnr");
    }
    
    private void validarQuienEntrega(AnrParticipante item){
        if (item.getTipoParticipanteEntrega() == null){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de participante - Quien entrega' es obligatorio");
            super.addCritica(c);
        }
        else{
            // Unlike the recibe side, the entrega role is checked for every operativo, including
            // "REM".
            String rolEntrega = mapaRolesEntregaTramite.get(item.getTipoParticipanteEntrega());
            if(rolEntrega == null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de participante - Quien entrega' no es valido");
                super.addCritica(c);
            }
        }
    }
    
    private void validarTipoIdentificacionEntrega(AnrParticipante item){
        if(item.getTipoIdentificacionEntrega() == null){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de identificación' del 'Tipo de participante - Quien entrega' es obligatorio");
            super.addCritica(c);
        }else if(!tiposIdentificacionAnr.contains(item.getTipoIdentificacionEntrega())){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de identificación' del 'Tipo de participante - Quien entrega' no está registrado: "+item.getTipoIdentificacionEntrega());
            super.addCritica(c);
        }
    }
    
    /**
     * tipoDocumento chooses the rule applied by validaIdentificacion; descripcionDocumento is used
     * only in the message.
     */
    private void validarNumeroIdentificacionEntrega(AnrParticipante item, String descripcionDocumento, char tipoDocumento){
        if(item.getNumeroIdentificacionEntrega() == null){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El número de identificación del 'Tipo de participante - Quien entrega' es obligatorio");
            super.addCritica(c);
        }else if (!ValidacionesGlobales.validaIdentificacion(tipoDocumento, item.getNumeroIdentificacionEntrega())){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El número de identificación del 'Tipo de participante - Quien entrega' "+item.getNumeroIdentificacionEntrega()+" no es un número válido para el tipo de identificación: "+descripcionDocumento);
            super.addCritica(c);
        }
    }
    
    private void validacionesNotarioRegistradoresPropiedad(AnrParticipante item, String descripcionDocumento, char tipoDocumento){
        // Applies only for "NOT" and "REP"; other operativos skip all of these checks.
        if("NOT".equals(operativo) || "REP".equals(operativo)){
            //Valido El tipo de relacion familiar entrega
            if(item.getTipoRelacionEntrega() == null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El tipo de relación del 'Tipo de participante - Quien entrega' es obligatorio");
                super.addCritica(c);
            }
            else if(!codigosTipoRelacionFamiliar.contains(item.getTipoRelacionEntrega())){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El tipo de relación del 'Tipo de participante - Quien entrega' no esta registrado: "+item.getTipoRelacionEntrega());
                super.addCritica(c);
            }
            if(item.getTipoParticipanteRecibe() == null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de participante - Quien recibe' es obligatorio");
                super.addCritica(c);
            }
            else{
                String rolRecibe = mapaRolesRecibeTramite.get(item.getTipoParticipanteRecibe());
                if(rolRecibe == null){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de participante - Quien recibe' no es valido");
                    super.addCritica(c);
                }
            }
            //Ahora valido tipo de identificacion de la persona que recibe
            //Primero compruebo que no sea N/A que es 6 x que puede pasar
            if(!CODIGO_NO_APLICA.equals(item.getTipoParticipanteRecibe())){
                if(item.getTipoIdentificacionRecibe() == null){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de identificación' del 'Tipo de participante - Quien recibe' es obligatorio");
                    super.addCritica(c);
                }
                else if(!tiposIdentificacionAnr.contains(item.getTipoIdentificacionRecibe())){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo 'Tipo de identificación' del 'Tipo de participante - Quien recibe' no está registrado: "+item.getTipoIdentificacionRecibe());
                    super.addCritica(c);
                }
                // Reassigns the parameters locally for the recibe side with the same mapping as
                // for entrega: 1 gives RUC, 2 gives CEDULA, and anything else gives PASAPORTE. The
                // caller's values are not affected, since Java passes them by value.
                if(Integer.valueOf(1).equals(item.getTipoIdentificacionRecibe())){
                    tipoDocumento = 'R';
                    descripcionDocumento = "RUC";
                } 
                else if (Integer.valueOf(2).equals(item.getTipoIdentificacionRecibe())){
                    tipoDocumento = 'C';
                    descripcionDocumento = "CEDULA";
                }
                else{
                    tipoDocumento = 'P';
                    descripcionDocumento = "PASAPORTE";
                }
                // The number is checked even when the identification type was just reported
                // missing or unregistered; in that case the passport rule is applied.
                if(item.getNumeroIdentificacionRecibe() == null){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El número de identificación del 'Tipo de participante - Quien recibe' es obligatorio");
                    super.addCritica(c);
                }
                else if (!ValidacionesGlobales.validaIdentificacion(tipoDocumento, item.getNumeroIdentificacionRecibe())){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El número de identificación del 'Tipo de participante - Quien recibe' "+item.getNumeroIdentificacionRecibe()+" no es un número válido para el tipo de identificación: "+descripcionDocumento);
                    super.addCritica(c);
                }
                if(item.getTipoRelacionRecibe() == null){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El tipo de relación del 'Tipo de participante - Quien Recibe' es obligatorio");
                    super.addCritica(c);
                }
                else if(!codigosTipoRelacionFamiliar.contains(item.getTipoRelacionRecibe())){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El tipo de relación del 'Tipo de participante - Quien recibe' no esta registrado: "+item.getTipoRelacionRecibe());
                    super.addCritica(c);
                }
            }
            
        }
        
    }
    
    private void validacionesRegistradorMercantil(AnrParticipante item){
        // For "REM" each of these five fields that is present adds its own critica: the entrega
        // relationship and the four recibe fields. A fully filled recibe side with an entrega
        // relationship therefore yields five criticas.
        if("REM".equals(operativo)){
            if(item.getTipoRelacionEntrega() != null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El tipo de relación entrega del Participante no debe estar presente en un anexo de Registradores Mercantiles");
                super.addCritica(c);
            } 
            if(item.getTipoParticipanteRecibe() != null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El Tipo de participante quien recibe en los datos del Participante no debe estar presente en un anexo de Registradores Mercantiles");
                super.addCritica(c);
            }
            if(item.getTipoIdentificacionRecibe() != null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El Tipo de identificación de quien recibe en los datos del Participante no debe estar presente en un anexo de Registradores Mercantiles");
                super.addCritica(c);
            }
            if(item.getNumeroIdentificacionRecibe() != null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El Número de identificación de quien recibe en los datos del Participante no debe estar presente en un anexo de Registradores Mercantiles");
                super.addCritica(c);
            }
            if(item.getTipoRelacionRecibe() != null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El El tipo de Relació de quien recibe en los datos del Participante no debe estar presente en un anexo de Registradores Mercantiles");
                super.addCritica(c);
            }
        }
    }

    /**
     * The operativo is final, so one instance validates participants of a single operativo.
     */
    public String getOperativo() {
        return operativo;
    }
    
    
}
