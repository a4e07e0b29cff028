package talteLix;

import _mainPackage.ILangFrame;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

//TimerTask pro střídání jazyků
public class LangSetTask extends TimerTask {

    private ILangFrame frame;

    public LangSetTask(ILangFrame frame) {
        this.frame = frame;
    }

    /**
     * Runs on the Timer's thread; the change itself goes to the Swing event thread.
     */
    public void run() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.changeLanguage();
            }
        });
    }
}
