package welteRia;

import databazePackage.DBClass;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import norsaRix.Log;

/**
 * Třída reprezentující jednu společnost
 * 
 */
public class Spolecnost extends DBClass {

    private String nazev;
    private String ICAO;
    private String IATA;
    /**
     * Stored as text via String.valueOf: "true", "false", or "null" when unset.
     */
    private Boolean AOC;
    private PreparedStatement findStatement;

    /**
     * Uloží tuto společnost jako novou do databáze
     */
    public boolean add() {
        try (PreparedStatement ps = st.getConnection().prepareStatement(
                "INSERT INTO `spolecnost` (`nazev`, `ICAO`, `IATA`, `AOC`) VALUES (?, ?, ?, ?)")) {
            // Null fields are written as the text "null", not SQL NULL. Errors are swallowed
            // without logging.
            ps.setString(1, String.valueOf(nazev));
            ps.setString(2, String.valueOf(ICAO));
            ps.setString(3, String.valueOf(IATA));
            ps.setString(4, String.valueOf(AOC));
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Uloží změny existující společnosti
     */
    public boolean set() {
        try (PreparedStatement ps = st.getConnection().prepareStatement(
                "UPDATE `spolecnost` SET `nazev`=?, `ICAO`=?, `IATA`=?, `AOC`=? WHERE `ID`=" + this.id)) {
            ps.setString(1, String.valueOf(nazev));
            ps.setString(2, String.valueOf(ICAO));
            ps.setString(3, String.valueOf(IATA));
            ps.setString(4, String.valueOf(AOC));
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Log.log("Spolecnost.set()", "UPDATE `spolecnost` WHERE `ID`=" + this.id, ex);
            return false;
        }
    }

    /**
     * Smaže tuto společnost z databáze
     */
    public boolean delete() {
        return execute("DELETE FROM `spolecnost` WHERE `id`=?", id);
    }

    @Override
    public boolean findAll() {
        try {
            rs = st.executeQuery("SELECT * FROM `spolecnost`");
            return next();
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Vyhledá společnost podle parametrů
     * @param nazev Jméno společnosti nebo jeho část
     * @param ICAO Kód ICAO
     * @param IATA Kód IATA
     * @return true, pokud se nějaká společnost najde, ve výchozím stavu 
     * se nastaví na první výsledek vyhledávání
     */
    public boolean find(String nazev, String ICAO, String IATA) {
        // Empty or null criteria become "%", which matches any value. SQL LIKE never matches NULL,
        // so rows with a NULL column are still excluded.
        if ((nazev == null) || nazev.equals("")) {
            nazev = "%";
        }
        if ((ICAO == null) || ICAO.equals("")) {
            ICAO = "%";
        }
        if ((IATA == null) || IATA.equals("")) {
            IATA = "%";
        }
        try {
            // předchozí dotaz se uzavře, aby se neotevíraly stále nové příkazy
            if (findStatement != null) {
                findStatement.close();
            }
            findStatement = st.getConnection().prepareStatement(
                    "SELECT * FROM `spolecnost` WHERE `nazev` LIKE ? AND `IATA` LIKE ? AND `ICAO` LIKE ?",
                    st.getResultSetType(), st.getResultSetConcurrency());
            // The name is matched as a substring: "Air" becomes "%Air%". Codes are matched as
            // given, so % or _ in them act as wildcards. Parameters follow the SQL order, IATA
            // before ICAO.
            findStatement.setString(1, "%" + nazev + "%");
            findStatement.setString(2, IATA);
            findStatement.setString(3, ICAO);
            rs = findStatement.executeQuery();
            return next();
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Načte společnost podle IATA/ICAO kódu nebo jména
     * @param string IATA/ICAO kód nebo jméno společnosti
     * @return True, pokud se to nějak povede.
     */
    public boolean find(String string) {
        // Two characters are tried as IATA, three as ICAO. If the code lookup finds nothing, the
        // text is searched as a name, e.g. "OK" tries IATA then name. A null string throws.
        switch (string.length()) {
            case 2:
                if (findByIATA(string)) {
                    return true;
                }
                break;
            case 3:
                if (findByICAO(string)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return findByName(string);
    }

    /**
     * Vyhledá společnost podle IATA kódu
     * @param IATA
     * @return True, pokud se nějaká společnost najde, ve výchozím stavu 
     * se nastaví na první výsledek vyhledávání
     */
    public boolean findByIATA(String IATA) {
        return find(null, null, IATA);
    }

    /**
     * Vyhledá společnost podle ICAO kódu
     * @param ICAO
     * @return True, pokud se nějaká společnost najde, ve výchozím stavu 
     * se nastaví na první výsledek vyhledávání
     */
    public boolean findByICAO(String ICAO) {
        return find(null, ICAO, null);
    }

    /**
     * Vyhledá společnost podle jména
     * @param nazev
     * @return True, pokud se nějaká společnost najde, ve výchozím stavu 
     * se nastaví na první výsledek vyhledávání
     */
    public boolean findByName(String nazev) {
        return find(nazev, null, null);
    }

    @Override
    public boolean findById(int id) {
        try {
            rs = st.executeQuery("SELECT * FROM `spolecnost` WHERE `id` = " + id);
            return next();
        } catch (SQLException ex) {
            return false;
        }
    }

    public static Object[] getAll() {
        return DBClass.getAll(new Spolecnost());
    }

    @Override
    public boolean next() {
        try {
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            // Columns are read by position: id, nazev, ICAO, IATA, AOC.
            this.id = rs.getInt(1);
            this.nazev = rs.getString(2);
            this.ICAO = rs.getString(3);
            this.IATA = rs.getString(4);
            // The column holds the text true or false; anything else, SQL NULL included, reads as false.
            this.AOC = Boolean.valueOf(rs.getString(5));
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    @Override
    public String toString() {
        // Format "nazev (ICAO-IATA)"; unset fields print as "null".
        return this.nazev + " (" + this.ICAO + "-" + this.IATA + ")";
    }

    public String getIATA() {
        return IATA;
    }

    public void setIATA(String IATA) {
        this.IATA = IATA;
    }

    public String getICAO() {
        return ICAO;
    }

    public void setICAO(String ICAO) {
        this.ICAO = ICAO;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Boolean getAOC() {
        return AOC;
    }

    public void setAOC(Boolean AOC) {
        this.AOC = AOC;
    }
}
