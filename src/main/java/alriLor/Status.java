/*
 * Maps rows of the `stav` table (id, cz, en, ru, arr) onto one reusable object that works as a
 * cursor. A find method runs a query into the inherited result set and loads the first row, and
 * each next() call overwrites the fields with the following row. Callers that keep rows must clone
 * after each step, as getAllArr and getAllDep do. add and set write the current field values back.
 * Every database method logs SQL errors and reports them as false.
 */
package alriLor;

import databazePackage.DBClass;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import norsaRix.Log;

/**
 * Má takové pole:
 * - cesky
 * - anglicky
 * - rusky
 * - arr
 */
public class Status extends DBClass {

    /**
     * True marks a state used on arrival and false one used on departure; findAllARR and
     * findAllDEP filter on it.
     */
    private boolean arr;
    private String cesky;
    private String anglicky;
    private String rusky;

    /**
     * Inserts the three names and the arrival flag as a new row; the id field is neither sent nor
     * read back from the database.
     */
    public boolean add() {
        try {
            query = "INSERT INTO `stav` (`cz`, `en`, `ru`, `arr`) VALUES (?, "
                    + "?, ?, ?)";
            try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
                ps.setString(1, cesky);
                ps.setString(2, anglicky);
                ps.setString(3, rusky);
                ps.setBoolean(4, arr);
                ps.executeUpdate();
            }
            return true;
        } catch (SQLException ex) {
            Log.log("Status.add()", query, ex);
        }
        return false;
    }

    /**
     * Updates the row whose id equals this object's id, so the object must have been loaded by
     * next() or cloned from a loaded one.
     */
    public boolean set() {
        try {
            query = "UPDATE `stav` SET "
                    + "`cz`=?, "
                    + "`en`=?, "
                    + "`ru`=?, "
                    + "`arr`=? "
                    + "WHERE `id`=?";
            try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
                ps.setString(1, cesky);
                ps.setString(2, anglicky);
                ps.setString(3, rusky);
                ps.setBoolean(4, arr);
                ps.setInt(5, id);
                ps.executeUpdate();
            }
            return true;
        } catch (SQLException ex) {
            Log.log("Status.set()", query, ex);
        }
        return false;
    }

    /**
     * Smaže stav z databáze
     */
    public boolean delete() {
        // The id is passed to the inherited execute as the value for the single placeholder.
        return execute("DELETE FROM `stav` WHERE `id`=?", id);
    }

    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `stav`";
            rs = st.executeQuery(query);
            // Returns whether a first row exists; when it does, its values are already in the
            // fields.
            return next();
        } catch (SQLException ex) {
            Log.log("Status.findAll()", query, ex);
        }
        return false;
    }

    /**
     * vyhledá stavy při přiletu
     *
     * @return je co zadat
     */
    public boolean findAllARR() {
        try {
            query = "SELECT * FROM `stav` where `arr` = true";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Status.FindAllARR()", query, ex);
        }
        return false;
    }

    /**
     * vyhledá stavy pri odletu
     *
     * @return je co zadat
     */
    public boolean findAllDEP() {
        try {
            query = "SELECT * FROM `stav` where `arr` = false";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException | NullPointerException ex) {
            Log.log("Status.findAllDEP()", query, ex);
        }
        return false;
    }

    /**
     * vyhleda podle id
     *
     * @param id hledane id
     * @return je co zadat
     */
    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `stav` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Status.findById(" + id + ")", query, ex);
        }
        return false;
    }

    /**
     * vrati všechny stavy
     *
     * @return vysledek hledani
     */
    public static Object[] getAll() {
        return DBClass.getAll(new Status());
    }

    /**
     * vrati všechny stavy při přiletu
     *
     * @return pole hledaných stavů
     */
    public static Object[] getAllArr() {
        // A leading null gives the combo box a blank first entry; with two arrival states A and B
        // the result is [null, A, B].
        ArrayList array = new ArrayList();
        array.add(null);
        Status s = new Status();
        for (boolean pokr = s.findAllARR(); pokr; pokr = s.next()) {
            // Clone before advancing, since next() reuses this object's fields for the following
            // row.
            array.add(s.clone());
        }
        return array.toArray();
    }

    /**
     * vrati všechny stavy při odletu
     *
     * @return pole hledaných stavů
     */
    public static Object[] getAllDep() {
        // Same shape as getAllArr, including the leading null, but over departure states.
        ArrayList array = new ArrayList();
        array.add(null);
        Status s = new Status();
        for (boolean pokr = s.findAllDEP(); pokr; pokr = s.next()) {
            array.add(s.clone());
        }
        return array.toArray();
    }

    /**
     * Jede DB na další záznam
     *
     * @return je co číst
     */
    @Override
    public boolean next() {
        try {
            // Stops without moving when the cursor already sits on the last row; on an empty
            // result isLast is false and rs.next() ends the loop instead.
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            // Columns are read by position, so they follow the table's order in SELECT *: id, cz,
            // en, ru, arr.
            id = rs.getInt(1);
            cesky = rs.getString(2);
            anglicky = rs.getString(3);
            rusky = rs.getString(4);
            arr = rs.getBoolean(5);
            return true;
        } catch (SQLException ex) {
            Log.log("Status.next()", query, ex);
        }
        return false;
    }

    /**
     * Vrací status
     *
     * @return český název stavu
     */
    @Override
    public String toString() {
        // Combo boxes and the editor table's first column show this Czech name.
        return cesky;
    }

    /**
     * Clonuje
     *
     * @return klon
     */
    @Override
    public Status clone() {
        return (Status) super.clone();
    }

    //Interface
    public boolean isArr() {
        return arr;
    }

    public void setArr(boolean arr) {
        this.arr = arr;
    }

    public String getCesky() {
        return cesky;
    }

    public void setCesky(String cesky) {
        this.cesky = cesky;
    }

    public String getAnglicky() {
        return anglicky;
    }

    public void setAnglicky(String anglicky) {
        this.anglicky = anglicky;
    }

    public String getRusky() {
        return rusky;
    }

    public void setRusky(String rusky) {
        this.rusky = rusky;
    }
}
