/*
 * Panel with a from/to date filter over a scrollable Graf timeline, starting on today and
 * tomorrow. The Zobrazit button and the constructor both call refresh, which turns the chosen days
 * into a time range and passes it to graf.setBounds.
 */
package zalroTix;

import _mainPackage.Methods;
import _mainPackage.RefreshPanel;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Časová osa letů za zvolené dny
 */
public class GrafPanel extends RefreshPanel {

    private JDateChooser datumOd = new JDateChooser(Methods.today().getTime());
    private JDateChooser datumDo = new JDateChooser(Methods.tomorow().getTime());
    private Graf graf = new Graf();

    public GrafPanel() {
        setLayout(new BorderLayout());
        JPanel filtr = new JPanel(new FlowLayout(FlowLayout.LEADING));
        datumOd.setDateFormatString("dd.MM.yyyy");
        datumDo.setDateFormatString("dd.MM.yyyy");
        datumOd.setPreferredSize(new Dimension(120, 24));
        datumDo.setPreferredSize(new Dimension(120, 24));
        filtr.add(new JLabel("Od"));
        filtr.add(datumOd);
        filtr.add(new JLabel("Do"));
        filtr.add(datumDo);
        JButton zobrazitButton = new JButton("Zobrazit");
        zobrazitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refresh();
            }
        });
        filtr.add(zobrazitButton);
        add(filtr, BorderLayout.NORTH);
        add(new JScrollPane(graf), BorderLayout.CENTER);
        // Called once here so the graph shows the default two days without a click.
        refresh();
    }

    /**
     * Od půlnoci prvního dne do půlnoci po posledním dni
     */
    @Override
    public void refresh() {
        // An empty date chooser gives a null calendar; the graph then keeps its previous range.
        if (datumOd.getCalendar() == null || datumDo.getCalendar() == null) {
            return;
        }
        Calendar zacatek = Methods.clearTime(datumOd.getCalendar());
        // One day is added after the last date so that day lies fully inside: choosing day 5 to
        // day 6 gives the range from day 5 00:00 to day 7 00:00.
        Calendar konec = Methods.tomorow(Methods.clearTime(datumDo.getCalendar()));
        graf.setBounds(zacatek, konec);
    }
}
