/*
 * Full-screen departure display for a single check-in desk, driven by CheckinPanel. On window open
 * it takes the second monitor if one exists, scales the background, derives every label's font and
 * position from Setting fractions of the screen height, and starts in the closed state. The panel
 * then calls setlet and open, or close, to switch between flight details and the "closed" sign
 * with the default logo. setLang schedules a LangSetTask on a java.util.Timer every 5000 ms, and
 * changeLanguage cycles the destination and fixed texts through Czech, English and Russian,
 * skipping languages that are switched off.
 */
package talteLix;

import _mainPackage.ILangFrame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Timer;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import drasaNex.Let;

import norsaRix.Log;

import pelnoTra.RotaryPanel;

import pelsaRel.Setting;

import welteRia.ObrazekSpolecnosti;

public final class CheckinScreen extends javax.swing.JFrame  implements ILangFrame {
/**
 * Flight currently shown; it stays null until setlet runs, which the language setters check for.
 */
private Let let;
/**
 * Which extra languages take part in the rotation; Czech is always included.
 */
private boolean en = false, ru = false;
/**
 * Non-null only while at least one extra language is enabled.
 */
private Timer langTimer;
/**
 * Index of the language on screen: 0 Czech, 1 English, 2 Russian.
 */
private int lang = 0;
/**
 * Usable screen height in pixels, 360 until secondMonitor measures the real display; all label
 * heights and positions are fractions of it.
 */
private int clientHeight = 360, logoHeight, spolHeight;

    /**
     * Resizing is disabled because every layout value is computed once from the window size when
     * it opens.
     */
    public CheckinScreen() {
        setResizable(false);
        initComponents();
        this.setVisible(true);
    }

    /**
     * With more than one screen device, the window covers the second device's bounds, stays on
     * top, cannot take focus and hides the cursor. Otherwise it becomes a 640×360 window on the
     * main screen.
     */
    private void secondMonitor() {
        Dimension size = new Dimension(640,360);
        Cursor c;
        GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            if (gs.length>1) {
                this.setAlwaysOnTop(true);
                // invisible cursor on the display screen
                BufferedImage cursorImg = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
                // A new TYPE_INT_ARGB image has all pixels fully transparent, so this cursor draws
                // nothing.
                c = getToolkit().createCustomCursor(cursorImg, new Point(0, 0), "null");
                setCursor(c);
                setFocusable(false); 
                setFocusableWindowState(false);    
                setAlwaysOnTop(true);
                Rectangle bounds = gs[1].getDefaultConfiguration().getBounds(); //get bounds of second monitor
                size = bounds.getSize();
                setBounds(bounds);
            } else {
                getContentPane().setPreferredSize(size);
                pack();
            }
        bgLabel.setSize(size);
        // Must be set before initialSetup, which sizes every font from this height.
        clientHeight = (int)size.getHeight();
    }
    
    /**
     * Maps each line height reached by Verdana at sizes 0, 1, 2… to a size producing it. Later
     * sizes overwrite earlier ones with the same height, so each key holds the largest such size.
     * The loop stops at the first height reaching clientHeight.
     */
    private TreeMap<Integer,Integer> vytvorTabulkuFontu() {
        int height=0, size=0;        TreeMap<Integer,Integer> mapa = new TreeMap<Integer, Integer>();                    Font font;
        while (height<clientHeight) {
            font = new Font( "Verdana", Font.PLAIN, size );
            height = getFontMetrics(font).getHeight();
            mapa.put(height, size);
            size++;
        }
        return mapa;
    }

    /**
     * floorKey picks the tallest tabulated height not above the request. For example, a request of
     * 36 when the table holds 35 and 37 returns the size for 35, so the text never exceeds its
     * slot.
     */
    private int getFontSize(TreeMap<Integer, Integer> mapa, int height) {
        return mapa.get(mapa.floorKey(height));
    }

    /**
     * The font table is built once and shared by all labels; logoLabel is set up like the others
     * and then resized for the image.
     */
    private void initialSetup() {
        TreeMap<Integer,Integer> mapa = vytvorTabulkuFontu();
        labelSetup(zavrenoLabel, "zavreno", mapa);
        labelSetup(cisloLabel, "cislo", mapa);
        labelSetup(destinaceLabel, "destinace", mapa);
        labelSetup(viaLabel, "via", mapa);
        labelSetup(rotaryText1, "rotary", mapa);
        labelSetup(logoLabel, "logo", mapa);
        labelSetup(spolLabel, "spol", mapa);
        labelSetup(presLabel, "pres", mapa);

        spolHeight = logoLabel.getHeight();
        logoHeight = (int)Math.round(clientHeight * Setting.getDouble("logo_image"));
        // Resizes the logo to logo_image × clientHeight while keeping its centre: with a
        // text-based height of 40 and a logo height of 100, y moves up by (100−40)/2 = 30.
        logoLabel.setBounds(0, logoLabel.getY()-(logoHeight-spolHeight)/2, getWidth(), logoHeight);
    }

    /**
     * Reads <nazev>_height, _style, _color and _top from Setting. It chooses the font fitting the
     * requested height, then uses that font's real line height as the label height, spanning the
     * full window width.
     */
    private void labelSetup(JComponent label, String nazev, TreeMap<Integer, Integer> mapa) {
        Font f;        int vyska, velikost;
        vyska = (int)(Math.ceil(clientHeight * Setting.getDouble(nazev+"_height")));
        velikost = getFontSize(mapa, vyska);
        f = new Font( "Verdana", Setting.getInt(nazev+"_style"), velikost );
        vyska = getFontMetrics(f).getHeight();
        if (label instanceof RotaryPanel) {
            ((RotaryPanel)label).setRotFont(f);
            ((RotaryPanel)label).setRotForeground(Setting.getColor(nazev+"_color"));
        }
        else {
            label.setFont(f);
            label.setForeground(Setting.getColor(nazev+"_color"));
        }
        Rectangle bounds = label.getBounds();
        bounds.height = vyska;
        bounds.width = getWidth();
        // Centres the label on the _top fraction: top 0.5, clientHeight 360 and height 35 give y =
        // round(180 − 35/2) = round(180 − 17) = 163, using integer halving.
        bounds.y = (int) Math.round(((Setting.getDouble(nazev+"_top")* clientHeight)-(vyska/2)));
        label.setBounds(bounds);
    }

    /**
     * Fits the image inside logoLabel without distortion: a negative dimension makes
     * getScaledInstance keep the aspect ratio. A 640×100 label (6.4) and a 200×100 image (2.0)
     * give h = 100 and a derived width of 200.
     */
    private void setLogo(Image img) {
        int w=-1, h=-1;
        if ((double)logoLabel.getWidth()/logoLabel.getHeight()>(double)img.getWidth(null)/img.getHeight(null)) 
            h = logoLabel.getHeight();
        else
            w = logoLabel.getWidth();
        logoLabel.setIcon(new ImageIcon(img.getScaledInstance(w, h, Image.SCALE_SMOOTH)));
    }

    /**
     * Fills the labels with Czech names whatever language is showing; the next language change
     * replaces them. The logo and company labels are touched only when the company exists with a
     * non-zero id. A stored company picture replaces the name text; otherwise the name is shown
     * and the icon cleared.
     */
    protected void setlet(Let let) {
        this.let = let;
        cisloLabel.setText(let.getCisloD());
        destinaceLabel.setText(let.getDestDEP().getNazevCZ());
        viaLabel.setText(let.getDestVIA().getNazevCZ());
        ObrazekSpolecnosti odb = new ObrazekSpolecnosti();
        if ((let.getSpol()!=null) && (let.getSpol().getId()!=0))
            if (odb.findBySpolecnost(let.getSpol())) {
                Image logo = odb.getObrazek();
                setLogo(logo);
                logoLabel.setVisible(true);
                spolLabel.setVisible(false);
            } else {
                logoLabel.setIcon(null);
                spolLabel.setVisible(true);
                spolLabel.setText(let.getSpol().getNazev());
            }
    }

   /**
    * Closed state: only the "closed" sign and the default logo from /_resources/ped.gif stay
    * visible. A read failure is logged and the previous icon stays.
    */
   public void close() {
        zavrenoLabel.setVisible(true);
        cisloLabel.setVisible(false);
        destinaceLabel.setVisible(false);
        viaLabel.setVisible(false);
        presLabel.setVisible(false);
        spolLabel.setVisible(false);
        logoLabel.setVisible(true);
        try {    setLogo(ImageIO.read(getClass().getResource("/_resources/ped.gif")));        }
            catch (IOException ex) {Log.log("CheckinScreen.close()", "chyba načtení loga", ex);}
    }

   /**
    * Needs let to be set, since the via checks read it. The via line and its "PŘES" caption appear
    * only when the via destination id is non-zero. spolLabel is left as setlet set it.
    */
   public void open() {
        zavrenoLabel.setVisible(false);
        cisloLabel.setVisible(true);
        destinaceLabel.setVisible(true);
        logoLabel.setVisible(true);
        presLabel.setVisible(let.getDestVIA().getId()!=0);
        viaLabel.setVisible(let.getDestVIA().getId()!=0);
    }

    /**
     * Advances to the next enabled language, wrapping modulo 3, and rewrites the fixed texts and
     * destination names.
     */
    @Override
    public void changeLanguage() {
        lang++;
        lang %= 3;
        // a disabled language falls through to the next one
        switch (lang) {
            // Example with en off and ru on, starting from 0: lang becomes 1, the English check
            // fails and sets 2, and the case falls through to setRu. When neither is on, every
            // path ends in setCz with lang = 0.
            case 1:     if (en) { setEn(); break; }    lang = 2;
            case 2:     if (ru) { setRu(); break; }    lang = 0;
            default:    setCz();        break;
        }
    }

    /**
     * Before any flight is set, only the fixed captions change.
     */
    private void setCz() {
        zavrenoLabel.setText("ZAVŘENO");
        presLabel.setText("PŘES");
        if (let!=null) {
            destinaceLabel.setText(let.getDestDEP().getNazevCZ());
            viaLabel.setText(let.getDestVIA().getNazevCZ());
        }
    }

    private void setEn() {
        zavrenoLabel.setText("CLOSED");
        presLabel.setText("VIA");
        if (let!=null) {
            destinaceLabel.setText(let.getDestDEP().getNazevEN());
            viaLabel.setText(let.getDestVIA().getNazevEN());
        }
    }

    private void setRu() {
        zavrenoLabel.setText("ЗАКРЫТО");
        presLabel.setText("ЧЕРЕЗ");
        if (let!=null) {
            destinaceLabel.setText(let.getDestDEP().getNazevRU());
            viaLabel.setText(let.getDestVIA().getNazevRU());
        }
    }
    
    /**
     * Turning both languages off calls changeLanguage, which with both flags false always lands on
     * Czech, and then stops the timer. When a timer is already running it is kept, and it picks up
     * the new flags at its next tick.
     */
    public void setLang(boolean en, boolean ru) {
        this.en = en; this.ru = ru;
        if ((!en) && (!ru)) {
            changeLanguage();
            langTimer.cancel();
            langTimer = null;
        } else 
            if (langTimer==null) {
                langTimer = new Timer();
                // First switch after 5000 ms, then every 5000 ms.
                langTimer.schedule(new LangSetTask(this), 5000, 5000);
            }
    }
    
    /**
     * Passes the ticker text to the RotaryPanel.
     */
    public void setRotary(String rotary) {
        rotaryText1.setText(rotary);
    }
    
    /**
     * Null layout with absolute placeholder bounds; labelSetup and secondMonitor replace these
     * sizes when the window opens.
     */
    private void initComponents() {
        viaLabel = new javax.swing.JLabel();
        destinaceLabel = new javax.swing.JLabel();
        zavrenoLabel = new javax.swing.JLabel();
        cisloLabel = new javax.swing.JLabel();
        rotaryText1 = new RotaryPanel();
        logoLabel = new javax.swing.JLabel();
        presLabel = new javax.swing.JLabel();
        spolLabel = new javax.swing.JLabel();
        bgLabel = new javax.swing.JLabel();

        this.setTitle("PEDport - Check-in");
        this.setFocusable(false);
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(null);

        viaLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        viaLabel.setText("Mezipřistání");
        getContentPane().add(viaLabel);
        viaLabel.setBounds(0, 210, 400, 14);

        destinaceLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        destinaceLabel.setText("Destinace");
        getContentPane().add(destinaceLabel);
        destinaceLabel.setBounds(0, 250, 400, 14);

        zavrenoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        zavrenoLabel.setText("ZAVŘENO");
        getContentPane().add(zavrenoLabel);
        zavrenoLabel.setBounds(0, 190, 400, 14);

        cisloLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        cisloLabel.setText("Číslo letu");
        getContentPane().add(cisloLabel);
        cisloLabel.setBounds(0, 80, 400, 14);
        getContentPane().add(rotaryText1);
        rotaryText1.setBounds(0, 0, 400, 14);

        logoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        logoLabel.setIconTextGap(0);
        getContentPane().add(logoLabel);
        logoLabel.setBounds(0, 30, 400, 50);

        presLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        presLabel.setText("PŘES");
        getContentPane().add(presLabel);
        presLabel.setBounds(0, 230, 400, 14);
        presLabel.getAccessibleContext().setAccessibleName("viaLabel");

        spolLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        spolLabel.setText("Společnost");
        getContentPane().add(spolLabel);
        spolLabel.setBounds(0, 20, 400, 14);

        bgLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        bgLabel.setOpaque(true);
        // Added last so it sits lowest in the z-order: Swing paints later children of a container
        // beneath earlier ones, which keeps the background behind all labels.
        getContentPane().add(bgLabel);
        bgLabel.setBounds(0, 0, 400, 300);

        pack();
    }

    /**
     * The order matters: secondMonitor fixes the window size and clientHeight, the background is
     * scaled to bgLabel's new size, initialSetup then sizes the labels from clientHeight, and
     * close leaves the screen showing "closed".
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        secondMonitor();
        Image bg = null;
        try {bg = ImageIO.read(getClass().getResource("/_resources/bg.jpg"));            }
        catch (IOException ex) {Log.log("CheckinScreen.FormWindowOpen(...)", "načtení pozadí se nezdařilo", ex);}
        bgLabel.setIcon(new ImageIcon(bg.getScaledInstance(bgLabel.getWidth(), bgLabel.getHeight(), Image.SCALE_SMOOTH)));
        initialSetup();
        close();
    }
    
    private javax.swing.JLabel bgLabel;
    private javax.swing.JLabel cisloLabel;
    private javax.swing.JLabel destinaceLabel;
    private javax.swing.JLabel logoLabel;
    private javax.swing.JLabel presLabel;
    private RotaryPanel rotaryText1;
    private javax.swing.JLabel spolLabel;
    private javax.swing.JLabel viaLabel;
    private javax.swing.JLabel zavrenoLabel;

}
