/*
 * Builds the departures board in the same way as the arrivals board, differing in the record
 * source and data. The constructor places a departure icon on the heading label. changeLanguage
 * calls super.changeLanguage, then walks the shared Let cursor l from findTabloDM through next()
 * and adds a row panel to centerPanel for each record, and then sets the departure header texts.
 * Each row shows the flight number from getCisloD, the destination from getDestDEP, the stopover,
 * the planned and actual times from getSTD and getETD, and the status from getStatusDEP.
 */
package torreTra;

import _mainPackage.Methods;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import drasaNex.Let;

import pelsaRel.Setting;

public class DeparturesScreen extends Tablo
{
	public DeparturesScreen(boolean fullscreen)
	{
		super(fullscreen);

		ImageIcon imageIcon = new ImageIcon(getClass().getResource("/_resources/departure.png"));
		// The icon is scaled to a 1000 px width and 8% of getHeight(); at 1080 px that is
		// Math.round(86.4) = 86.
		imageIcon = resizeIcon(imageIcon, 1000, (int)Math.round(getHeight()*0.08));
		nadpisLabel.setIcon(imageIcon);
	}

	@Override
	public void changeLanguage()
	{
		super.changeLanguage();

		// The record found by findTabloDM is added before the loop, so a board with a single
		// record still shows one row; when findTabloDM returns false, centerPanel receives
		// nothing.
		if(l.findTabloDM())
		{
			addFlight(l);
			while(l.next())
				addFlight(l);
		}

		// revalidate makes Swing lay out the newly added row panels, and repaint draws them.
		centerPanel.revalidate();
		centerPanel.repaint();

		// lang 0, 1 and 2 set Czech, English and Russian headers; the default branch changes
		// nothing, so the previous texts stay.
		switch(lang)
		{
			case 0:	nadpisLabel.setText("ODLETY");
					linkaLabel.setText("Linka");
					destinaceLabel.setText("Kam");
					presLabel.setText("Přes");
					casLabel.setText("Čas");
					planLabel.setText("Plán");
					aktualLabel.setText("Aktuál");
					stavLabel.setText("Stav");
					infoLabel.setText(Setting.getString("infoDCZ"));
					break;

			case 1:	nadpisLabel.setText("DEPARTURES");
					linkaLabel.setText("Flight");
					destinaceLabel.setText("Destination");
					presLabel.setText("Via");
					casLabel.setText("Time");
					planLabel.setText("Sched.");
					aktualLabel.setText("Actual");
					stavLabel.setText("Status");
					infoLabel.setText(Setting.getString("infoDEN"));
					break;

			case 2: nadpisLabel.setText("ВЫЛЕТЫ");
					linkaLabel.setText("Рейс");
					destinaceLabel.setText("Пункт назначения");
					presLabel.setText("Через");
					casLabel.setText("Время");
					planLabel.setText("План");
					aktualLabel.setText("Факт.");
					stavLabel.setText("Статус");
					infoLabel.setText(Setting.getString("infoDRU"));
					break;

			default:
					break;
		}
	}

	// protected => jen balik nad dedicnosti muze byt zavolano (Arrivals, Departures, aj.)
	@Override
	protected void addFlight(Let l)
	{
		// prvni pridany panel je svetly, dalsi tmavy atd
		int sirka = getWidth();
		JLabel linka, logo, pres, odkud, plan, aktual, status;
		Color foregroundColor;
		// The text colour is the opposite of the background chosen below, for example LIGHT_GRAY
		// text on DARK_GRAY when pocet is odd.
		if(pocet%2==0)
			foregroundColor = Color.DARK_GRAY;
		else
			foregroundColor = Color.LIGHT_GRAY;

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// The six widths match the header columns by share of the frame width; at 1000 px they
		// round to 100, 100, 350, 75, 75 and 300.
		layout.columnWidths = new int[]{(int)Math.round(sirka*0.1), (int)Math.round(sirka*0.1), (int)Math.round(sirka*0.35),
										(int)Math.round(sirka*0.075), (int)Math.round(sirka*0.075), (int)Math.round(sirka*0.3)};
		JPanel flightPanel = new JPanel(layout);
		flightPanel.setBackground(pocet%2!=0?Color.DARK_GRAY:Color.LIGHT_GRAY);

		//Pridani Cisla Linky
		linka = new JLabel(l.getCisloD());
		linka.setForeground(foregroundColor);
		linka.setFont(f);
		linka.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The flight number and logo span both rows, while the destination and stopover share
		// column 2, one row each.
		gridBagConstraints.gridheight = 2;
		flightPanel.add(linka, gridBagConstraints);

		//Pridani loga letecke spolecnosti
		logo = new JLabel();
		ImageIcon imageIcon = new ImageIcon(getClass().getResource("/_resources/ped.gif"));
		// The logo fills its 10% column, and its height, rounded up, matches the 8% used for the
		// heading icon.
		imageIcon = resizeIcon(imageIcon, (int)Math.round(sirka*0.1), (int)Math.ceil(getHeight()*0.08));
		logo.setIcon(imageIcon);
		logo.setForeground(foregroundColor);
		logo.setFont(f);
		logo.setHorizontalAlignment(SwingConstants.CENTER);
		logo.setBorder(new LineBorder(Color.RED));
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 2;
		flightPanel.add(logo, gridBagConstraints);

		// label pres, odkud, status jsou pak podle aktualniho lang
		pres = new JLabel();
		odkud = new JLabel();
		status = new JLabel("");
		switch(lang)
		{
			case 0:	pres.setText(l.getDestVIA().getNazevCZ());
					// Despite its name, odkud holds the destination here, from getDestDEP, and it
					// is placed in row 0 above the stopover.
					odkud.setText(l.getDestDEP().getNazevCZ());
					status.setText(l.getStatusDEP().getCesky());
					break;

			case 1:	pres.setText(l.getDestVIA().getNazevEN());
					odkud.setText(l.getDestDEP().getNazevEN());
					status.setText(l.getStatusDEP().getAnglicky());
					break;

			default:    pres.setText(l.getDestVIA().getNazevRU());
                        odkud.setText(l.getDestDEP().getNazevRU());
                        status.setText(l.getStatusDEP().getRusky());
                        break;
		}

		//Pridani Destinace
		odkud.setForeground(foregroundColor);
		odkud.setFont(f);
		odkud.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		// Because one constraints object serves every cell and is copied on each add, gridheight
		// must drop to 1 here and return to 2 for the time cells.
		gridBagConstraints.gridheight = 1;
		flightPanel.add(odkud, gridBagConstraints);

		//Pridani mezipristani (pres)
		pres.setForeground(foregroundColor);
		pres.setFont(f);
		pres.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 1;
		flightPanel.add(pres, gridBagConstraints);

		//Pridani planovaneho casu startu
		plan = new JLabel(Methods.hm(l.getSTD()));
		plan.setForeground(foregroundColor);
		plan.setFont(f);
		plan.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		// gridheight is set to 2 again so the planned time spans both rows next to the split
		// column 2.
		gridBagConstraints.gridheight = 2;
		flightPanel.add(plan, gridBagConstraints);

		//Pridani aktualniho casu startu
		aktual = new JLabel(Methods.hm(l.getETD()));
		aktual.setForeground(foregroundColor);
		aktual.setFont(f);
		aktual.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 2;
		flightPanel.add(aktual, gridBagConstraints);

		//Pridani statusu
		status.setForeground(foregroundColor);
		status.setFont(f);
		status.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 2;
		flightPanel.add(status, gridBagConstraints);


		centerPanel.add(flightPanel);
		// pocet counts the rows added so far and drives the alternating colours of the next row.
		pocet++;
	}
}
