/*
 * Holds one flight kind, a name and a display colour, and maps it to the `druhletu` table. `add`,
 * `set` and `delete` write through `execute`. `findAll` and `findById` run a query and load the
 * first row through `next`, which later calls continue reading from the same result set.
 */
package druhLetuPackage;

import databazePackage.DBClass;

import java.awt.Color;
import java.sql.SQLException;

import norsaRix.Log;

/**
 * Druh letu (název a barva v časové ose), řádek tabulky `druhletu`
 */
public class DruhLetu extends DBClass {

    private String nazev = "";
    /**
     * Defaults used by a new row: an empty name and light gray.
     */
    private Color barva = Color.LIGHT_GRAY;

    public boolean add() {
        // The colour is stored as the single int from `getRGB()`, which packs alpha, red, green
        // and blue.
        return execute("INSERT INTO `druhletu` (`nazev`, `barva`) VALUES (?, ?)", nazev, barva.getRGB());
    }

    public boolean set() {
        return execute("UPDATE `druhletu` SET `nazev`=?, `barva`=? WHERE `id`=?", nazev, barva.getRGB(), id);
    }

    public boolean delete() {
        return execute("DELETE FROM `druhletu` WHERE `id`=?", id);
    }

    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `druhletu` ORDER BY `nazev`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("DruhLetu.findAll()", query, ex);
            return false;
        }
    }

    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `druhletu` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("DruhLetu.findById()", query, ex);
            return false;
        }
    }

    @Override
    public boolean next() {
        try {
            // `isLast()` is checked first so the cursor is not moved past the final row. Once on
            // the last row, further calls return false and keep the loaded values.
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            // Columns are read by position from `SELECT *`, so the table's column order must be
            // id, name, colour.
            id = rs.getInt(1);
            nazev = rs.getString(2);
            // `new Color(int)` uses only the red, green and blue bits of the stored value, so the
            // loaded colour is fully opaque.
            barva = new Color(rs.getInt(3));
            return true;
        } catch (SQLException ex) {
            Log.log("DruhLetu.next()", query, ex);
            return false;
        }
    }

    public static Object[] getAll() {
        return getAll(new DruhLetu());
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

    public Color getBarva() {
        return barva;
    }

    public void setBarva(Color barva) {
        this.barva = barva;
    }
}
