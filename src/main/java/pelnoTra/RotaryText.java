/*
 * Maps rows of the rotarytext table to objects, building SQL strings from the nazev and text
 * fields and running them on the statement st held by DBClass. findAll and findById run a query
 * into rs and load the first row through next, and later calls to next advance one row at a time.
 * add, set and delete return true on success; on failure they log the query with the exception and
 * return false.
 */
package pelnoTra;

import databazePackage.DBClass;

import java.sql.SQLException;

import norsaRix.Log;

/**
 * Třída pro data v tabulce rotarytext.
 */
public class RotaryText extends DBClass{
    private String nazev;
    private String text;

    //<editor-fold defaultstate="collapsed" desc="metody třídy">
    /** Escapes a value for use inside a single-quoted SQL string literal. */
    private static String escape(String s) {
        if (s == null) return null;
        return s.replace("\\", "\\\\").replace("'", "''");
    }
    public boolean add() {
        try {
            // Both values are escaped before they are put inside quotes. id is not set here, so
            // set or delete on this object afterwards use whatever id it already had.
            query = "INSERT INTO `rotarytext` (`nazev`, `text`) VALUES ('"+escape(nazev)+"', '"+escape(text)+"')";
            st.executeUpdate(query);
            return true;
        } catch (SQLException ex) { Log.log("RotaryText.add()", query, ex); return false;}
    }
    public boolean set() {
        try {
            query = "UPDATE `rotarytext` SET `nazev`='"+escape(nazev)+"', `text`='"+escape(text)+"' WHERE `id`="+id;
            st.executeUpdate(query);
            return true;
        } catch (SQLException ex) { Log.log("RotaryText.set()", query, ex); return false;}
    }
    public boolean delete() {
        try {
            query = "DELETE FROM `rotarytext` WHERE id="+id;
            st.executeUpdate(query);
            return true;
        } catch (SQLException ex) { Log.log("RotaryText.delete()", query, ex); return false;}
    }
    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `rotarytext`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {Log.log("RotaryText.findAll()", query, ex); return false; }
    }
    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `rotarytext` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {Log.log("RotaryText.findById()", query, ex); return false; }
    }
    @Override
    public boolean next() {
        try {
            // Reads columns by position, so the table must list id, nazev and text in that order
            // for SELECT * to fill the fields correctly; the isLast check stops before moving past
            // the final row.
            if(!(rs.isLast()) && rs.next()) {
                id = rs.getInt(1);
                nazev = rs.getString(2);
                text = rs.getString(3);
                return true;
            }
            return false;
        } catch (SQLException ex) {Log.log("RotaryText.getNext()", query, ex); return false; }
    }
    @Override
    public String toString() {
    	return nazev;
    }
    public static Object[] getAll() {
    	return getAll(new RotaryText());
    }
   //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="gettery a settery">
	/**
	 * @return the nazev
	 */
	public String getNazev() {
		return nazev;
	}
	/**
	 * @param nazev the nazev to set
	 */
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	//</editor-fold>
}
