/*
 * Combo box of departure states, built like the arrival box: each dropdown opening reloads the
 * list from the database and tries to restore the previous choice, and a right-click menu opens
 * the status editor. Unlike the arrival box, it hands out copies rather than the list's own
 * objects.
 */
package alriLor;

import _mainPackage.Constants;
import _mainPackage.EditDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class StatusDepComboBox extends JComboBox<Status> {

    boolean ok = false;

    /**
     * Nastaví obsah
     */
    public StatusDepComboBox() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item = new JMenuItem("Upravit statusy");
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new EditDialog(Constants.STATUS).setVisible(true);
            }
        });
        popup.add(item);
        this.setComponentPopupMenu(popup);

        this.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                refresh();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /**
     * vrací objekt komba
     *
     * @return Status
     */
    @Override
    public Status getSelectedItem() {
        // With no selection a fresh empty Status is returned, so callers never get null here.
        if (super.getSelectedItem() == null) {
            return new Status();
        }
        // A clone lets callers change the result without altering the entry shown in the list.
        return ((Status) super.getSelectedItem()).clone();
    }

    /**
     * Vrátí položku na dané pozici
     *
     * @param i pozice prvku
     * @return prvek
     */
    @Override
    public Status getItemAt(int i) {
        return super.getItemAt(i);
    }

    /**
     * nastavení kombošky
     *
     * @param s hledaný zaznam
     */
    public void setValue(Status s) {
        refresh();
        if (s == null) {
            // Clears the selection; a state that is not found keeps whatever refresh selected.
            setSelectedIndex(-1);
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                if (s.equals(getItemAt(i))) {
                    setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    /**
     * Načte stavy z databáze
     */
    public void refresh() {
        // Remembered as a copy, so restoring it depends on Status.equals matching it against the
        // newly loaded objects.
        Status s = getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel<>(Status.getAllDep());
        this.setModel(model);
        if (s == null) {
            return;
        }
        // Index 0 is the null placeholder from getAllDep, so matching starts at 1.
        for (int i = 1; i < this.getItemCount(); i++) {
            if (s.equals(getItemAt(i))) {
                setSelectedIndex(i);
                return;
            }
        }
    }
}
