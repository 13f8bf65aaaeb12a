package ec.gov.sri.anexo.servicio.anr.validaciones.concepto;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrDetalleTransaccion;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

public class ConceptoDetalleTransaccion extends Concepto {

    /**
     * The code for the inventory write-off transaction type. It drives the required inventory
     * fields and the write-off date coherence check.
     */
    private final Integer CODIGO_BAJA_INVENTARIO = 1;

    private final VariablesGlobales variables;

    private final String operativo;

    private final Integer anio;

    private final Integer mes;

    private final SimpleDateFormat sdf;

    private Map<Integer, String> mapaInventarios;

    private Map<String, String> provincias;

    private Map<String, String> cantones;

    private Map<Integer, String> mapaTiposTransaccion;

    public ConceptoDetalleTransaccion(CriticasConceptoHandler criticasHandler, VariablesGlobales variableHandler,
            String operativo, Integer anio, Integer mes) {
        this.operativo = operativo;
        this.inicializar(criticasHandler, variableHandler);
        this.variables = variableHandler;
        this.mes = mes;
        this.anio = anio;
        // This formatter is shared by the field-level validations. The coherence methods create
        // their own with the same pattern.
        sdf = new SimpleDateFormat("dd/MM/yyyy");
    }

    /**
     * Valida el concepto
     * @param obj
     * @throws Exception
     */
    public void validarConcepto(Object obj) throws Exception {
        // The maps are reloaded from variables on every call. All four must be present there,
        // because get is called on them without a null check.
        iniciarMapas();
        //Obtenemos el objeto transaccio para validar
        AnrDetalleTransaccion item = (AnrDetalleTransaccion) obj;
        //Obtenemos la fecha del sistema
        Date hoy = new Date();
        //creamos la bandera que verifica si existe el campo fecha baja de inventario
        boolean existeFechaBajaInventario = validarTipoTransaccion(item, hoy, false);
        // Every flag starts false, and the method that receives it sets it to true only when the
        // date parsed. A parse failure, or any operativo the method skips, leaves it false.
        boolean existeFechaInscripcion = validacionesRegistradoresPropiedadMercantiles(item, hoy, false);
        boolean existeFechaEscritura = validarFechaEscritura(item, hoy, false);
        boolean existeProvincia = validarProvincia(item, hoy, false);
        validarCanton(item, existeProvincia);
        validarMonto(item);
        validarAvaluoCatastral(item);
        validarCamposOpcionalesQueNoDebenEstarPresentes(item);
        // The coherence checks re-parse the raw strings. They run only when the earlier
        // validations parsed both dates, so a date that is malformed, blank or missing produces
        // its own error and no coherence error.
        if (existeFechaBajaInventario && existeFechaEscritura) {
            validarCoherenciaDeFechasEscrituraBajaInventario(item);
        }
        // validacionesRegistradoresPropiedadMercantiles returns true only for REP and REM, so this
        // check never runs for notarios.
        if (existeFechaEscritura && existeFechaInscripcion) {
            validarCoherenciaDeFechasEscrituraInscripcion(item);
        }
    }

    /**
     * Validacion de coherencia entre la fecha de inscripcion, la fecha de escritura y el periodo informado
     * en el caso de registradores de la propiedad y mercantiles.
     * @param item
     */
    private void validarCoherenciaDeFechasEscrituraInscripcion(AnrDetalleTransaccion item) {
        // The strings are parsed again because the field validations return only a flag, not the
        // parsed dates.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        //Parseamos la fecha inscripcion
        Date fechaInscripcion = null;
        try {
            fechaInscripcion = sdf.parse(item.getFechaInscripcion());            
        } catch (ParseException e) {
            //declaramos fecha inscripscion null ya que tiene un error de formato y por ende no se puede validar
            fechaInscripcion = null;
        }
        Date fechaEscritura = null;
        //Parseamos la fecha de escritura
        try {
            fechaEscritura= sdf.parse(item.getFechaEscritura());            
        } catch (ParseException e) {
            //declaramos fecha de escritura null ya que tiene un error de formato y por ende no se puede validar
            fechaEscritura =   null;
        }
        //Realizamos las validaciones para registradores de la propiedad y mercantiles
        if ("REP".equals(operativo) || "REM".equals(operativo)) {
            //Si es un operativo regstrador de la propiedad  'REP' se verifica que la fecha inscripcion pertenesca al mes y anio ninformado.
            if ("REP".equals(operativo) 
                && fechaInscripcion != null ) {
                //obtenemos un calendario apartir del anio y el mes ingresados
                GregorianCalendar calendarPeriodoInFormado = obtenerCalendarioUltimoDiaMes(anio, mes);
                //obtenemos un calendario que corresponda a la misma fecha que la transaccion
                GregorianCalendar caledarFechaInscripcion = obtenerCalendarioUltimoDiaMes(fechaInscripcion);
                //verificamos que la fecha inscripcion pertenesca al mes y anio informado.
                if (!calendarPeriodoInFormado.getTime().equals(caledarFechaInscripcion.getTime()) ) {
                    // Registradores de la propiedad must report the inscription in exactly the
                    // month and year of the period. Both sides are reduced to month end, so the
                    // day within the month does not matter.
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Fecha de Inscripción del Detalle de cada Transacción debe corresponder al periodo informado");
                    super.addCritica(c);                                   
                }
            }
            //Si es un registrador mercantil 'REM'.
            if ("REM".equals(operativo)
                    && fechaInscripcion != null) {
                //obtenemos un calendario  de diciemnbre del mismo anio del periodo.
                GregorianCalendar calendarPeriodoInFormado = obtenerCalendarioUltimoDiaMes(anio, 12);
                //obtenemos un calendario que corresponda a la misma fecha que la transaccion
                GregorianCalendar caledarFechaInscripcion = obtenerCalendarioUltimoDiaMes(fechaInscripcion);
                //verificamos que la fecha inscripcion pertenesca al mes de diciembre o sea anterior al mes de diciembre del anio informado
                if (!calendarPeriodoInFormado.getTime().equals(caledarFechaInscripcion.getTime()) &&
                       !caledarFechaInscripcion.getTime().before(calendarPeriodoInFormado.getTime())) {
                    // This is reached only when the inscription month is after December of anio.
                    // Any month of anio or of an earlier year passes.
                    Critica c =
                        new CriticaEstandar(1L, Severidad.ERROR,
                                            "\r\nEl campo Fecha de Inscripción del Detalle de cada Transacción debe corresponder al periodo informado año:" + 
                                            anio);
                    super.addCritica(c);                                   
                }                
            }
            //realizamos la validacion de coherencia entre la fecha de escritura
            if(fechaInscripcion != null && fechaEscritura!=null){
                //creamos un calendario para la fecha de inscripcion
                GregorianCalendar caledarFechaInscripcion = obtenerCalendarioUltimoDiaMes(fechaInscripcion);
                //creamos un calendario para la fecha de escritura
                GregorianCalendar calendarFechaEscritura = obtenerCalendarioUltimoDiaMes(fechaEscritura);
                // The check works at month level. The error fires only when the deed's month is
                // later than the inscription's month. A deed later in the same month as the
                // inscription passes.
                if (!caledarFechaInscripcion.getTime().equals(calendarFechaEscritura.getTime()) &&
                    !caledarFechaInscripcion.getTime().after(calendarFechaEscritura.getTime())) {
                        Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Fecha de Escritura del Detalle de cada Transacción debe ser igual o anterior a la Fecha de Inscripción");
                        super.addCritica(c); 
                    
                }
            }
        }        
    }

    /**
     * Validacion de coherencia entre la fecha de baja de inventario y fecha de escritura en el caso de a un de notarios.
     * @param item
     */
    private void validarCoherenciaDeFechasEscrituraBajaInventario(AnrDetalleTransaccion item) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        if ("NOT".equals(operativo)) {
            Date fechaEscritura = null;
            //Parseamos la fecha de escritura
            try {
                fechaEscritura = sdf.parse(item.getFechaEscritura());
            } catch (ParseException e) {
                //declaramos fecha de escritura null ya que tiene un error de formato y por ende no se puede validar
                fechaEscritura = null;
            }
            Date fechaBajaInventario = null;
            //Parseamos la fecha de baja de inventario
            try {
                fechaBajaInventario = sdf.parse(item.getFechaBajaInventario());
            } catch (ParseException e) {
                //declaramos fecha de baja de inventario null ya que tiene un error de formato y por ende no se puede validar
                fechaBajaInventario = null;
            }
                  
            // For notarios the deed date must fall in the reported month and year. This is checked
            // only here, so it runs only when both the write-off date and the deed date parsed.
            if (fechaEscritura != null) {
                //obtenemos un calendario apartir del anio y el mes ingresados
                GregorianCalendar calendarPeriodoInFormado = obtenerCalendarioUltimoDiaMes(anio, mes);
                //obtenemos un calendario que corresponda a la misma fecha que la transaccion
                GregorianCalendar caledarFechaEscritura = obtenerCalendarioUltimoDiaMes(fechaEscritura);
                //verificamos la fecha de la escritura pertenesca al mes y anio informado.
                if (!calendarPeriodoInFormado.getTime().equals(caledarFechaEscritura.getTime())) {
                    Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Fecha de Escritura del Detalle de cada Transacción debe corresponder al periodo informado");
                    super.addCritica(c);                                   
                }                
            }   
            //realizamos las validacion de coherencia entre la fecha de escritura y fecha de baja de inventario
            if(fechaEscritura != null && fechaBajaInventario!=null){
                // Unlike the other checks, this compares the exact dates. Both are parsed at
                // midnight, so this is day precision. The error fires when the deed date is
                // earlier than the inventory write-off date.
                if (!fechaEscritura.equals(fechaBajaInventario) &&
                    !fechaEscritura.after(fechaBajaInventario)) {
                        Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Fecha de Baja de Inventario debe ser igual o anterior a la fecha de Escritura");
                        super.addCritica(c); 
                    
                }
            }
        }
    }

    /**
     * Metodo usado para realizar validaciones donde se verifica que los campos de las trasacciones no se encuentren presentes
     * @param item
     */
    private void validarCamposOpcionalesQueNoDebenEstarPresentes(AnrDetalleTransaccion item) {
        //Validaciones para notarios
        if ("NOT".equals(operativo)) {
            /* Si se trata de un anexo de notarios, si no se selecciona el tipo de transaccion 1: baja de inventario 
             * se debe verificar que no se haya añadido fecha de baja de inventario
             */
            if (item.getTipoTransaccion() != null && CODIGO_BAJA_INVENTARIO.intValue() != item.getTipoTransaccion().intValue()) {
                // Presence is tested with != null here. An empty or blank string counts as
                // present, while the required-field checks treat blank as absent.
                if (item.getFechaBajaInventario() != null) {
                    Critica c =
                        new CriticaEstandar(1L, Severidad.ERROR,
                                            "\r\nEl tipo de transacción registrada no requiere de una fecha de baja de inventario");
                    super.addCritica(c);
                }
                /* Si se trata de un anexo de notarios, si no se selecciona el tipo de transaccion 1: baja de inventario 
                 *  no se debe de añadir el tipo de inventario
                 */
                if (item.getTipoInventario() != null) {
                    Critica c =
                        new CriticaEstandar(1L, Severidad.ERROR,
                                            "\r\nEl tipo de transacción registrada no requiere de un tipo de inventario");
                    super.addCritica(c);
                }
            }

        }

        // The inscription date is rejected for notarios whatever the transaction type.
        if ("NOT".equals(operativo)) {
            if (item.getFechaInscripcion() != null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nCuando se trata de un anexo de notarios, no se debe incluir la fecha de inscripción");
                super.addCritica(c);
            }
            //validacion para mercantiles

        } else if ("REM".equals(operativo)) {
            if (item.getTipoInventario() != null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nCuando se trata de un anexo de Registradores Mercantiles, no se debe incluir el Tipo de Inventario en el Detalle de la transacción");
                super.addCritica(c);
            }
            if (item.getFechaBajaInventario() != null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nCuando se trata de un anexo de Registradores Mercantiles, no se debe incluir el la Fecha de Baja de Inventario" + 
                                        "en el Detalle de la transacción");
                super.addCritica(c);
            }
            if (item.getAvaluoCatastral() != null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nCuando se trata de un anexo de Registradores Mercantiles, no se debe incluir el Valor de Avalúo Catastral en el Detalle de la transacción");
                super.addCritica(c);
            }
            //Validacion para el registrador de la propiedad
        } else if ("REP".equals(operativo)) {
            if (item.getTipoInventario() != null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nCuando se trata de un anexo de Registradores de la propiedad, no se debe incluir el Tipo de Inventario en el Detalle de la transacción");
                super.addCritica(c);
            }
            if (item.getFechaBajaInventario() != null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nCuando se trata de un anexo de Registradores de la propiedad, no se debe incluir el la Fecha de Baja de Inventario" + 
                                        "en en el Detalle de la transacción");
                super.addCritica(c);
            }
        }
    }

    public VariablesGlobales getVariables() {
        return variables;
    }

    /**
     * Inicia los mapas que se utilizaran para las validaciones de los operativos
     */
    @SuppressWarnings("unchecked")
    private void iniciarMapas() {
        mapaInventarios = (Map<Integer, String>) variables.getVariable("tiposInventarioAnr");
        provincias = (Map<String, String>) variables.getVariable("admProvinciasMapa");
        cantones = (Map<String, String>) variables.getVariable("admCantonesMapa");
        mapaTiposTransaccion = (Map<Integer, String>) variables.getVariable("mapaTipoTransaccion");
    }

    /**
     * Obtiene un calendario a partir del anio y el mes que ingresaron el usuario
     * @param anio    año
     * @param mes     mes
     * @return GregorianCalendar con el ultimo dia del mes que se ingreso en el anexo, para poder realizar la comparacion
     */
    private GregorianCalendar obtenerCalendarioUltimoDiaMes(Integer anio, Integer mes) {
        //obtenemos un calendario Gregoriano a apartir del anio.
        GregorianCalendar cal = new GregorianCalendar(anio.intValue(), (mes.intValue() - 1), 1);
        // Adding a month and then going back one day from the 1st gives the last day of the
        // requested month, including leap years. For mes 2 in a leap year the result is the 29th.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.DATE, -1);
        // The time is pushed to the last millisecond of the day. This way two calendars built for
        // the same month and year are always equal, and any date inside that month compares as not
        // after it.
        cal.set(Calendar.HOUR_OF_DAY, 23); //Anade horas
        cal.set(Calendar.MINUTE, 59); //Anade minutos
        cal.set(Calendar.SECOND, 59); //Anade segundos
        cal.set(Calendar.MILLISECOND, 999); //Anade milisegundos
        return cal;
    }

    /**
     * Metodo que convierte una fecha a un calendario gregoriano
     * para conocer el ultimo dia del mes en el que se genera la transaccion
     * @param fecha  fecha de la transaccion
     * @return GregorianCalendar con el ultimo dia del mes en el que se realizo la transaccion 
     */
    private GregorianCalendar obtenerCalendarioUltimoDiaMes(Date fecha) {
        //obtenemos un calendario con el mes de la fecha
        GregorianCalendar calFecha = new GregorianCalendar();
        // This uses the default time zone, the same one sdf uses, so a parsed date stays in its
        // own month.
        calFecha.setTime(fecha);
        calFecha.add(Calendar.MONTH, 1);
        // The day is reset to the 1st after adding the month so the step back lands on the last
        // day of the original month. For the 31st of January, add gives the end of February, the
        // reset gives the 1st of February, and minus one day gives the 31st of January.
        calFecha.set(Calendar.DAY_OF_MONTH, 1);
        calFecha.add(Calendar.DATE, -1);
        calFecha.set(Calendar.HOUR_OF_DAY, 23); //Anade horas
        calFecha.set(Calendar.MINUTE, 59); //Anade minutos
        calFecha.set(Calendar.SECOND, 59); //Anade segundos
        calFecha.set(Calendar.MILLISECOND, 999); //Anade milisegundos
        return calFecha;
    }

    /**
     * Validacion del campo tipo de transaccion
     * @param item    item del detalle de la transaccion
     * @param hoy      fecha actual
     * @param existeFechaBajaInventario     bandera que indica si existe la fecha de baja de inventario
     * @return la bandera actualizada
     */
    private boolean validarTipoTransaccion(AnrDetalleTransaccion item, Date hoy, boolean existeFechaBajaInventario) {

        if (item.getTipoTransaccion() == null) {
            Critica c =
                new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Tipo Transacción del Detalle de la Transacción es obligatorio");
            super.addCritica(c);
        } else {
            // The type must be a key of mapaTiposTransaccion. An unknown type stops all further
            // type-dependent checks, including the write-off date and the inventory type.
            String tipoTransaccion = mapaTiposTransaccion.get(item.getTipoTransaccion());
            if (tipoTransaccion == null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Tipo Transacción de Los Datos del detalle de la Transacción no esta permitido para el tipo de usuario seleccionado");
                super.addCritica(c);
            } else {
                // Both sides are compared with intValue so the check does not depend on Integer
                // identity.
                if (item.getTipoTransaccion().intValue() == CODIGO_BAJA_INVENTARIO.intValue()) {
                    if ("NOT".equals(operativo)) {
                        // The inventory type is required only for notarios. Other operativos with
                        // type 1 still need the write-off date below.
                        if (item.getTipoInventario() == null) {
                            Critica c =
                                new CriticaEstandar(1L, Severidad.ERROR,
                                                    "\r\nEl campo Tipo Inventario del Detalle de cada Transacción es obligatorio");
                            super.addCritica(c);
                        } else {
                            String tipoInventario = mapaInventarios.get(item.getTipoInventario());
                            if (tipoInventario == null) {
                                Critica c =
                                    new CriticaEstandar(1L, Severidad.ERROR,
                                                        "\r\nEl campo Tipo Inventario del Detalle de cada Transacción no está registrado: " + item.getTipoInventario());
                                super.addCritica(c);
                            }
                        }
                    }

                    // A blank write-off date is treated the same as a missing one and gets the
                    // "obligatorio" error, not the format error.
                    if (item.getFechaBajaInventario() != null &&  item.getFechaBajaInventario().trim().length() > 0)  {
                        Date fecha;
                        try {
                            fecha = sdf.parse(item.getFechaBajaInventario());
                        } catch (ParseException e) {
                            //declaramos fecha de baja de inventario null ya que tiene un error de formato y por ende no se puede validar
                            fecha = null;
                        }

                        if (fecha == null) {
                            Critica c =
                                new CriticaEstandar(1L, Severidad.ERROR,
                                                    "\r\nEl campo Fecha Baja Inventario del Detalle de cada Transacción tiene un formato incorrecto");
                            super.addCritica(c);
                        } else {
                            existeFechaBajaInventario = true;
                            // hoy is taken once in validarConcepto, and the parsed date is at
                            // midnight. A date equal to today therefore passes.
                            if (fecha.after(hoy)) {
                                Critica c =
                                    new CriticaEstandar(1L,
                                                        Severidad.ERROR,
                                                        "\r\nEl campo Fecha Baja Inventario del Detalle de cada Transacción no puede ser posterior a la fecha actual");
                                super.addCritica(c);
                            }
                        }
                    } else {
                        Critica c =
                            new CriticaEstandar(1L, Severidad.ERROR,
                                                "\r\nEl campo Fecha Baja Inventario del Detalle de cada Transacción es obligatorio");
                        super.addCritica(c);
                    }
                }
            }

        }
        // This returns true only for transaction type 1 with a parseable write-off date. That
        // confines the write-off and deed coherence check to those items.
        return existeFechaBajaInventario;
    }

    /**
     * Validaciones de los campos de registradores de la propiedad y mercantiles.
     * @param item    item del detalle de la transaccion
     * @param hoy      fecha actual
     * @param existeFechaInscripcion    bandera que indica si existe la fecha de inscripcion
     * @return la bandera actualizada
     */
    private boolean validacionesRegistradoresPropiedadMercantiles(AnrDetalleTransaccion item, Date hoy,
                                                               boolean existeFechaInscripcion)  {
        // For notarios nothing here runs, and the inscription date is neither required nor parsed.
        if ("REP".equals(operativo) || "REM".equals(operativo)) {
            if (item.getFechaInscripcion() != null && item.getFechaInscripcion().trim().length() > 0) {
                Date fechaInscripcion;
                //Parseamos la fecha inscripcion
                try {
                    fechaInscripcion = sdf.parse(item.getFechaInscripcion());
                } catch (ParseException e) {
                    //declaramos fecha inscripscion null ya que tiene un error de formato y por ende no se puede validar
                    fechaInscripcion = null;
                }

                if (fechaInscripcion == null) {
                    Critica c =
                        new CriticaEstandar(1L, Severidad.ERROR,
                                            "\r\nEl campo Fecha de Inscripción del Detalle de cada Transacción tiene un formato incorrecto");
                    super.addCritica(c);
                } else {

                    existeFechaInscripcion = true;
                    if (fechaInscripcion.after(hoy)) {
                        Critica c =
                            new CriticaEstandar(1L, Severidad.ERROR,
                                                "\r\nEl campo Fecha de Inscripción del Detalle de cada Transacción no puede ser posterior a la fecha actual");
                        super.addCritica(c);
                    }
                }
            } else {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Fecha de Inscripción del Detalle de cada Transacción es obligatorio");
                super.addCritica(c);
            }

        }
        return existeFechaInscripcion;
    }

    /**
     * Validacion del campo fecha de escritura.
     * @param item    item del detalle de la transaccion
     * @param hoy      fecha actual
     * @param existeFechaEscritura    bandera que indica si existe la fecha de escritura
     * @return la bandera actualizada
     */
    private boolean validarFechaEscritura(AnrDetalleTransaccion item, Date hoy, boolean existeFechaEscritura)  {
        if (item.getFechaEscritura() != null && item.getFechaEscritura().trim().length() > 0) {
            Date fechaEscritura;
            //Parseamos la fecha de escritura
            try {
                fechaEscritura = sdf.parse(item.getFechaEscritura());
            } catch (ParseException e) {
                //declaramos fecha de escritura null ya que tiene un error de formato y por ende no se puede validar
                fechaEscritura = null;
            }

            if (fechaEscritura == null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Fecha de Escritura del Detalle de cada Transacción tiene un formato incorrecto");
                super.addCritica(c);
            } else {
                existeFechaEscritura = true;
                if (fechaEscritura.after(hoy)) {
                    Critica c =
                        new CriticaEstandar(1L, Severidad.ERROR,
                                            "\r\nEl campo Fecha de Escritura del Detalle de cada Transacción no puede ser posterior a la fecha actual");
                    super.addCritica(c);
                }
            }
        } else {
            Critica c =
                new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Fecha de Escritura del Detalle de cada Transacción es obligatorio");
            super.addCritica(c);
        }
        return existeFechaEscritura;
    }

    /**
     * Validacion del campo provincia
     * @param item    item del detalle de la transaccion
     * @param hoy      fecha actual
     * @param existeProvincia    bandera que indica si existe la provincia
     * @return la bandera actualizada
     */
    private boolean validarProvincia(AnrDetalleTransaccion item, Date hoy, boolean existeProvincia) {
        // A blank province is reported as required. existeProvincia becomes true only when the key
        // is found in provincias, which lets validarCanton compare the canton with it.
        if (item.getProvincia() != null && item.getProvincia().trim().length() > 0) {
            // Only characters two and three of the province code are the lookup key. A code
            // shorter than three characters is reported as unregistered instead of making
            // substring throw.
            String provincia = item.getProvincia().length() < 3 ? null : provincias.get(item.getProvincia().substring(1, 3));
            if (provincia == null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Provincia del Detalle de cada Transacción no se encuentra registrado: " + item.getProvincia());
                super.addCritica(c);
            } else {
                existeProvincia = true;

            }
        } else {
            Critica c =
                new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Provincia del Detalle de cada Transacción es requerido");
            super.addCritica(c);
        }
        return existeProvincia;
    }

    /**
     * Validacion del campo canton
     * @param item    item del detalle de la transaccion
     * @param existeProvincia    bandera que indica si existe la provincia
     */
    private void validarCanton(AnrDetalleTransaccion item, boolean existeProvincia) {
        boolean existeCanton = false;
        if (item.getCanton() != null && item.getCanton().trim().length() > 0) {
            // Characters two to five of the canton code are the lookup key. Codes shorter than
            // five characters count as unregistered, so whenever existeCanton is true the canton
            // has at least five characters.
            String canton = item.getCanton().length() < 5 ? null : cantones.get(item.getCanton().substring(1, 5));
            if (canton == null) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Cantón del Detalle de cada Transacción no se encuentra registrado: " + item.getCanton());
                super.addCritica(c);
            } else {
                existeCanton = true;
            }
        } else {
            Critica c =
                new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Cantón del Detalle de cada Transacción es obligatorio");
            super.addCritica(c);
        }

        // The province–canton match runs only when both were found. This avoids a second error for
        // a value already reported as unregistered or missing.
        if (existeCanton && existeProvincia) {
            // A canton belongs to the province only when its first three characters equal the
            // whole province value. For canton "ABCDE" the province must be exactly "ABC". The
            // province is compared in full, so a province value longer than three characters never
            // matches. substring(0, 3) cannot throw here because the canton has at least five
            // characters.
            if (!item.getProvincia().equals(item.getCanton().substring(0, 3))) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Cantón del Detalle de cada Transacción no corresponde a la provincia ingresada " +
                                        "Cantón: " + item.getCanton() + " Provincia: " + item.getProvincia());
                super.addCritica(c);
            }
        }
    }

    /**
     * Validacion del campo monto
     * @param item    item del detalle de la transaccion
     */
    private void validarMonto(AnrDetalleTransaccion item) {
        if (item.getMonto() != null && item.getMonto().trim().length() > 0) {
            //valida el valor de la trasaccion hasta 9 digitos enteros y 2 decimales
            String pattern = "\\d{0,9}\\.{0,1}\\d{1,2}";

            // The pattern allows up to nine digits, an optional dot, then one or two digits.
            // "1500.50", "1500" and ".5" match. "1.234" and "-5" do not, and there is no sign, so
            // a matching value is never negative. The pattern must match before new BigDecimal
            // runs, because that constructor throws on text it cannot parse.
            if (!item.getMonto().matches(pattern)) {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Monto del Detalle de cada Transacción tiene un formato incorrecto");
                super.addCritica(c);
            } else {
                BigDecimal monto = new BigDecimal(item.getMonto());
                // The transaction type is compared as text. A null type becomes "null", which is
                // not "4", so the positive-amount rule still applies when the type is missing.
                if (!String.valueOf(item.getTipoTransaccion()).equals("4")) {
                	// "0" and "0.00" both pass the pattern but still fail here. Zero is rejected
                	// the same way as a negative amount.
                	if(monto.doubleValue() <= 0) {
                		Critica c = new CriticaEstandar(1L, Severidad.ERROR,
                				"\r\nEl campo Monto del Detalle de cada Transacción no puede ser cero ni negativo.");
                		super.addCritica(c);
                	}
                }
            }
        } else {
            Critica c =
                new CriticaEstandar(1L, Severidad.ERROR,
                                    "\r\nEl campo Monto del Detalle de cada Transacción es requerido");
            super.addCritica(c);
        }

    }

    /**
     * Validacion del campo avaluo catastral.
     * @param item    item del detalle de la transaccion
     */
    private void validarAvaluoCatastral(AnrDetalleTransaccion item) {
        // For REM the appraisal is never validated here.
        // validarCamposOpcionalesQueNoDebenEstarPresentes reports it when present.
        if ("NOT".equals(operativo)
            || "REP".equals(operativo)) {
            if (item.getAvaluoCatastral() != null && item.getAvaluoCatastral().trim().length() > 0) {
                // This is the same pattern as Monto. Zero is accepted for the appraisal, unlike
                // for the amount.
                String pattern = "\\d{0,9}\\.{0,1}\\d{1,2}";
                if (!item.getAvaluoCatastral().matches(pattern)) {
                    Critica c =
                        new CriticaEstandar(1L, Severidad.ERROR,
                                            "\r\nEl campo Avalúo Catastral del Detalle de cada Transacción tiene un formato incorrecto");
                    super.addCritica(c);
                } else {
                    BigDecimal avaluo = new BigDecimal(item.getAvaluoCatastral());
                    if (avaluo.doubleValue() < 0) {
                        Critica c =
                            new CriticaEstandar(1L, Severidad.ERROR,
                                                "\r\nEl campo Avalúo Catastral del Detalle de cada Transacción no puede ser menor negativo");
                        super.addCritica(c);
                    }
                }
            } else {
                Critica c =
                    new CriticaEstandar(1L, Severidad.ERROR,
                                        "\r\nEl campo Avalú Catastral del Detalle de cada Transacción es requerido para los anexos de Notarios y " +
                                        " Registradores de la Propiedad");
                super.addCritica(c);
            }
        }
    }

    public Integer getCODIGO_BAJA_INVENTARIO() {
        return CODIGO_BAJA_INVENTARIO;
    }


}
