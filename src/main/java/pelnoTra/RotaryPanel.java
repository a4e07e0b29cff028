/*
 * Scrolling-text panel: setText puts the text in a label and starts a daemon Timer whose task
 * moves the label one pixel left every 40 ms on the Swing event thread. When the label has fully
 * left the panel's left edge, it jumps back to the parent's width and scrolls in again. pos holds
 * the label's x and is shared between setText and the task.
 */
package pelnoTra;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RotaryPanel extends JPanel {
    String text;
    Timer timer;
    int pos = 0;
    public RotaryPanel() {
        initComponents();
    }
    public void setRotFont(Font f) {
        if (f != null) jLabel1.setFont(f);
    }
    public void setRotForeground(Color c) {
        jLabel1.setForeground(c);
    }
    public void setText(String text) {
        // Cancelling the old timer first keeps a single task moving pos; a null or empty text
        // leaves the label still.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        jLabel1.setText(text);
        if (text != null && !text.isEmpty()) {
            timer = new Timer(true);
            // The panel must already have a parent, since the start position is the parent's
            // width.
            pos = getParent().getWidth();
            timer.scheduleAtFixedRate(new RotTask(), 0, 40);
        }
    }
    private class RotTask extends TimerTask {
        /**
         * Runs on the Timer's thread; the step itself goes to the Swing event thread.
         */
        @Override
        public void run() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Rectangle r = jLabel1.getBounds();
                    // Example: with a parent 400 px wide and a label 100 px wide, pos runs from
                    // 400 down to -101, about 501 ticks or 20 seconds, then resets to 400.
                    if(pos<-jLabel1.getWidth()) {
                        pos = getParent().getWidth();
                    }
                    else pos--;
                    r.x = pos;
                    jLabel1.setBounds(r);
                }
            });
        }
    }
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();

        setDoubleBuffered(false);
        setFocusable(false);
        setOpaque(false);
        setRequestFocusEnabled(false);
        setVerifyInputWhenFocusTarget(false);

        jLabel1.setFocusable(false);
        jLabel1.setRequestFocusEnabled(false);
        jLabel1.setVerifyInputWhenFocusTarget(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(400, Short.MAX_VALUE)
                .addComponent(jLabel1))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
        );
    }
    private JLabel jLabel1;
}
