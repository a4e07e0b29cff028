/*
 * Tests the flight editor dialog on the sample data: adding a fully filled-in flight, loading,
 * changing and deleting an existing one, and refusing to save without a scheduled arrival. The
 * dialog's setVisible blocks and returns the resulting Let, so otevrit calls it on the event
 * thread and stores the result in a field. Meanwhile the test thread finds the dialog window and
 * fills in its private fields by reflection. Results are checked by reloading the Let from the
 * database.
 */
package drasaNex;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import _mainPackage.Methods;
import _mainPackage.TriStateButton;

import alriLor.Status;
import alriLor.StatusArrComboBox;
import alriLor.StatusDepComboBox;

import com.toedter.calendar.JDateChooser;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import welteRia.Spolecnost;
import welteRia.SpolecnostComboBox;

public class EditLetDialogTest {

    /**
     * Written on the event thread when setVisible returns; it is null after a delete.
     */
    private Let vysledek;

    @Before
    public void setUp() throws Exception {
        resetDb();
        sampleData();
    }

    private Window otevrit(final EditLetDialog d) throws Exception {
        vysledek = null;
        // setVisible blocks until the dialog closes, so it runs later on the event thread, and the
        // test waits here for a window whose title contains "PEDport - ".
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                vysledek = d.setVisible();
            }
        });
        return window("PEDport - ");
    }

    /**
     * A time field is a compound with a date chooser "den" and a time spinner "cas"; the spinner
     * gets only the hour and minute, on 1 January 1970 (the deprecated Date constructor counts
     * years from 1900 and months from 0).
     */
    private static void cas(EditLetDialog d, String pole, Calendar c) throws Exception {
        Object cas = field(d, pole);
        ((JDateChooser) field(cas, "den")).setCalendar(c);
        ((JSpinner) field(cas, "cas")).setValue(new Date(70, 0, 1, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
    }

    private static Calendar dnes(int hodina, int minuta) {
        Calendar c = Methods.today();
        c.set(Calendar.HOUR_OF_DAY, hodina);
        c.set(Calendar.MINUTE, minuta);
        return c;
    }

    @Test
    public void newFlightWithEveryFieldIsStoredAsEntered() throws Exception {
        // A new flight is created with its STA preset to 16:20 today.
        final EditLetDialog d = new EditLetDialog(dnes(16, 20).getTime());
        Window w = otevrit(d);
        ((JComboBox<?>) field(d, "druh")).setSelectedIndex(1);
        ((JComboBox<?>) field(d, "letadlo")).setSelectedIndex(1);
        Spolecnost qs = new Spolecnost();
        qs.findByIATA("QS");
        ((SpolecnostComboBox) field(d, "spol")).setValue(qs);
        ((JTextField) field(d, "registrace")).setText("OK-NEW");
        ((JTextField) field(d, "cisloA")).setText("X1");
        ((JTextField) field(d, "cisloD")).setText("X2");
        // the search fields stand after registration and both numbers
        String[] hledat = {"LHR", "Bratisl", "UUEE"};
        // The text fields at positions 3 to 5 are the destination searches; postActionEvent runs
        // each search. LHR (by IATA) becomes the arrival, "Bratisl" (part of the name) the via
        // stop, and UUEE (by ICAO) the departure, as asserted later.
        for (int i = 0; i < 3; i++) {
            JTextField pole = find(w, JTextField.class, 3 + i);
            pole.setText(hledat[i]);
            pole.postActionEvent();
        }
        cas(d, "STD", dnes(17, 5));
        cas(d, "RTA", dnes(16, 0));
        cas(d, "CIT", dnes(15, 0));
        cas(d, "pohyb", dnes(16, 25));
        Object eta = field(d, "ETA");
        ((JDateChooser) field(eta, "den")).setCalendar(Methods.today());
        // ETA is typed as raw text into the spinner's editor; firing focusLost on the event thread
        // makes the listeners turn "930" into "9:30".
        final JTextField etaText = ((JSpinner.DefaultEditor) ((JSpinner) field(eta, "cas")).getEditor()).getTextField();
        edt(new Runnable() {
            public void run() {
                etaText.setText("930");
                for (FocusListener fl : etaText.getFocusListeners()) {
                    fl.focusLost(new FocusEvent(etaText, FocusEvent.FOCUS_LOST));
                }
            }
        });
        assertEquals("9:30", etaText.getText());
        ((JCheckBox) field(d, "conf")).setSelected(true);
        ((JCheckBox) field(d, "tabloAM")).setSelected(true);
        ((JCheckBox) field(d, "tabloDI")).setSelected(true);
        ((TriStateButton) field(d, "palivo")).setStav(true);
        ((TriStateButton) field(d, "gpu")).setStav(false);
        ((TriStateButton) field(d, "CGOd")).setStav(true);
        // The 14 count spinners get 1 to 14 in this order; the same order is read back below.
        String[] pocty = {"paxYA", "paxYD", "paxYT", "infYA", "infYD", "infYT", "paxCA", "paxCD", "paxCT", "infCA",
            "infCD", "infCT", "cgoAmnozstvi", "cgoDmnozstvi"};
        for (int i = 0; i < pocty.length; i++) {
            ((JSpinner) field(d, pocty[i])).setValue(i + 1);
        }
        ((JTextField) field(d, "poznamka")).setText("Pozn");
        // Status 2 is Zpožděn (an arrival status) and status 4 is Odletěl (a departure status).
        Status zpozdeno = new Status();
        zpozdeno.findById(2);
        ((StatusArrComboBox) field(d, "statusARR")).setValue(zpozdeno);
        Status odletel = new Status();
        odletel.findById(4);
        ((StatusDepComboBox) field(d, "statusDEP")).setValue(odletel);
        // The click runs on the test thread; saving closes the dialog, and the empty task below
        // lets the blocked setVisible call return and set vysledek.
        button(w, "Uložit").doClick();
        assertFalse(w.isShowing());
        // the dialog's result comes back on the event thread after it closes
        edt(new Runnable() {
            public void run() {
            }
        });

        // The three sample flights use ids 1 to 3, so the new flight is 4.
        Let l = new Let();
        assertTrue(l.findById(4));
        assertEquals(vysledek.getId(), 4);
        assertEquals("Charter", l.getDruh().getNazev());
        assertEquals("A320", l.getLetadlo().getNazev());
        assertEquals("Smartwings", l.getSpol().getNazev());
        assertEquals("OK-NEW X1 X2", l.getRegistrace() + " " + l.getCisloA() + " " + l.getCisloD());
        assertEquals("Londýn Bratislava Moskva", l.getDestARR().getNazevCZ() + " " + l.getDestVIA().getNazevCZ() + " " + l.getDestDEP().getNazevCZ());
        // STA is compared as a whole Calendar, the other times by their Date value.
        assertEquals(dnes(16, 20), l.getSTA());
        assertEquals(dnes(17, 5).getTime(), l.getSTD().getTime());
        assertEquals(dnes(9, 30).getTime(), l.getETA().getTime());
        assertEquals(dnes(16, 0).getTime(), l.getRTA().getTime());
        assertEquals(dnes(15, 0).getTime(), l.getCIT().getTime());
        assertEquals(dnes(16, 25).getTime(), l.getPohyb().getTime());
        // Times that were never filled in stay null instead of being set to a default.
        assertNull(l.getETD());
        assertNull(l.getRTD());
        assertNull(l.getBDT());
        assertNull(l.getSpalky());
        assertTrue(l.getConf() && l.isTabloAM() && l.isTabloDI() && !l.isTabloAI() && !l.isTabloDM());
        assertEquals(Boolean.TRUE, l.getPalivo());
        assertEquals(Boolean.FALSE, l.getGpu());
        assertEquals(Boolean.TRUE, l.getCGOd());
        // Tri-state values that were not touched stay null.
        assertNull(l.getSchody());
        assertNull(l.getPAXa());
        int[] ulozene = {l.getPaxYA(), l.getPaxYD(), l.getPaxYT(), l.getInfYA(), l.getInfYD(), l.getInfYT(), l.getPaxCA(),
            l.getPaxCD(), l.getPaxCT(), l.getInfCA(), l.getInfCD(), l.getInfCT(), l.getCgoAmnozstvi(), l.getCgoDmnozstvi()};
        for (int i = 0; i < ulozene.length; i++) {
            assertEquals(pocty[i], i + 1, ulozene[i]);
        }
        assertEquals("Pozn", l.getPoznamka());
        assertEquals("Zpožděn", l.getStatusARR().getCesky());
        assertEquals("Odletěl", l.getStatusDEP().getCesky());
    }

    @Test
    public void existingFlightIsShownChangedAndDeleted() throws Exception {
        Let qs = new Let();
        assertTrue(qs.findById(2));
        EditLetDialog d = new EditLetDialog(qs);
        Window w = otevrit(d);
        // QS201 is loaded with company 2, arrival Moskva, no via stop, Charter, status Zpožděn and
        // 150 economy passengers, as set in the sample data.
        assertEquals("QS201", ((JTextField) field(d, "cisloA")).getText());
        assertEquals("Smartwings", ((SpolecnostComboBox) field(d, "spol")).getSelectedItem().getNazev());
        assertEquals("Moskva", ((altaVel.DestinaceComboBox) field(d, "destARR")).getSelectedItem().getNazevCZ());
        assertNull(((altaVel.DestinaceComboBox) field(d, "destVIA")).getSelectedItem());
        Object sta = field(d, "STA");
        // If the date chooser is empty, the expected value is compared with null and the test
        // fails; otherwise only the date part is compared.
        assertEquals(Methods.today().getTime(), ((JDateChooser) field(sta, "den")).getDate() == null ? null
                : Methods.clearTime(((JDateChooser) field(sta, "den")).getCalendar()).getTime());
        assertEquals("13:00", ((JSpinner.DefaultEditor) ((JSpinner) field(sta, "cas")).getEditor()).getTextField().getText());
        assertNull(((JDateChooser) field(field(d, "ETA"), "den")).getDate());
        // palivo is not set in the sample data, so it shows as the unset tri-state.
        assertNull(((TriStateButton) field(d, "palivo")).getStav());
        assertEquals(Boolean.TRUE, ((TriStateButton) field(d, "PAXa")).getStav());
        assertEquals(150, ((JSpinner) field(d, "paxYA")).getValue());
        assertEquals("Zpožděn", ((StatusArrComboBox) field(d, "statusARR")).getSelectedItem().getCesky());
        assertEquals("Charter", ((JComboBox<?>) field(d, "druh")).getSelectedItem().toString());

        ((JTextField) field(d, "registrace")).setText("OK-CHG");
        // After the save the flight is read again: the new registration is stored, and the empty
        // ETA and fuel stay null.
        button(w, "Uložit").doClick();
        assertTrue(qs.findById(2));
        assertEquals("OK-CHG", qs.getRegistrace());
        assertNull(qs.getETA());
        assertNull(qs.getPalivo());

        d = new EditLetDialog(qs);
        w = otevrit(d);
        // Delete opens a "Smazat let" confirmation that blocks, so the click is queued and Yes is
        // pressed from the test thread.
        clickLater(button(w, "Smazat"));
        button(window("Smazat let"), "Yes").doClick();
        // Waits up to five seconds for the editor to close after the delete.
        for (int i = 0; i < 50 && w.isShowing(); i++) {
            Thread.sleep(100);
        }
        // A deleted flight gives a null result, and row 2 is gone.
        assertNull(vysledek);
        assertFalse(new Let().findById(2));
    }

    @Test
    public void savingWithoutStaSaysSoAndStaysOpen() throws Exception {
        EditLetDialog d = new EditLetDialog(dnes(8, 0).getTime());
        Window w = otevrit(d);
        ((JDateChooser) field(field(d, "STA"), "den")).setDate(null);
        // The click is queued because the error message it opens blocks the event thread until OK
        // is pressed.
        clickLater(button(w, "Uložit"));
        Window chyba = window("PEDport - Chyba");
        button(chyba, "OK").doClick();
        // After the error the editor is still open and no row 4 was written; dispose closes it by
        // hand.
        assertTrue(w.isShowing());
        assertFalse(new Let().findById(4));
        w.dispose();
    }
}
