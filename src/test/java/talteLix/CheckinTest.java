/*
 * Tests the check-in desk panel with its display screen: opening and closing check-in for the
 * selected flight, switching the display languages, and editing running texts. setUp builds the
 * screen and panel on the event thread and keeps the screen in a static field that tearDown
 * disposes and clears. The tests click the panel's private buttons and read the screen's private
 * labels by reflection.
 */
package talteLix;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import _mainPackage.PEDport;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pelnoTra.RotaryPanel;
import pelnoTra.RotaryText;

public class CheckinTest {

    private CheckinPanel panel;
    private CheckinScreen screen;

    @Before
    public void setUp() throws Exception {
        resetDb();
        sampleData();
        // One running text is added; the running-text test expects it at index 1 of the panel's
        // combo.
        sql("INSERT INTO `rotarytext` (`nazev`, `text`) VALUES ('Vítejte', 'Vítejte na letišti')");
        edt(new Runnable() {
            public void run() {
                // The screen goes into the shared static field before the panel is made; the test
                // then reads it back from that field.
                PEDport.checkinScreen = new CheckinScreen();
                panel = new CheckinPanel();
            }
        });
        screen = PEDport.checkinScreen;
    }

    @After
    public void tearDown() {
        screen.dispose();
        PEDport.checkinScreen = null;
    }

    private JLabel label(String nazev) throws Exception {
        return field(screen, nazev);
    }

    @Test
    public void checkInOpensForTheSelectedFlightAndClosesAgain() throws Exception {
        assertTrue(label("zavrenoLabel").isVisible());
        assertEquals("ZAVŘENO", label("zavrenoLabel").getText());
        CheckinTable t = field(panel, "checkinTable");
        JButton odbaveni = field(panel, "odbaveniButton");
        // Only OK101 and QS201 have check-in times today, so OK301 is not listed.
        assertEquals(2, t.getRowCount());

        // With no row selected, the button does nothing: its text and the closed label stay the
        // same.
        odbaveni.doClick();
        assertEquals("Zahájit odbavení", odbaveni.getText());
        assertTrue(label("zavrenoLabel").isVisible());

        // Opening check-in for row 0 shows the departure number OK102, the departure destination
        // Moskva and the via stop Bratislava.
        t.setRowSelectionInterval(0, 0);
        odbaveni.doClick();
        assertEquals("Ukončit odbavení", odbaveni.getText());
        assertFalse(label("zavrenoLabel").isVisible());
        assertEquals("OK102", label("cisloLabel").getText());
        assertEquals("Moskva", label("destinaceLabel").getText());
        assertEquals("Bratislava", label("viaLabel").getText());
        assertTrue(label("viaLabel").isVisible());
        assertEquals("Czech Airlines", label("spolLabel").getText());
        String stav = ((JLabel) field(panel, "jLabel1")).getText();
        // The status text holds the flight and the opening time, for example "OK102 (08:30)".
        assertTrue(stav, stav.matches("OK102 \\(\\d\\d:\\d\\d\\)"));
        // the list is read again while the desk is open: the display keeps its flight
        ((JButton) field(panel, "filtrButton")).doClick();
        screen.changeLanguage();
        assertEquals("Moskva", label("destinaceLabel").getText());

        odbaveni.doClick();
        assertEquals("Zahájit odbavení", odbaveni.getText());
        assertTrue(label("zavrenoLabel").isVisible());
        assertFalse(label("cisloLabel").isVisible());
        stav = ((JLabel) field(panel, "jLabel1")).getText();
        // After closing, the status adds the closing time: "OK102 (08:30 - 09:10)".
        assertTrue(stav, stav.matches("OK102 \\(\\d\\d:\\d\\d - \\d\\d:\\d\\d\\)"));
    }

    @Test
    public void languageBoxesSwitchTheDisplay() throws Exception {
        CheckinTable t = field(panel, "checkinTable");
        t.setRowSelectionInterval(0, 0);
        ((JButton) field(panel, "odbaveniButton")).doClick();
        ((JCheckBox) field(panel, "ruCheckBox")).doClick();
        screen.changeLanguage();
        assertEquals("Москва", label("destinaceLabel").getText());
        assertEquals("ЧЕРЕЗ", label("presLabel").getText());
        screen.changeLanguage();
        assertEquals("Moskva", label("destinaceLabel").getText());
        ((JCheckBox) field(panel, "enCheckBox")).doClick();
        screen.changeLanguage();
        assertEquals("Moscow", label("destinaceLabel").getText());
        assertEquals("CLOSED", label("zavrenoLabel").getText());
        ((JCheckBox) field(panel, "enCheckBox")).doClick();
        ((JCheckBox) field(panel, "ruCheckBox")).doClick();
        assertEquals("Moskva", label("destinaceLabel").getText());
        assertNull(field(screen, "langTimer"));
    }

    @Test
    public void runningTextsAreAddedSavedDeletedAndShown() throws Exception {
        JComboBox<?> rotary = field(panel, "rotaryComboBox");
        // Index 1 is the text added in setUp; the screen's first running text shows its body.
        rotary.setSelectedIndex(1);
        RotaryPanel rp = field(screen, "rotaryText1");
        assertEquals("Vítejte na letišti", ((JLabel) field(rp, "jLabel1")).getText());

        // The menu item opens the running-text window, which blocks, so it is clicked later.
        clickLater((JMenuItem) field(panel, "jMenuItem1"));
        Window w = window("Rotační texty");
        button(w, "+").doClick();
        find(w, JTextField.class, 0).setText("Sleva");
        find(w, JTextArea.class, 0).setText("Sleva v duty free");
        // Saving the new text gives getAll a length of 3 for two stored texts, and the new entry
        // stays selected.
        button(w, "uložit").doClick();
        assertEquals(3, RotaryText.getAll().length);
        JList<?> seznam = find(w, JList.class, 0);
        assertEquals("Sleva", seznam.getSelectedValue().toString());
        // A second save of the selected entry updates row 2 instead of adding a new one.
        find(w, JTextArea.class, 0).setText("Sleva 20 %");
        button(w, "uložit").doClick();
        RotaryText rt = new RotaryText();
        assertTrue(rt.findById(2));
        assertEquals("Sleva 20 %", rt.getText());
        // a text above the last one stays selected after a save, so the next save updates it again
        seznam.setSelectedIndex(0);
        find(w, JTextArea.class, 0).setText("Vítejte v odletové hale");
        button(w, "uložit").doClick();
        assertEquals("Vítejte", String.valueOf(seznam.getSelectedValue()));
        assertEquals("Vítejte v odletové hale", find(w, JTextArea.class, 0).getText());
        find(w, JTextArea.class, 0).setText("Vítejte u nás");
        button(w, "uložit").doClick();
        assertEquals(3, RotaryText.getAll().length);
        assertTrue(rt.findById(1));
        assertEquals("Vítejte u nás", rt.getText());
        seznam.setSelectedIndex(0);
        // Deleting the first text leaves one entry in the list.
        button(w, "odstranit").doClick();
        assertEquals(1, seznam.getModel().getSize());
        w.dispose();
        // The panel's combo is updated some time after the window closes, so the test polls for up
        // to five seconds until Sleva is at index 1.
        for (int i = 0; i < 50 && !"Sleva".equals(String.valueOf(rotary.getItemAt(1))); i++) {
            Thread.sleep(100);
        }
        assertEquals("Sleva", rotary.getItemAt(1).toString());
    }
}
