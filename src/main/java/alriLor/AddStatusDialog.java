/*
 * Modal dialog that collects a status name in Czech, English and Russian, plus whether it applies
 * to arrivals or departures. Because the dialog is modal, setVisible() blocks until OK or Cancel
 * disposes it. It then returns the Status built on OK, or null. OK is refused while the Czech name
 * is empty.
 */
package alriLor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Formulář pro zadání nového stavu
 */
public class AddStatusDialog extends JDialog {

    private JTextField cesky = new JTextField(20);
    private JTextField anglicky = new JTextField(20);
    private JTextField rusky = new JTextField(20);
    /**
     * Arrival starts selected; the ButtonGroup below makes the two choices exclusive.
     */
    private JRadioButton prilet = new JRadioButton("Přílet", true);
    private JRadioButton odlet = new JRadioButton("Odlet");
    private JLabel chyba = new JLabel(" ");
    /**
     * Stays null unless OK passes validation, which is how the caller tells that the dialog was
     * cancelled.
     */
    private Status stav;

    public AddStatusDialog() {
        super((Frame) null, "PEDport - Nový status", true);
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        form.add(new JLabel("Česky"));
        form.add(cesky);
        form.add(new JLabel("Anglicky"));
        form.add(anglicky);
        form.add(new JLabel("Rusky"));
        form.add(rusky);
        ButtonGroup skupina = new ButtonGroup();
        skupina.add(prilet);
        skupina.add(odlet);
        form.add(prilet);
        form.add(odlet);
        JButton okButton = new JButton("OK");
        JButton zrusitButton = new JButton("Zrušit");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Only the Czech name is required; the English and Russian names may be saved
                // empty.
                if (cesky.getText().trim().isEmpty()) {
                    chyba.setText("Zadejte český název!");
                    return;
                }
                stav = new Status();
                stav.setCesky(cesky.getText().trim());
                stav.setAnglicky(anglicky.getText().trim());
                stav.setRusky(rusky.getText().trim());
                // true means arrival (Přílet), false means departure (Odlet).
                stav.setArr(prilet.isSelected());
                dispose();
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
        // Pressing Enter anywhere in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * @return nový stav, nebo null, když uživatel zadávání zrušil
     */
    public Status setVisible() {
        // Blocks here because the dialog is modal, until one of the buttons disposes it.
        setVisible(true);
        return stav;
    }
}
