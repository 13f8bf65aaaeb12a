/*
 * Tests the ANR talon built from the sample annex with its compraventa transaction repeated. The
 * talon's counts per transaction type are checked directly and again after writing the talon to
 * XML and reading it back.
 */
package ec.gov.sri.anexo.servicio.anr.talon;

import static org.junit.Assert.assertEquals;

import ec.gov.sri.anexo.servicio.anr.validaciones.digester.ParserValidacionAnrTest;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ParserTalonAnrTest {

	/** Talon de la muestra con su compraventa repetida: tres transacciones de dos tipos */
	@SuppressWarnings("unchecked")
	private static TalonAnr talon() throws Exception {
		String xml = ParserValidacionAnrTest.muestra();
		// The substring runs from the last opening transaccion tag to the closing list tag.
		// Inserting it again before that tag leaves three transactions, two of them compraventas.
		String compraventa = xml.substring(xml.lastIndexOf("<transaccion>"), xml.lastIndexOf("</transacciones>"));
		xml = xml.replace("</transacciones>", compraventa + "</transacciones>");
		// The cast is unchecked, which is why talon() suppresses that warning.
		Map<Integer, String> tipos = (Map<Integer, String>) new VariablesGlobales().getVariable("mapaTipoTransaccion");
		return new ParserTalonAnr(tipos).getTalon(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	private static void assertSumas(List<AnrTalonSumas> sumas) {
		assertEquals(2, sumas.size());
		assertEquals("BAJA DE INVENTARIO", sumas.get(0).getNombre());
		assertEquals(Integer.valueOf(1), sumas.get(0).getNumero());
		assertEquals("COMPRAVENTA", sumas.get(1).getNombre());
		assertEquals(Integer.valueOf(2), sumas.get(1).getNumero());
	}

	@Test
	public void cuentaLasTransaccionesPorTipo() throws Exception {
		assertSumas(talon().getListaAnrTalonSumas());
	}

	@Test
	public void elTalonSeEscribeYSeLeeComoXml() throws Exception {
		// The written XML must contain the talon, detail and name elements, and reading it back
		// must give the same two sums in the same order.
		String xml = TalonAnrToXml.toXml(talon());
		assertEquals(true, xml.contains("<talon-anr>") && xml.contains("<detalle-talon-anr>") && xml.contains("<nombre>COMPRAVENTA</nombre>"));
		assertSumas(TalonAnrToXml.fromXml(xml).getListaAnrTalonSumas());
	}
}
