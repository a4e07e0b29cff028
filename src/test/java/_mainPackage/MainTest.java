/*
 * Tests of the main window with a fresh database, sample data and a station "Handling 1"
 * registered for host testhost, whose name the window title shows. Main is built on the event
 * thread before each test and disposed after it. The tests cover the clock and tabs, the code-list
 * menu, the timeline's drawing and mouse editing, the statistics table and the tray icon's
 * double-click.
 */
package _mainPackage;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import com.toedter.calendar.JDateChooser;

import dranoRa.StatistikaPanel;

import drasaNex.Let;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import ralneRel.Stanice;

import zalroTix.Graf;
import zalroTix.GrafPanel;

public class MainTest {

    private Main main;

    @Before
    public void setUp() throws Exception {
        resetDb();
        sampleData();
        sql("INSERT INTO `stanice` (`nazev`, `typ`, `hostname`) VALUES ('Handling 1', 0, 'testhost')");
        // The station must be found by hostname before Main is created, since the title asserted
        // below carries its name.
        PEDport.stanice = new Stanice();
        PEDport.stanice.findByHostname("testhost");
        edt(new Runnable() {
            public void run() {
                main = new Main();
            }
        });
    }

    @After
    public void tearDown() {
        main.dispose();
    }

    @Test
    public void windowShowsStationAndTicksItsClock() throws Exception {
        assertEquals("PEDport - Handling 1", main.getTitle());
        JLabel hodiny = field(main, "clockLabel");
        // The first read waits 300 ms for the clock to be filled. The second waits a further 1300
        // ms, so more than a second passes and the text must have changed.
        Thread.sleep(300);
        String prvni = hodiny.getText();
        assertTrue(prvni.contains(Methods.dmy(Calendar.getInstance())));
        Thread.sleep(1300);
        assertNotEquals(prvni, hodiny.getText());
        assertEquals(3, ((JTabbedPane) field(main, "tabs")).getTabCount());
    }

    @Test
    public void eachCodeListMenuItemOpensItsEditor() throws Exception {
        String[] tituly = {"Společnosti", "Destinace", "Statusy", "Letadla", "Druhy letu"};
        JMenu ciselniky = main.getJMenuBar().getMenu(1);
        // Menu 1's items are checked in order against tituly, each opening an EditDialog titled
        // "PEDport - " plus the name.
        for (int i = 0; i < tituly.length; i++) {
            clickLater(ciselniky.getItem(i));
            Window w = window("PEDport - " + tituly[i]);
            assertTrue(w instanceof EditDialog);
            w.dispose();
        }
    }

    @Test
    public void timelineDrawsTheFlightsAndADoubleClickOpensANewFlightThere() throws Exception {
        final JTabbedPane tabs = field(main, "tabs");
        edt(new Runnable() {
            public void run() {
                // Selecting tab 1 and validating lays the graph out, so it has a size before it is
                // drawn and read.
                tabs.setSelectedIndex(1);
                main.validate();
            }
        });
        final GrafPanel panel = (GrafPanel) tabs.getSelectedComponent();
        final Graf graf = field(panel, "graf");
        final double[] pocetMinuta = new double[2];
        // read on the event thread: every paint draws the flights anew
        edt(new Runnable() {
            public void run() {
                panel.refresh();
                pocetMinuta[0] = graf.getComponentCount();
                try {
                    pocetMinuta[1] = (Double) field(graf, "minuta");
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
        // The sample data gives 3 flights, drawn as 3 child components.
        assertEquals(3, (int) pocetMinuta[0]);
        double minuta = pocetMinuta[1];
        // minuta is pixels per minute after a 5 px left margin, so noon is at 5 + 720 · minuta;
        // with minuta 0.5 that is x = 365.
        int x = (int) Math.round(5 + 12 * 60 * minuta);
        final MouseEvent dvojklik = new MouseEvent(graf, MouseEvent.MOUSE_CLICKED, 0, 0, x, 300, 2, false, MouseEvent.BUTTON1);
        final int[] poZavreni = new int[1];
        // The double-click goes through invokeLater because the modal "Nový let" editor it opens
        // would otherwise block the test thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                graf.getMouseListeners()[0].mouseClicked(dvojklik);
                // the flights the graph holds as soon as the editor closes
                poZavreni[0] = graf.getComponentCount();
            }
        });
        Window w = window("Nový let");
        button(w, "Uložit").doClick();
        // An empty task on the event thread waits until the queued click handler, and the count it
        // reads, have finished.
        edt(new Runnable() {
            public void run() {
            }
        });
        assertEquals(4, poZavreni[0]);
        Let l = new Let();
        Calendar poledne = Methods.today();
        poledne.set(Calendar.HOUR_OF_DAY, 12);
        // The saved flight gets id 4, and its STA lies within ceil(1 / minuta) minutes of noon,
        // for example 2 minutes when minuta is 0.5.
        assertTrue(l.findById(4));
        // one pixel is 1 / minuta minutes
        assertTrue(Math.abs(Methods.minDiff(l.getSTA(), poledne)) <= Math.ceil(1 / minuta));

        // QS201 (13:00 - 14:00), changed from its bar to leave at 18:30, is drawn so as soon as the editor closes
        final JComponent[] qs = new JComponent[1];
        edt(new Runnable() {
            public void run() {
                for (Component c : graf.getComponents()) {
                    if (((JComponent) c).getToolTipText().contains("QS201")) {
                        qs[0] = (JComponent) c;
                    }
                }
            }
        });
        // A double-click on a flight's bar opens that flight's editor, titled with its code.
        final MouseEvent naLet = new MouseEvent(qs[0], MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                qs[0].dispatchEvent(naLet);
            }
        });
        w = window("QS201");
        ((JSpinner) field(field(w, "STD"), "cas")).setValue(new Date(70, 0, 1, 18, 30));
        button(w, "Uložit").doClick();
        Point p = graf.getLocationOnScreen();
        int y = p.y + qs[0].getY() + 5;
        int x16 = p.x + (int) Math.round(5 + 16 * 60 * minuta);
        Robot robot = new Robot();
        // The bar's colour is sampled at 13:30, inside the old bar. The pixel at 16:00 on the same
        // row is then polled up to 30 times at 100 ms, 3 s at most, until it has that colour,
        // which means the bar now reaches past 16:00.
        Color vBaru = robot.getPixelColor(p.x + (int) Math.round(5 + 13.5 * 60 * minuta), y);
        for (int i = 0; i < 30 && !vBaru.equals(robot.getPixelColor(x16, y)); i++) {
            Thread.sleep(100);
        }
        assertEquals(vBaru, robot.getPixelColor(x16, y));

        // a graph squeezed to 11 px still paints, and does not hang
        final Graf uzky = new Graf();
        uzky.setSize(11, 300);
        uzky.setBounds(Methods.today(), Methods.tomorow());
        // Painting runs on a separate daemon thread, so a hang ends this test through join(5000)
        // and isAlive instead of blocking it.
        Thread kresba = new Thread(new Runnable() {
            public void run() {
                uzky.paint(new java.awt.image.BufferedImage(11, 300, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
            }
        });
        kresba.setDaemon(true);
        kresba.start();
        kresba.join(5000);
        assertFalse(kresba.isAlive());
    }

    @Test
    public void statisticsSumPassengersByMonthAndCompany() throws Exception {
        JTabbedPane tabs = field(main, "tabs");
        // Tab 2 holds the statistics panel.
        StatistikaPanel stat = (StatistikaPanel) tabs.getComponentAt(2);
        JDateChooser od = field(stat, "datumDateChooser1");
        JDateChooser po = field(stat, "datumDateChooser2");
        od.setCalendar(Methods.today());
        po.setCalendar(Methods.tomorow());
        ((JComboBox<?>) field(stat, "intervalComboBox")).setSelectedIndex(2);
        ((JCheckBox) field(stat, "spolCheckBox")).setSelected(true);
        // With interval item 2 and per-company rows, today and tomorrow fall into one month,
        // giving one row per company: 2 rows.
        button(stat, "Filtr").doClick();
        JTable t = field(stat, "statistikaTable");
        assertEquals(2, t.getRowCount());
        String mesic = (Methods.today().get(Calendar.MONTH) + 1) + "/" + Methods.today().get(Calendar.YEAR);
        // Row order is not fixed, so the row of the company whose name starts with "Czech" is
        // found first.
        int csa = t.getValueAt(0, 1).toString().startsWith("Czech") ? 0 : 1;
        assertEquals(mesic, t.getValueAt(csa, 0));
        // Column 2 sums that company's sample flights: 120 + 10 + 80 + 5 = 215, which equals Y ARR
        // 200 plus C ARR 15.
        assertEquals(120 + 10 + 80 + 5, t.getValueAt(csa, 2));
        assertEquals(110 + 8 + 90 + 5, t.getValueAt(csa, 3));
        assertEquals(150, t.getValueAt(1 - csa, 2));
        assertEquals(120 + 80, t.getValueAt(csa, t.getColumnModel().getColumnIndex("Y ARR")));
        assertEquals(10 + 5, t.getValueAt(csa, t.getColumnModel().getColumnIndex("C ARR")));

        // weeks run from Monday: Sunday 9 March 2025 ends week 10, Monday 10 March starts week 11
        sql("INSERT INTO `let` (`STA`, `STD`, `YA`) VALUES ('2025-03-09 10:00', '2025-03-09 11:00', 7), "
                + "('2025-03-10 10:00', '2025-03-10 11:00', 9)");
        od.setCalendar(new java.util.GregorianCalendar(2025, 2, 9));
        po.setCalendar(new java.util.GregorianCalendar(2025, 2, 10));
        ((JComboBox<?>) field(stat, "intervalComboBox")).setSelectedIndex(3);
        ((JCheckBox) field(stat, "spolCheckBox")).setSelected(false);
        button(stat, "Filtr").doClick();
        assertEquals(2, t.getRowCount());
        // Interval item 3 groups by week, and the row order is again found rather than assumed.
        int prvni = "2025, 10. týden".equals(t.getValueAt(0, 0)) ? 0 : 1;
        assertEquals(7, t.getValueAt(prvni, 2));
        assertEquals("2025, 11. týden", t.getValueAt(1 - prvni, 0));
        assertEquals(9, t.getValueAt(1 - prvni, 2));
    }

    @Test
    public void doubleClickOnTheTrayIconHidesAndShowsTheWindow() throws Exception {
        Assume.assumeTrue(SystemTray.isSupported());
        // Double-clicks go straight to the first tray icon's first mouse listener: the first hides
        // the window, the second shows it again in NORMAL state.
        TrayIcon ikona = SystemTray.getSystemTray().getTrayIcons()[0];
        MouseEvent dvojklik = new MouseEvent(main, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
        ikona.getMouseListeners()[0].mouseClicked(dvojklik);
        assertFalse(main.isVisible());
        ikona.getMouseListeners()[0].mouseClicked(dvojklik);
        assertTrue(main.isVisible());
        assertEquals(Frame.NORMAL, main.getState());
    }
}
