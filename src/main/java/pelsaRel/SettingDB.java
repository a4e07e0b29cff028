/*
 * Reads and writes rows of the `settings` table, where each row holds a key, its current value and
 * its initial value. find runs the lookup and next copies the row into the key, value and init
 * fields. set and reset then write back from those same fields, so a caller sets key and value
 * before set, and calls find for the key before reset. The fields, and the inherited st, rs and
 * query, are shared by all these calls, so each find replaces what any earlier call left there.
 */
package pelsaRel;

import databazePackage.DBClass;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import norsaRix.Log;

/**
 * Práce s globálním nastavením v databázi
 * 
 */
class SettingDB extends DBClass {

    /**
     * key, value and init mirror columns 1 to 3 of the row last read by next, and they are also
     * the input to set and reset.
     */
    private String key;
    private String value;
    private String init;
    /**
     * Kept so the next find can close it; closing a JDBC statement also closes the result set it
     * produced.
     */
    private PreparedStatement findStatement;
    
    /**
     * Uloží nové nastavení do databáze
     */
    public boolean set() {
        // Returns true whenever no SQLException occurs, even if no row has the given key and
        // nothing is updated.
        try {
            query = "UPDATE `settings` SET `value`=? WHERE `key`=?";
            try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
                ps.setString(1, String.valueOf(value));
                ps.setString(2, key);
                ps.executeUpdate();
            }
            return true;
        } catch (SQLException ex) {
            Log.log("SettingDB.set()", query, ex);
            return false;
        }
    }
    /**
     * Resetuje nastavení na původní hodnotu 
     */
    public boolean reset() {
        // Writes init into `value` for key, so init must first have been loaded by find for that
        // same key, as Setting.reset does.
        try {
            query = "UPDATE `settings` SET `value`=? WHERE `key`=?";
            try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
                ps.setString(1, String.valueOf(init));
                ps.setString(2, key);
                ps.executeUpdate();
            }
            return true;
        } catch (SQLException ex) {
            Log.log("SettingDB.set()", query, ex);
            return false;
        }
    }
    
    /**
     * Vyhledá hodnotu v databázi podle klíče, příslušné hodnoty jsou pak
     * přístupné pomocí metod getValue() / getInit()
     * @param key
     * @return true, pokud se hodnotu podaří najít
     */
    public boolean find(String key) {
        try {
            query = "SELECT * FROM `settings` WHERE `key` = ?";
            // Without the inherited statement there is no connection, so the lookup reports not
            // found.
            if (st == null)
                return false;
            // předchozí dotaz se uzavře, aby se neotevíraly stále nové příkazy
            if (findStatement != null)
                findStatement.close();
            // Uses the same result set type and concurrency as st, so rs supports the isLast call
            // in next.
            findStatement = st.getConnection().prepareStatement(query, st.getResultSetType(), st.getResultSetConcurrency());
            findStatement.setString(1, key);
            rs = findStatement.executeQuery();
            // Cleared before reading, so a miss leaves empty strings rather than the previous
            // key's value; for example, finding "a" and then a missing "b" gives getValue() "".
            value = "";
            init = "";
            return this.next();
        } catch (SQLException ex) {
            Log.log("SettingDB.find(" + key + ")", query, ex);
            return false;
        }
    }

    @Override
    public boolean next() {
        try {
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            // Columns are read by position, so the table's column order must be key, value, init.
            key = rs.getString(1);
            value = rs.getString(2);
            init = rs.getString(3);
            return true;
        } catch (SQLException ex) {
            Log.log("SettingDB.getNext()", query, ex);
            return false;
        }
    }

    @Override
    public boolean findAll() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean findById(int id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String toString() {
        return key + " = " + value + " (" + init + ")";
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getInit() {
        return init;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
}
