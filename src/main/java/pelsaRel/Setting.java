package pelsaRel;

import java.awt.Color;

import norsaRix.Log;

/**
 * Globální nastavení je ukládáno do databáze. Zároveň jsou k dispozici výchozí
 * hodnoty pro případ resetu.
 *
 */
public class Setting {

    /**
     * One shared instance: every getter calls find first, which overwrites its key, value and
     * init, and the setters stage key and value on it before set(). Interleaved calls therefore
     * see each other's state.
     */
    private static SettingDB sdb = new SettingDB();

    /**
     * Vrátí nastavení ve formě čísla typu integer
     *
     * @param nazev Název hodnoty
     * @return Integer reprezentující zadané nastavení
     */
    public static int getInt(String nazev) {
        // Both a missing key and an unparseable value give 0; a missing key is logged with a null
        // exception.
        int value = 0;
        if (sdb.find(nazev))
            try {
                value = Integer.parseInt(sdb.getValue());
            } catch (NumberFormatException ex) {
                Log.log("Setting.getInt()", nazev, ex);
            }
        else 
            Log.log("Setting.getInt()", nazev, null);
        return value;
    }

    /**
     * Vrátí výchozí nastavení ve formě čísla typu integer
     *
     * @param nazev Název hodnoty
     * @return Integer reprezentující zadané nastavení
     */
    public static int getInt0(String nazev) {
        // The *0 getters read the init column, the same value reset() writes back.
        int value = 0;
        if (sdb.find(nazev))
            try {
                value = Integer.parseInt(sdb.getInit());
            } catch (NumberFormatException ex) {
                Log.log("Setting.getInt0()", nazev, ex);
            }
        else
            Log.log("Setting.getInt0()", nazev, null);
        return value;
    }

    /**
     * Nastaví novou celočíselnou hodnotu
     *
     * @param nazev Název hodnoty
     * @param hodnota Hodnota k nastavení
     */
    public static void setInt(String nazev, int hodnota) {
        // set() only updates an existing row, so an unknown key changes nothing and no row is
        // created.
        sdb.setKey(nazev);
        sdb.setValue(String.valueOf(hodnota));
        sdb.set();
    }

    /**
     * Vrátí nastavení ve formě textového řetězce
     *
     * @param nazev Název hodnoty
     * @return Textový řetězec reprezentující zadané nastavení
     */
    public static String getString(String nazev) {
        // A missing key gives "", but a matching row whose value column is NULL gives null.
        String value = "";
        if (sdb.find(nazev))
            value = sdb.getValue();
        else
            Log.log("Setting.getString()", nazev, null);
        return value;
    }

    /**
     * Vrátí výchozí nastavení ve formě textového řetězce
     *
     * @param nazev Název hodnoty
     * @return Textový řetězec reprezentující zadané nastavení
     */
    public static String getString0(String nazev) {
        String value = "";
        if (sdb.find(nazev))
            value = sdb.getInit();
        else
            Log.log("Setting.getString0()", nazev, null);
        return value;
    }

    /**
     * Nastaví novou textovou hodnotu
     *
     * @param nazev Název hodnoty
     * @param hodnota Hodnota k nastavení
     */
    public static void setString(String nazev, String hodnota) {
        sdb.setKey(nazev);
        sdb.setValue(hodnota);
        sdb.set();
    }

    /**
     * Vrátí nastavení ve formě desetinného čísla
     *
     * @param nazev Název hodnoty
     * @return Double reprezentující zadané nastavení
     */
    public static Double getDouble(String nazev) {
        // The primitive is boxed on return, so the result is never null.
        double value = 0.0;
        if (sdb.find(nazev))
            try {
                value = Double.parseDouble(sdb.getValue());
            } catch (NumberFormatException ex) {
                Log.log("Setting.getDouble()", nazev, ex);
            }
        else
            Log.log("Setting.getDouble()", nazev, null);
        return value;
    }

    /**
     * Vrátí výchozí nastavení ve formě desetinného čísla
     *
     * @param nazev Název hodnoty
     * @return Double reprezentující zadané nastavení
     */
    public static Double getDouble0(String nazev) {
        double value = 0.0;
        if (sdb.find(nazev))
            try {
                value = Double.parseDouble(sdb.getInit());
            } catch (NumberFormatException ex) {
                Log.log("Setting.getDouble0()", nazev, ex);
            }
        else
            Log.log("Setting.getDouble0()", nazev, null);
        return value;
    }

    /**
     * Nastaví novou desetinnou hodnotu
     *
     * @param nazev Název hodnoty
     * @param hodnota Hodnota k nastavení
     */
    public static void setDouble(String nazev, Double hodnota) {
        sdb.setKey(nazev);
        // A null hodnota is stored as the text "null", which getDouble later fails to parse and
        // reads as 0.0.
        sdb.setValue(String.valueOf(hodnota));
        sdb.set();
    }

    /**
     * Vrátí nastavení ve formě barvy Color
     *
     * @param nazev Název hodnoty
     * @return Color reprezentující zadané nastavení
     */
    public static Color getColor(String nazev) {
        Color value = Color.BLACK;
        if (sdb.find(nazev))
            try {
                // The text is the signed int from getRGB. Red (255,0,0) is stored as "-65536". new
                // Color(int) drops the alpha byte, so a colour always reads back opaque.
                value = new Color(Integer.parseInt(sdb.getValue()));
            } catch (NumberFormatException ex) {
                Log.log("Setting.getColor()", nazev, ex);
            }
        else
            Log.log("Setting.getColor()", nazev, null);
        return value;
    }

    /**
     * Vrátí výchozí nastavení ve formě barvy Color
     *
     * @param nazev Název hodnoty
     * @return Color reprezentující zadané nastavení
     */
    public static Color getColor0(String nazev) {
        Color value = Color.BLACK;
        if (sdb.find(nazev))
            try {
                value = new Color(Integer.parseInt(sdb.getInit()));
            } catch (NumberFormatException ex) {
                Log.log("Setting.getColor0()", nazev, ex);
            }
        else
            Log.log("Setting.getColor0()", nazev, null);
        return value;
    }

    /**
     * Nastaví novou barvu
     *
     * @param nazev Název hodnoty
     * @param hodnota Hodnota k nastavení
     */
    public static void setColor(String nazev, Color hodnota) {
        sdb.setKey(nazev);
        // hodnota must not be null.
        sdb.setValue(String.valueOf(hodnota.getRGB()));
        sdb.set();
    }

    /**
     * Resetuje nastavení na jeho výchozí hodnotu.
     *
     * @param nazev Název hodnoty
     */
    public static void reset(String nazev) {
        // výchozí hodnotu je nutné nejprve načíst pro zadaný klíč
        if (sdb.find(nazev)) {
            // Writes the init column loaded by find back into value. An unknown key leaves the
            // table untouched and logs nothing.
            sdb.reset();
        }
    }
}
