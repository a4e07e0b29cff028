package databazePackage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import norsaRix.Log;

import pelsaRel.LocalSetting;

/**
 * Jediné spojení programu s databází. Parametry spojení jsou v LocalSetting, výchozí je tento
 * počítač.
 */
public class Databaze {

    private static Connection con;

    /**
     * Otevře spojení, pokud ještě není otevřené
     *
     * @return true, pokud je spojení k dispozici
     */
    public static boolean open() {
        String url = "jdbc:mariadb://" + LocalSetting.getString("db_host", "localhost") + ":"
                + LocalSetting.getInt("db_port", 3306) + "/" + LocalSetting.getString("db_name", "pedport")
                + "?connectTimeout=5000";
        try {
            if (con != null && con.isValid(2)) {
                return true;
            }
            con = DriverManager.getConnection(url, LocalSetting.getString("db_user", "pedport"),
                    LocalSetting.getString("db_password", "pedport"));
            return true;
        } catch (SQLException ex) {
            Log.log("Databaze.open()", url, ex);
            con = null;
            return false;
        }
    }

    /**
     * Nový příkaz pro jeden objekt; výsledky jsou posuvné, protože next() tříd volá isLast().
     * Spojení se otevře, pokud ještě otevřené není (PEDport.stanice vzniká dřív než main).
     *
     * @return příkaz, nebo null, když se k databázi nelze připojit
     */
    public static Statement getStatement() {
        if (con == null && !open()) {
            return null;
        }
        try {
            return con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        } catch (SQLException ex) {
            Log.log("Databaze.getStatement()", null, ex);
            return null;
        }
    }

    public static PreparedStatement getPreparedStatement(String query) throws SQLException {
        if (con == null && !open()) {
            throw new SQLException("Databáze není připojena");
        }
        return con.prepareStatement(query);
    }

    public static void setAutoCommit(boolean autoCommit) {
        try {
            con.setAutoCommit(autoCommit);
        } catch (SQLException ex) {
            Log.log("Databaze.setAutoCommit()", String.valueOf(autoCommit), ex);
        }
    }

    public static void commit() {
        try {
            con.commit();
        } catch (SQLException ex) {
            Log.log("Databaze.commit()", null, ex);
        }
    }

    public static void rollback() {
        try {
            con.rollback();
        } catch (SQLException ex) {
            Log.log("Databaze.rollback()", null, ex);
        }
    }
}
