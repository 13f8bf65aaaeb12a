/*
 * Checks validaIdentificacion against one table of valid and invalid numbers for each
 * identification type.
 */
package ec.gov.sri.anexo.servicio.ice.validaciones;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValidacionesGlobalesTest {

	@Test
	public void validaIdentificacionSegunElTipo() {
		Object[][] casos = {
				{ 'C', "1712345675", true },
				{ 'C', "1712345674", false }, // digito verificador
				{ 'C', "171234567", false }, // longitud
				{ 'C', "2512345675", false }, // provincia 25
				{ 'C', "1762345675", false }, // tercer digito mayor a 5
				{ 'R', "1712345675001", true }, // persona natural
				{ 'R', "1712345675000", false }, // establecimiento 000
				{ 'R', "1760001200001", true }, // sector publico
				{ 'R', "1760001210001", false },
				{ 'R', "1760001200000", false },
				{ 'R', "1790011674001", true }, // sociedad
				{ 'R', "1790011675001", false },
				{ 'R', "1790011674000", false },
				{ 'R', "1772345675001", false }, // tercer digito 7
				{ 'R', "179001167400", false },
				{ 'P', "AB12345", true },
				{ 'P', "AB-123", false },
				{ 'P', "", false },
				{ 'X', "1712345675", false } };
		for (Object[] caso : casos) {
			assertEquals(caso[0] + " " + caso[1], caso[2], ValidacionesGlobales.validaIdentificacion((Character) caso[0], (String) caso[1]));
		}
		assertEquals(false, ValidacionesGlobales.validaIdentificacion('C', null));
	}
}
