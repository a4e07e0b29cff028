/*
 * Swing combo box listing the companies loaded from the database. A right-click menu item opens
 * the company edit dialog. Each time the drop-down is about to open, refresh reloads the list, so
 * edits made in that dialog appear. setValue reloads the list and then selects the given company.
 */
package welteRia;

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

/**
 * ComboBox pro výběr společnosti
 * 
 */
public class SpolecnostComboBox extends JComboBox<Spolecnost> {
        
    public SpolecnostComboBox() {
        super();
        JPopupMenu popup = new JPopupMenu();
        // Opening EditDialog does not reload the list directly; the reload happens when the
        // drop-down next opens.
        JMenuItem item =  new JMenuItem("Upravit spole\u010dnosti");
            item.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    new EditDialog(Constants.SPOLECNOST).setVisible(true);
                }
            });
        popup.add(item);
        this.setComponentPopupMenu(popup);
        this.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Reloads on every opening, so each drop-down shows the current database contents.
                refresh();
            }
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {}
        });
    }
    
    /**
     * JComboBox returns Object, so the cast gives callers a Spolecnost directly.
     */
    @Override
    public Spolecnost getSelectedItem() {
        return (Spolecnost) super.getSelectedItem();
    }
    
    @Override
    public Spolecnost getItemAt(int i) {
        return super.getItemAt(i);
    }
    
    /**
     * Nastaví výchozí hodnotu comboboxu
     * @param s
     */
    public void setValue(Spolecnost s) {
        // Reloads first so the search below runs against current data.
        refresh();
        // Index -1 clears the selection. If s is not null and no item equals it, the selection is
        // left as refresh set it.
        if (s == null)
            setSelectedIndex(-1);
        else
            for (int i=0; i<this.getItemCount(); i++)
                if (s.equals(getItemAt(i))) {
                    setSelectedIndex(i);
                    return;
                }
    }
      
    /**
     * Natáhne a aktualizuje seznam společností dostupných v comboboxu z databáze
     */
    public void refresh() {
        // Read before setModel replaces the items, since the new model has its own selection.
        Spolecnost s = getSelectedItem();
        // A DefaultComboBoxModel built from a non-empty array starts with its first element
        // selected.
        DefaultComboBoxModel model = new DefaultComboBoxModel(Spolecnost.getAll());
        this.setModel(model);
        // A new model would otherwise drop the user's choice, so the loop looks for an equal item
        // and selects it.
        if (s != null) {
            for (int i=1; i<this.getItemCount(); i++)
                if (s.equals(getItemAt(i))) {
                    setSelectedIndex(i);
                    return;
                }
        }
    }
}
