/*
 * JUnit tests that drive the code-list editors for destinations, aircraft types, flight kinds,
 * companies and statuses through their Swing panels as a user would, then check the result by
 * reading the stored objects back. Every test starts from a reset database with sample data, so
 * the row counts and indexes in the assertions rest on that data. Buttons that open a modal dialog
 * are pressed through clickLater, and the dialog is then looked up by its title. zadat fills the
 * dialog's text fields, and upravit edits table cells through the real cell editors.
 */
package _mainPackage;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import altaVel.Destinace;
import altaVel.DestinacePanel;

import alriLor.Status;
import alriLor.StatusPanel;

import druhLetuPackage.DruhLetu;
import druhLetuPackage.DruhLetuPanel;

import drasaNex.Let;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import letadloPackage.Letadlo;
import letadloPackage.LetadloPanel;

import org.junit.Before;
import org.junit.Test;

import solvaLia.Stat;

import talteLix.CheckinScreen;

import welteRia.ObrazekSpolecnosti;
import welteRia.Spolecnost;
import welteRia.SpolecnostPanel;

public class CiselnikyTest {

    @Before
    public void setUp() throws Exception {
        resetDb();
        sampleData();
    }

    /**
     * Edits a cell as the user does: the editor takes the value and stops.
     */
    @SuppressWarnings("unchecked")
    private static void upravit(JTable t, int row, int col, Object value) {
        // Selecting the row and column first puts the table in the state a user's click leaves.
        // The editor's type then decides how the value is applied: a String for a text field, a
        // Boolean for a check box, and any other editor is treated as a combo box.
        t.setRowSelectionInterval(row, row);
        t.setColumnSelectionInterval(col, col);
        t.editCellAt(row, col);
        Component editor = t.getEditorComponent();
        if (editor instanceof JTextField) {
            ((JTextField) editor).setText((String) value);
        } else if (editor instanceof JCheckBox) {
            ((JCheckBox) editor).setSelected((Boolean) value);
        } else {
            ((JComboBox<Object>) editor).setSelectedItem(value);
        }
        // a combo box editor stops by itself once an item is chosen
        if (t.isEditing()) {
            // Stopping the edit is what writes the editor's value into the table model; without it
            // the value would stay in the editor.
            t.getCellEditor().stopCellEditing();
        }
    }

    private static Window zadat(Window w, String... texty) {
        // The i-th string goes into the i-th JTextField of the window, so the order must match the
        // dialog's fields; fields beyond the given strings keep their text. Returning the window
        // lets the call wrap window(...).
        for (int i = 0; i < texty.length; i++) {
            find(w, JTextField.class, i).setText(texty[i]);
        }
        return w;
    }

    @Test
    public void destinationsAreAddedChangedAndHiddenButStayOnFlights() throws Exception {
        DestinacePanel panel = new DestinacePanel();
        // The first destination is confirmed without a state, which brings up the "Zvolte stát!"
        // window; item 1 there is the state asserted below as Česko.
        clickLater(button(panel, "Přidat"));
        Window w = zadat(window("Nová destinace"), "Vídeň", "Vienna", "Вена", "LOWW", "VIE");
        button(w, "OK").doClick();
        w = window("Zvolte stát!");
        find(w, JComboBox.class, 0).setSelectedIndex(1);
        button(w, "OK").doClick();
        clickLater(button(panel, "Přidat"));
        w = zadat(window("Nová destinace"), "Brno", "Brno", "Брно", "LKTB", "BRQ");
        find(w, JComboBox.class, 0).setSelectedIndex(1);
        button(w, "OK").doClick();
        // Gives the closing dialog time before the database is read.
        Thread.sleep(300);
        Destinace d = new Destinace();
        assertTrue(d.findByIATA("VIE"));
        assertEquals("Česko", d.getStat().getNazev());

        ((JTextField) field(panel, "icao")).setText("LKTB");
        button(panel, "FILTRUJ").doClick();
        JTable t = field(panel, "destinaceTable");
        assertEquals(1, t.getRowCount());
        upravit(t, 0, 1, "Brünn");
        upravit(t, 0, 5, d.getStat());
        DestinacePanel znovu = new DestinacePanel();
        ((JTextField) field(znovu, "nazevEN")).setText("Brünn");
        button(znovu, "FILTRUJ").doClick();
        assertEquals(1, ((JTable) field(znovu, "destinaceTable")).getRowCount());
        // a click on the state of a row not selected edits the cell first and selects the row after
        t.clearSelection();
        t.editCellAt(0, 5);
        t.changeSelection(0, 5, false, false);
        ((JComboBox<?>) t.getEditorComponent()).setSelectedItem(Stat.getAll()[2]);
        assertTrue(d.findByIATA("BRQ"));
        assertEquals("Slovensko", d.getStat().getNazev());

        ((JTextField) field(panel, "icao")).setText("");
        ((JTextField) field(panel, "nazevCZ")).setText("Londýn");
        button(panel, "FILTRUJ").doClick();
        t.setRowSelectionInterval(0, 0);
        // After deleting, the filtered table is empty and find("LHR") fails, yet flight 1 still
        // reads Londýn as its arrival destination: deletion drops the destination from the list
        // without detaching it from flights.
        button(panel, "Smazat").doClick();
        assertEquals(0, t.getRowCount());
        assertFalse(new Destinace().find("LHR"));
        Let l = new Let();
        assertTrue(l.findById(1));
        assertEquals("Londýn", l.getDestARR().getNazevCZ());

        // a state is marked by the memberships it already has, not by future ones
        assertEquals("Česko [ES]", Stat.getAll()[1].toString());
        Stat budouci = new Stat();
        budouci.setNazev("Island");
        // 400 days in milliseconds is 34 560 000 000, beyond the int range, hence the long
        // literal.
        budouci.setSchengen(new java.util.Date(System.currentTimeMillis() + 86400000L * 400));
        assertEquals("Island", budouci.toString());
    }

    @Test
    public void aircraftTypesAreAddedRenamedAndDeleted() throws Exception {
        LetadloPanel panel = new LetadloPanel();
        // Two types are added to the two in the sample data, giving 4 rows.
        for (String nazev : new String[]{"ATR 72", "E190"}) {
            clickLater(button(panel, "Přidat"));
            Window w = zadat(window("Nové letadlo"), nazev);
            button(w, "OK").doClick();
            Thread.sleep(300);
        }
        JTable t = field(panel, "letadloTable");
        assertEquals(4, t.getRowCount());
        upravit(t, 0, 0, "A321");
        t.setRowSelectionInterval(3, 3);
        button(panel, "Smazat").doClick();
        JTable znovu = field(new LetadloPanel(), "letadloTable");
        // getAll starts with a null entry before the names; E190, the added type at row 3, is the
        // one deleted.
        assertEquals("[null, A321, ATR 72, B737]", java.util.Arrays.toString(Letadlo.getAll()));
        assertEquals(3, znovu.getRowCount());
    }

    @Test
    public void flightKindsAreAddedWithAColourRecolouredAndDeleted() throws Exception {
        DruhLetuPanel panel = new DruhLetuPanel();
        for (String nazev : new String[]{"Nákladní", "Soukromý"}) {
            clickLater(button(panel, "Přidat"));
            Window w = zadat(window("Nový druh letu"), nazev);
            // OK here opens the colour window, so it is pressed through clickLater as well.
            clickLater((JButton) button(w, "OK"));
            w = window("Barva druhu letu");
            find(w, JColorChooser.class, 0).setColor(Color.BLUE);
            button(w, "OK").doClick();
            Thread.sleep(300);
        }
        JTable t = field(panel, "druhTable");
        assertEquals(4, t.getRowCount());
        assertEquals(Color.BLUE, t.getValueAt(1, 1));
        upravit(t, 0, 0, "Charterový");
        t.setRowSelectionInterval(2, 2);
        clickLater(button(panel, "Barva"));
        Window w = window("Barva druhu letu");
        find(w, JColorChooser.class, 0).setColor(Color.RED);
        button(w, "OK").doClick();
        Thread.sleep(300);
        t.setRowSelectionInterval(3, 3);
        button(panel, "Smazat").doClick();
        // druhy[3], Pravidelný in the list below, must carry the red chosen for row 2; the leading
        // null shifts getAll's indexes by one.
        Object[] druhy = DruhLetu.getAll();
        assertEquals("[null, Charterový, Nákladní, Pravidelný]", java.util.Arrays.toString(druhy));
        assertEquals(Color.RED, ((DruhLetu) druhy[3]).getBarva());
    }

    @Test
    public void companiesAreAddedWithValidCodesChangedDeletedAndGetALogo() throws Exception {
        SpolecnostPanel panel = new SpolecnostPanel();
        clickLater(button(panel, "Přidat"));
        // "AL" has 2 characters and fails the ICAO check. The next try corrects ICAO but gives a
        // 3-character IATA, and the third passes. Each failed OK leaves the same dialog open for
        // the next zadat.
        Window w = zadat(window("Nová společnost"), "Air Alfa", "AL", "AA");
        button(w, "OK").doClick();
        assertTrue(shows(w, "ICAO má 3 znaky!"));
        zadat(w, "Air Alfa", "ALF", "AAX");
        button(w, "OK").doClick();
        assertTrue(shows(w, "IATA má 2 znaky!"));
        zadat(w, "Air Alfa", "ALF", "AA");
        button(w, "OK").doClick();
        clickLater(button(panel, "Přidat"));
        // Empty codes are allowed, so this company is saved with a name only; with the sample data
        // there are then 5 companies.
        w = zadat(window("Nová společnost"), "Beta Air", "", "");
        button(w, "OK").doClick();
        Thread.sleep(300);
        assertEquals(5, Spolecnost.getAll().length);

        ((JTextField) field(panel, "nazev")).setText("Air");
        button(panel, "FILTRUJ").doClick();
        JTable t = field(panel, "spolecnostTable");
        assertEquals(3, t.getRowCount());
        upravit(t, 1, 1, "Air Alfa Cargo");
        // a name too long for the database is not saved, and the row shows the stored one again
        upravit(t, 1, 1, new String(new char[120]).replace('\0', 'x'));
        assertEquals("Air Alfa Cargo", t.getValueAt(1, 1));
        // The ICAO column likewise rejects a 7-character code and keeps ALF.
        upravit(t, 1, 2, "TOOLONG");
        assertEquals("ALF", t.getValueAt(1, 2));
        t.setRowSelectionInterval(2, 2);
        button(panel, "Smazat").doClick();
        assertEquals(2, t.getRowCount());
        Spolecnost s = new Spolecnost();
        assertTrue(s.findByICAO("ALF"));
        assertEquals("Air Alfa Cargo", s.getNazev());
        // Row 2 was Beta Air, so the name search for it now fails.
        assertFalse(s.findByName("Beta"));

        // logo of Czech Airlines, shown when one of its flights opens at check-in
        File logo = File.createTempFile("logo", ".png");
        // A blank 40 × 20 PNG in a temp file serves as the logo.
        ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", logo);
        ((JTextField) field(panel, "nazev")).setText("Czech");
        button(panel, "FILTRUJ").doClick();
        assertEquals(Boolean.TRUE, t.getValueAt(0, 4));
        ((JTextField) field(panel, "nazev")).setText("Smart");
        button(panel, "FILTRUJ").doClick();
        assertEquals(Boolean.FALSE, t.getValueAt(0, 4));
        upravit(t, 0, 4, Boolean.TRUE);
        button(panel, "FILTRUJ").doClick();
        assertEquals(Boolean.TRUE, t.getValueAt(0, 4));
        ((JTextField) field(panel, "nazev")).setText("Czech");
        button(panel, "FILTRUJ").doClick();
        t.setRowSelectionInterval(0, 0);
        clickLater(button(panel, "Logo"));
        // The same file is uploaded twice; the single row found afterwards, with next() false,
        // shows that a second upload still leaves one logo for the company rather than two.
        for (int i = 0; i < 2; i++) {
            JFileChooser fc = find(window("Open"), JFileChooser.class, 0);
            fc.setSelectedFile(logo);
            fc.approveSelection();
            Thread.sleep(300);
            if (i == 0) {
                clickLater(button(panel, "Logo"));
            }
        }
        ObrazekSpolecnosti o = new ObrazekSpolecnosti();
        assertTrue(o.findBySpolecnost((Spolecnost) t.getValueAt(0, 0)));
        assertFalse(o.next());
        final CheckinScreen[] screen = new CheckinScreen[1];
        // The check-in screen is built on the event thread, and its private setlet is called by
        // reflection with flight 1, whose company now has a logo: the logo label gets an icon and
        // the name label is hidden.
        edt(new Runnable() {
            public void run() {
                screen[0] = new CheckinScreen();
            }
        });
        Let l = new Let();
        l.findById(1);
        java.lang.reflect.Method setlet = CheckinScreen.class.getDeclaredMethod("setlet", Let.class);
        setlet.setAccessible(true);
        setlet.invoke(screen[0], l);
        assertNotNull(((JLabel) field(screen[0], "logoLabel")).getIcon());
        assertFalse(((JLabel) field(screen[0], "spolLabel")).isVisible());
        screen[0].dispose();
    }

    @Test
    public void statusesAreAddedChangedAndDeleted() throws Exception {
        StatusPanel panel = new StatusPanel();
        clickLater(button(panel, "Přidat"));
        Window w = zadat(window("Nový status"), "Nastupování", "Boarding", "Посадка");
        // The second radio button is chosen for the first status; the second status keeps the
        // default choice.
        find(w, JRadioButton.class, 1).setSelected(true);
        button(w, "OK").doClick();
        clickLater(button(panel, "Přidat"));
        w = zadat(window("Nový status"), "Zrušen", "Cancelled", "Отменён");
        button(w, "OK").doClick();
        Thread.sleep(300);
        assertEquals(4, Status.getAllDep().length);
        assertEquals(4, Status.getAllArr().length);

        ((JRadioButton) field(panel, "jRadioButton2")).doClick();
        JTable t = field(panel, "stateTable");
        // This filter leaves 3 of the statuses in the table. Row 0 is deleted below, after which
        // status 3 is gone and status 5 carries the new English name from column 2.
        assertEquals(3, t.getRowCount());
        upravit(t, 2, 2, "Boarding now");
        t.setRowSelectionInterval(0, 0);
        button(panel, "Smazat").doClick();
        assertEquals(2, t.getRowCount());
        Status s = new Status();
        assertTrue(s.findById(5));
        assertEquals("Boarding now", s.getAnglicky());
        assertFalse(s.findById(3));
    }
}
