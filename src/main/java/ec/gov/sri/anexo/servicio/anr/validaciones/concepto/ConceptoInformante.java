/*
 * Validates the informant section of an ANR annex item, adding an ERROR critica with code 1 for
 * each field that fails. validarConcepto first reloads the allowed annex types from the shared
 * VariablesGlobales under "operativosAnr". It then runs the RUC, annex type, year and month checks
 * in that order. The checks do not stop one another, so a single item can collect several
 * criticas. The operativo given to the constructor decides the month rule: for "REM" the month
 * must be absent, and for any other code it is required.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.concepto;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrInformante;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.ice.validaciones.ValidacionesGlobales;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.List;

import org.apache.log4j.Logger;

public class ConceptoInformante extends Concepto {
    
    private static final Logger log = Logger.getLogger(ConceptoInformante.class);
    private final VariablesGlobales variables;
    private List<String> listaOperativosAnr;
    private final String operativo;
    /**
     * Only its first character is used, as the identification type passed to validaIdentificacion;
     * the whole string appears in the error message.
     */
    private static final String RUC = "R";
    
    public ConceptoInformante(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler, String operativo) {
        inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
        this.operativo = operativo;
    }
    
    /**
     * obtenerListas must run before validarTipoAnexo, because that check reads listaOperativosAnr.
     * The list is read again on each call, so a change to the shared variable shows up on the next
     * item.
     */
    public void validarConcepto(Object obj) throws Exception {
        obtenerListas();
        AnrInformante item = (AnrInformante) obj;
        validarRuc(item);
        validarTipoAnexo(item);
        validarAnio(item);
        validarMes(item);
    }
    
    ///////////////////////////// VALIDADORES INTERNOS ////////////////////////////
    
    private void obtenerListas(){
        listaOperativosAnr = (List<String>)variables.getVariable("operativosAnr");
        if(log.isDebugEnabled()){
            log.debug("OPERARTIVOS ANR");
            for(String op : listaOperativosAnr){
                log.debug(op);
            }
        }
    }
    
    private void validarRuc(AnrInformante item){
        if (item.getRuc() == null){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El número de identificación del informante es obligatorio");
            super.addCritica(c);
        }
        else if (!ValidacionesGlobales.validaIdentificacion(RUC.charAt(0), item.getRuc())){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El número de identificación del informante "+item.getRuc()+" no es un número válido para el tipo de identificación: "+RUC);
            super.addCritica(c);
        }
    }
    
    private void validarTipoAnexo(AnrInformante item){
        // A blank value such as "  " trims to length 0 and is reported as missing, not as
        // unregistered.
        if (item.getTipoAnexo() == null || item.getTipoAnexo().trim().length() <= 0){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo TIPO DE ANEXO en la sección Datos del Informante es requerido");
            super.addCritica(c);
        } else if (!listaOperativosAnr.contains(item.getTipoAnexo())){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo TIPO DE ANEXO ingresado en la sección Datos del Informante no se encuentra registrado: "+item.getTipoAnexo());
            super.addCritica(c);
        }
    }
    
    private void validarAnio(AnrInformante item){
        if(item.getAnio() == null){
            Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Año en la sección Datos del Informante es obligatorio");
            super.addCritica(c);
        }
        else{
            Integer anio = Integer.valueOf(item.getAnio());
            // Years are accepted from 2010 upward with no upper bound: 2009 yields a critica,
            // while 2010 passes.
            if(anio < 2010){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Año en la sección Datos del Informante debe ser mayor o igual a 2010");
                super.addCritica(c);
            }
        }
    }
    
    private void validarMes(AnrInformante item){
        // For "REM" any month at all is an error. For every other operativo the month is required
        // and must be one of ValidacionesAnr.meses.
        if("REM".equals(operativo)){
            if(item.getMes() != null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Mes en la sección Datos del Informante no debe ser incluido en los anexos de Registradores Mercantiles");
                super.addCritica(c);
            } 
        }
        else{
            if(item.getMes() == null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Mes en la sección Datos del Informante es obligatorio");
                super.addCritica(c);
            }else{
                if (!ValidacionesAnr.meses.contains(item.getMes())){
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Mes en la sección Datos del Informante no es correcto");
                    super.addCritica(c);
                }
            }

        }
    }

    public String getOperativo() {
        return operativo;
    }
    
    
}
