/*
 * Tests the arrivals and departures boards against a reset database with sample data. Each test
 * builds a board through edt, checks its header labels and the rows in its center panel, then
 * calls changeLanguage to step through the languages. Each row is compared as one string of its
 * label texts joined by bars.
 */
package torreTra;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

public class TabloTest {

    private Tablo tablo;

    @Before
    public void setUp() throws Exception {
        resetDb();
        // The extra flight below is dated today but must appear on neither board, so both tests
        // expect exactly two rows.
        sampleData();
        // today, but on neither board
        sql("INSERT INTO `let` (`cisloA`, `cisloD`, `STA`, `STD`) VALUES ('NO1', 'NO2', CONCAT(CURDATE(), ' 11:00'), CONCAT(CURDATE(), ' 12:00'))");
    }

    /**
     * Appends each child's text followed by '|', so an empty label shows up as "||". Every child
     * must be a JLabel or the cast fails.
     */
    private static String radek(Container flight) {
        StringBuilder sb = new StringBuilder();
        for (Component c : flight.getComponents()) {
            sb.append(((JLabel) c).getText()).append('|');
        }
        return sb.toString();
    }

    private void otevrit(final boolean prilety) throws Exception {
        edt(new Runnable() {
            public void run() {
                tablo = prilety ? new ArrivalsScreen(false) : new DeparturesScreen(false);
                // One changeLanguage call right after construction leaves the board in Czech,
                // which both tests assert first.
                tablo.changeLanguage();
            }
        });
    }

    @Test
    public void arrivalsBoardListsTodaysMarkedFlightsInThreeLanguages() throws Exception {
        otevrit(true);
        assertEquals(2, tablo.centerPanel.getComponentCount());
        assertEquals("PŘÍLETY", tablo.nadpisLabel.getText());
        assertEquals("Odkud", tablo.destinaceLabel.getText());
        assertEquals("Vítejte na letišti", tablo.infoLabel.getText());
        assertEquals("OK101||Londýn|Bratislava|09:30|09:45|Přistál|", radek((Container) tablo.centerPanel.getComponent(0)));
        assertEquals("QS201||Moskva||13:00||Zpožděn|", radek((Container) tablo.centerPanel.getComponent(1)));
        // Each call moves to the next language: Czech, then English, then Russian, then back to
        // Czech. The row count stays at two after the switch.
        tablo.changeLanguage();
        assertEquals("ARRIVALS", tablo.nadpisLabel.getText());
        assertEquals(2, tablo.centerPanel.getComponentCount());
        assertTrue(radek((Container) tablo.centerPanel.getComponent(0)).contains("London|Bratislava"));
        tablo.changeLanguage();
        assertEquals("ПРИБЫТИЕ", tablo.nadpisLabel.getText());
        assertTrue(radek((Container) tablo.centerPanel.getComponent(0)).contains("Лондон"));
        tablo.changeLanguage();
        assertEquals("PŘÍLETY", tablo.nadpisLabel.getText());
        // Disposing the board closes its window, so tests do not leave boards open.
        tablo.dispose();
    }

    @Test
    public void departuresBoardShowsDestinationAndStatus() throws Exception {
        otevrit(false);
        assertEquals("ODLETY", tablo.nadpisLabel.getText());
        assertEquals("Kam", tablo.destinaceLabel.getText());
        assertEquals(2, tablo.centerPanel.getComponentCount());
        assertEquals("OK102||Moskva|Bratislava|10:30|10:50|Odbavení|", radek((Container) tablo.centerPanel.getComponent(0)));
        assertEquals("QS202||Londýn||14:00||Odletěl|", radek((Container) tablo.centerPanel.getComponent(1)));
        tablo.changeLanguage();
        assertEquals("Destination", tablo.destinaceLabel.getText());
        assertTrue(radek((Container) tablo.centerPanel.getComponent(0)).contains("Moscow|Bratislava|10:30|10:50|Check-in"));
        tablo.dispose();
    }
}
