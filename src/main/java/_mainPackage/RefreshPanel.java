package _mainPackage;

import javax.swing.JPanel;

public class RefreshPanel extends JPanel{
    
    /**
     * Does nothing here. Subclasses override it to reload their data.
     */
    public void refresh(){
        
        //třída k dědění u panelů které obsahují komponenty k refreshování dat
        
    }
    
}
