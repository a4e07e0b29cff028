package zalroTix;

import java.util.TimerTask;

//TimerTask pro posun čáry "teď" v grafu
public class NowLineTask extends TimerTask {

    private Graf graf;

    public NowLineTask(Graf graf) {
        this.graf = graf;
    }

    public void run() {
        graf.drawNow();
    }
}
