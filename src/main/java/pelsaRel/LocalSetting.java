package pelsaRel;

import java.util.prefs.Preferences;

/**
 * Třída pro čtení lokálních nastavení
 * 
 */
public class LocalSetting {

    /**
     * Per-user store under the "pedport" node of java.util.prefs, kept apart from the
     * database-backed Setting values.
     */
    private static Preferences pref = Preferences.userRoot().node("pedport");

    /**
     * Vrátí nastavení ve formě čísla typu integer
     *
     * @param key Název hodnoty
     * @param defaultValue Výchozí hodnota
     * @return Integer reprezentující zadané nastavení
     */
    public static int getInt(String key, int defaultValue) {
        // Returns defaultValue when the key is absent or its stored text does not parse as an int;
        // the same fallback applies to getDouble and getBoolean.
        return pref.getInt(key, defaultValue);
    }

    /**
     * Vrátí nastavení ve formě textového řetězce
     *
     * @param key Název hodnoty
     * @param defaultValue Výchozí hodnota
     * @return Textový řetězec reprezentující zadané nastavení
     */
    public static String getString(String key, String defaultValue) {
        return pref.get(key, defaultValue);
    }

    /**
     * Vrátí nastavení ve formě čísla typu double
     *
     * @param key Název hodnoty
     * @param defaultValue Výchozí hodnota
     * @return Double reprezentující zadané nastavení
     */
    public static double getDouble(String key, double defaultValue) {
        return pref.getDouble(key, defaultValue);
    }

    /**
     * Vrátí nastavení ve formě boolean
     *
     * @param key Název hodnoty
     * @param defaultValue Výchozí hodnota
     * @return Boolean reprezentující zadané nastavení
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // Only "true" or "false", ignoring case, count as stored booleans; any other text yields
        // defaultValue.
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Nastaví novou celočíselnou hodnotu
     *
     * @param key Název hodnoty
     * @param value Hodnota k nastavení
     */
    public static void setInt(String key, int value) {
        pref.putInt(key, value);
    }

    /**
     * Nastaví novou textovou hodnotu
     *
     * @param key Název hodnoty
     * @param value Hodnota k nastavení
     */
    public static void setString(String key, String value) {
        // Preferences.put rejects a null key or value with NullPointerException, and rejects
        // over-long keys or values.
        pref.put(key, value);
    }

    /**
     * Nastaví novou desetinnou hodnotu
     *
     * @param key Název hodnoty
     * @param value Hodnota k nastavení
     */
    public static void setDouble(String key, double value) {
        pref.putDouble(key, value);
    }

    /**
     * Nastaví novou logickou (true/false) hodnotu
     *
     * @param key Název hodnoty
     * @param value Hodnota k nastavení
     */
    public static void setBoolean(String key, boolean value) {
        pref.putBoolean(key, value);
    }
}
