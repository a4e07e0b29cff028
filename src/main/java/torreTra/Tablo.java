/*
 * Builds the frame shared by the flight boards: a yellow title and a two-row column header at the
 * top, a vertical stack of flight rows in centerPanel, and a white info line at the bottom, with
 * fonts and column widths taken from the window's size. Subclasses implement addFlight for one Let
 * and share the font f, the Let l and the counter pocet with this class. When the window opens, a
 * daemon Timer runs a LangSetTask for this frame at once and then every 8000 ms. changeLanguage
 * advances lang and clears the rows and pocet.
 */
package torreTra;

import _mainPackage.ILangFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import drasaNex.Let;

import talteLix.LangSetTask;

/**
 * Společný rám tabule příletů a odletů: nadpis, záhlaví sloupců, řádky letů a informační řádek.
 * Jazyk se střídá po několika sekundách a s ním se lety načtou znovu.
 */
public abstract class Tablo extends JFrame implements ILangFrame {

    protected JLabel nadpisLabel = new JLabel();
    protected JLabel linkaLabel = new JLabel();
    protected JLabel destinaceLabel = new JLabel();
    protected JLabel presLabel = new JLabel();
    protected JLabel casLabel = new JLabel();
    protected JLabel planLabel = new JLabel();
    protected JLabel aktualLabel = new JLabel();
    protected JLabel stavLabel = new JLabel();
    protected JLabel infoLabel = new JLabel();
    protected JPanel centerPanel = new JPanel();
    protected Let l = new Let();
    /**
     * 0 česky, 1 anglicky, 2 rusky; první changeLanguage() přepne na češtinu
     */
    protected int lang = 2;
    /**
     * Row counter for subclasses; changeLanguage sets it back to 0 while removing the rows.
     */
    protected int pocet = 0;
    /**
     * Base font at 3 % of the window height; it must exist before pridej runs, because pridej
     * gives it to every header label.
     */
    protected Font f;
    private Timer langTimer;

    public Tablo(boolean fullscreen) {
        setTitle("PEDport - Tablo");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        if (fullscreen) {
            setUndecorated(true);
            setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                    .getDefaultConfiguration().getBounds());
        } else {
            setSize(1024, 600);
        }
        // Width and height are read only after setSize or setBounds, so fonts and columns follow
        // the chosen size: a 1024 × 600 window gives an 18 pt base font and a 36 pt title.
        int sirka = getWidth();
        f = new Font("Verdana", Font.BOLD, (int) Math.round(getHeight() * 0.03));
        Font nadpisFont = f.deriveFont(getHeight() * 0.06f);

        getContentPane().setBackground(Color.BLACK);
        getContentPane().setLayout(new BorderLayout());

        JPanel hlavicka = new JPanel(new BorderLayout());
        hlavicka.setOpaque(false);
        nadpisLabel.setFont(nadpisFont);
        nadpisLabel.setForeground(Color.YELLOW);
        nadpisLabel.setHorizontalAlignment(SwingConstants.CENTER);
        hlavicka.add(nadpisLabel, BorderLayout.NORTH);

        // záhlaví má stejné sloupce jako řádky letů (linka a logo, destinace, plán, aktuál, stav)
        GridBagLayout layout = new GridBagLayout();
        // Column widths are 10, 10, 35, 7.5, 7.5 and 30 % of the width, adding up to 100 %; for
        // 1024 px they round to 102, 102, 358, 77, 77 and 307.
        layout.columnWidths = new int[]{(int) Math.round(sirka * 0.1), (int) Math.round(sirka * 0.1), (int) Math.round(sirka * 0.35),
                                        (int) Math.round(sirka * 0.075), (int) Math.round(sirka * 0.075), (int) Math.round(sirka * 0.3)};
        JPanel sloupce = new JPanel(layout);
        sloupce.setOpaque(false);
        // linkaLabel spans columns 0–1 and both rows, destinaceLabel sits above presLabel in
        // column 2, casLabel spans columns 3–4 above planLabel and aktualLabel, and stavLabel
        // spans both rows of column 5.
        pridej(sloupce, linkaLabel, 0, 0, 2, 2);
        pridej(sloupce, destinaceLabel, 2, 0, 1, 1);
        pridej(sloupce, presLabel, 2, 1, 1, 1);
        pridej(sloupce, casLabel, 3, 0, 2, 1);
        pridej(sloupce, planLabel, 3, 1, 1, 1);
        pridej(sloupce, aktualLabel, 4, 1, 1, 1);
        pridej(sloupce, stavLabel, 5, 0, 1, 2);
        hlavicka.add(sloupce, BorderLayout.SOUTH);
        getContentPane().add(hlavicka, BorderLayout.NORTH);

        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.setOpaque(false);
        JPanel stred = new JPanel(new BorderLayout());
        stred.setOpaque(false);
        // At NORTH the rows keep their preferred height at the top instead of being stretched over
        // the free space.
        stred.add(centerPanel, BorderLayout.NORTH);
        getContentPane().add(stred, BorderLayout.CENTER);

        infoLabel.setFont(f);
        infoLabel.setForeground(Color.WHITE);
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(infoLabel, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // The true argument makes the timer thread a daemon, so it does not keep the JVM
                // alive; starting it here rather than in the constructor means the language task
                // first runs once the frame is on screen.
                langTimer = new Timer(true);
                langTimer.schedule(new LangSetTask(Tablo.this), 0, 8000);
            }
        });
    }

    private void pridej(JPanel panel, JLabel label, int x, int y, int w, int h) {
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = w;
        c.gridheight = h;
        label.setFont(f);
        label.setForeground(Color.WHITE);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(label, c);
    }

    /**
     * Přepne na další jazyk a vyprázdní řádky; potomci je pak načtou znovu
     */
    @Override
    public void changeLanguage() {
        lang = (lang + 1) % 3;
        centerPanel.removeAll();
        pocet = 0;
    }

    protected abstract void addFlight(Let l);

    /**
     * Zmenší nebo zvětší ikonu tak, aby se celá vešla do daného rozměru
     */
    protected ImageIcon resizeIcon(ImageIcon icon, int width, int height) {
        // The smaller of the two ratios keeps the aspect ratio and makes both sides fit: a 200 ×
        // 100 icon in 50 × 50 gets ratio 0.25 and becomes 50 × 25.
        double pomer = Math.min((double) width / icon.getIconWidth(), (double) height / icon.getIconHeight());
        // Each side is at least 1 px, since a very thin icon could round to 0: 1000 × 1 in 50 × 50
        // becomes 50 × 1 instead of 50 × 0.
        int w = Math.max(1, (int) Math.round(icon.getIconWidth() * pomer));
        int h = Math.max(1, (int) Math.round(icon.getIconHeight() * pomer));
        return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
    }
}
