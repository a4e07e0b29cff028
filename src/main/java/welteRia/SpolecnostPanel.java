/*
 * Swing panel for searching, editing, adding and deleting company records with a name, ICAO and
 * IATA codes and an AOC flag. The filter button passes the three text fields to Spolecnost.find
 * and fills the table, putting a clone of each loaded record in a hidden first column. Cell edits,
 * deletion and logo upload all read that hidden object for the selected row, so they only act on
 * rows a filter has loaded. One cell editor listener writes edited values back into the record and
 * saves it, refilling the table when saving fails.
 */
package welteRia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

public class SpolecnostPanel extends JPanel {

    /**
     * Shared cursor object: the filter runs find and next on it, and the edit listener replaces it
     * with the record of the edited row, so the next filter runs on that object.
     */
    private Spolecnost spol = new Spolecnost();
    private JScrollPane spolecnostTablePane;
    private JButton filtrujButton;
    private JTextField iata;
    private JLabel iataLabel;
    private JTextField icao;
    private JLabel icaoLabel;
    private JPanel jPanel1;
    private JTextField nazev;
    private JLabel nazevLabel;
    private JButton pridatButton;
    private JButton smazatButton;
    private JButton logoButton = new JButton();
    private JTable spolecnostTable;
    
    public SpolecnostPanel() {
        initComponents();
    }

    /**
     * Builds and lays out the filter fields, table and button bar, and wires each button and the
     * table editors to the handlers below; the constructor calls it once.
     */
    private void initComponents() {
        
        nazevLabel = new JLabel();
        nazev = new JTextField();
        icaoLabel = new JLabel();
        icao = new JTextField();
        iataLabel = new JLabel();
        iata = new JTextField();
        spolecnostTablePane = new JScrollPane();
        spolecnostTable = new JTable();
        filtrujButton = new JButton();
        jPanel1 = new JPanel();
        smazatButton = new JButton();
        pridatButton = new JButton();
        
        nazevLabel.setText("Název");
        nazevLabel.setPreferredSize(new Dimension(60, 14));
        
        nazev.setFont(new Font("Arial", Font.PLAIN, 10));
        nazev.setMaximumSize(new Dimension(150, 30));
        nazev.setMinimumSize(new Dimension(150, 20));
        nazev.setPreferredSize(new Dimension(150, 20));
        
        icaoLabel.setText("ICAO");

        icao.setFont(new Font("Arial", Font.PLAIN, 10));
        icao.setMaximumSize(new Dimension(40, 30));
        icao.setMinimumSize(new Dimension(40, 20));
        icao.setPreferredSize(new Dimension(40, 20));

        iataLabel.setText("IATA");
        
        iata.setFont(new Font("Arial", Font.PLAIN, 10));
        iata.setMaximumSize(new Dimension(40, 30));
        iata.setMinimumSize(new Dimension(40, 20));
        iata.setPreferredSize(new Dimension(40, 20));

        spolecnostTablePane.setPreferredSize(new Dimension(0, 0));
        
        spolecnostTable.setAutoCreateRowSorter(true);
        // Column 0 holds the row's Spolecnost object and is read-only; AOC is declared Boolean so
        // it renders and edits as a check box. Both arrays are indexed by column and must stay in
        // step with the five column names.
        spolecnostTable.setModel(new DefaultTableModel(
            new Object [][]{}, 
            new String [] {"#", "Název", "ICAO", "IATA", "AOC"}) {
            Class[] types = new Class [] {Object.class, String.class, String.class, Object.class, Boolean.class};
            boolean[] canEdit = new boolean [] {false, true, true, true, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        spolecnostTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        spolecnostTable.setColumnSelectionAllowed(true);
        spolecnostTable.setMinimumSize(new Dimension(50, 0));
        // Reordering is off so view column indexes equal model indexes, which the switch in the
        // edit listener relies on.
        spolecnostTable.getTableHeader().setReorderingAllowed(false);
        spolecnostTablePane.setViewportView(spolecnostTable);
        // Single-interval column selection lets getSelectedColumn name the column being edited.
        spolecnostTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Zero minimum, preferred and maximum width hide the object column while it stays in the
        // model for getValueAt.
        spolecnostTable.getColumnModel().getColumn(0).setMinWidth(0);
        spolecnostTable.getColumnModel().getColumn(0).setPreferredWidth(0);
        spolecnostTable.getColumnModel().getColumn(0).setMaxWidth(0);
        spolecnostTable.getColumnModel().getColumn(1).setPreferredWidth(300);
        spolecnostTable.getColumnModel().getColumn(2).setMinWidth(50);
        spolecnostTable.getColumnModel().getColumn(3).setMinWidth(50);
        
        CellEditorListener cel = new CellEditorListener() {
            // Runs after a cell edit is committed; it copies the new value into the row's record
            // and saves only when the record changed.
            @Override
            public void editingStopped(ChangeEvent e) {
                // JTable's getValueAt and setValueAt take view indexes, matching getSelectedRow
                // even after the rows are sorted.
                int row = spolecnostTable.getSelectedRow(); 
                spol = (Spolecnost) spolecnostTable.getValueAt(row, 0);
                boolean zmena = false;
                switch (spolecnostTable.getSelectedColumn()) {
                    case 1:
                        if (!spol.getNazev().equals(spolecnostTable.getValueAt(row, 1))) {
                            zmena = true;
                            spol.setNazev((String) spolecnostTable.getValueAt(row, 1));
                        }
                        break;
                    case 2:
                        if (!spol.getICAO().equals(spolecnostTable.getValueAt(row, 2))) {
                            //Ověření chybných vstupů do databáze.
                            int icaoLength = ((String) spolecnostTable.getValueAt(row, 2)).length();
                            // Only three characters or an empty value is accepted: ABC is kept,
                            // while AB is replaced in the cell by the record's current ICAO and
                            // nothing is saved.
                            if (icaoLength == 3 || icaoLength == 0) {
                                zmena = true;
                                spol.setICAO((String) spolecnostTable.getValueAt(row, 2));
                            }
                            else {
                              spolecnostTable.setValueAt(spol.getICAO(), row, 2);
                            }
                        }
                        break;
                    case 3:
                        if (!spol.getIATA().equals(spolecnostTable.getValueAt(row, 3))) {
                            //Ověření chybných vstupů do databáze.
                            int iataLength = ((String) spolecnostTable.getValueAt(row, 3)).length();
                            // Same check with two characters or empty: AB is kept, ABC reverts to
                            // the stored IATA.
                            if (iataLength == 2 || iataLength == 0) {
                                zmena = true;
                                spol.setIATA((String) spolecnostTable.getValueAt(row, 3));
                            }
                            else {
                              spolecnostTable.setValueAt(spol.getIATA(), row, 3);
                            }
                        }
                        break;
                    case 4:
                        // AOC counts as changed on every commit, even when the box ends as it
                        // started, so each toggle triggers a save.
                        zmena = true;
                        spol.setAOC((Boolean) spolecnostTable.getValueAt(row, 4));
                        break;
                    default:
                }

                // neuložená změna: řádky se načtou znovu z databáze
                if (zmena && !spol.set()) {
                    // The refill uses whatever the filter fields hold now, so the unsaved value in
                    // the cell is replaced by what find returns.
                    filtrujButtonActionPerformed(null);
                }
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
                //Do nothing
            }
        };
            
        // JTable registers no editor for String, so this lookup falls back to the Object editor,
        // which also edits the IATA column declared as Object; the Boolean editor serves AOC.
        spolecnostTable.getDefaultEditor(String.class).addCellEditorListener(cel);
        spolecnostTable.getDefaultEditor(Boolean.class).addCellEditorListener(cel);
        
        filtrujButton.setText("FILTRUJ");
        filtrujButton.setPreferredSize(new Dimension(30, 30));
        filtrujButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                filtrujButtonActionPerformed(evt);
            }
        });
        
        smazatButton.setText("Smazat");
        smazatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                smazatButtonActionPerformed(evt);
            }
        });

        logoButton.setText("Logo");
        logoButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                logoButtonActionPerformed(evt);
            }
        });
        
        pridatButton.setText("Přidat");
        pridatButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pridatButtonActionPerformed(evt);
            }
        });
        
        // Button bar: Logo on the left, a stretchable gap, then Přidat and Smazat on the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(logoButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pridatButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(smazatButton)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(logoButton)
                    .addComponent(smazatButton)
                    .addComponent(pridatButton))
                .addContainerGap())
        );
        
        // Labels sit above the name, ICAO and IATA fields and the filter button; the table takes
        // spare space in both directions and the button bar stays at the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(nazev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(icao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(nazevLabel, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(icaoLabel)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(iataLabel)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(iata, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(filtrujButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(spolecnostTablePane, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nazevLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(icaoLabel)
                    .addComponent(iataLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nazev, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(icao, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(iata, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filtrujButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spolecnostTablePane, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    //<editor-fold defaultstate="collapsed" desc="Ovladače událostí kompnentů.">
    private void filtrujButtonActionPerformed(ActionEvent evt) {
        // find loads the first match into spol and returns whether there was one; the field texts
        // are passed exactly as typed.
        boolean dalsi = spol.find(nazev.getText(), icao.getText(), iata.getText());
        DefaultTableModel model = (DefaultTableModel) spolecnostTable.getModel();
        // Smazání předchozích výsledků
        while (model.getRowCount() > 0) {
            // Row 0 is removed each time because the remaining rows shift down after every
            // removal.
            model.removeRow(0);
        }

        while (dalsi) {
            // Each row gets a clone because the getters read the same spol object that next()
            // advances on the following pass; storing spol itself would leave every row sharing
            // one object.
            model.addRow(
                    new Object[]{
                        spol.clone(),
                        spol.getNazev(),
                        spol.getICAO(),
                        spol.getIATA(),
                        spol.getAOC()
                    });    
            dalsi = spol.next();  
        }
    }
    
    private void pridatButtonActionPerformed(ActionEvent evt) {
        // This local variable shadows the field, so the shared cursor object is not touched; the
        // table is not refilled here, and the new record shows on the next filter.
        Spolecnost spol;
        spol = new AddSpolecnostDialog().setVisible();
        if (spol != null) { // Pokud uživatel nezrušil zadávání
            spol.add();
        }
    }

    private void smazatButtonActionPerformed(ActionEvent evt) {
        int row = spolecnostTable.getSelectedRow();
        // Short-circuit keeps the cast and delete from running when no row is selected (-1); the
        // table is refilled only when delete reports success.
        if (row >= 0 && ((Spolecnost) spolecnostTable.getValueAt(row, 0)).delete()) {
            filtrujButtonActionPerformed(evt);
        }
    }

    /**
     * Uloží vybraný obrázek jako logo vybrané společnosti, místo loga dosavadního
     */
    private void logoButtonActionPerformed(ActionEvent evt) {
        int row = spolecnostTable.getSelectedRow();
        JFileChooser chooser = new JFileChooser();
        // Offers only file suffixes that ImageIO has readers for.
        chooser.setFileFilter(new FileNameExtensionFilter("Obrázky", ImageIO.getReaderFileSuffixes()));
        // The row check comes first, so no dialog opens when no row is selected.
        if (row >= 0 && chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            ObrazekSpolecnosti obrazek = new ObrazekSpolecnosti();
            // A logo already found for the company is deleted before the chosen file is added, so
            // the old one is not kept beside the new one.
            if (obrazek.findBySpolecnost((Spolecnost) spolecnostTable.getValueAt(row, 0))) {
                obrazek.delete();
            }
            obrazek.setFile(chooser.getSelectedFile());
            obrazek.add();
        }
    }
    // </editor-fold>
}
