package _mainPackage;

//potřebuje ji každý frame s hodinami
public interface IClockFrame {
    /**
     * ClockTask calls this from its Timer thread each time it fires.
     */
    public void setClock();
}
