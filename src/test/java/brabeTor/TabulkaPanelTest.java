/*
 * Tests the flight list panel against the shared sample flights. The first test narrows the list
 * step by step by date range, company, destination and confirmation, and resets each filter before
 * the next one. The second test saves column choices and a width in local settings, then checks
 * that a second panel restores them. The third test double-clicks a row to open the flight editor:
 * it cancels once, then saves a change and checks that the change shows in the row.
 */
package brabeTor;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import _mainPackage.Methods;
import _mainPackage.TriStateButton;

import altaVel.Destinace;
import altaVel.DestinaceComboBox;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import pelsaRel.LocalSetting;

import welteRia.Spolecnost;
import welteRia.SpolecnostComboBox;

public class TabulkaPanelTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same three sample flights.
        resetDb();
        sampleData();
        // The column list and widths are emptied so that a panel does not pick up a layout saved
        // by an earlier test.
        LocalSetting.setString("tabulka_sloupce", "");
        LocalSetting.setString("tabulka_sirky", "");
    }

    /**
     * Takes the arrival number of the Let in column 0 of every row and sorts the numbers, so the
     * assertions do not depend on the table's row order; column 0 must hold Let objects or the
     * cast fails.
     */
    private static Vector<String> cisla(TabulkaTable t) {
        Vector<String> v = new Vector<String>();
        for (int i = 0; i < t.getRowCount(); i++) {
            v.add(((drasaNex.Let) t.getValueAt(i, 0)).getCisloA());
        }
        java.util.Collections.sort(v);
        return v;
    }

    @Test
    public void listShowsTheDateRangeAndNarrowsByCompanyDestinationAndConfirmed() throws Exception {
        TabulkaPanel panel = new TabulkaPanel();
        TabulkaTable t = field(panel, "table");
        ((JDateChooser) field(panel, "datumDo")).setCalendar(Methods.today());
        // With the end date today, only OK101 and QS201 (both today) are listed; moving the end to
        // tomorrow adds OK301, giving three rows.
        panel.refresh();
        assertEquals("[OK101, QS201]", cisla(t).toString());
        ((JDateChooser) field(panel, "datumDo")).setCalendar(Methods.tomorow());
        panel.refresh();
        assertEquals(3, t.getRowCount());

        // Only QS201 belongs to QS; the company filter is cleared afterwards so it does not
        // combine with the destination filter.
        Spolecnost qs = new Spolecnost();
        qs.findByIATA("QS");
        ((SpolecnostComboBox) field(panel, "spol")).setValue(qs);
        panel.refresh();
        assertEquals("[QS201]", cisla(t).toString());
        ((SpolecnostComboBox) field(panel, "spol")).setValue(null);

        // BTS is destination 4: OK101 has it as the via stop and OK301 as the arrival, so a match
        // on either field lists both.
        Destinace bts = new Destinace();
        bts.findByIATA("BTS");
        ((DestinaceComboBox) field(panel, "dest")).setValue(bts);
        panel.refresh();
        assertEquals("[OK101, OK301]", cisla(t).toString());
        ((DestinaceComboBox) field(panel, "dest")).setValue((Destinace) null);

        // The false state of the tri-state button keeps only unconfirmed flights (QS201 has
        // confirmed 0), and the true state keeps OK101 and OK301.
        TriStateButton potvrzeno = field(panel, "potvrzeno");
        potvrzeno.setStav(false);
        panel.refresh();
        assertEquals("[QS201]", cisla(t).toString());
        potvrzeno.setStav(true);
        panel.refresh();
        assertEquals("[OK101, OK301]", cisla(t).toString());
        // Both remaining rows belong to company 1, so column 3 shows "name (ICAO-IATA)" whichever
        // row comes first.
        assertEquals("Czech Airlines (CSA-OK)", t.getValueAt(0, 3).toString());
    }

    @Test
    public void chosenColumnsAndWidthsComeBackAtTheNextStart() throws Exception {
        TabulkaPanel panel = new TabulkaPanel();
        // The panel is placed in a sized, visible frame so that the table has a real width when
        // its columns are laid out.
        JFrame okno = new JFrame();
        okno.add(panel);
        okno.setSize(900, 400);
        okno.setVisible(true);
        // Each click toggles one column: the asserts below show that Registrace ends up hidden and
        // Pohyb shown.
        JPopupMenu menu = panel.sloupceMenu();
        for (Component c : menu.getComponents()) {
            JCheckBoxMenuItem item = (JCheckBoxMenuItem) c;
            if (item.getText().equals("Registrace") || item.getText().equals("Pohyb")) {
                item.doClick();
            }
        }
        TabulkaTable t = field(panel, "table");
        assertFalse(t.colVector.contains(Columns.REGISTRACE));
        assertTrue(t.colVector.contains(Columns.POHYB));
        // The width set on column 2 must be stored by the time a second panel is built from the
        // same settings.
        t.getColumnModel().getColumn(2).setPreferredWidth(150);
        t.doLayout();

        // Prints the stored widths and columns to stderr, to help when the asserts below fail.
        System.err.println("SIRKY " + LocalSetting.getString("tabulka_sirky", "") + " / " + LocalSetting.getString("tabulka_sloupce", ""));
        // A fresh panel reads the settings back and must show the same columns in the same order,
        // with the same width.
        TabulkaTable znovu = field(new TabulkaPanel(), "table");
        assertEquals(t.colVector, znovu.colVector);
        assertEquals(150, znovu.getColumnModel().getColumn(2).getPreferredWidth());
    }

    @Test
    public void doubleClickOnARowOpensTheFlightEditor() throws Exception {
        TabulkaPanel panel = new TabulkaPanel();
        final TabulkaTable t = field(panel, "table");
        panel.refresh();
        t.setRowSelectionInterval(1, 1);
        // A double click (click count 2, left button) at point 5,5 on the table, with row 1
        // already selected.
        final MouseEvent dvojklik = new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1);
        // The test relies on the table's double-click handler being the second-to-last mouse
        // listener.
        final MouseListener ml = t.getMouseListeners()[t.getMouseListeners().length - 2];
        // The click is sent later on the event thread because opening the editor blocks until the
        // editor closes; meanwhile the test thread waits for its window.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ml.mouseClicked(dvojklik);
            }
        });
        // The editor's title contains the Let shown in column 0 of the clicked row.
        java.awt.Window w = window("PEDport - Let " + t.getValueAt(1, 0));
        // Cancelling closes the first editor without saving, so the same row can be opened again.
        button(w, "Zrušit").doClick();
        // a change made in the editor shows in the row at once
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ml.mouseClicked(dvojklik);
            }
        });
        w = window("PEDport - Let " + t.getValueAt(1, 0));
        ((javax.swing.JTextField) field(w, "cisloD")).setText("XX999");
        button(w, "Uložit").doClick();
        // This empty task waits until the event thread has handled the work queued by the save, so
        // the table is updated before the check.
        edt(new Runnable() {
            public void run() {
            }
        });
        // Column 2 shows the departure number that was just saved.
        assertEquals("XX999", t.getValueAt(1, 2));
    }
}
