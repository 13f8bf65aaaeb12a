package ec.gov.sri.anexo.servicio.ice.validaciones;

/**
 * Validaciones de los numeros de identificacion del Ecuador
 */
public abstract class ValidacionesGlobales {

	private static final int[] COEFICIENTES_CEDULA = { 2, 1, 2, 1, 2, 1, 2, 1, 2 };
	private static final int[] COEFICIENTES_PUBLICA = { 3, 2, 7, 6, 5, 4, 3, 2 };
	private static final int[] COEFICIENTES_PRIVADA = { 4, 3, 2, 7, 6, 5, 4, 3, 2 };

	/**
	 * Indica si el numero es valido para el tipo de identificacion
	 * @param tipo 'R' RUC, 'C' cedula, 'P' pasaporte
	 * @param numero
	 * @return true solo si el numero es valido
	 */
	public static boolean validaIdentificacion(char tipo, String numero) {
		if (numero == null) {
			return false;
		}
		switch (tipo) {
		case 'C':
			return validaCedula(numero);
		case 'R':
			return validaRuc(numero);
		case 'P':
			return numero.matches("[A-Za-z0-9]+");
		default:
			return false;
		}
	}

	private static boolean validaCedula(String numero) {
		if (!numero.matches("\\d{10}") || !validaProvincia(numero) || numero.charAt(2) > '5') {
			return false;
		}
		int suma = 0;
		for (int i = 0; i < 9; i++) {
			int producto = digito(numero, i) * COEFICIENTES_CEDULA[i];
			suma += producto > 9 ? producto - 9 : producto;
		}
		return (10 - suma % 10) % 10 == digito(numero, 9);
	}

	private static boolean validaRuc(String numero) {
		if (!numero.matches("\\d{13}") || !validaProvincia(numero)) {
			return false;
		}
		char tercerDigito = numero.charAt(2);
		if (tercerDigito <= '5') {
			return validaCedula(numero.substring(0, 10)) && !numero.endsWith("000");
		}
		if (tercerDigito == '6') {
			return validaModulo11(numero, COEFICIENTES_PUBLICA) && !numero.endsWith("0000");
		}
		if (tercerDigito == '9') {
			return validaModulo11(numero, COEFICIENTES_PRIVADA) && !numero.endsWith("000");
		}
		return false;
	}

	/**
	 * Verifica por modulo 11 el digito que sigue a los coeficientes
	 */
	private static boolean validaModulo11(String numero, int[] coeficientes) {
		int suma = 0;
		for (int i = 0; i < coeficientes.length; i++) {
			suma += digito(numero, i) * coeficientes[i];
		}
		int verificador = 11 - suma % 11;
		if (verificador == 11) {
			verificador = 0;
		}
		return verificador == digito(numero, coeficientes.length);
	}

	private static boolean validaProvincia(String numero) {
		int provincia = Integer.parseInt(numero.substring(0, 2));
		return provincia >= 1 && provincia <= 24;
	}

	private static int digito(String numero, int posicion) {
		return numero.charAt(posicion) - '0';
	}
}
