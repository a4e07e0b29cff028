/*
 * Modal input form that collects a company's name, ICAO and IATA codes and AOC flag, and hands
 * back a Spolecnost only when the input passes the checks. setVisible() blocks until the dialog is
 * disposed; the OK handler fills spol before disposing, while Zrušit or closing the window leaves
 * it null.
 */
package welteRia;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Formulář pro zadání nové společnosti
 */
public class AddSpolecnostDialog extends JDialog {

    private JTextField nazev = new JTextField(20);
    private JTextField icao = new JTextField(3);
    private JTextField iata = new JTextField(2);
    private JCheckBox aoc = new JCheckBox("AOC");
    /**
     * Starts as a single space so pack() gives the label a text height before any error appears.
     */
    private JLabel chyba = new JLabel(" ");
    private Spolecnost spol;

    public AddSpolecnostDialog() {
        // Modal with no owner, so setVisible(true) does not return until the dialog closes.
        super((Frame) null, "PEDport - Nová společnost", true);
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        form.add(new JLabel("Název"));
        form.add(nazev);
        form.add(new JLabel("ICAO"));
        form.add(icao);
        form.add(new JLabel("IATA"));
        form.add(iata);
        form.add(aoc);
        JButton okButton = new JButton("OK");
        JButton zrusitButton = new JButton("Zrušit");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed();
            }
        });
        zrusitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel tlacitka = new JPanel();
        tlacitka.add(chyba);
        tlacitka.add(zrusitButton);
        tlacitka.add(okButton);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(tlacitka, BorderLayout.SOUTH);
        // Enter in any field acts as OK.
        getRootPane().setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Kódy mají délku jako v tabulce společností: ICAO 3 nebo prázdný, IATA 2 nebo prázdný
     */
    private void okButtonActionPerformed() {
        // Codes are trimmed, so blanks alone count as an empty code. Only the first failing check
        // is reported, in the order name, ICAO, IATA: for example a filled name, ICAO "ALF" and
        // IATA "AAX" shows the IATA message.
        String i3 = icao.getText().trim(), i2 = iata.getText().trim();
        if (nazev.getText().trim().isEmpty()) {
            chyba.setText("Zadejte název!");
        } else if (i3.length() != 3 && i3.length() != 0) {
            chyba.setText("ICAO má 3 znaky!");
        } else if (i2.length() != 2 && i2.length() != 0) {
            chyba.setText("IATA má 2 znaky!");
        } else {
            // spol is created only after every check passes, so a failed OK leaves the dialog open
            // and spol unset.
            spol = new Spolecnost();
            spol.setNazev(nazev.getText().trim());
            spol.setICAO(i3);
            spol.setIATA(i2);
            spol.setAOC(aoc.isSelected());
            dispose();
        }
    }

    /**
     * Zobrazí formulář a počká na jeho zavření
     *
     * @return nová společnost, nebo null, když uživatel zadávání zrušil
     */
    public Spolecnost setVisible() {
        setVisible(true);
        return spol;
    }
}
