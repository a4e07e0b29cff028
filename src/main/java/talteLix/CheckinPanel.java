/*
 * Shows the flights open for check-in and controls the check-in display window kept in
 * PEDport.checkinScreen. Obnovit fills CheckinTable by stepping a Let cursor through findCheckin
 * and next and adding a clone of each record. Zahájit odbavení hands a copy of the selected flight
 * to the screen and opens it; the same button then closes it again, and the odbaveni flag records
 * which of the two comes next. The language checkboxes and the ticker combo box forward their
 * state to the screen, and they revert themselves when no screen exists yet.
 */
package talteLix;

import _mainPackage.Methods;
import _mainPackage.PEDport;

import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import drasaNex.Let;

import pelnoTra.RotaryDialog;
import pelnoTra.RotaryText;

public class CheckinPanel extends javax.swing.JPanel  {
    /**
     * Does two jobs: it is the cursor that findCheckin and next advance during a refresh, and
     * after check-in starts it holds the flight chosen from the table.
     */
    private Let        let = new Let();
    /**
     * True while check-in is running; it selects which branch the start/stop button takes and
     * flips only after that branch succeeds.
     */
    private boolean odbaveni = false;

    /**
     * initComponents must run first so checkinTable exists before the initial refresh; the null
     * event is harmless because the refresh handler never reads it.
     */
    public CheckinPanel() {
        initComponents();
        filtrButtonActionPerformed(null);
    }
    
/**
 * Creates the shared screen lazily, only once, and shows it; the CheckinScreen constructor already
 * makes the window visible, so the extra setVisible matters only for a screen that was hidden
 * later.
 */
public void openScreen(){
    if (PEDport.checkinScreen==null) PEDport.checkinScreen = new CheckinScreen();
    PEDport.checkinScreen.setVisible(true);
}
    
    /**
     * Builds the widgets, wires each one to its handler and lays them out with GroupLayout:
     * language checkboxes and ticker selector on top, the flight table in the middle, buttons and
     * the status label at the bottom.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        enCheckBox = new javax.swing.JCheckBox();
        ruCheckBox = new javax.swing.JCheckBox();
        odbaveniButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        zobrazitPanelButton = new javax.swing.JButton();
        filtrButton = new javax.swing.JButton();
        rotaryComboBox = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        checkinTable = new CheckinTable();

        jMenuItem1.setText("Upravit text");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        enCheckBox.setText("angličtina");
        enCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enCheckBoxActionPerformed(evt);
            }
        });

        ruCheckBox.setText("ruština");
        // The Russian checkbox uses the English box's handler, which reads both boxes, so either
        // click sends the full pair of flags.
        ruCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enCheckBoxActionPerformed(evt);
            }
        });

        odbaveniButton.setText("Zahájit odbavení");
        odbaveniButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odbaveniButtonActionPerformed(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText(" ");

        zobrazitPanelButton.setText("Zobrazit panel");
        zobrazitPanelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zobrazitPanelButtonActionPerformed(evt);
            }
        });

        filtrButton.setText("Obnovit");
        filtrButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filtrButtonActionPerformed(evt);
            }
        });

        // Entries come from RotaryText.getAll(); the attached popup menu offers "Upravit text" on
        // right-click to edit them.
        rotaryComboBox.setModel(new javax.swing.DefaultComboBoxModel(RotaryText.getAll()));
        rotaryComboBox.setComponentPopupMenu(jPopupMenu1);
        rotaryComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rotaryComboBoxActionPerformed(evt);
            }
        });

        jLabel2.setText("Běžící text: ");

        jScrollPane1.setViewportView(checkinTable);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(enCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ruCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 105, Short.MAX_VALUE)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rotaryComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(zobrazitPanelButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filtrButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(odbaveniButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(enCheckBox)
                    .addComponent(ruCheckBox)
                    .addComponent(rotaryComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(odbaveniButton)
                        .addComponent(jLabel1))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(zobrazitPanelButton)
                        .addComponent(filtrButton)))
                .addContainerGap())
        );
    }

    /**
     * Passes both checkbox states to the screen together; evt.getSource() is whichever box was
     * clicked, so only that box is flipped back when there is no screen.
     */
    private void enCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (PEDport.checkinScreen!=null)
            PEDport.checkinScreen.setLang(enCheckBox.isSelected(),ruCheckBox.isSelected());
        else
            // without an open screen the checkbox change is reverted
            ((JCheckBox)evt.getSource()).setSelected(!((JCheckBox)evt.getSource()).isSelected());
    }

    /**
     * Rebuilds the table from scratch, with one row for each record findCheckin/next yields. Each
     * row gets a clone because the cursor object itself moves on to the next record.
     */
    private void filtrButtonActionPerformed(java.awt.event.ActionEvent evt) {
        checkinTable.clear();
        for (boolean dalsi = let.findCheckin(); dalsi; dalsi = let.next())
            checkinTable.addLet((Let)let.clone());
    }

    /**
     * With no screen the button does nothing. Otherwise it either stops a running check-in or
     * starts one for the table's selected flight.
     */
    private void odbaveniButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (PEDport.checkinScreen!=null)
        if (odbaveni)  {
                PEDport.checkinScreen.close();
                odbaveniButton.setText("Zahájit odbavení");
                // The label was set to "<flight> (<start>)" when check-in began; dropping its last
                // character removes the ")" so the stop time can be appended as "<flight> (<start>
                // - <stop>)".
                jLabel1.setText(jLabel1.getText().substring(0,jLabel1.getText().length()-1) + " - " + Methods.hm(Calendar.getInstance()) + ")");
                odbaveni = !odbaveni;
            }
            else {
                // getLet returns null when no row is chosen. In that case let is reset to a fresh
                // Let so the next Obnovit still has a cursor, and the button state is left
                // unchanged.
                let = checkinTable.getLet();
                if (let!=null) {
                    jLabel1.setText(let.getCisloD() + " (" + Methods.hm(Calendar.getInstance()) + ")");
                    // setlet must come before open, because open reads the flight's via
                    // destination. The screen gets a copy: let is the list's cursor again at
                    // the next Obnovit.
                    PEDport.checkinScreen.setlet((Let) let.clone());
                    PEDport.checkinScreen.open();
                    odbaveniButton.setText("Ukončit odbavení");
                    odbaveni = !odbaveni;
                } else
                   let = new Let();
            }
    }

    private void zobrazitPanelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        openScreen();
    }

    /**
     * Sends the chosen ticker text to the screen, or an empty string when nothing is selected.
     * Without a screen the box jumps back to index 0.
     */
    private void rotaryComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (PEDport.checkinScreen!=null) {
        Object o = rotaryComboBox.getSelectedItem();
            if (o!=null && PEDport.checkinScreen!=null)
                PEDport.checkinScreen.setRotary(((RotaryText)o).getText());
            else
                PEDport.checkinScreen.setRotary("");        
        } else
            ((JComboBox)evt.getSource()).setSelectedIndex(0);
    }

    /**
     * Opens the ticker text editor, then reloads the combo model from RotaryText.getAll() so edits
     * appear, and tries to keep the entry that was selected before.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        RotaryText rt;
        RotaryDialog checkinRotaryDialog = new RotaryDialog(null, true);
        checkinRotaryDialog.setVisible(true);
        rt = (RotaryText)rotaryComboBox.getSelectedItem();
        // The match uses getId() rather than object identity so the same entry is found in the
        // rebuilt model. The search starts at index 1, and when nothing matches, the new model's
        // default selection is kept.
        rotaryComboBox.setModel(new DefaultComboBoxModel(RotaryText.getAll()));
        // restore the previous selection in the reloaded list
        for (int i=1; i<rotaryComboBox.getItemCount(); i++)
            if ( (rt!=null) && (rt.getId()==((RotaryText)rotaryComboBox.getItemAt(i)).getId()) ) {
                rotaryComboBox.setSelectedIndex(i);
                break;
            }

    }

    private javax.swing.JCheckBox enCheckBox;
    private javax.swing.JButton filtrButton;
    /**
     * Status label holding the flight number and the check-in start and stop times.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton odbaveniButton;
    private javax.swing.JComboBox rotaryComboBox;
    private javax.swing.JCheckBox ruCheckBox;
    private javax.swing.JButton zobrazitPanelButton;
    private CheckinTable checkinTable;
    
        
}
