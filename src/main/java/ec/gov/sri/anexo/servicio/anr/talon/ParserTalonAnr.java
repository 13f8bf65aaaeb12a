/*
 * Counts the detalleTransaccion elements of an ANR XML by transaction type and returns them as a
 * TalonAnr with one AnrTalonSumas per type that was found. getTalon and parse set up a Digester
 * with this parser on top of its stack. Each detalleTransaccion is built, its tipoTransaccion is
 * set, and it is handed to procesarTransaccion, which increments or creates the entry for that
 * type. mapaSumas, sumas and talonLista live on the instance and are never reset, so a second
 * parse on the same parser adds to the earlier counts.
 */
package ec.gov.sri.anexo.servicio.anr.talon;

import ec.gov.sri.anexo.servicio.anr.validaciones.xml.AnrDetalleTransaccion;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.anexo.servicio.ice.talon.TalonObjectCreationFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;

/**
 * Parser de archivos ANR de la validacion sustancial de anexos
 */

public class ParserTalonAnr{

	protected final Map<Integer, String> tiposTransacciones;
	
	/**
	 * Type key to its running sum, used to tell whether a type has been seen before.
	 */
	Map <Integer,AnrTalonSumas> mapaSumas = new HashMap<Integer,AnrTalonSumas>();	

	private String anio;	
	
	private String mes;

	public ParserTalonAnr(final Map<Integer, String> tiposTransacciones) {
		this.tiposTransacciones = tiposTransacciones;		
	}

	/**
	 * The first matched type reuses this entry; each later new type replaces it with a fresh
	 * instance.
	 */
	AnrTalonSumas sumas = new AnrTalonSumas();
	
	List<AnrTalonSumas> talonLista = new ArrayList<AnrTalonSumas>();
	
	private void reglasAnr(Digester digester){
		digester.addFactoryCreate("anr/transacciones/transaccion/detalleTransaccion", new TalonObjectCreationFactory(AnrDetalleTransaccion.class));
		digester.addBeanPropertySetter("anr/transacciones/transaccion/detalleTransaccion/tipoTransaccion");
		digester.addSetNext("anr/transacciones/transaccion/detalleTransaccion", "procesarTransaccion");
	}
	
	
	/**
	 * Types missing from tiposTransacciones are not counted. With types {1:"A", 2:"B"} and items
	 * of type 1, 1 and 2, talonLista ends as [A:2, B:1], in first-seen order.
	 */
	public void procesarTransaccion(AnrDetalleTransaccion item) {
		for (Map.Entry<Integer, String> e : tiposTransacciones.entrySet()){
			int llave = e.getKey();
			int tipo= item.getTipoTransaccion();
			if (llave == tipo){
				if(mapaSumas.isEmpty()){
					sumas.setNumero(sumas.getNumero()+1);
					sumas.setNombre(tiposTransacciones.get(e.getKey()));
					talonLista.add(sumas);
					mapaSumas.put(e.getKey(), sumas);
				}else{
					// An already-seen type is incremented by finding the list entry whose name
					// equals that of the mapped entry.
					if(mapaSumas.get(e.getKey())!=null){						
						for (AnrTalonSumas a : talonLista) {
							if(a.getNombre().equals(mapaSumas.get(e.getKey()).getNombre())){
								a.setNumero(a.getNumero()+1);
								a.setNombre(tiposTransacciones.get(e.getKey()));
								mapaSumas.put(e.getKey(), a);	
							}
						}
					}else{
						sumas = new AnrTalonSumas();
						sumas.setNumero(sumas.getNumero()+1);
						sumas.setNombre(tiposTransacciones.get(e.getKey()));
						talonLista.add(sumas);
						mapaSumas.put(e.getKey(), sumas);
					}	
				}
				
			}
		}
	}
	
	private List<AnrTalonSumas> getItemsTalon(){
		return this.talonLista;
	}
	
	public TalonAnr getTalon(InputStream xmlFile) {
		Digester digester = new Digester();

		digester.setValidating(false);
		// The parser must be on the stack so the addSetNext rule calls procesarTransaccion on it.
		digester.push(this);

		this.reglasAnr(digester);

		try {
			// no se resuelven entidades externas del XML
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			digester.parse(xmlFile);
		} catch (Exception e) {
			// Any parse failure, including an I/O or SAX error, is rethrown wrapped in
			// DigesterException.
			throw new DigesterException(e);
		}
		TalonAnr talon = new TalonAnr();
		// The talon receives the parser's own list, not a copy.
		talon.setListaAnrTalonSumas(getItemsTalon()); 
		return talon;
	}

	/**
	 * Applies the same rules as getTalon without building a talon, so the counts stay in
	 * talonLista.
	 */
	public void parse(InputStream xmlFile) {
		Digester digester = new Digester();

		digester.setValidating(false);
		digester.push(this);

		this.reglasAnr(digester);

		try {
			// no se resuelven entidades externas del XML
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			digester.parse(xmlFile);
		} catch (Exception e) {
			throw new DigesterException(e);
		}
	}

	public String getAnio() {
		return anio;
	}

	public void setAnio(String anio) {
		this.anio = anio;
	}

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}
	
}
