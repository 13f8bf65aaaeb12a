/*
 * Validates the transaction date of an ANR annex item: the year must be present and at least 2010,
 * and the month must be present and contained in ValidacionesAnr.meses. Year and month are checked
 * independently, so one item can receive two ERROR criticas with code 1. The operativo is stored
 * and exposed through getOperativo but does not change these rules.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.concepto;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrTransaccion;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import org.apache.log4j.Logger;

    public class ConceptoTransaccion extends Concepto {
        
        private static final Logger log = Logger.getLogger(ConceptoTransaccion.class);
        private final String operativo;
        private final VariablesGlobales variables;

        public ConceptoTransaccion(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler, String operativo) {
            this.operativo = operativo;
            inicializar(criticasHandler, variableHandler);
            this.variables = variableHandler;
        }

        public void validarConcepto(Object obj) throws Exception {
            AnrTransaccion item = (AnrTransaccion) obj;
            if(item.getAnio() == null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Año de Los Datos de la Transacción es obligatorio");
                super.addCritica(c);
            }
            else if(item.getAnio() < 2010){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Año de Los Datos de la Transacción debe ser mayor o igual a 2010");
                super.addCritica(c);
            }

            if(item.getMes() == null){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Mes de Los Datos de la Transacción es obligatorio");
                super.addCritica(c);
            }
            else if(!ValidacionesAnr.meses.contains(item.getMes())){
                Critica c = new CriticaEstandar(1L, Severidad.ERROR, "\r\n"+"El campo Mes de Los Datos de la Transacción no esta registrado: "+item.getMes());
                super.addCritica(c);
            }

        }


        public String getOperativo() {
            return operativo;
        }

    
    
    
}
