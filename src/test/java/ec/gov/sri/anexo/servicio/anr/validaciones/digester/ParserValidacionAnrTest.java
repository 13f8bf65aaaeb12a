/*
 * Runs ParserValidacionAnr over the sample annex and over edited copies of it. Each edit
 * introduces a known fault, and the resulting criticas are checked by count, order and message
 * text. The helpers build the edits: muestra reads the sample, compraventa keeps only its second
 * transaction, and sin strips elements. Each test validates for 2010 with an operativo and month;
 * REM passes no month.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.Evaluacion;
import ec.gov.sri.validacion.Severidad;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class ParserValidacionAnrTest {

	/**
	 * A single set of global variables is shared by every parse in this class.
	 */
	private static final VariablesGlobales VARIABLES = new VariablesGlobales();

	public static String muestra() throws Exception {
		return new String(Files.readAllBytes(Paths.get("src/test/resources/NOT201001.xml")), StandardCharsets.UTF_8);
	}

	/** La muestra con solo su segunda transaccion, una compraventa */
	static String compraventa() throws Exception {
		// The (?s) flag lets the dot cross line breaks, and the lazy .*? stops at the first
		// closing tag, so only the first transaction is removed.
		return muestra().replaceFirst("(?s)<transaccion>.*?</transaccion>", "");
	}

	static String sin(String xml, String elementos) {
		// Removes each leaf element whose name matches the given regex alternation, together with
		// the whitespace before it. The [^<]* part matches only text content, and the
		// backreference ensures the closing tag names the same element. For example, "mes" removes
		// the mes element but not mesInicio.
		return xml.replaceAll("\\s*<(" + elementos + ")>[^<]*</\\1>", "");
	}

	/**
	 * The year is fixed at 2010. The operativo and month are passed through, and REM tests pass a
	 * null month.
	 */
	private static Analisis validar(String xml, String operativo, Integer mes) {
		ParserValidacionAnr parser = new ParserValidacionAnr(VARIABLES, operativo, 2010, mes);
		return parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Requires exactly as many criticas as expected strings. Each message, compared in order, must
	 * contain its string, and a failure reports the actual message.
	 */
	private static void assertCriticas(List<Critica> criticas, String... esperados) {
		assertEquals(esperados.length, criticas.size());
		for (int i = 0; i < esperados.length; i++) {
			assertTrue(criticas.get(i).getMensaje(), criticas.get(i).getMensaje().contains(esperados[i]));
		}
	}

	private static void assertUnicaCritica(Analisis analisis, String mensaje) {
		assertEquals(Evaluacion.RECHAZADO, analisis.getEvaluacion());
		assertCriticas(analisis.getCriticas(), mensaje);
	}

	@Test
	public void laMuestraEsAceptadaSinCriticas() throws Exception {
		Analisis analisis = validar(muestra(), "NOT", 1);
		assertEquals(Evaluacion.ACEPTADO, analisis.getEvaluacion());
		assertTrue(analisis.getCriticas().isEmpty());
	}

	@Test
	public void unAnexoConErroresEsRechazadoYSeValidanLasTransaccionesSiguientes() throws Exception {
		// Four independent faults: the informante RUC check digit is changed, the quien-entrega
		// identification type is removed, the province stops matching canton 00901, and a
		// transaction amount becomes zero. All four criticas appear in document order, which shows
		// that validation continues past a faulty transaction.
		String xml = muestra().replace("1790011674001", "1790011675001")
				.replace("<tipoIdentificacionEntrega>2</tipoIdentificacionEntrega>", "")
				.replace("<provincia>009", "<provincia>017")
				.replace("<monto>85000.00", "<monto>0");
		List<Critica> criticas = validar(xml, "NOT", 1).getCriticas();

		assertCriticas(criticas, "del informante 1790011675001 no es un número válido",
				"'Tipo de identificación' del 'Tipo de participante - Quien entrega' es obligatorio",
				"Cantón: 00901 Provincia: 017",
				"Monto del Detalle de cada Transacción no puede ser cero");
		assertEquals(Severidad.ERROR, criticas.get(1).getSeveridad());
	}

	@Test
	public void losCamposObligatoriosAusentesSoloSeReportan() throws Exception {
		assertCriticas(validar(sin(compraventa(), "tipoTransaccion"), "NOT", 1).getCriticas(),
				"Tipo Transacción del Detalle de la Transacción es obligatorio");
		assertCriticas(validar(sin(compraventa(), "tipoParticipanteRecibe"), "NOT", 1).getCriticas(),
				"'Tipo de participante - Quien recibe' es obligatorio", "Quien recibe: null Quien entrega: 1");
		assertCriticas(validar(sin(compraventa(), "tipoIdentificacionRecibe"), "NOT", 1).getCriticas(),
				"'Tipo de identificación' del 'Tipo de participante - Quien recibe' es obligatorio");
	}

	@Test
	public void losCodigosFueraDeLosCatalogosSonRechazados() throws Exception {
		// Each row holds a search text, its replacement and the expected message. The trailing '<'
		// anchors the whole value, so 2 cannot match a longer number. The rows with 17 and 0090
		// show that a code with the wrong length is rejected even when its digits are valid.
		String[][] casos = {
				{ "<tipoTransaccion>2<", "<tipoTransaccion>7<", "Tipo Transacción de Los Datos del detalle de la Transacción no esta permitido" },
				{ "<tipoInventario>1<", "<tipoInventario>9<", "Tipo Inventario del Detalle de cada Transacción no está registrado: 9" },
				{ "<provincia>017<", "<provincia>030<", "Provincia del Detalle de cada Transacción no se encuentra registrado: 030" },
				{ "<provincia>017<", "<provincia>17<", "Provincia del Detalle de cada Transacción no se encuentra registrado: 17" },
				{ "<canton>00901<", "<canton>00999<", "Cantón del Detalle de cada Transacción no se encuentra registrado: 00999" },
				{ "<canton>00901<", "<canton>0090<", "Cantón del Detalle de cada Transacción no se encuentra registrado: 0090" },
				{ "<tipoParticipanteRecibe>1<", "<tipoParticipanteRecibe>2<", "Quien recibe: 2 Quien entrega: 1" },
				{ "<fechaBajaInventario>10/01/2010<", "<fechaBajaInventario>20/01/2010<", "Fecha de Baja de Inventario debe ser igual o anterior" },
				{ "<fechaEscritura>15/01/2010<", "<fechaEscritura>15/02/2010<", "Fecha de Escritura del Detalle de cada Transacción debe corresponder al periodo" } };
		for (String[] caso : casos) {
			// Every case starts from a fresh sample, so each edit must produce exactly one critica
			// and a rejection.
			assertUnicaCritica(validar(muestra().replace(caso[0], caso[1]), "NOT", 1), caso[2]);
		}
	}

	@Test
	public void elRegistradorMercantilNoIncluyeMes() throws Exception {
		// Turns the compraventa sample into an REM annex by stripping the receiver fields,
		// relation and appraisal and by adding an inscription date before the deed date.
		// Validation then needs no month, and keeping the mes element is the only fault.
		String rem = sin(compraventa(), "\\w+Recibe|tipoRelacionEntrega|avaluoCatastral").replace("NOT", "REM")
				.replace("<fechaEscritura>", "<fechaInscripcion>25/11/2010</fechaInscripcion><fechaEscritura>");

		Analisis analisis = validar(sin(rem, "mes"), "REM", null);
		assertEquals(Evaluacion.ACEPTADO, analisis.getEvaluacion());
		assertTrue(analisis.getCriticas().isEmpty());

		assertUnicaCritica(validar(rem, "REM", null), "Mes en la sección Datos del Informante no debe ser incluido");
	}

	@Test
	public void elRegistradorDeLaPropiedadInscribeEnElPeriodo() throws Exception {
		// The inscription date falls in February while the period is January 2010, so REP is
		// expected to report it.
		String rep = compraventa().replace("NOT", "REP")
				.replace("<fechaEscritura>", "<fechaInscripcion>05/02/2010</fechaInscripcion><fechaEscritura>");
		assertUnicaCritica(validar(rep, "REP", 1), "Fecha de Inscripción del Detalle de cada Transacción debe corresponder al periodo informado");
	}

	@Test(expected = DigesterException.class)
	public void unXmlMalFormadoLanzaDigesterException() throws Exception {
		// Removing the closing root tag makes the XML malformed.
		validar(muestra().replace("</anr>", ""), "NOT", 1);
	}
}
