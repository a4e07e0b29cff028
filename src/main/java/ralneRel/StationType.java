/*
 * Station categories, each carrying a display label that toString returns for lists and
 * Stanice.toString.
 */
package ralneRel;

public enum StationType {

    HANDLING("Handling"),
    CHECKIN("Check-in"),
    ARRIVAL("Přílety"),
    DEPARTURE("Odlety"),
    JINE("Jiné");
    private String toS;

    StationType(String toS) {
        this.toS = toS;
    }

    @Override
    public String toString() {
        return this.toS;
    }

    public static StationType getStationType(int i) {
        // An index outside the constants throws ArrayIndexOutOfBoundsException.
        return StationType.values()[i];
    }

    public int getOrdinal() {
        return this.ordinal();
    }
}
