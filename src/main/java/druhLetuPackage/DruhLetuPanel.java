/*
 * Shows every flight kind in a table and edits it in place: renaming a cell, picking a colour,
 * adding or deleting a row. Each change is written through `DruhLetu` immediately, and `refresh`
 * then reloads all rows. The model keeps the `DruhLetu` object in a column that is hidden from the
 * view, so handlers read the object from model column 0 while the user sees only name and colour.
 */
package druhLetuPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Panel pro editaci druhů letu a jejich barev v časové ose
 */
public class DruhLetuPanel extends JPanel {

    private JTable druhTable = new JTable();
    /**
     * Model columns are the object, the name and the colour. Only the name is editable, so the
     * colour changes only through the "Barva" button.
     */
    private DefaultTableModel model = new DefaultTableModel(new Object[][]{}, new String[]{"#", "Název", "Barva"}) {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 1;
        }
    };

    public DruhLetuPanel() {
        setLayout(new BorderLayout());
        druhTable.setModel(model);
        // Removes the first column from the view only. The model still holds it, which is why the
        // handlers can read `getValueAt(row, 0)`.
        druhTable.getColumnModel().removeColumn(druhTable.getColumnModel().getColumn(0));
        // After the removal, view column 1 is the colour. The renderer draws an empty cell with
        // the colour as its background.
        druhTable.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
                setBackground((Color) value);
                return this;
            }
        });
        // změna názvu v tabulce se hned uloží
        druhTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                // Takes the edited row from the selection and saves the new name right away with
                // `set()`.
                int row = druhTable.getSelectedRow();
                DruhLetu druh = (DruhLetu) model.getValueAt(row, 0);
                druh.setNazev((String) model.getValueAt(row, 1));
                druh.set();
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
            }
        });
        add(new JScrollPane(druhTable), BorderLayout.CENTER);

        JButton pridatButton = new JButton("Přidat");
        pridatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                String nazev = JOptionPane.showInputDialog(DruhLetuPanel.this, "Název druhu letu:", "PEDport - Nový druh letu", JOptionPane.PLAIN_MESSAGE);
                if (nazev != null && !nazev.trim().isEmpty()) {
                    DruhLetu druh = new DruhLetu();
                    druh.setNazev(nazev.trim());
                    // If the colour chooser is cancelled, the new kind keeps its default light
                    // gray.
                    Color barva = JColorChooser.showDialog(DruhLetuPanel.this, "PEDport - Barva druhu letu", druh.getBarva());
                    if (barva != null) {
                        druh.setBarva(barva);
                    }
                    druh.add();
                    refresh();
                }
            }
        });
        JButton barvaButton = new JButton("Barva");
        barvaButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                int row = druhTable.getSelectedRow();
                if (row >= 0) {
                    DruhLetu druh = (DruhLetu) model.getValueAt(row, 0);
                    Color barva = JColorChooser.showDialog(DruhLetuPanel.this, "PEDport - Barva druhu letu", druh.getBarva());
                    if (barva != null) {
                        druh.setBarva(barva);
                        druh.set();
                        refresh();
                    }
                }
            }
        });
        JButton smazatButton = new JButton("Smazat");
        smazatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                int row = druhTable.getSelectedRow();
                // Reloads the table only when the delete reports success.
                if (row >= 0 && ((DruhLetu) model.getValueAt(row, 0)).delete()) {
                    refresh();
                }
            }
        });
        JPanel tlacitka = new JPanel();
        tlacitka.add(barvaButton);
        tlacitka.add(pridatButton);
        tlacitka.add(smazatButton);
        add(tlacitka, BorderLayout.SOUTH);
        refresh();
    }

    private void refresh() {
        model.setRowCount(0);
        Object[] druhy = DruhLetu.getAll();
        // Starts at index 1, so the first entry returned by `getAll` never becomes a row.
        for (int i = 1; i < druhy.length; i++) {
            DruhLetu druh = (DruhLetu) druhy[i];
            model.addRow(new Object[]{druh, druh.getNazev(), druh.getBarva()});
        }
    }
}
