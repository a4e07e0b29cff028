/*
 * Swing panel that shows summed traffic counts from the view_stat view for a chosen date range,
 * optionally split by company and by year, month or ISO week. The Filtr button passes the interval
 * combo's selected index to filter. filter builds one SQL string, clears the table, hides or shows
 * the period and company columns, then runs the query on the statement fetched once in the
 * constructor. Each result row becomes seventeen cells: a period label, the company, three totals
 * and twelve raw sums. The shared fields query and rs hold only the latest run.
 */
package dranoRa;

import _mainPackage.Methods;

import com.toedter.calendar.JDateChooser;

import databazePackage.Databaze;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import norsaRix.Log;

import welteRia.Spolecnost;

public class StatistikaPanel extends JPanel {

    /**
     * Interval codes equal the intervalComboBox indices, since the items Celkem, Ročně, Měsíčně
     * and Týdně sit at 0 to 3. This lets filter take getSelectedIndex directly, so changing the
     * item order must be matched here.
     */
    private static final int INT_FULL = 0;
    private static final int INT_YEAR = 1;
    private static final int INT_MONTH = 2;
    private static final int INT_WEEK = 3;
    /**
     * Statement from Databaze, fetched once in the constructor and reused for every filter run;
     * filter needs it to be non-null.
     */
    private Statement st;
    private ResultSet rs;
    /**
     * Last built SQL, kept in a field so the catch block can log exactly the statement that
     * failed.
     */
    private String query;
    /**
     * Cached reference to the table's model. It is set after initComponents installs the custom
     * DefaultTableModel, and the cast depends on that order.
     */
    private DefaultTableModel model;
    private ButtonGroup buttonGroup1;
    private JDateChooser datumDateChooser1;
    private JDateChooser datumDateChooser2;
    private JButton filtrButton;
    private JComboBox intervalComboBox;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JCheckBox spolCheckBox;
    private JTable statistikaTable;

    /**
     * Creates new form StatistikaPanel
     */
    public StatistikaPanel() {
        initComponents();

        // Both choosers start on today, so the first filter covers a single day unless the user
        // widens the range.
        datumDateChooser1.setDate(new Date());
        datumDateChooser2.setDate(new Date());

        st = Databaze.getStatement();
        model = (DefaultTableModel) statistikaTable.getModel();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        filtrButton = new JButton();
        datumDateChooser1 = new JDateChooser();
        jScrollPane1 = new JScrollPane();
        statistikaTable = new JTable();
        datumDateChooser2 = new JDateChooser();
        intervalComboBox = new JComboBox<>();
        spolCheckBox = new JCheckBox();
        jLabel1 = new JLabel();

        filtrButton.setText("Filtr");
        filtrButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                filtrButtonActionPerformed(evt);
            }
        });

        // Clicking a header sorts the view only; the model keeps rows in query order.
        statistikaTable.setAutoCreateRowSorter(true);
        statistikaTable.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String[] {
                "Období", "Společnost", "ARR", "DEP", "TRA", "Y ARR", "C ARR", "Y DEP", "C DEP", "Y TRA", "C TRA", "Y I ARR", "C I ARR", "Y I DEP", "C I DEP", "Y I TRA", "C I TRA"
            }
        ) {
            // Integer classes on the fifteen count columns let the row sorter order them
            // numerically rather than as text. The all-false canEdit array makes the grid
            // read-only.
            Class[] types = new Class [] {
                Object.class, Object.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class, Integer.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        statistikaTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        statistikaTable.setColumnSelectionAllowed(true);
        statistikaTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        statistikaTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(statistikaTable);
        statistikaTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A minimum width of 0 on the first two columns lets filter collapse them to nothing with
        // setMaxWidth(0) when they carry no data.
        statistikaTable.getColumnModel().getColumn(0).setMinWidth(0);
        statistikaTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        statistikaTable.getColumnModel().getColumn(1).setMinWidth(0);
        statistikaTable.getColumnModel().getColumn(1).setPreferredWidth(120);
        statistikaTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(3).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(4).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(5).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(6).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(7).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(8).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(9).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(10).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(11).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(12).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(13).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(14).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(15).setPreferredWidth(50);
        statistikaTable.getColumnModel().getColumn(16).setPreferredWidth(50);

        // Item order must match the INT_* constants.
        intervalComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Celkem", "Ročně", "Měsíčně", "Týdně" }));

        spolCheckBox.setText("Podle společností");

        jLabel1.setText("-");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(datumDateChooser1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(datumDateChooser2, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(intervalComboBox, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(spolCheckBox)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(filtrButton)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(13, 13, 13)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(datumDateChooser1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(intervalComboBox, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(filtrButton)
                                .addComponent(jLabel1)
                                .addComponent(spolCheckBox)))
                        .addComponent(datumDateChooser2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }

    /**
     * Removes rows one at a time from index 0 until the model is empty; with zero rows the loop
     * does nothing.
     */
    private void ClearTable() {
        while (model.getRowCount() > 0) {
            model.removeRow(0);
        }
    }

    private void filtrButtonActionPerformed(ActionEvent evt) {
        filter(intervalComboBox.getSelectedIndex());
    }

    /**
     * Builds the query in four pieces: the company column or NULL, twelve sums, a period label
     * expression, then a WHERE and a GROUP BY that match the label. Example: with the company box
     * checked and Měsíčně chosen, the query ends GROUP BY spolecnost, YEAR(datum), MONTH(datum).
     * That yields one row per company per month, labelled like 3/2024.
     */
    private void filter(int interval) {
        // Both dates are formatted by Methods.ymd from the choosers' calendars and used as an
        // inclusive BETWEEN range.
        String datum1 = Methods.ymd(datumDateChooser1.getCalendar());
        String datum2 = Methods.ymd(datumDateChooser2.getCalendar());

        if (spolCheckBox.isSelected()) {
            query = "SELECT spolecnost, ";
        } else {
            // NULL keeps the result positions fixed, so column 1 is always the company slot and
            // column 14 the period label.
            query = "SELECT NULL, ";
        }

        // Result columns 2 to 13 come in this order, and the row builder below reads them by these
        // positions.
        query += "sum(YA), sum(YT), sum(YD), sum(CA), sum(CT), sum(CD), sum(YAI), sum(YTI), sum(YDI), sum(CAI), sum(CTI), sum(CDI), ";

        switch (interval) {
            case INT_FULL:
                // There is no label for the whole range, and the period column is hidden in that
                // case.
                query += "NULL";
                break;
            case INT_YEAR:
                query += "YEAR(datum)";
                break;
            case INT_MONTH:
                query += "CONCAT(MONTH(datum), '/', YEAR(datum))";
                break;
            case INT_WEEK:
                // YEARWEEK in mode 3 divided by 100 gives the ISO year, and WEEK in mode 3 gives
                // the ISO week. A week that straddles New Year is therefore labelled with the year
                // it belongs to.
                query += "CONCAT(YEARWEEK(datum,3) DIV 100, ', ', WEEK(datum,3), '. týden')";
                break;
        }

        query += " FROM view_stat "
                + "WHERE (`datum` BETWEEN '" + datum1 + "' AND '" + datum2 + "')";

        // GROUP BY is emitted only when something is grouped: by company, by interval, or by both
        // joined with a comma. With the box unchecked and Celkem chosen there is no GROUP BY, so
        // the sums collapse into one row.
        if (spolCheckBox.isSelected()) {
            query = query + " GROUP BY spolecnost";
            if (interval != INT_FULL) {
                query += ", ";
            }
        } else {
            if (interval != INT_FULL) {
                query += " GROUP BY ";
            }
        }

        switch (interval) {
            case INT_YEAR:
                query += "YEAR(datum)";
                break;
            case INT_MONTH:
                // Grouping by both year and month matches the month/year label and keeps the same
                // month of different years apart.
                query += "YEAR(datum), MONTH(datum)";
                break;
            case INT_WEEK:
                query += "YEARWEEK(datum,3)";
                break;
        }

        ClearTable();

        // Column 1 is restored to 120 px only when it was hidden (not resizable), so a width the
        // user set survives repeated filtering.
        if (spolCheckBox.isSelected()) {
            if (!statistikaTable.getColumnModel().getColumn(1).getResizable()) {
                statistikaTable.getColumnModel().getColumn(1).setResizable(true);
                statistikaTable.getColumnModel().getColumn(1).setMaxWidth(1000);
                statistikaTable.getColumnModel().getColumn(1).setPreferredWidth(120);
            }
        } else {
            statistikaTable.getColumnModel().getColumn(1).setMaxWidth(0);
            statistikaTable.getColumnModel().getColumn(1).setResizable(false);
        }

        // A maximum width of 0 hides the period column for Celkem. Other intervals unhide it and
        // reset its width to 120.
        if (interval == INT_FULL) {
            statistikaTable.getColumnModel().getColumn(0).setMaxWidth(0);
            statistikaTable.getColumnModel().getColumn(0).setResizable(false);
        } else {
            statistikaTable.getColumnModel().getColumn(0).setResizable(true);
            statistikaTable.getColumnModel().getColumn(0).setMaxWidth(1000);
            statistikaTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        }

        try {
            rs = st.executeQuery(query);
            while (rs.next()) {
                Vector rowData = new Vector();
                // The company is looked up by result column 1. Without company grouping that
                // column is NULL, which getInt reads as 0.
                Spolecnost spol = new Spolecnost();
                spol.findById(rs.getInt(1));
                rowData.add(rs.getString(14));
                rowData.add(spol);
                rowData.add(rs.getInt(2) + rs.getInt(5) + rs.getInt(8) + rs.getInt(11));
                rowData.add(rs.getInt(4) + rs.getInt(7) + rs.getInt(10) + rs.getInt(13));
                rowData.add(rs.getInt(3) + rs.getInt(6) + rs.getInt(9) + rs.getInt(12));
                rowData.add(rs.getInt(2));
                rowData.add(rs.getInt(5));
                rowData.add(rs.getInt(4));
                rowData.add(rs.getInt(7));
                rowData.add(rs.getInt(3));
                rowData.add(rs.getInt(6));
                rowData.add(rs.getInt(8));
                rowData.add(rs.getInt(11));
                rowData.add(rs.getInt(10));
                rowData.add(rs.getInt(13));
                rowData.add(rs.getInt(9));
                rowData.add(rs.getInt(12));
                model.addRow(rowData);
            }
        } catch (SQLException ex) {
            // A failure is logged together with the query, and the table keeps whatever rows were
            // added before the error.
            Log.log("StatistikaPanel.filter()", query, ex);
        }
    }
}
