package ec.gov.sri.anexo.servicio.anr.validaciones.concepto;

import java.util.Arrays;
import java.util.List;

/**
 * Valores validos comunes a los conceptos del ANR
 */
public class ValidacionesAnr {

	public static final List<Integer> meses = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
}
