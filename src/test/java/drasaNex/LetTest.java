/*
 * Tests the Let model against the database directly: insert and update with null times and
 * tri-state values, refusal to store without STA, day-range search at the end of a year, the date
 * helpers, and a company combo that keeps its selection across a reload. Only resetDb runs before
 * each test, so tables start empty and ids start at 1.
 */
package drasaNex;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import _mainPackage.Methods;

import databazePackage.DBClass;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;

import welteRia.Spolecnost;
import welteRia.SpolecnostComboBox;

public class LetTest {

    @Before
    public void setUp() throws Exception {
        resetDb();
    }

    /**
     * Months are given from 1 to 12 and turned into Calendar's 0-based months; for example
     * cas(2026, 12, 31, 0, 0) is 31 December.
     */
    static Calendar cas(int rok, int mesic, int den, int hodina, int minuta) {
        return new GregorianCalendar(rok, mesic - 1, den, hodina, minuta);
    }

    @Test
    public void flightIsInsertedThenUpdatedWithNullTimesAndBooleans() {
        Let l = new Let();
        l.setSTA(cas(2026, 5, 4, 9, 30));
        l.setSTD(cas(2026, 5, 4, 10, 15));
        l.setETA(cas(2026, 5, 4, 9, 45));
        l.setPalivo(true);
        l.setGpu(false);
        l.setCisloA("OK1");
        l.setPaxYA(12);
        // set inserts the new flight and gives it an id above zero.
        assertTrue(l.set());
        assertTrue(l.getId() > 0);

        Let r = new Let();
        assertTrue(r.findById(l.getId()));
        // The ETA comes back with the same time, unset times stay null, and the Booleans keep all
        // three states.
        assertEquals(cas(2026, 5, 4, 9, 45).getTime(), r.getETA().getTime());
        assertNull(r.getRTA());
        assertEquals(Boolean.TRUE, r.getPalivo());
        assertEquals(Boolean.FALSE, r.getGpu());
        assertNull(r.getSchody());
        assertEquals(12, r.getPaxYA());
        // a flight without a departure number, registration or note keeps them empty
        assertNull(r.getCisloD());
        assertNull(r.getRegistrace());
        assertNull(r.getPoznamka());

        // Setting ETA and fuel back to null must clear them in the update, not leave the old
        // values.
        l.setETA(null);
        l.setPalivo(null);
        // A quote and a backslash must reach the column unchanged.
        l.setCisloA("O'K\\2");
        assertTrue(l.set());
        assertTrue(r.findById(l.getId()));
        assertNull(r.getETA());
        assertNull(r.getPalivo());
        assertEquals("O'K\\2", r.getCisloA());
        // findById matched one row, so there is no next one.
        assertFalse(r.next());
    }

    @Test
    public void flightWithoutStaIsNotStoredAndStaysNew() {
        Let l = new Let();
        l.setSTA(null);
        // Without STA nothing is stored, the id stays 0, and the empty table makes findAll false.
        assertFalse(l.set());
        assertEquals(0, l.getId());
        assertFalse(new Let().findAll());
        // a number too long for its column fails after the insert; corrected, the flight is stored anew
        l.setSTA(cas(2026, 5, 4, 9, 30));
        // This number has 23 characters; after the failed save the id must still be 0, so the next
        // set inserts a new row instead of updating.
        l.setCisloA("OK123456789012345678901");
        assertFalse(l.set());
        assertEquals(0, l.getId());
        l.setCisloA("OK1");
        assertTrue(l.set());
        assertTrue(new Let().findById(l.getId()));
    }

    @Test
    public void findCoversTheWholeLastDayOfAMonth() {
        Let l = new Let();
        l.setSTA(cas(2026, 12, 31, 14, 0));
        l.setSTD(cas(2026, 12, 31, 15, 0));
        assertTrue(l.set());
        Calendar den = cas(2026, 12, 31, 0, 0);
        // With from and to both at midnight of the 31st, the range still covers 14:00 that day,
        // and findByDate agrees; a range on 1 January misses it.
        assertTrue(new Let().find(den, den, null, null, null));
        assertTrue(new Let().findByDate(den));
        assertFalse(new Let().find(cas(2027, 1, 1, 0, 0), cas(2027, 1, 1, 0, 0), null, null, null));
    }

    @Test
    public void dateHelpersCrossMonthsAndKeepAfternoonHours() {
        // tomorow rolls 31 December over to 1 January of the next year.
        assertEquals(cas(2027, 1, 1, 0, 0), Methods.tomorow(cas(2026, 12, 31, 0, 0)));
        Calendar c = Methods.clearTime(cas(2026, 5, 4, 15, 40));
        // setTime takes the hour and minute from the Date: 21:05 keeps hour 21, and 9:30 then
        // gives a calendar equal to one built directly for 9:30.
        Methods.setTime(c, new Date(70, 0, 1, 21, 5));
        assertEquals(21, c.get(Calendar.HOUR_OF_DAY));
        Methods.setTime(c, new Date(70, 0, 1, 9, 30));
        assertEquals(cas(2026, 5, 4, 9, 30), c);
    }

    @Test
    public void comboBoxFindsItsItemAgainAfterReload() throws Exception {
        sql("INSERT INTO `spolecnost` (`nazev`, `ICAO`, `IATA`, `AOC`) VALUES ('Alfa', 'AAA', 'AA', 'true'), ('Beta', 'BBB', 'BB', 'false')");
        // getAll returns one more entry than there are rows: index 0 is null and the rows follow
        // in id order, so two companies give length 3.
        Object[] vse = DBClass.getAll(new Spolecnost());
        assertEquals(3, vse.length);
        assertNull(vse[0]);
        assertEquals("Beta", ((Spolecnost) vse[2]).getNazev());

        Spolecnost beta = new Spolecnost();
        assertTrue(beta.findByName("Beta"));
        // A separately loaded Beta equals the Beta in the array but not Alfa.
        assertEquals(vse[2], beta);
        assertNotEquals(vse[1], beta);
        SpolecnostComboBox combo = new SpolecnostComboBox();
        combo.setValue(beta);
        assertEquals("Beta", combo.getSelectedItem().getNazev());
        // After a row is added and the combo reloads, it has 4 items (counting the null first
        // entry) and Beta is still selected.
        sql("INSERT INTO `spolecnost` (`nazev`) VALUES ('Gama')");
        combo.refresh();
        assertEquals(4, combo.getItemCount());
        assertEquals("Beta", combo.getSelectedItem().getNazev());
    }
}
