/*
 * Holds one aircraft type name and maps it to the `letadlo` table. Writes go through `execute`,
 * while `findAll` and `findById` query and load the first row through `next`. Later `next` calls
 * advance through the same result set until the last row.
 */
package letadloPackage;

import databazePackage.DBClass;

import java.sql.SQLException;

import norsaRix.Log;

/**
 * Typ letadla, řádek tabulky `letadlo`
 */
public class Letadlo extends DBClass {

    private String nazev = "";

    public boolean add() {
        return execute("INSERT INTO `letadlo` (`nazev`) VALUES (?)", nazev);
    }

    public boolean set() {
        return execute("UPDATE `letadlo` SET `nazev`=? WHERE `id`=?", nazev, id);
    }

    public boolean delete() {
        return execute("DELETE FROM `letadlo` WHERE `id`=?", id);
    }

    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `letadlo` ORDER BY `nazev`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Letadlo.findAll()", query, ex);
            return false;
        }
    }

    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `letadlo` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Letadlo.findById()", query, ex);
            return false;
        }
    }

    @Override
    public boolean next() {
        try {
            // `isLast()` is checked before `next()`, so on the final row the call returns false
            // and the loaded name stays unchanged.
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            // Columns are read by position from `SELECT *`, so the table's column order must be
            // id, then name.
            id = rs.getInt(1);
            nazev = rs.getString(2);
            return true;
        } catch (SQLException ex) {
            Log.log("Letadlo.next()", query, ex);
            return false;
        }
    }

    public static Object[] getAll() {
        return getAll(new Letadlo());
    }

    @Override
    public String toString() {
        return nazev;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }
}
