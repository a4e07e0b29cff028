/*
 * Combo box of destinations with two modes. Normally each opening of the drop-down reloads the
 * full list from Destinace.getAll() and restores the previous selection by id. setValue(String)
 * instead fills the list with search hits and turns that reloading off until an empty search turns
 * it back on. A context menu opens the edit dialog for destinations.
 */
package altaVel;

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

public class DestinaceComboBox extends JComboBox<Destinace> {
    /**
     * while false, opening the drop-down keeps the search results instead of replacing them with
     * the full list.
     */
    boolean autorefresh = true;
    
    public DestinaceComboBox(){
        super();
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item = new JMenuItem("Upravit destinace");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new EditDialog(Constants.DESTINACE).setVisible(true);
            }
        });
        popup.add(item);
        this.setComponentPopupMenu(popup);
        super.addPopupMenuListener(new PopupMenuListener() {
            
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // reloads just before the list appears, so rows added or changed elsewhere are
                // shown.
                refresh();
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
            
            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {}
        });
    }
    
    /**
     * nastavení zvolené destinace v comboboxu
     * @param d hodnota
     */
        public void setValue(Destinace d) {
            // reload first so the model holds current rows before the selection is made.
            refresh();
            setSelectedItem(d);
        }
    
    /**
     * prohledá zdeštní seznamu destinací podle klíče a přidá je do seznamu 
     * výsledků v comboboxu
     * @param s string s klíčem
     */
    public void setValue(String s){
        this.removeAllItems();
        autorefresh = false;
        Destinace dest = new Destinace();
        // index 0 is an empty entry, so the first hit lands at index 1 and the user can still
        // choose nothing.
        addItem(null);
        if (dest.find(s)){
            do {
                // dest is reused and next() overwrites its fields, so each hit is stored as a
                // clone.
                addItem((Destinace) dest.clone());
            } while (dest.next());
        }
        if (getItemCount() > 1) setSelectedIndex(1);
        // an empty key restores automatic reloading and leaves nothing selected.
        if (s.compareTo("") == 0) {
            autorefresh = true;
            setSelectedIndex(-1);
        }
    }
    
    /**
     * vrací zvolenou položku v comboboxu
     * @return destinace v comboboxu
     */
    @Override
    public Destinace getSelectedItem(){
        return (Destinace)super.getSelectedItem();
    }
    
    /**
     * vrci položku comboboxu s danými indexem
     * @param i index
     * @return položka
     */
    @Override
    public Destinace getItemAt(int i){
        return super.getItemAt(i);
    }
    
    private void refresh(){
        if (autorefresh){
            Destinace s = getSelectedItem();
            // a DefaultComboBoxModel built from an array selects its first element, and the loop
            // below overrides that only when the old item is found.
            DefaultComboBoxModel<Destinace> m = new DefaultComboBoxModel(Destinace.getAll());
            this.setModel(m);
            if (s != null){
                //toto projde všechny položky comboboxu a vybere co má být
                for (int i=1; i<getItemCount(); i++){
                    // compared by id rather than identity, since the saved item comes from the old
                    // model; the loop starts at 1, so index 0 is never matched.
                    if (getItemAt(i).getId() == s.getId()){
                        setSelectedIndex(i);
                        break;
                    }
                }
            }
        }
    }
}
