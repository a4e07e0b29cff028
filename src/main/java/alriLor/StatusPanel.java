/*
 * Table editor for states that shows either arrival or departure states, depending on the selected
 * radio button. Each row holds a cloned Status in the "#" column, shown by its Czech name,
 * followed by its three names. Editing a name cell writes the change straight to the database
 * through that row's Status. The add button inserts a state returned by the add dialog, and the
 * delete button removes the selected row's state and reloads the current list. The shared stav
 * field is both the cursor that fills the table and the object last edited.
 */
package alriLor;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Panel pro editaci stavů
 */
public class StatusPanel extends javax.swing.JPanel {

    /**
     * Reused cursor for loading the lists; the edit listener also points it at the edited row's
     * Status.
     */
    private Status stav = new Status();

    /**
     * Creates new form StatusPanel
     */
    public StatusPanel() {
        initComponents();
        // Fills the table with arrival states, matching the radio button that is selected by
        // default.
        jRadioButton1ActionPerformed(null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        stateTablePane = new javax.swing.JScrollPane();
        stateTable = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        smazatButton = new javax.swing.JButton();
        pridatButton = new javax.swing.JButton();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();

        stateTablePane.setPreferredSize(new java.awt.Dimension(0, 0));

        stateTable.setAutoCreateRowSorter(true);
        stateTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "#", "Česky", "Anglicky", "Rusky"
                }
        ) {
            // Column 0 holds Status objects, so it is typed Object and is not editable; only the
            // three name columns accept edits.
            Class[] types = new Class[]{
                Object.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean[]{
                false, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        stateTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Cell selection makes getSelectedColumn report the cell being edited, which the edit
        // listener relies on.
        stateTable.setColumnSelectionAllowed(true);
        stateTable.setMinimumSize(new java.awt.Dimension(50, 0));
        stateTable.getTableHeader().setReorderingAllowed(false);
        stateTablePane.setViewportView(stateTable);
        // Column selection is limited to one contiguous range of columns.
        stateTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        CellEditorListener cel = new CellEditorListener() {

            @Override
            public void editingStopped(ChangeEvent e) {
                // JTable.getValueAt takes view indices, the same kind getSelectedRow returns, so
                // the pairing stays correct when the row sorter reorders rows.
                int row = stateTable.getSelectedRow();
                // The Status in column 0 is the table's own object, so the setters below also
                // update it for later edits.
                stav = (Status) stateTable.getValueAt(row, 0);
                boolean zmena = false;
                // Only the edited column's name is compared; for example, changing a Czech name
                // from A to B sets zmena and stores B.
                switch (stateTable.getSelectedColumn()) {
                    case 1:
                        // The stored name is compared with the cell value, so an edit that
                        // restores the original text causes no database write.
                        if (!stav.getCesky().equals(stateTable.getValueAt(row, 1))) {
                            zmena = true;
                            stav.setCesky((String) stateTable.getValueAt(row, 1));
                        }
                        break;
                    case 2:
                        if (!stav.getAnglicky().equals(stateTable.getValueAt(row, 2))) {
                            zmena = true;
                            stav.setAnglicky((String) stateTable.getValueAt(row, 2));
                        }
                        break;
                    case 3:
                        if (!stav.getRusky().equals(stateTable.getValueAt(row, 3))) {
                            zmena = true;
                            stav.setRusky((String) stateTable.getValueAt(row, 3));
                        }
                        break;
                }
                // set() updates by the row Status's id, which came from the database when the list
                // was loaded.
                if (zmena) {
                    stav.set();
                }
            }

            // A cancelled edit leaves the Status and the database untouched.
            @Override
            public void editingCanceled(ChangeEvent e) {
                //nedělat
            }
        };
        // The listener sits on the shared default editor for String cells, which is the editor the
        // three name columns use.
        stateTable.getDefaultEditor(String.class).addCellEditorListener(cel);

        smazatButton.setText("Smazat");
        smazatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                smazatButtonActionPerformed(evt);
            }
        });

        pridatButton.setText("Přidat");
        pridatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pridatButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap(274, Short.MAX_VALUE)
                        .addComponent(pridatButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(smazatButton)
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(smazatButton)
                                .addComponent(pridatButton))
                        .addContainerGap())
        );

        buttonGroup1.add(jRadioButton1);
        // Selected at start to match the arrival list loaded in the constructor.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Přílet");
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButton2);
        // Odlet selects departure states; its handler reloads the table with them.
        jRadioButton2.setText("Odlet");
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(stateTablePane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jRadioButton1)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jRadioButton2)
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jRadioButton1)
                                .addComponent(jRadioButton2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(stateTablePane, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>                        

    private void pridatButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog's own setVisible returns the new state; a null result is skipped, so only a
        // returned state is inserted.
        Status stav = new AddStatusDialog().setVisible();
        if (stav != null) {
            stav.add();
        }
    }

    private void smazatButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int row = stateTable.getSelectedRow();
        // getSelectedRow returns -1 with no selection, and the && means delete runs only for a
        // real row; the list reloads only when delete reports success.
        if (row >= 0 && ((Status) stateTable.getValueAt(row, 0)).delete()) {
            // Reloads whichever list the radio buttons currently show.
            if (jRadioButton1.isSelected()) {
                jRadioButton1ActionPerformed(null);
            } else {
                jRadioButton2ActionPerformed(null);
            }
        }
    }

    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // The query runs first: findAllARR already loads the first row into stav and returns
        // whether it exists.
        boolean dalsi = stav.findAllARR();
        DefaultTableModel model = (DefaultTableModel) stateTable.getModel();
        // Removing index 0 until the model is empty clears all old rows before the new list is
        // added.
        while (model.getRowCount() > 0) {
            model.removeRow(0);
        }
        while (dalsi) {
            // Column 0 gets a clone because next() overwrites stav's fields with the following
            // row.
            model.addRow(new Object[]{
                stav.clone(),
                stav.getCesky(),
                stav.getAnglicky(),
                stav.getRusky()
            });
            // Stops after the last row or on a database error, since both are reported as false.
            dalsi = stav.next();
        }
    }

    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Same loading as the arrival handler, but with departure states.
        boolean dalsi = stav.findAllDEP();
        DefaultTableModel model = (DefaultTableModel) stateTable.getModel();
        while (model.getRowCount() > 0) {
            model.removeRow(0);
        }
        while (dalsi) {
            model.addRow(new Object[]{
                stav.clone(),
                stav.getCesky(),
                stav.getAnglicky(),
                stav.getRusky()
            });
            // The loop ends when next() reports no further row.
            dalsi = stav.next();
        }
    }

    // Variables declaration - do not modify                     
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JButton pridatButton;
    private javax.swing.JButton smazatButton;
    private javax.swing.JTable stateTable;
    private javax.swing.JScrollPane stateTablePane;
    // End of variables declaration                   
}
