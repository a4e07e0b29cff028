/*
 * Spinner for entering a time of day as HH:mm, changed in one-minute steps. When its text field
 * gains focus, all of its text is selected. When focus leaves, short typed forms are rewritten
 * into the H:mm or HH:mm shape. Any other text is written back unchanged.
 */
package _mainPackage;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class jTimeSpinner extends JSpinner
{
    public jTimeSpinner()
    {
        // The start value equals the minimum, so the spinner opens at its lower bound. The maximum
        // lies (47*60-1) minutes past the epoch, and Calendar.MINUTE makes the arrows change the
        // minute.
        super(new SpinnerDateModel(new Date(-60*60*1000), new Date(-60*60*1000), new Date((47*60-1)*60*1000), Calendar.MINUTE));
        setEditor(new JSpinner.DateEditor(this, "HH:mm"));
        
        ((JSpinner.DefaultEditor) getEditor()).getTextField().addFocusListener(new FocusListener(){

            public void focusGained(FocusEvent e)
            {
                final JTextComponent textComponent = (JTextComponent) e.getSource();
                // The selection is queued to run later, after the current focus event has been
                // handled, rather than during it.
                SwingUtilities.invokeLater(new Runnable(){
                    
                     public void run()
                    {
                        textComponent.selectAll();
                    }
                });
            }

            public void focusLost(FocusEvent e)
            {
                String s = ((JSpinner.DefaultEditor) jTimeSpinner.this.getEditor()).getTextField().getText();
                
                // Rewrites typed text by its shape. "7" becomes "7:00" and "14" becomes "14:00".
                // "930" becomes "9:30" and "1245" becomes "12:45". "0,05" becomes "0:05" and
                // "12.30" becomes "12:30". Text already in H:mm or HH:mm form, or in any shape not
                // listed, is left as typed.
                if(s.matches("\\d{1,2}:\\d{2}"))
                    ;
                else if(s.matches("\\d"))
                    s = ""+s.charAt(0)+":00";
                else if(s.matches("\\d{2}"))
                    s = ""+s.charAt(0)+s.charAt(1)+":00";
                else if(s.matches("\\d{3}"))
                    s = ""+s.charAt(0)+":"+s.charAt(1)+s.charAt(2);
                else if(s.matches("\\d{4}"))
                    s = ""+s.charAt(0)+s.charAt(1)+":"+s.charAt(2)+s.charAt(3);
                else if(s.matches("\\d[.,-]\\d{2}"))//0,05 -> 0:05
                    s = ""+s.charAt(0)+":"+s.charAt(2)+s.charAt(3);
                else if(s.matches("\\d{2}[.,-]\\d{2}"))//00,05 -> 00:05
                    s = ""+s.charAt(0)+s.charAt(1)+":"+s.charAt(3)+s.charAt(4);
 
                
                
                ((JSpinner.DefaultEditor) jTimeSpinner.this.getEditor()).getTextField().setText(s);
            }
        });
    }
}
