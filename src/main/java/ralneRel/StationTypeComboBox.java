/*
 * Combo box offering every StationType constant in declaration order, shown by their labels.
 */
package ralneRel;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class StationTypeComboBox extends JComboBox<StationType> {
    
    public StationTypeComboBox() {
        super();
        
        this.setModel(new DefaultComboBoxModel<StationType>(StationType.values()));
    }
}
