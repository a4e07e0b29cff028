/*
 * Maps rows of the stanice table to objects holding a name, a StationType and a host name,
 * building the SQL as text. Each find method runs a query, keeps the result set in the inherited
 * rs and loads its first row into the fields through next(). Callers then call next() again to
 * walk any further rows, so a find must run before next.
 */
package ralneRel;

import databazePackage.DBClass;

import java.sql.SQLException;

import norsaRix.Log;

public class Stanice extends DBClass {

    private String nazev;
    private StationType typ;
    private String hostname;

    // Escapes a value for use inside a single-quoted SQL string literal
    private static String escape(String value) {
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash just added to each quote. Example: O'Hare becomes O\'Hare.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public boolean add() {
        try {
            // The type is stored as its ordinal, which next() turns back into a constant by index,
            // so reordering StationType constants changes what stored rows mean.
            query = "INSERT INTO `stanice` (`nazev`, `typ`, `hostname`) VALUES ('"
                    + escape(nazev) + "', " + typ.ordinal() + ", '"
                    + escape(hostname) + "')";
            st.execute(query, id);
            return true;
        }
        catch (SQLException ex) {
            Log.log("Stanice.add()", query, ex);
        }
        return false;
    }

    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `stanice`";
            rs = st.executeQuery(query);
            return this.next();
        }
        catch (SQLException ex) {
            Log.log("Stanice.findAll()", query, ex);
        }
        return false;
    }

    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `stanice` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return this.next();
        }
        catch (SQLException ex) {
            Log.log("Stanice.findById(" + id + ")", query, ex);
        }
        return false;
    }

    public boolean findByHostname(String hostname) {
        try {
            query = "SELECT * FROM `stanice` WHERE `hostname` = '" + escape(hostname) + "'";
            rs = st.executeQuery(query);
            return this.next();
        }
        catch (SQLException ex) {
            Log.log("Stanice.findByHostname(" + hostname + ")", query, ex);
        }
        return false;
    }

    @Override
    public boolean next() {
        try {
            // Checking isLast first returns false when the cursor already sits on the last row,
            // without moving it.
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            this.id = rs.getInt(1);
            this.nazev = rs.getString(2);
            // A stored -1 means no type; any other value indexes StationType.values().
            if (rs.getInt(3) == -1) {
                this.typ = null;
            } else {
                this.typ = StationType.values()[rs.getInt(3)];
            }
            this.hostname = rs.getString(4);
          
            return true;
        }
        catch (SQLException e) {
            Log.log("Stanice.getNext()", query, e);
        }
        return false;
    }

    @Override
    public String toString() {
        // The type label follows the name with no separator, and nothing is appended when the type
        // is null.
        return this.nazev + (this.typ == null ? "" : this.typ.toString());
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public StationType getTyp() {
        return typ;
    }

    public void setTyp(StationType typ) {
        this.typ = typ;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
