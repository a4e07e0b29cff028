/*
 * Builds the arrivals board. The constructor puts a resized arrival icon on the inherited heading
 * label. changeLanguage first calls super.changeLanguage, then adds one row panel to centerPanel
 * for each record the shared Let cursor l visits after findTabloAM, and then sets the header texts
 * for the current lang. addFlight builds each row and reads the inherited pocet count to alternate
 * the colours.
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

public class ArrivalsScreen extends Tablo
{
	public ArrivalsScreen(boolean fullscreen)
	{
		super(fullscreen);

		ImageIcon imageIcon = new ImageIcon(getClass().getResource("/_resources/arrival.png"));
		// The icon is 1000 px wide and 8% of the frame height, read after the superclass
		// constructor has run; at a height of 1080 this is Math.round(86.4) = 86.
		imageIcon = resizeIcon(imageIcon, 1000, (int)Math.round(getHeight()*0.08));
		nadpisLabel.setIcon(imageIcon);
	}

	@Override
	public void changeLanguage()
	{
		super.changeLanguage();

		// The first record is added before the loop, and each later record is added only after
		// next() returns true; if findTabloAM returns false, no row is added.
		if(l.findTabloAM())
		{
			addFlight(l);
			while(l.next())
				addFlight(l);
		}

		// Adding components does not lay the panel out again by itself, so revalidate schedules a
		// new layout and repaint redraws the new rows.
		centerPanel.revalidate();
		centerPanel.repaint();

		// Only lang 0, 1 and 2 change the header texts; any other value leaves them as they were,
		// while addFlight gives Russian row texts for every value other than 0 and 1.
		switch(lang)
		{
			case 0:	nadpisLabel.setText("PŘÍLETY");
					linkaLabel.setText("Linka");
					destinaceLabel.setText("Odkud");
					presLabel.setText("Přes");
					casLabel.setText("Čas");
					planLabel.setText("Plán");
					aktualLabel.setText("Aktuál");
					stavLabel.setText("Stav");
					// The info line comes from Setting under a key for each board and language,
					// not from a literal like the other headers.
					infoLabel.setText(Setting.getString("infoACZ"));
					break;

			case 1:	nadpisLabel.setText("ARRIVALS");
					linkaLabel.setText("Flight");
					destinaceLabel.setText("Origin");
					presLabel.setText("Via");
					casLabel.setText("Time");
					planLabel.setText("Sched.");
					aktualLabel.setText("Actual");
					stavLabel.setText("Status");
					infoLabel.setText(Setting.getString("infoAEN"));
					break;

			case 2:	nadpisLabel.setText("ПРИБЫТИЕ");
					linkaLabel.setText("Рейс");
					destinaceLabel.setText("Пункт отправления");
					presLabel.setText("Через");
					casLabel.setText("Время");
					planLabel.setText("План");
					aktualLabel.setText("Факт.");
					stavLabel.setText("Статус");
					infoLabel.setText(Setting.getString("infoARU"));
					break;

			default:
					break;
		}
	}

	@Override
	protected void addFlight(Let l)
	{
		// The width is read on each call, so the columns follow the frame's current width.
		int sirka = getWidth();
		JLabel linka, logo, pres, odkud, plan, aktual, status;
		Color foregroundColor;

		// Foreground and background use opposite colours for the same parity of pocet, so the text
		// always contrasts: pocet 0 gives DARK_GRAY on LIGHT_GRAY, and pocet 1 gives LIGHT_GRAY on
		// DARK_GRAY.
		if(pocet%2==0) foregroundColor = Color.DARK_GRAY;
		else foregroundColor = Color.LIGHT_GRAY;

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// The shares 0.1, 0.1, 0.35, 0.075, 0.075 and 0.3 add up to the full width; at 1920 px
		// they give 192, 192, 672, 144, 144 and 576, which sum to 1920, though rounding each one
		// separately can shift the sum by a pixel at other widths.
		layout.columnWidths = new int[]{(int)Math.round(sirka*0.1), (int)Math.round(sirka*0.1), (int)Math.round(sirka*0.35),
										(int)Math.round(sirka*0.075), (int)Math.round(sirka*0.075), (int)Math.round(sirka*0.3)};
		JPanel flightPanel = new JPanel(layout);
		flightPanel.setBackground(pocet%2!=0?Color.DARK_GRAY:Color.LIGHT_GRAY);

		//Pridani Cisla Linky
		linka = new JLabel(l.getCisloA());
		linka.setForeground(foregroundColor);
		linka.setFont(f);
		linka.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// A gridheight of 2 lets this cell span both rows; only column 2 is split into two rows.
		gridBagConstraints.gridheight = 2;
		flightPanel.add(linka, gridBagConstraints);

		//Pridani loga letecke spolecnosti
		logo = new JLabel();
		ImageIcon imageIcon = new ImageIcon(getClass().getResource("/_resources/ped.gif"));
		// The height uses ceil where the heading icon uses round, so at a height of 1080 the logo
		// is 87 px high against 86.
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
			// The origin comes from getDestARR, the stopover from getDestVIA and the status from
			// getStatusARR, each in the language matching lang.
			case 0:	pres.setText(l.getDestVIA().getNazevCZ());
					odkud.setText(l.getDestARR().getNazevCZ());
					status.setText(l.getStatusARR().getCesky());
					break;

			case 1:	pres.setText(l.getDestVIA().getNazevEN());
					odkud.setText(l.getDestARR().getNazevEN());
					status.setText(l.getStatusARR().getAnglicky());
					break;

			default:	pres.setText(l.getDestVIA().getNazevRU());
						odkud.setText(l.getDestARR().getNazevRU());
						status.setText(l.getStatusARR().getRusky());
						break;
		}

		//Pridani mista odletu
		odkud.setForeground(foregroundColor);
		odkud.setFont(f);
		odkud.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		// The constraints object is reused, and GridBagLayout copies it on each add, so gridheight
		// must be set back from 2 to 1; otherwise the origin cell would cover the via row.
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

		//Pridani planovaneho casu priletu
		plan = new JLabel(Methods.hm(l.getSTA()));
		plan.setForeground(foregroundColor);
		plan.setFont(f);
		plan.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		// Set back to 2 after the two one-row cells in column 2.
		gridBagConstraints.gridheight = 2;
		flightPanel.add(plan, gridBagConstraints);

		//Pridani aktualniho casu priletu
		aktual = new JLabel(Methods.hm(l.getETA()));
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
		// Incrementing after the add gives the next row the opposite colours.
		pocet++;
	}
}
