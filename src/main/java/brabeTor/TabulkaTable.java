package brabeTor;

import _mainPackage.Methods;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import drasaNex.EditLetDialog;
import drasaNex.Let;

/**
 * Třída tvořící hlavní výpis letů
 */
public class TabulkaTable extends JTable{

	/**
	 * The model starts with only the LET column; the constructor rebuilds it through setColumnList
	 * so the hidden first column is set up the same way every time.
	 */
	private DefaultTableModel model = new DefaultTableModel( new Object[]{ Columns.LET }, 0);
	private TableColumnModel cmodel;
	
	/**
	 * Posluchač kliknutí, při dvojkliku levým tlačítkem otevírá editační dialog
	 */
	private MouseListener mouseListener= new MouseListener() {		
		@Override
		public void mouseClicked(MouseEvent e) {
			if(e.getClickCount()==2 && e.getButton()==MouseEvent.BUTTON1){
				// Column 0 holds the Let object itself, so the row's value can be cast back to a
				// Let and edited; the saved flight then fills its row again.
				int row=convertRowIndexToModel(getSelectedRow());
				Let l=(Let)model.getValueAt(row, 0);
				EditLetDialog eld = new EditLetDialog(l);
				l=eld.setVisible();
				if(l!=null){
					Vector data=getRowData(l);
					for (int i=0; i<data.size(); i++)
						model.setValueAt(data.get(i), row, i);
				}
			}
		}
		@Override
		public void mousePressed(MouseEvent e) {}
		@Override
		public void mouseReleased(MouseEvent e) {}
		@Override
		public void mouseEntered(MouseEvent e) {}
		@Override
		public void mouseExited(MouseEvent e) {}
	};
	
	Vector<Columns> colVector=new Vector<Columns>();
	
	/**
	 * Konstruktor - přidá modely, listeny
	 */
	public TabulkaTable(){		
		super();
		this.setModel(model);
		colVector.add(Columns.LET);
		setColumnList(colVector);
		
		this.addMouseListener(mouseListener);
		// Reordering is off so view positions match model positions: column 0 stays the hidden Let
		// column, and saved widths restore to the same columns by index.
		this.getTableHeader().setReorderingAllowed(false);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	/**
	 * Nastaví tabulku jako needitovatelnou
	 * @param row Řádek
	 * @param column Sloupec
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
	

	/**
	 * Metoda nastavuje vektor sloupců (v němž jsou uložena konstantní pole sloupců)
	 */
	public void setColumnList(Vector sloupce) {
		colVector=sloupce;
		// The current flights are collected before the model is replaced and added again
		// afterwards, so changing the column set keeps every row.
		Vector<Let> lety = new Vector<Let>();
		
		for(int i=0; i<this.getRowCount(); i++){
			lety.addElement((Let)this.getValueAt(i, 0));
		}
		
		clear();
		
		model = new DefaultTableModel( sloupce, 0);
		this.setModel(model);
		
		cmodel= this.getColumnModel();
		
		// Zero width hides the Let column from the user while still keeping it as the row's data
		// carrier.
		cmodel.getColumn(0).setMinWidth(0);
		cmodel.getColumn(0).setMaxWidth(0);
		cmodel.getColumn(0).setPreferredWidth(0);
		cmodel.getColumn(0).setResizable(false);
		
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Set again after each model swap so the new model gets its own sorter.
		this.setAutoCreateRowSorter(true);
		
		for(Let let:lety)
			addLet(let);
	}
	
	
	
	/**
	 * Metoda navrací šířky všech sloupců v tabulce
	 * @return Vektor s šířkami všech sloupců v tabulce
	 */
	public Vector getColumnWidths(){		
		Vector v = new Vector();
		// Starts at 1, so the hidden Let column's width is never saved.
		for (int i=1; i<this.getColumnCount(); i++)
			v.add(cmodel.getColumn(i).getWidth());		
		return v;
	}
	
	
	/**
	 * Metoda nastavuje šířky všech sloupců v tabulce
	 * @param v Vector s šířkami všech sloupců v tabulce
	 */
	public void setColumnWidths(Vector v){		
		int i=0;
		Iterator it = v.iterator();
		while(it.hasNext()){
			// Elements must be Strings, or the cast throws ClassCastException. There must be no
			// more entries than visible columns, or getColumn fails.
			String s_width=(String)it.next();
			try{
				// Incremented before parsing, so the first width goes to column 1, and an
				// unparsable entry still uses up its column position. For example, ["80","x","40"]
				// sets column 1 to 80, leaves column 2 unchanged, and sets column 3 to 40.
				i++;
				int width=Integer.parseInt(s_width);
				cmodel.getColumn(i).setWidth(width);
				cmodel.getColumn(i).setPreferredWidth(width);			
			}catch(NumberFormatException e){				}	
		}
	}	
	
	
	/**
	 * Metoda vymaže celý obsah tabulky
	 */
	public void clear(){
		while(this.getRowCount()>0){
			model.removeRow(0);
		}
		
	}
	
	
	/**
	 * Metoda přidá let do tabulky
	 * @param let Let k přidání
	 */
	public void addLet(Let let){	
		
		Vector<Object> rowVector = new Vector<Object>();
		// The row stores a copy, so later changes to the caller's Let do not show in the table.
		let=(Let)let.clone();
		rowVector.add(let);
		for (int i=1; i<this.getColumnCount(); i++)
			rowVector.add(getData(let, Columns.get(this.getColumnName(i))));
		model.addRow(rowVector);
	}
	
	/**
	 * Sestaví data řádku tabulky pro daný let
	 * @param let Let, pro který se řádek sestavuje
	 * @return Vektor hodnot sloupců Letu
	 */
	private Vector getRowData(Let let){
		Vector<Object> rowVector = new Vector<Object>();
		rowVector.add(let);
		for (int i=1; i<this.getColumnCount(); i++)
			rowVector.add(getData(let, Columns.get(this.getColumnName(i) )));
		return rowVector;
	}

	
	/**
	 * Metoda přiřazuje hodnotu jednotlivým sloupcům
	 * @param let Let
	 * @param colType Konstantní pole Sloupce letu
	 * @return Data Letu ve sloupci
	 */
	@SuppressWarnings("incomplete-switch")
	private Object getData(Let let, Columns colType) {
		
		switch(colType){	
		
		case CISLOA: return let.getCisloA();			
		case CISLOD: return let.getCisloD();
		case SPOLECNOST: return let.getSpol();			
		case LETADLO: return let.getLetadlo();			
		case REGISTRACE: return let.getRegistrace();			
		case DRUH: return let.getDruh();			
		case DESTARR: return let.getDestARR()==null?"": let.getDestARR().getNazevCZ();			
		case DESTVIA: return let.getDestVIA()==null?"": let.getDestVIA().getNazevCZ();			
		case DESTDEP: return let.getDestDEP()==null?"": let.getDestDEP().getNazevCZ();
		
			
		case STA: return Methods.dmyhm(let.getSTA());			
		case STD: return Methods.dmyhm(let.getSTD());			
		case ETA: return Methods.dmyhm(let.getETA());			
		case ETD: return Methods.dmyhm(let.getETD());			
		case RTA: return Methods.dmyhm(let.getRTA());			
		case RTD: return Methods.dmyhm(let.getRTD());			
		case CIT: return Methods.dmyhm(let.getCIT());			
		case BDT: return Methods.dmyhm(let.getBDT());			
		case SPALKY: return Methods.dmyhm(let.getSpalky());
		case POHYB: return Methods.dmyhm(let.getPohyb());
		
		case STADATUM: return Methods.dmy(let.getSTA());			
		case STDDATUM: return Methods.dmy(let.getSTD());			
		case ETADATUM: return Methods.dmy(let.getETA());			
		case ETDDATUM: return Methods.dmy(let.getETD());			
		case RTADATUM: return Methods.dmy(let.getRTA());			
		case RTDDATUM: return Methods.dmy(let.getRTD());			
		case CITDATUM: return Methods.dmy(let.getCIT());			
		case BDTDATUM: return Methods.dmy(let.getBDT());			
		case SPALKYDATUM: return Methods.dmy(let.getSpalky());
		case POHYBDATUM: return Methods.dmy(let.getPohyb());
		
		case STACAS: return Methods.hm(let.getSTA());			
		case STDCAS: return Methods.hm(let.getSTD());			
		case ETACAS: return Methods.hm(let.getETA());			
		case ETDCAS: return Methods.hm(let.getETD());			
		case RTACAS: return Methods.hm(let.getRTA());			
		case RTDCAS: return Methods.hm(let.getRTD());			
		case CITCAS: return Methods.hm(let.getCIT());			
		case BDTCAS: return Methods.hm(let.getBDT());			
		case SPALKYCAS: return Methods.hm(let.getSpalky());
		case POHYBCAS: return Methods.hm(let.getPohyb());
		
		// Boolean columns show "1" or "0". A null Boolean shows "?".
		case CONFIRMED: return let.getConf()?"1":"0";
		case SCHODY: return let.getSchody()==null?"?":(let.getSchody()?"1":"0");
		case GPU: return let.getGpu()==null?"?":(let.getGpu()?"1":"0");
		case VYSOKOZDVIH: return let.getVysokozdvih()==null?"?":(let.getVysokozdvih()?"1":"0");
		case POZN: return let.getPoznamka();
		
		// Economy and business counts are combined into one string. For example, 3 and 1 give
		// "3Y1C".
		case PAXA: return let.getPaxYA()+"Y"+let.getPaxCA()+"C";			
		case PAXD: return let.getPaxYD()+"Y"+let.getPaxCD()+"C";			
		case PAXT: return let.getPaxYT()+"Y"+let.getPaxCT()+"C";			
		case PAXYA: return let.getPaxYA();			
		case PAXYD: return let.getPaxYD();			
		case PAXYT: return let.getPaxYT();			
		case PAXCA: return let.getPaxCA();			
		case PAXCD: return let.getPaxCD();			
		case PAXCT: return let.getPaxCT();			
		
		case INFA: return let.getInfYA()+"Y"+let.getInfCA()+"C";			
		case INFD: return let.getInfYD()+"Y"+let.getInfCD()+"C";			
		case INFT: return let.getInfYT()+"Y"+let.getInfCT()+"C";			
		case INFYA: return let.getInfYA();			
		case INFYD: return let.getInfYD();			
		case INFYT: return let.getInfYT();			
		case INFCA: return let.getInfCA();			
		case INFCD: return let.getInfCD();			
		case INFCT: return let.getInfCT();
		
		case CGOA: return let.getCgoAmnozstvi();			
		case CGOD: return let.getCgoDmnozstvi();
		
		case TABLOAM: return let.isTabloAM()?"1":"0";			
		case TABLOAI: return let.isTabloAI()?"1":"0";			
		case TABLODM: return let.isTabloDM()?"1":"0";			
		case TABLODI: return let.isTabloDI()?"1":"0";
		}
		// Reached for any constant the switch does not list, such as LET; the cell is then null.
		return null;
	}
	
	
	
	
	
}
