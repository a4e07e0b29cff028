/*
 * Timer task that, on each scheduled run, asks the frame it was given to update its clock through
 * setClock.
 */
package _mainPackage;

import java.util.TimerTask;

//TimerTask pro hodiny
public class ClockTask extends TimerTask {

    private IClockFrame icf;

    public ClockTask(IClockFrame icf) {
        this.icf = icf;
    }

    public void run() {
        icf.setClock();
    }
}
