/*
 * Holds the header of an annex: its code and name, the informant, the year, the start and end
 * months and the sustitutivo flag. These values are fixed at construction. The identification type
 * and operativo stay null until their setters are called.
 */
package ec.gov.sri.anexo;

/**
 * Cabecera de un anexo: informante, periodo y operativo
 */
public class Anexo {

	private final String codigo;
	private final String nombre;
	private final String informante;
	private final int anio;
	private final int mesInicio;
	private final int mesFin;
	private final boolean sustitutivo;
	/**
	 * Unlike the final fields above, these two are mutable and start as null, so readers must
	 * handle a header whose setters were never called.
	 */
	private String tipoIdentificacion;
	private String operativo;

	/**
	 * Months are stored as given; nothing here keeps them within 1 to 12 or keeps mesInicio at or
	 * before mesFin.
	 */
	public Anexo(String codigo, String nombre, String informante, int anio, int mesInicio, int mesFin, boolean sustitutivo) {
		this.codigo = codigo;
		this.nombre = nombre;
		this.informante = informante;
		this.anio = anio;
		this.mesInicio = mesInicio;
		this.mesFin = mesFin;
		this.sustitutivo = sustitutivo;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public String getInformante() {
		return informante;
	}

	public int getAnio() {
		return anio;
	}

	public int getMesInicio() {
		return mesInicio;
	}

	public int getMesFin() {
		return mesFin;
	}

	public boolean isSustitutivo() {
		return sustitutivo;
	}

	public String getTipoIdentificacion() {
		return tipoIdentificacion;
	}

	public void setTipoIdentificacion(String tipoIdentificacion) {
		this.tipoIdentificacion = tipoIdentificacion;
	}

	public String getOperativo() {
		return operativo;
	}

	public void setOperativo(String operativo) {
		this.operativo = operativo;
	}
}
