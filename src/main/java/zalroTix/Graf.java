/*
 * Draws a time chart of flights between a start and an end calendar, with hour and quarter-hour
 * gridlines, date labels and a magenta line for the current time. Each flight found by
 * Let.findByDates becomes a row panel of coloured bars placed by souradnice, which turns times
 * into pixels using the shared pixels-per-minute field minuta. setBounds and paintComponent both
 * recompute minuta before positioning anything, so calling setBounds with the window is the way to
 * show a new one. Double-clicking a bar opens that flight in EditLetDialog. Double-clicking empty
 * space opens the dialog at the clicked time. In both cases the chart is rebuilt when the dialog
 * returns.
 */
package zalroTix;

import _mainPackage.Methods;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import drasaNex.EditLetDialog;
import drasaNex.Let;

public class Graf extends javax.swing.JPanel {
	private static final int nula = 5; // okraj grafu zleva v pixelech
	/**
	 * Vertical offset used to place flight rows. Each row panel starts at top + 20 + 22 per row.
	 */
	private static final int top = 15;
	private int hodina;
	@SuppressWarnings("unused")
	private Calendar datum = Methods.getNow();

	private Dimension velikost = new Dimension(); // minule změřená velikost
													// panelu
	private double minuta;
	@SuppressWarnings("unused")
	private int poc_hodin = 24; // počet hodin v grafu
	/**
	 * Start and end of the shown window. Every position and the visibility test for markers is
	 * measured against these two.
	 */
	private Calendar zacatek = Methods.getNow(), konec = Methods.getNow();
	private Graphics2D graphics;
	@SuppressWarnings("unused")
	private boolean rep = true;

	/** Creates new form Graf */
	public Graf() {
		initComponents();
		setDoubleBuffered(true);
		// The timer is a daemon timer, so it does not keep the JVM alive. It runs NowLineTask
		// immediately and then every 60000 ms.
		Timer timer = new Timer(true);
		timer.schedule(new NowLineTask(this), 0, 60000);
		graphics = (Graphics2D) getGraphics();
		addMouseListener(new MouseListener() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					// Inverts the pixel mapping. At minuta 0.413, a click at x = 129 gives
					// round(124 / 0.413) = 300 minutes after zacatek.
					int x = (int) Math
							.round((e.getPoint().x - Graf.nula) / minuta);
					// Works on a clone, so adding minutes does not move the chart's own start.
					Calendar c = (Calendar) zacatek.clone();
					c.add(Calendar.MINUTE, x);
					new EditLetDialog(c.getTime()).setVisible();
					// Rebuilds the chart with the same window once the dialog returns, so edits
					// show up.
					setBounds(zacatek, konec);
				}
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}
		});

	}

	public void setBounds(Calendar zacatek, Calendar konec) {
		// minuta must be set before drawFlights, because souradnice reads it for every bar.
		minuta = ((double) getWidth() - Graf.nula - 6)
				/ Methods.minDiff(konec, zacatek);
		this.zacatek = zacatek;
		this.konec = konec;
		drawFlights();
		revalidate();
		repaint();
	}

	public void drawFlights() {
		// Clears the previous row panels, so repeated calls do not stack duplicates.
		removeAll();
		Let l = new Let();
		int poradi = 0;
		// Let works as a cursor here. findByDates loads the first matching flight, and next()
		// advances the same object until it returns false. Each flight gets a consecutive row
		// index.
		if (l.findByDates(zacatek, konec)) {
			do {
				addFlight(l, poradi++);
			} while (l.next());
		} else {
			// With no flights the preferred size collapses to zero.
			setPreferredSize(new Dimension(0, 0));
		}
	}

	public void addFlight(final Let let, int poradi) {
		// Kalkulace výšky
		setPreferredSize(new Dimension(0, 35 + ((poradi + 2) * 22)));
		// The listeners keep their own clone because drawFlights keeps advancing the passed Let
		// with next().
		final Let l = (Let) let.clone();
		MouseListener dblclick = new MouseListener() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2)
					otevritLet(l);
			}

			public void mousePressed(java.awt.event.MouseEvent e) {
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
			}

			public void mouseEntered(java.awt.event.MouseEvent e) {
			}

			public void mouseExited(java.awt.event.MouseEvent e) {
			}
		};

		JPanel panel = new JPanel(null);
		// Row poradi sits at y = 35 + 22*poradi with height 20 and spans the full chart width.
		panel.setBounds(0, Graf.top + 20 + (poradi * 22), getWidth(), 20);
		panel.setVisible(true);
		panel.setOpaque(true);
		panel.setBackground(let.getDruh().getBarva());
		panel.setToolTipText("<HTML><CENTER>" + l.getCisloA() + " / "
				+ l.getCisloD() + "<BR>" + l.getDestARR().getIATA() + " - "
				+ l.getDestDEP().getIATA() + "</CENTER></HTML>");
		add(panel);
		JLabel label;
		int[] sou;
		// Check-in
		if (l.getPAXd() != null && l.getPAXd() && l.getCIT() != null
				&& l.getBDT() != null) {
			label = new JLabel("");
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			// The check-in bar is a yellow 2-pixel strip at y 8. It is drawn only when PAXd is
			// true and both CIT and BDT exist.
			sou = souradnice(l.getCIT(), l.getBDT());
			label.setBackground(new Color(255, 255, 0, 255));
			label.setBounds(sou[0], 8, sou[1], 2);
			label.setToolTipText("<HTML><CENTER>==CHECK-IN==<BR>"
					+ Methods.hm(l.getCIT()) + " - " + Methods.hm(l.getBDT())
					+ "<BR>" + l.getCisloA() + " / " + l.getCisloD() + "<BR>"
					+ l.getDestARR().getIATA() + " - "
					+ l.getDestDEP().getIATA() + "</CENTER></HTML>");
			label.addMouseListener(dblclick);

			panel.add(label);
		}
		// Plán
		label = new JLabel("");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setOpaque(true);
		sou = souradnice(l.getSTA(), l.getSTD());
		label.setBackground(new Color(0, 255, 255, 128));
		// The planned STA–STD bar fills the upper half of the row.
		label.setBounds(sou[0], 0, sou[1], 10);
		label.setToolTipText("<HTML><CENTER>==PLÁN==<BR>"
				+ Methods.hm(l.getSTA()) + " - " + Methods.hm(l.getSTD())
				+ "<BR>" + l.getCisloA() + " / " + l.getCisloD() + "<BR>"
				+ l.getDestARR().getIATA() + " - " + l.getDestDEP().getIATA()
				+ "</CENTER></HTML>");
		label.addMouseListener(dblclick);
		panel.add(label);
		// An unconfirmed flight with a requested time pair shows the red request bar in the lower
		// half. Otherwise the lower half shows the Pohyb and Špalky markers and the ETA–ETD bar.
		if (!l.getConf() && l.getRTA() != null && l.getRTD() != null) {

			// Požadavek
			label = new JLabel("");
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			sou = souradnice(l.getRTA(), l.getRTD());
			label.setBackground(new Color(255, 0, 0, 128));
			label.setBounds(sou[0], 10, sou[1], 10);
			label.setToolTipText("<HTML><CENTER>==POŽADAVEK==<BR>"
					+ Methods.hm(l.getRTA()) + " - " + Methods.hm(l.getRTD())
					+ "<BR>" + l.getCisloA() + " / " + l.getCisloD() + "<BR>"
					+ l.getDestARR().getIATA() + " - "
					+ l.getDestDEP().getIATA() + "</CENTER></HTML>");
			label.addMouseListener(dblclick);
			panel.add(label);
		} else {
			// Pohyb
			if (l.getPohyb() != null && zacatek.before(l.getPohyb())
					&& konec.after(l.getPohyb())) {
				label = new JLabel("");
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				sou = souradnice(l.getPohyb(), l.getPohyb());
				label.setBackground(Color.RED);
				// A 1-pixel-wide line marks a single instant.
				label.setBounds(sou[0], 10, 1, 10);
				label.setToolTipText("<HTML><CENTER>==POHYB==<BR>"
						+ Methods.hm(l.getPohyb()) + "<BR>" + l.getCisloA()
						+ " / " + l.getCisloD() + "<BR>"
						+ l.getDestARR().getIATA() + " - "
						+ l.getDestDEP().getIATA() + "</CENTER></HTML>");
				label.addMouseListener(dblclick);
				panel.add(label);
			}

			// Špalky
			if (l.getSpalky() != null && zacatek.before(l.getSpalky())
					&& konec.after(l.getSpalky())) {
				label = new JLabel("");
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				sou = souradnice(l.getSpalky(), l.getSpalky());
				label.setBackground(Color.RED);
				label.setBounds(sou[0], 10, 1, 10);
				label.setToolTipText("<HTML><CENTER>==ŠPALKY==<BR>"
						+ Methods.hm(l.getSpalky()) + "<BR>" + l.getCisloA()
						+ " / " + l.getCisloD() + "<BR>"
						+ l.getDestARR().getIATA() + " - "
						+ l.getDestDEP().getIATA() + "</CENTER></HTML>");
				label.addMouseListener(dblclick);
				panel.add(label);
			}
			// Realita
			if (l.getETA() != null && l.getETD() != null) {
				label = new JLabel("");
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				sou = souradnice(l.getETA(), l.getETD());
				label.setBackground(new Color(0, 255, 0, 128));
				label.setBounds(sou[0], 10, sou[1], 10);
				label.setToolTipText("<HTML><CENTER>==REALITA==<BR>"
						+ Methods.hm(l.getETA()) + " - "
						+ Methods.hm(l.getETD()) + "<BR>" + l.getCisloA()
						+ " / " + l.getCisloD() + "<BR>"
						+ l.getDestARR().getIATA() + " - "
						+ l.getDestDEP().getIATA() + "</CENTER></HTML>");
				label.addMouseListener(dblclick);
				panel.add(label);
			}
		}
		panel.addMouseListener(dblclick);

	}

	private void otevritLet(Let l) {
		new EditLetDialog(l).setVisible();
		setBounds(zacatek, konec);
	}

	/**
	 * Returns {x, width} of the span c1..c2. A span fully outside the window returns {0, 0}. A
	 * span starting before zacatek is clipped to x 0, and one ending after konec stretches to the
	 * panel's right edge. For example, at minuta 0.413, 60..120 minutes gives x = round(5 + 24.8)
	 * = 30 and width = round(54.6 - 30) = 25.
	 */
	private int[] souradnice(Calendar c1, Calendar c2) {
		int sou[] = new int[2];
		if (c1.after(konec) || c2.before(zacatek)) {
			sou[0] = 0;
			sou[1] = 0;
			return sou;
		}
		if (c1.before(zacatek)) {
			sou[0] = 0;
		} else {
			sou[0] = (int) Math.round(Graf.nula
					+ (Methods.minDiff(c1, zacatek) * minuta));
		}
		if (c2.after(konec)) {
			sou[1] = getWidth() - sou[0];
		} else {
			sou[1] = (int) Math.round(Graf.nula
					+ (Methods.minDiff(c2, zacatek) * minuta) - sou[0]);
		}
		return sou;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		minuta = ((double) getWidth() - Graf.nula - 6)
				/ Methods.minDiff(konec, zacatek);
		graphics = (Graphics2D) g;
		drawBackground(g);
		// Rebuilds the row components on every paint, using the minuta computed just above.
		drawFlights();
	}

	private void drawBackground(Graphics gr) {
		Graphics2D g = (Graphics2D) gr;
		int d1 = 0;
		Calendar den = new GregorianCalendar();
		den.setTime(zacatek.getTime());
		// n is the hour step between labels, chosen so each label ("23" plus 3 px) fits. For
		// example, 17 px / (60*0.413) rounds up to 1, so every hour is labelled. At minuta 0.1 the
		// step becomes 3.
		int n = (int) Math.ceil((Methods.strWidth(gr, "23") + 3)
				/ (60 * minuta));
		if (n == 0 || minuta <= 0)
			return;
		// Index of the quarter hour since midnight, 0..95. It is advanced and wrapped at 96 for
		// each gridline.
		int ctvrt = Methods.minAfterMidnight(zacatek) / 15;
		for (double x = Graf.nula; x <= getWidth() - Graf.nula; x += minuta * 15) {
			if (ctvrt % 4 == 0) { // Hodina
				g.setColor(Color.BLACK);
				int start;
				if (n == 0 || (ctvrt / 4) % n == 0) {
					String s = Integer.toString(ctvrt / 4); // Hodina
					start = (int) Math.round(x)
							- Methods.strWidth(gr, s) / 2 + 1;
					g.drawString(s, start, 25);
				}
				// At midnight the finished day's date is centred between the previous midnight and
				// this one. The first midnight, at the left edge, only records its position. The
				// midnight line is then drawn red.
				if (ctvrt == 0) { // Den
					if (x == Graf.nula) {
						d1 = (int) Math.round(x);
					} else {
						int d0 = d1;
						d1 = (int) Math.round(x);
						String s = Methods.dmy(den);
						den.add(Calendar.DATE, 1);
						int len = Methods.strWidth(gr, s);
						start = d0 + (d1 - d0 - len) / 2;
						if (start < 0)
							start = 0;
						g.drawString(s, start, 15);
					}
					g.setColor(Color.RED);
				}
			} else {
				g.setColor(Color.LIGHT_GRAY);
			}
			// Quarter lines are drawn only when quarters are at least 6 px apart. Labelled hours
			// start at y 25 and other lines at y 30.
			if (ctvrt % 4 == 0 || minuta * 15 >= 6) {
				if (ctvrt % 4 == 0 && (ctvrt / 4) % n == 0)
					g.drawLine((int) Math.round(x), 25, (int) Math.round(x),
							getHeight()); // vertical line
				else
					g.drawLine((int) Math.round(x), 30, (int) Math.round(x),
							getHeight()); // vertical line
			}
			ctvrt = (ctvrt + 1) % 96;
		}
		// Labels the last, partial day up to the right edge. This is skipped when the final
		// gridline was midnight, since ctvrt has already moved on to 1.
		if (ctvrt != 1) {
			int d0 = d1;
			d1 = getWidth();
			String s = Methods.dmy(den);
			int len = Methods.strWidth(gr, s);
			int start = d0 + (d1 - d0 - len) / 2;
			if (start + len > getWidth())
				start = getWidth() - len;
			g.drawString(s, start, 15);
		}
		Calendar now = Methods.getNow();
		if (now.after(zacatek) && now.before(konec)) {
			g.setColor(Color.MAGENTA);
			// Passing the same instant twice only needs x, so the width is ignored.
			int[] x = souradnice(now, now);
			g.setStroke(new BasicStroke(2));
			g.drawLine(x[0], 25, x[0], getHeight());
		}
	}

	public void drawNow() {
		repaint();
	}

	public void validate() {
		super.validate();
		// Rebuilds the rows only when the size differs from the last measured size. Rows take
		// their width from getWidth().
		if (!getSize().equals(velikost)) {
			velikost = getSize();
			drawFlights();
		}
	}

	private void initComponents() {
		setBackground(new java.awt.Color(255, 255, 255));
		setOpaque(false);
		setPreferredSize(new java.awt.Dimension(600, 400));
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 63,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 45,
				Short.MAX_VALUE));
	}
}
