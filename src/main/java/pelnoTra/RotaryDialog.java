/*
 * Modal Swing editor for the rotating texts stored in the database, with a list of RotaryText
 * entries, a name field, a text area and buttons for new, delete and save. Selecting a list item
 * copies it into rt and the editors. Saving either inserts a new row or updates rt, then refresh
 * reloads the list and reselects the saved entry by the name held in last. The + button switches
 * to new-entry mode by setting rt to null, which is the state the save button checks.
 */
package pelnoTra;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RotaryDialog extends javax.swing.JDialog {
    /**
     * Entry being edited; null means the next save inserts a new row instead of updating one.
     */
    private RotaryText rt;
    private DefaultListModel dlm = new DefaultListModel();
    /**
     * Name to reselect after the next refresh: set after a save, cleared by the + and delete
     * buttons.
     */
    private String last = "";
    public RotaryDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The model is attached after initComponents so that refresh fills the list the user sees.
        jList1.setModel(dlm);
        refresh();
    }
    /**
     * Reloads the list from the database and selects the entry whose name equals last, which the
     * selection listener makes rt. Without a name match rt keeps its previous value.
     */
    private void refresh () {
        jTextArea1.setText("");
        jTextField1.setText("");
        // Clearing the model drops the old entries before getAll reloads the table.
        dlm.removeAllElements();
        Object[] arr = RotaryText.getAll();
        // Starts at index 1, so element 0 of the array from getAll is never listed.
        for (int i = 1; i<arr.length; i++) {
            dlm.addElement(arr[i]);
            // Matching by name is what finds a just-inserted entry again, since add does not read
            // back the id of the row it creates.
            if (((RotaryText) arr[i]).getNazev().compareTo(last) == 0)
                jList1.setSelectedValue(arr[i], true);
        }
        jList1.setSelectedValue(rt, true);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        jList1 = new JList<Object>();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton4 = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PEDport - Rotační texty");
        // Forces modality whatever the constructor's modal argument was.
        setModal(true);

        jList1.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        jTextArea1.setColumns(20);
        jTextArea1.setFont(new Font("Tahoma", Font.PLAIN, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jScrollPane2.setViewportView(jTextArea1);

        jButton1.setText("+");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("odstranit");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton4.setText("uložit");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4))
                    .addComponent(jTextField1)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton2)
                    .addComponent(jButton4)
                    .addComponent(jButton1))
                .addContainerGap())
        );

        pack();
    }
    private void jList1ValueChanged(ListSelectionEvent evt) {
        // A cleared selection leaves rt null but keeps the editors' text.
        rt = (RotaryText) jList1.getSelectedValue();
        if (rt != null) {
            jTextField1.setText(rt.getNazev());
            jTextArea1.setText(rt.getText());
        }

    }
    /**
     * Example: after + the user types a name and text. rt is null, so a row is inserted, last
     * takes the typed name, and refresh selects the list entry with that name. The listener makes
     * that entry rt, so later saves update it instead of inserting again.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        if (rt == null) {
            rt = new RotaryText();
            rt.setNazev(jTextField1.getText());
            rt.setText(jTextArea1.getText());
            rt.add();
        } else {
            rt.setNazev(jTextField1.getText());
            rt.setText(jTextArea1.getText());
            // set writes by rt's id, so renaming an entry keeps the same row.
            rt.set();
        }
        last = rt.getNazev();
        refresh();
    }
    /**
     * Clears the editors and rt without touching the list selection, so the next save inserts.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        jTextArea1.setText("");
        jTextField1.setText("");
        last = "";
        rt = null;
    }
    /**
     * Does nothing when no entry is selected or saved. last is cleared so that refresh reselects
     * no stale name.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        if (rt != null) {
            rt.delete();
            last = "";
            refresh();
        }
    }
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton4;
    private JList jList1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
}
