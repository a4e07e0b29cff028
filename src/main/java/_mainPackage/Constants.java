/*
 * Integer codes that EditDialog switches on to pick which editor panel to show; EditDialog handles
 * SPOLECNOST, DESTINACE, STATUS, LETADLO and DRUH, and the other codes have no case there.
 */
package _mainPackage;

public abstract class Constants {


    //typy panelu pro EditDialog
    public static final int SPOLECNOST = 1;
    public static final int DESTINACE = 2;
    public static final int STATUS = 3;
    public static final int LETADLO = 4;
    public static final int CHECKIN = 5;
    public static final int GRAF = 6;
    public static final int STATISTIKA = 7;
    public static final int TABULKA = 8;
    public static final int DRUH = 9;


}
