/*
 * Checks the header fields ParserAnexoAnr reads from the sample annex, including the case of an
 * REM annex that has no month.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.digester;

import static org.junit.Assert.assertEquals;

import ec.gov.sri.anexo.Anexo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ParserAnexoAnrTest {

	private static Anexo extraer(String xml) {
		return new ParserAnexoAnr().extraerAnexo(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void extraeLaCabeceraDelAnexo() throws Exception {
		Anexo anexo = extraer(ParserValidacionAnrTest.muestra());
		assertEquals("1790011674001", anexo.getInformante());
		assertEquals(2010, anexo.getAnio());
		assertEquals(1, anexo.getMesInicio());
		assertEquals(1, anexo.getMesFin());
		assertEquals("NOT", anexo.getOperativo());
		assertEquals("R", anexo.getTipoIdentificacion());
	}

	@Test
	public void elRegistradorMercantilNoTieneMes() throws Exception {
		// Dropping the mes element and renaming NOT to REM everywhere gives a registrar annex. For
		// it the parser is expected to report a start month of 0.
		Anexo anexo = extraer(ParserValidacionAnrTest.sin(ParserValidacionAnrTest.muestra(), "mes").replace("NOT", "REM"));
		assertEquals("REM", anexo.getOperativo());
		assertEquals(0, anexo.getMesInicio());
	}
}
