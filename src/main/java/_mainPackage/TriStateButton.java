/*
 * Button that cycles through three states, held as a Boolean: null, true and false. It starts at
 * null, shown as gray "?" with the filled icon. Each click moves the state on from null to true
 * ("Ano", blue, checked icon), then to false ("Ne", red, unchecked icon), then back to null.
 * setStav is the single place that keeps the text, colour and icon in step with the state, and the
 * click handler also goes through it.
 */
package _mainPackage;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public final class TriStateButton extends JButton {

    private final Icon checkedIcon = new ImageIcon(getClass().getResource("/_resources/checked.gif"));
    private final Icon uncheckedIcon = new ImageIcon(getClass().getResource("/_resources/unchecked.gif"));
    private final Icon filledIcon = new ImageIcon(getClass().getResource("/_resources/filled.gif"));
    private Boolean stav = null;

    public TriStateButton() {
        super();
        // No content area is painted, so the button shows only its icon and coloured text.
        setContentAreaFilled(false);

        setHorizontalAlignment(SwingConstants.LEADING);

        setIcon(filledIcon);
        this.setForeground(Color.GRAY);
        this.setText("?");
        this.stav = null;

        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Cycle order: null goes to true, false goes to null, and true goes to false.
                // Three clicks from "?" show Ano, then Ne, then "?" again.
                if (stav == null) {         //nastavit na ano
                    setStav(true);
                } else if (!stav) {          //nastavit na nedefinováno

                    setStav(null);
                } else if (stav) {          //nastavit na ne

                    setStav(false);
                }
            }
        });
    }

    /**
     * Accepts null for the undefined state; text, colour and icon always change together here.
     */
    public void setStav(Boolean stav) {
        this.stav = stav;

        if (stav == null) {
            this.setText("?");
            this.setForeground(Color.GRAY);
            this.setIcon(filledIcon);

        } else if (!stav) {
            this.setText("Ne");
            this.setForeground(Color.RED);
            this.setIcon(uncheckedIcon);

        } else if (stav) {
            this.setText("Ano");
            this.setForeground(Color.BLUE);
            this.setIcon(checkedIcon);
        }

    }

    public Boolean getStav() {
        return stav;
    }
}
