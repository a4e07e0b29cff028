/*
 * Database-backed country record. add inserts a code and name, while findAll and findById query
 * into the inherited result set and load its first row. next moves forward one row and copies five
 * columns into the fields. toString tags the name with EU and Schengen membership whose dates have
 * already passed.
 */
package solvaLia;

import databazePackage.DBClass;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import norsaRix.Log;

public class Stat extends DBClass {

    private String kod;
    private String nazev;
    private Date eu;
    private Date schengen;

    public void add() {
        // Only kod and nazev are written; id, eu and schengen are not set by this insert.
        query = "INSERT INTO `stat` " + "(`kod`, `nazev`) VALUES " + "(?, ?)";
        try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
            ps.setString(1, kod);
            ps.setString(2, nazev);
            ps.executeUpdate();
        } catch (SQLException ex) {
            Log.log("Stat.add()", query, ex);
        }
    }

    @Override
    public boolean findAll() {
        // Without a statement no query can run, so the method reports that no row was loaded.
        if (st == null) {
            return false;
        }
        try {
            query = "SELECT * FROM `stat`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Stat.findAll()", query, ex);
            return false;
        }
    }

    @Override
    public boolean findById(int id) {
        try {
            // Later next calls walk this same result set, so findById and findAll replace each
            // other's cursor.
            query = "SELECT * FROM `stat` WHERE `id`='" + id + "'";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Stat.findById(" + id + ")", query, ex);
            return false;
        }
    }

    @Override
    public boolean next() {
        try {
            // isLast is checked before advancing, so once the end is reached the fields keep the
            // last row's values.
            if (rs.isLast()) {
                return false;
            } else {
                rs.next();
                // Columns are read by position as id, kod, nazev, eu and schengen; reordering the
                // table's columns changes which value lands in which field.
                this.id = rs.getInt(1);
                this.kod = rs.getString(2);
                this.nazev = rs.getString(3);
                this.eu = rs.getDate(4);
                this.schengen = rs.getDate(5);
                return true;
            }
        } catch (SQLException ex) {
            Log.log("Stat.getNext()", query, ex);
            return false;
        }
    }

    public static Object[] getAll() {
        return getAll(new Stat());
    }

    @Override
    public String toString() {
        Date today = new Date();
        // A date counts only when it is strictly before now. For example, a past eu date with
        // schengen null gives "Name [E]", and both dates past gives "[ES]". Both future or both
        // null gives the bare name.
        if (eu != null && schengen != null && eu.before(today) && schengen.before(today)) {
            return nazev + " [ES]";
        } else if (eu != null && (eu.before(today))) {
            return nazev + " [E]";
        } else if (schengen != null && (schengen.before(today))) {
            return nazev + " [S]";
        }
        return nazev;
    }
    
    

    /**
     * @return the kod
     */
    public String getKod() {
        return kod;
    }

    /**
     * @param kod the kod to set
     */
    public void setKod(String kod) {
        this.kod = kod;
    }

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
     * @return the eu
     */
    public Date getEu() {
        return eu;
    }

    /**
     * @param eu the eu to set
     */
    public void setEu(Date eu) {
        this.eu = eu;
    }

    /**
     * @return the schengen
     */
    public Date getSchengen() {
        return schengen;
    }

    /**
     * @param schengen the schengen to set
     */
    public void setSchengen(Date schengen) {
        this.schengen = schengen;
    }
}
