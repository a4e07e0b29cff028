package databazePackage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norsaRix.Log;

/**
 * Předek tříd, které představují řádek tabulky a zároveň slouží jako kurzor: find metody načtou
 * první řádek, next() další.
 */
public abstract class DBClass implements Cloneable {

    protected int id;
    protected String query;
    /**
     * Vlastní příkaz každého objektu, aby dotazy jiných objektů nezavřely jeho otevřený výsledek.
     */
    protected Statement st = Databaze.getStatement();
    protected ResultSet rs;

    public abstract boolean findAll();

    public abstract boolean findById(int id);

    public abstract boolean next();

    public int getId() {
        return id;
    }

    /**
     * Provede změnu v databázi s hodnotami jako parametry
     */
    protected boolean execute(String sql, Object... params) {
        query = sql;
        try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Log.log(getClass().getSimpleName() + ".execute()", query, ex);
            return false;
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            Log.log(getClass().getName() + ".clone()", null, ex);
            return null;
        }
    }

    /**
     * Stejná třída a stejné id, aby se položka našla i v nově načteném seznamu
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((DBClass) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Všechny řádky tabulky daného objektu
     *
     * @return pole s null na indexu 0 a klonem každého řádku za ním
     */
    public static Object[] getAll(DBClass o) {
        ArrayList<Object> array = new ArrayList<Object>();
        array.add(null);
        for (boolean dalsi = o.findAll(); dalsi; dalsi = o.next()) {
            array.add(o.clone());
        }
        return array.toArray();
    }
}
