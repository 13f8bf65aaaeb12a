/*
 * Mutable bean with four String fields, each set and read only through a plain getter and setter.
 * Both dates and the amount are stored as raw text, unparsed and unchecked.
 */
package ec.gov.sri.anexo.servicio.anr.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

public class DetalleAnexoRegistradorMercantil extends DigesterBeanSupport {
	
	/**
	 * Kept as one string; nothing here splits or validates it.
	 */
	private String ubicacionGeografica;
	private String fechaInscripcion;
	private String fechaEscritura;
	private String monto;
	
	public String getUbicacionGeografica() {
		return ubicacionGeografica;
	}
	public void setUbicacionGeografica(String ubicacionGeografica) {
		this.ubicacionGeografica = ubicacionGeografica;
	}
	public String getFechaInscripcion() {
		return fechaInscripcion;
	}
	public void setFechaInscripcion(String fechaInscripcion) {
		this.fechaInscripcion = fechaInscripcion;
	}
	public String getFechaEscritura() {
		return fechaEscritura;
	}
	public void setFechaEscritura(String fechaEscritura) {
		this.fechaEscritura = fechaEscritura;
	}
	public String getMonto() {
		return monto;
	}
	public void setMonto(String monto) {
		this.monto = monto;
	}
		
}
