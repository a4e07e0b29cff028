/*
 * Lists aircraft types in a one-column table and lets the user rename, add and delete them, saving
 * each change at once. The model keeps each `Letadlo` object in a column hidden from the view. The
 * cell editor listener and the buttons read the object from that column, act on it, and then
 * `refresh` reloads the whole table from the database.
 */
package letadloPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Panel pro editaci typů letadel
 */
public class LetadloPanel extends JPanel {

    private JTable letadloTable = new JTable();
    /**
     * Model column 0 holds the `Letadlo` object and column 1 its name. Only the name can be
     * edited.
     */
    private DefaultTableModel model = new DefaultTableModel(new Object[][]{}, new String[]{"#", "Název"}) {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 1;
        }
    };

    public LetadloPanel() {
        setLayout(new BorderLayout());
        letadloTable.setModel(model);
        // Removes the object column from the view only, so `model.getValueAt(row, 0)` still
        // returns the object.
        letadloTable.getColumnModel().removeColumn(letadloTable.getColumnModel().getColumn(0));
        // změna názvu v tabulce se hned uloží
        letadloTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                // When an edit is committed, the new name is read from the model and written to
                // the database immediately with `set()`.
                int row = letadloTable.getSelectedRow();
                Letadlo letadlo = (Letadlo) model.getValueAt(row, 0);
                letadlo.setNazev((String) model.getValueAt(row, 1));
                letadlo.set();
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
            }
        });
        add(new JScrollPane(letadloTable), BorderLayout.CENTER);

        JButton pridatButton = new JButton("Přidat");
        pridatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                String nazev = JOptionPane.showInputDialog(LetadloPanel.this, "Název typu letadla:", "PEDport - Nové letadlo", JOptionPane.PLAIN_MESSAGE);
                // A cancelled dialog (null) and a blank name are both ignored. Otherwise the name
                // is stored trimmed.
                if (nazev != null && !nazev.trim().isEmpty()) {
                    Letadlo letadlo = new Letadlo();
                    letadlo.setNazev(nazev.trim());
                    letadlo.add();
                    refresh();
                }
            }
        });
        JButton smazatButton = new JButton("Smazat");
        smazatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                int row = letadloTable.getSelectedRow();
                // Refreshes only when a row is selected and the delete reports success.
                if (row >= 0 && ((Letadlo) model.getValueAt(row, 0)).delete()) {
                    refresh();
                }
            }
        });
        JPanel tlacitka = new JPanel();
        tlacitka.add(pridatButton);
        tlacitka.add(smazatButton);
        add(tlacitka, BorderLayout.SOUTH);
        refresh();
    }

    private void refresh() {
        model.setRowCount(0);
        Object[] letadla = Letadlo.getAll();
        // Starts at index 1, so the first entry returned by `getAll` does not appear in the table.
        for (int i = 1; i < letadla.length; i++) {
            model.addRow(new Object[]{letadla[i], ((Letadlo) letadla[i]).getNazev()});
        }
    }
}
