/*
 * Searches and edits destinations. The filter fields feed the Destinace cursor dest: find loads
 * the first match and next() each further one. Each result becomes a table row whose hidden model
 * column 0 holds a clone of the cursor. A finished cell edit copies the whole row into that
 * Destinace and saves it with set(). Adding opens a form that repeats until it saves or is
 * cancelled. Deleting removes the selected row's destination, and both add and delete reload the
 * list with the current filter.
 */
package altaVel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import solvaLia.Stat;

/**
 * Panel pro vyhledávání a editaci destinací
 */
public class DestinacePanel extends JPanel {

    /**
     * Shared cursor reused by every search; its values are replaced on each next(), so rows keep
     * clones instead of this object.
     */
    private Destinace dest = new Destinace();
    private JTextField nazevCZ = new JTextField(10);
    private JTextField nazevEN = new JTextField(10);
    private JTextField nazevRU = new JTextField(10);
    private JTextField icao = new JTextField(4);
    private JTextField iata = new JTextField(3);
    private JComboBox<Object> stat = new JComboBox<Object>(Stat.getAll());
    private JTable destinaceTable = new JTable();
    /**
     * Model column 0 holds the Destinace itself; columns 1 to 6 hold the values shown and edited.
     */
    private DefaultTableModel model = new DefaultTableModel(new Object[][]{},
            new String[]{"#", "Název CZ", "Název EN", "Název RU", "ICAO", "IATA", "Stát"}) {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Column 0 is read-only; every other column can be edited.
            return columnIndex > 0;
        }
    };

    public DestinacePanel() {
        setLayout(new BorderLayout());
        JPanel filtr = new JPanel(new GridBagLayout());
        stat.setPreferredSize(new Dimension(140, stat.getPreferredSize().height));
        JButton filtrujButton = new JButton("FILTRUJ");
        filtrujButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                filtruj();
            }
        });
        // Alternates label text and component: 12 entries forming six label-field pairs.
        Object[] pole = {"Název CZ", nazevCZ, "EN", nazevEN, "RU", nazevRU, "ICAO", icao, "IATA", iata, "Stát", stat};
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 3, 2, 3);
        // Two pairs per row: i%4 gives the column and i/4 the row. For example, i=5 (nazevRU)
        // lands at column 1, row 1. weightx = i%2 lets only the fields, not the labels, take extra
        // width.
        for (int i = 0; i < pole.length; i++) {
            c.gridx = i % 4;
            c.gridy = i / 4;
            c.weightx = i % 2;
            filtr.add(pole[i] instanceof String ? new JLabel((String) pole[i]) : (Component) pole[i], c);
        }
        // gridx and weightx keep the values from the last loop pass (3 and 1), so the button fills
        // column 3 of row 3.
        c.gridy = 3;
        filtr.add(filtrujButton, c);
        add(filtr, BorderLayout.NORTH);

        destinaceTable.setModel(model);
        // Removes the object column from the view only, so view column indices are one less than
        // model indices.
        destinaceTable.getColumnModel().removeColumn(destinaceTable.getColumnModel().getColumn(0));
        // View column 5 is model column 6, Stát, which gets a combo box editor listing the states.
        destinaceTable.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(new JComboBox<Object>(Stat.getAll())));
        // každá změna v tabulce se hned uloží
        CellEditorListener cel = new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                // The selected row index is used directly as the model row.
                int row = destinaceTable.getSelectedRow();
                // combo box stops once while the table prepares it, before the click selects the row
                if (row < 0) {
                    return;
                }
                Destinace d = (Destinace) model.getValueAt(row, 0);
                // An empty Stát is not saved; the cell gets back the destination's stored state
                // and nothing is written.
                if (model.getValueAt(row, 6) == null) {
                    model.setValueAt(d.getStat(), row, 6);
                    return;
                }
                // The whole row is copied from model columns 1 to 6, not just the edited cell, and
                // then persisted with set().
                d.setNazevCZ((String) model.getValueAt(row, 1));
                d.setNazevEN((String) model.getValueAt(row, 2));
                d.setNazevRU((String) model.getValueAt(row, 3));
                d.setICAO((String) model.getValueAt(row, 4));
                d.setIATA((String) model.getValueAt(row, 5));
                d.setStat((Stat) model.getValueAt(row, 6));
                d.set();
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
            }
        };
        // Registered on both the shared text editor and the Stát combo editor, so edits in every
        // editable column are saved.
        destinaceTable.getDefaultEditor(Object.class).addCellEditorListener(cel);
        destinaceTable.getColumnModel().getColumn(5).getCellEditor().addCellEditorListener(cel);
        add(new JScrollPane(destinaceTable), BorderLayout.CENTER);

        JButton pridatButton = new JButton("Přidat");
        pridatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pridat();
            }
        });
        JButton smazatButton = new JButton("Smazat");
        smazatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                int row = destinaceTable.getSelectedRow();
                // delete() runs only when a row is selected; the list reloads only if it succeeds.
                if (row >= 0 && ((Destinace) model.getValueAt(row, 0)).delete()) {
                    filtruj();
                }
            }
        });
        JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        tlacitka.add(pridatButton);
        tlacitka.add(smazatButton);
        add(tlacitka, BorderLayout.SOUTH);
    }

    private void filtruj() {
        // Clears the table before a new search so results never pile up.
        model.setRowCount(0);
        for (boolean dalsi = dest.find(nazevCZ.getText(), nazevEN.getText(), nazevRU.getText(),
                icao.getText(), iata.getText(), (Stat) stat.getSelectedItem()); dalsi; dalsi = dest.next()) {
            // Clones the cursor, because the next call to next() overwrites dest.
            model.addRow(new Object[]{dest.clone(), dest.getNazevCZ(), dest.getNazevEN(), dest.getNazevRU(),
                dest.getICAO(), dest.getIATA(), dest.getStat()});
        }
    }

    /**
     * Nová destinace; bez státu se neuloží
     */
    private void pridat() {
        // The five text fields match popisky by index.
        JTextField[] pole = {new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField()};
        String[] popisky = {"Název CZ", "Název EN", "Název RU", "ICAO", "IATA"};
        JComboBox<Object> novyStat = new JComboBox<Object>(Stat.getAll());
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        for (int i = 0; i < pole.length; i++) {
            form.add(new JLabel(popisky[i]));
            form.add(pole[i]);
        }
        form.add(new JLabel("Stát"));
        form.add(novyStat);
        String title = "PEDport - Nová destinace";
        // Reuses the same form, so entries survive a retry; Cancel or closing ends without saving.
        while (JOptionPane.showConfirmDialog(this, form, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // Without a state the form is shown again, with the warning in its title.
            if (novyStat.getSelectedItem() == null) {
                title = "PEDport - Zvolte stát!";
                continue;
            }
            Destinace d = new Destinace();
            d.setNazevCZ(pole[0].getText().trim());
            d.setNazevEN(pole[1].getText().trim());
            d.setNazevRU(pole[2].getText().trim());
            d.setICAO(pole[3].getText().trim());
            d.setIATA(pole[4].getText().trim());
            d.setStat((Stat) novyStat.getSelectedItem());
            // After a successful save the list reloads with the current filter, so the new
            // destination appears only if it matches.
            if (d.add()) {
                filtruj();
                return;
            }
            title = "PEDport - Destinaci se nepodařilo uložit";
        }
    }
}
