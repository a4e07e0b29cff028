/*
 * Flight list with a filter bar above a TabulkaTable. refresh clears the table, then fills it
 * through the Let cursor: find with the dates, company, destination and confirmed state, then
 * next() for each further flight. The column list and widths are restored from LocalSetting when
 * the panel is built. They are saved again when a column width changes or a column is toggled in
 * the header menu. The nacitani flag turns saving off while columns are being rebuilt.
 */
package brabeTor;

import _mainPackage.Methods;
import _mainPackage.RefreshPanel;
import _mainPackage.TriStateButton;

import altaVel.Destinace;
import altaVel.DestinaceComboBox;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import drasaNex.Let;

import pelsaRel.LocalSetting;

import welteRia.SpolecnostComboBox;

/**
 * Výpis letů s filtrem; sloupce a jejich šířky se pamatují v LocalSetting
 */
public class TabulkaPanel extends RefreshPanel {

    /**
     * The default range runs from Methods.today() to Methods.tomorow().
     */
    private JDateChooser datumOd = new JDateChooser(Methods.today().getTime());
    private JDateChooser datumDo = new JDateChooser(Methods.tomorow().getTime());
    private SpolecnostComboBox spol = new SpolecnostComboBox();
    private DestinaceComboBox dest = new DestinaceComboBox();
    private TriStateButton potvrzeno = new TriStateButton();
    private TabulkaTable table = new TabulkaTable();
    /**
     * Starts true so no save happens during construction; it is cleared once the saved columns
     * have been applied.
     */
    private boolean nacitani = true;

    public TabulkaPanel() {
        setLayout(new BorderLayout());
        JPanel filtr = new JPanel(new FlowLayout(FlowLayout.LEADING));
        datumOd.setDateFormatString("dd.MM.yyyy");
        datumDo.setDateFormatString("dd.MM.yyyy");
        datumOd.setPreferredSize(new Dimension(120, 24));
        datumDo.setPreferredSize(new Dimension(120, 24));
        spol.setPreferredSize(new Dimension(200, 24));
        dest.setPreferredSize(new Dimension(160, 24));
        // Both combo boxes start with nothing selected.
        spol.setValue(null);
        dest.setValue((Destinace) null);
        filtr.add(new JLabel("Od"));
        filtr.add(datumOd);
        filtr.add(new JLabel("Do"));
        filtr.add(datumDo);
        filtr.add(new JLabel("Společnost"));
        filtr.add(spol);
        filtr.add(new JLabel("Destinace"));
        filtr.add(dest);
        filtr.add(new JLabel("Potvrzeno"));
        filtr.add(potvrzeno);
        JButton filtrButton = new JButton("Filtr");
        filtrButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refresh();
            }
        });
        filtr.add(filtrButton);
        add(filtr, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);

        // sloupce a šířky z minula
        String sloupce = LocalSetting.getString("tabulka_sloupce", null);
        String sirky = LocalSetting.getString("tabulka_sirky", null);
        Vector<Columns> v = new Vector<Columns>();
        // Labels that Columns.get does not recognise are skipped, so a stored list with stale
        // labels still loads what it can.
        if (sloupce != null) {
            for (Object popis : Methods.stringToVector(sloupce)) {
                if (Columns.get((String) popis) != null) {
                    v.add(Columns.get((String) popis));
                }
            }
        }
        // An empty list, or one not starting with LET, is replaced by the default ten columns, and
        // the stored widths are dropped because they belong to the other list.
        if (v.isEmpty() || v.get(0) != Columns.LET) {
            v = new Vector<Columns>(Arrays.asList(Columns.LET, Columns.CISLOA, Columns.CISLOD, Columns.SPOLECNOST,
                    Columns.DESTARR, Columns.DESTDEP, Columns.STA, Columns.STD, Columns.REGISTRACE, Columns.CONFIRMED));
            sirky = null;
        }
        table.setColumnList(v);
        // Widths are applied only when there is one fewer than the number of columns; for example,
        // 10 columns need 9 stored widths, otherwise the widths are ignored.
        if (sirky != null && Methods.stringToVector(sirky).size() == v.size() - 1) {
            table.setColumnWidths(Methods.stringToVector(sirky));
        }
        nacitani = false;

        // Only width changes trigger a save; added, removed or moved columns save nothing here.
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnMarginChanged(ChangeEvent e) {
                ulozitSloupce();
            }

            public void columnAdded(TableColumnModelEvent e) {
            }

            public void columnRemoved(TableColumnModelEvent e) {
            }

            public void columnMoved(TableColumnModelEvent e) {
            }

            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // A right-button press or the platform's popup trigger on the header opens the
                // column menu.
                if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
                    sloupceMenu().show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
        // po úpravě letu dvojklikem (TabulkaTable) se výpis načte znovu
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A left double-click reloads the list.
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    refresh();
                }
            }
        });
    }

    /**
     * Nabídka sloupců k zaškrtnutí
     */
    JPopupMenu sloupceMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.setLayout(new GridLayout(0, 4));
        // LET is skipped, so it can never be unchecked.
        for (final Columns c : Columns.values()) {
            if (c == Columns.LET) {
                continue;
            }
            // Each item starts checked when its column is currently shown.
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(c.toString(), table.colVector.contains(c));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // The new list follows enum order, not the current display order. Toggling any
                    // column therefore puts the columns back into declaration order.
                    Vector<Columns> v = new Vector<Columns>();
                    for (Columns s : Columns.values()) {
                        if (s == c ? item.isSelected() : table.colVector.contains(s)) {
                            v.add(s);
                        }
                    }
                    // Saving is turned off while setColumnList rebuilds the columns, so width
                    // events during the rebuild do not store a half-built state; the finished
                    // state is saved right after.
                    nacitani = true;
                    table.setColumnList(v);
                    nacitani = false;
                    ulozitSloupce();
                }
            });
            menu.add(item);
        }
        return menu;
    }

    private void ulozitSloupce() {
        // Skipped while nacitani is true; the column list and widths are stored as two separate
        // settings.
        if (!nacitani) {
            LocalSetting.setString("tabulka_sloupce", Methods.vectorToString(table.colVector));
            LocalSetting.setString("tabulka_sirky", Methods.vectorToString(table.getColumnWidths()));
        }
    }

    /**
     * Naplní tabulku lety podle filtru
     */
    @Override
    public void refresh() {
        table.clear();
        // If either date chooser is empty, the table stays empty and no query runs.
        if (datumOd.getCalendar() == null || datumDo.getCalendar() == null) {
            return;
        }
        Let l = new Let();
        // The same Let object is passed to addLet for every row, with its values advanced by
        // next().
        for (boolean dalsi = l.find(datumOd.getCalendar(), datumDo.getCalendar(), spol.getSelectedItem(), dest.getSelectedItem(),
                potvrzeno.getStav()); dalsi; dalsi = l.next()) {
            table.addLet(l);
        }
    }
}
