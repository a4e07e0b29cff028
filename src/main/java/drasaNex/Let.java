/*
 * Maps one row of the `let` table onto a mutable object and back, building SQL text by hand and
 * running it through the statement, result set, query and id fields this class inherits. Each
 * finder method runs a SELECT, keeps its result, and loads the first row through next(); callers
 * call next() again to step through the remaining rows, so every finder replaces the cursor of the
 * one before. set() inserts when id is 0 and otherwise updates, and add() wraps its insert and the
 * following update in one transaction. Linked Spolecnost, Letadlo, Destinace, DruhLetu and Status
 * objects are loaded by their own findById calls during next().
 */
package drasaNex;

import _mainPackage.Methods;

import databazePackage.DBClass;
import databazePackage.Databaze;

import altaVel.Destinace;

import druhLetuPackage.DruhLetu;

import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import letadloPackage.Letadlo;

import norsaRix.Log;

import welteRia.Spolecnost;

import alriLor.Status;

public class Let extends DBClass {

    /**
     * cisloA and cisloD are stored as text and become the two halves of toString, for example "A1
     * / D1".
     */
    private String cisloA;
    private String cisloD;
    private String registrace;
    private Spolecnost spol;
    private Letadlo letadlo;
    /**
     * STA and STD start as new calendars, and next() changes their time in place with setTime
     * instead of replacing them, so a Calendar obtained from getSTA or getSTD follows whichever
     * row was loaded last.
     */
    private Calendar STA;
    private Calendar STD;
    /**
     * These time fields stay null until set; next() sets each one to null when its column is NULL
     * and to a new calendar otherwise, so null stands for no value throughout.
     */
    private Calendar RTA;
    private Calendar RTD;
    private Calendar ETA;
    private Calendar ETD;
    private Calendar spalky;
    private Calendar pohyb;
    private Calendar CIT;
    private Calendar BDT;
    /**
     * conf maps to the `confirmed` column, which find() can filter on.
     */
    private boolean conf;
    private Destinace destARR;
    private Destinace destVIA;
    private Destinace destDEP;
    /**
     * Boolean wrappers give three states: in update() a true, false or null value becomes the SQL
     * literal true, false or null, and next() reads them through getObject so a NULL column comes
     * back as null rather than false.
     */
    private Boolean palivo;
    private Boolean gpu;
    private Boolean schody;
    private Boolean vysokozdvih;
    private Boolean PAXa;
    private Boolean PAXd;
    private Boolean CGOa;
    private Boolean CGOd;
    /**
     * The four tablo flags are plain booleans, so a NULL column read by getBoolean comes back
     * false.
     */
    private boolean tabloAM;
    private boolean tabloAI;
    private boolean tabloDM;
    private boolean tabloDI;
    /**
     * Counts default to 0 and are written unchanged to their columns by update(); next() reads a
     * NULL column as 0 through getInt.
     */
    private int paxYA, paxYD, paxYT, infYA, infYD, infYT;
    private int paxCA, paxCD, paxCT, infCA, infCD, infCT;
    private int cgoAmnozstvi, cgoDmnozstvi;
    private String poznamka;
    private DruhLetu druh;
    private Status statusARR;
    private Status statusDEP;

    /**
     * Linked objects and the two scheduled times start as fresh instances so update() can call
     * getId on them for a new flight; the optional times and Boolean flags start as null.
     */
    public Let() {
        this.spol = new Spolecnost();
        this.letadlo = new Letadlo();
        this.STA = new GregorianCalendar();
        this.STD = new GregorianCalendar();
        this.RTA = null;
        this.RTD = null;
        this.ETA = null;
        this.ETD = null;
        this.spalky = null;
        this.pohyb = null;
        this.CIT = null;
        this.BDT = null;
        this.conf = false;
        this.destARR = new Destinace();
        this.destVIA = new Destinace();
        this.destDEP = new Destinace();
        this.palivo = null;
        this.gpu = null;
        this.schody = null;
        this.vysokozdvih = null;
        this.PAXa = null;
        this.PAXd = null;
        this.CGOa = null;
        this.CGOd = null;
        this.druh = new DruhLetu();
        this.statusARR = new Status();
        this.statusDEP = new Status();
    }

    /**
     * id 0 marks an object with no row yet; add() sets id from the generated key, so a second
     * set() on the same object updates that row.
     */
    public boolean set() {
        if (id == 0) {
            return add();
        } else {
            return update();
        }
    }

    /**
     * Returns true only when both the insert and the update succeeded and were committed.
     */
    public boolean add() {
        try {
            // Autocommit is off so the bare insert and the full update commit together; each path
            // out turns autocommit back on.
            Databaze.setAutoCommit(false);
            // Only STA and STD are inserted; every other column is filled by the update() call
            // below, which needs the id of this new row.
            query = "INSERT INTO `let` (`STA`, `STD`) VALUES ("
                    + Methods.sqlymdhm(STA) + ", " + Methods.sqlymdhm(STD) + ")";
            st.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);
            rs = st.getGeneratedKeys();
            // Moves to the single generated-key row before the key is read from column 1.
            rs.next();
            id = rs.getInt(1);
            // update() catches its own SQLException and returns false, so a failing update lands
            // in the rollback branch rather than the catch below.
            if (update()) {
                Databaze.commit();
                Databaze.setAutoCommit(true);
                return true;
            } else {
                Databaze.rollback();
                Databaze.setAutoCommit(true);
                // Restoring id to 0 makes a later set() try add() again instead of updating a row
                // that was rolled back.
                id = 0;
                return false;
            }
        } catch (SQLException ex) {
            Log.log("Let.add()", query, ex);
            Databaze.setAutoCommit(true);
            return false;
        }
    }

    /**
     * Loads flights whose times overlap the span from the date of min to the date of
     * Methods.tomorow(max), optionally narrowed to one Spolecnost, to one Destinace used as
     * arrival, departure or via, and to a confirmed state; null for any of the last three skips
     * that filter. Returns whether a first row was loaded.
     */
    public boolean find(Calendar min, Calendar max, Spolecnost spol, Destinace dest, Boolean potvrzeni){
        try {
            String datum1 = Methods.ymd(min);
            String datum2 = Methods.ymd(Methods.tomorow(max));
            // A row matches when at least one arrival-side time (ETA, STA, RTA or CIT) is at or
            // before datum2 and at least one departure-side time (ETD, STD or RTD) is after
            // datum1; a comparison with a NULL column is unknown in SQL and simply does not count.
            query = "SELECT * FROM `let` "
                    + "WHERE (`ETA` <= '" + datum2 + "' or `STA` <= '" + datum2 + "' or `RTA` <= '" + datum2 + "' or `CIT` <= '" + datum2 + "') "
                    + "AND "
                    + "(`ETD` > '" + datum1 + "' or `STD` > '" + datum1 + "' or `RTD` > '" + datum1 + "')";
            if (spol != null) {
                query += " AND `spolecnost` = " + spol.getId() + " ";
            }
            if (dest != null) {
                query += " AND ( `destARR` = " + dest.getId() + " OR `destDEP` = " + dest.getId() + " OR `destVIA` = " + dest.getId() + ") ";
            }
            // potvrzeni true adds confirmed = 1 and false adds confirmed = 0, so Boolean.FALSE
            // keeps only unconfirmed rows.
            if (potvrzeni != null) {
                query += (potvrzeni? " AND `confirmed` = 1 " : " AND `confirmed` = 0 ");
            }
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.find()", query, ex);
        }
        return false;
    }

    /**
     * Errors are only logged, and the fields, id included, are left as they were, so calling set()
     * afterwards takes the update() path against a row that may no longer exist.
     */
    public void delete() {
        try {
            query = "DELETE FROM `let` WHERE `id` = " + id;
            st.execute(query);
        } catch (SQLException ex) {
            Log.log("Let.delete()", query, ex);
        }
    }

    // Quotes and escapes a value as a MySQL string literal; null gives the bare word null
    private static String escape(String text) {
        // Backslashes are doubled before quotes, so a\b'c becomes 'a\\b''c'.
        return text == null ? "null" : "'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * Writes every field of this object over the row with a matching id, storing linked objects as
     * their getId values and null references as NULL. Returns true whenever execute does not
     * throw, which includes the case where no row has this id, for example id 0.
     */
    public boolean update() {
        try {
            // Text fields go through escape(), so a null string writes NULL and a value keeps its
            // quotes and backslashes.
            query = "UPDATE `let` SET `cisloA` = " + escape(cisloA) + " "
                    + ", `cisloD` = " + escape(cisloD) + " "
                    + ", `registrace` = " + escape(registrace) + " "
                    + ", `STA` = " + Methods.sqlymdhm(STA)
                    + ", `STD` = " + Methods.sqlymdhm(STD)
                    + ", `ETA` = " + Methods.sqlymdhm(ETA)
                    + ", `ETD` = " + Methods.sqlymdhm(ETD)
                    + ", `RTA` = " + Methods.sqlymdhm(RTA)
                    + ", `RTD` = " + Methods.sqlymdhm(RTD)
                    + ", `CIT` = " + Methods.sqlymdhm(CIT)
                    + ", `BDT` = " + Methods.sqlymdhm(BDT)
                    + ", `spalky` = " + Methods.sqlymdhm(spalky)
                    + ", `pohyb` = " + Methods.sqlymdhm(pohyb)
                    + ", `confirmed` = " + conf
                    + ", `palivo` = " + palivo
                    + ", `schody` = " + schody
                    + ", `gpu` = " + gpu
                    + ", `vysokozdvih` = " + vysokozdvih
                    + ", `PAXA` = " + PAXa
                    + ", `PAXD` = " + PAXd
                    + ", `CGOA` = " + CGOa
                    + ", `CGOD` = " + CGOd
                    + ", `tabloAM` = " + tabloAM
                    + ", `tabloDM` = " + tabloDM
                    + ", `tabloAI` = " + tabloAI
                    + ", `tabloDI` = " + tabloDI
                    + ", `YA` = " + paxYA
                    + ", `YT` = " + paxYT
                    + ", `YD` = " + paxYD
                    + ", `YAI` = " + infYA
                    + ", `YTI` = " + infYT
                    + ", `YDI` = " + infYD
                    + ", `CA` = " + paxCA
                    + ", `CT` = " + paxCT
                    + ", `CD` = " + paxCD
                    + ", `CAI` = " + infCA
                    + ", `CTI` = " + infCT
                    + ", `CDI` = " + infCD
                    + ", `mnozstviCGOA` = " + cgoAmnozstvi
                    + ", `mnozstviCGOD` = " + cgoDmnozstvi
                    + ", `pozn` = " + escape(poznamka) + " "
                    + ", `tabloAI` = " + tabloAI
                    + ", `tabloAM` = " + tabloAM
                    + ", `tabloDI` = " + tabloDI
                    + ", `tabloDM` = " + tabloDM;
            // Each optional link appends its own SET item; a null reference writes NULL, while an
            // object still as the constructor made it writes whatever its getId returns.
            if (druh != null) {
                query += ", `typletu` = " + druh.getId() + " ";
            } else {
                query += ", `typletu` = null ";
            }
            if (spol != null) {
                query += ", `spolecnost` = " + spol.getId() + " ";
            } else {
                query += ", `spolecnost` = null ";
            }
            if (letadlo != null) {
                query += ", `typletadla` = " + letadlo.getId() + " ";
            } else {
                query += ", `typletadla` = null ";
            }
            if (destARR != null) {
                query += ", `destARR` = " + destARR.getId() + " ";
            } else {
                query += ", `destARR` = null ";
            }
            if (destDEP != null) {
                query += ", `destDEP` = " + destDEP.getId() + " ";
            } else {
                query += ", `destDEP` = null ";
            }
            if (destVIA != null) {
                query += ", `destVIA` = " + destVIA.getId() + " ";
            } else {
                query += ", `destVIA` = null ";
            }
            if (statusARR != null) {
                query += ", `statusARR` = " + statusARR.getId() + " ";
            } else {
                query += ", `statusARR` = null ";
            }
            if (statusDEP != null) {
                query += ", `statusDEP` = " + statusDEP.getId() + " ";
            } else {
                query += ", `statusDEP` = null ";
            }
            if (druh != null) {
                query += ", `typletu` = " + druh.getId() + " ";
            } else {
                query += ", `typletu` = null ";
            }
            // The WHERE clause comes last; the fragment before it always ends in a space, which
            // keeps where apart from the preceding value.
            query += "where id = " + id + "";
            
            st.execute(query);
            return true;
        } catch (SQLException ex) {
            Log.log("Let.update()", query, ex);
            return false;
        }
    }

    /**
     * Loads the first row of the whole table and leaves the rest for next().
     */
    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `let`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.findAll()", query, ex);
            return false;
        }
    }

    /**
     * The id is sent as a quoted literal; true means a matching row was loaded into this object,
     * and a further next() returns false when only one row matched.
     */
    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `let` where `id` = '" + id + "'";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.FindById()", query, ex);
            return false;
        }
    }

    /**
     * Same overlap test as find() without filters, with the span running from the date of d to the
     * date of Methods.tomorow(d), at the day precision of Methods.ymd.
     */
    public boolean findByDate(Calendar d) {
        try {
            String datum1 = Methods.ymd(d);
            String datum2 = Methods.ymd(Methods.tomorow(d));
            query = "SELECT * FROM `let` "
                    + "where (`ETA` <= '" + datum2 + "' or `STA` <= '" + datum2 + "' or `RTA` <= '" + datum2 + "' or `CIT` <= '" + datum2 + "')"
                    + " and (`ETD` > '" + datum1 + "' or `STD` > '" + datum1 + "' or `RTD` > '" + datum1 + "')";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.FindByDate()", query, ex);
            return false;
        }
    }
    
    /**
     * Unlike findByDate, the bounds come from Methods.sqlymdhm and go into the SQL without added
     * quotes, the same way update() writes times.
     */
    public boolean findByDates(Calendar c1, Calendar c2) {
        try {
            String datum1 = Methods.sqlymdhm(c1);
            String datum2 = Methods.sqlymdhm(c2);
            // A row matches when, for the estimated, scheduled or real pair, the departure time is
            // at or after c1 and the arrival time at or before c2, or when CIT lies between c1 and
            // c2 inclusive; results come in STA order.
            query = "SELECT * FROM `let` where "
                    + "(`ETD` >= "+ datum1 + " AND `ETA` <= "+ datum2 + ") OR "
                    + "(`STD` >= "+ datum1 + " AND `STA` <= "+ datum2 + ") OR "
                    + "(`RTD` >= "+ datum1 + " AND `RTA` <= "+ datum2 + ") OR "
                    + "(`CIT` BETWEEN "+ datum1 + " AND " + datum2 + ") "
                    + "ORDER BY `STA`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException | NullPointerException ex) {
            Log.log("Let.FindByDates()", query, ex);
            return false;
        }
    }
    
    /**
     * next() reads columns by position, so this source and the two below must expose the columns
     * next() reads in the same order as `let`.
     */
    public boolean findTabloDM() {
        try {
            query = "SELECT * FROM `tabloDM`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.findTabloDM()", query, ex);
            return false;
        }
    }
    
    public boolean findTabloAM() {
        try {
            query = "SELECT * FROM `tabloAM`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.findTabloAM()", query, ex);
            return false;
        }
    }
    
    public boolean findCheckin() {
        try {
            query = "SELECT * FROM `view_checkin`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("Let.findCheckin()", query, ex);
            return false;
        }
    }

    /**
     * Returns false without moving when the cursor already sits on the last row; on an empty
     * result isLast is false and the following next() returns false. Each call creates new linked
     * objects, so references taken earlier keep the previous row's objects.
     */
    @Override
    public boolean next() {
        try {
            if (!rs.isLast() && rs.next()) {
                id = rs.getInt(1);
                druh = new DruhLetu();
                // getInt returns 0 for a NULL column, so a missing link is looked up with
                // findById(0).
                druh.findById(rs.getInt(2));
                cisloA = rs.getString(3);
                cisloD = rs.getString(4);
                spol = new Spolecnost();
                spol.findById(rs.getInt(5));
                letadlo = new Letadlo();
                letadlo.findById(rs.getInt(6));
                registrace = rs.getString(7);
                destARR = new Destinace();
                destARR.findById(rs.getInt(8));
                destVIA = new Destinace();
                destVIA.findById(rs.getInt(9));
                destDEP = new Destinace();
                destDEP.findById(rs.getInt(10));
                // STA and STD are read without a wasNull check and written into the existing
                // calendars.
                STA.setTime(rs.getTimestamp(11));
                STD.setTime(rs.getTimestamp(12));
                // wasNull refers to the getTimestamp call just before it, so each check must stay
                // directly after its read; columns 13, 14, 16 and 17 are read here and column 15
                // later, so positions do not follow field order.
                Timestamp ts = rs.getTimestamp(13);
                if (!rs.wasNull()) {
                    RTA = new GregorianCalendar();
                    RTA.setTime(ts);
                } else {
                    RTA = null;
                }
                ts = rs.getTimestamp(14);
                if (!rs.wasNull()) {
                    RTD = new GregorianCalendar();
                    RTD.setTime(ts);
                } else {
                    RTD = null;
                }
                ts = rs.getTimestamp(16);
                if (!rs.wasNull()) {
                    ETA = new GregorianCalendar();
                    ETA.setTime(ts);
                } else {
                    ETA = null;
                }
                ts = rs.getTimestamp(17);
                if (!rs.wasNull()) {
                    ETD = new GregorianCalendar();
                    ETD.setTime(ts);
                } else {
                    ETD = null;
                }
                // conf is column 15, between the real and estimated times.
                conf = rs.getBoolean(15);
                // The casts need the driver to return Boolean or null for columns 18 to 25.
                palivo = (Boolean) rs.getObject(18);
                schody = (Boolean) rs.getObject(19);
                gpu = (Boolean) rs.getObject(20);
                vysokozdvih = (Boolean) rs.getObject(21);
                PAXa = (Boolean) rs.getObject(22);
                PAXd = (Boolean) rs.getObject(23);
                CGOa = (Boolean) rs.getObject(24);
                CGOd = (Boolean) rs.getObject(25);
                ts = rs.getTimestamp(26);
                if (!rs.wasNull()) {
                    CIT = new GregorianCalendar();
                    CIT.setTime(ts);
                } else {
                    CIT = null;
                }
                ts = rs.getTimestamp(27);
                if (!rs.wasNull()) {
                    BDT = new GregorianCalendar();
                    BDT.setTime(ts);
                } else {
                    BDT = null;
                }
                // spalky and pohyb test the returned Timestamp for null instead of calling wasNull
                // and read each column twice; the result is the same.
                if (rs.getTimestamp(28) != null) {
                    spalky = new GregorianCalendar();
                    spalky.setTime(rs.getTimestamp(28));
                } else {
                    spalky = null;
                }
                if (rs.getTimestamp(29) != null) {
                    pohyb = new GregorianCalendar();
                    pohyb.setTime(rs.getTimestamp(29));
                } else {
                    pohyb = null;
                }
                // The count columns come in order A, T, D within the Y and C groups, unlike the
                // field declarations.
                paxYA = rs.getInt(30);
                paxYT = rs.getInt(31);
                paxYD = rs.getInt(32);
                infYA = rs.getInt(33);
                infYT = rs.getInt(34);
                infYD = rs.getInt(35);
                paxCA = rs.getInt(36);
                paxCT = rs.getInt(37);
                paxCD = rs.getInt(38);
                infCA = rs.getInt(39);
                infCT = rs.getInt(40);
                infCD = rs.getInt(41);
                cgoAmnozstvi = rs.getInt(42);
                cgoDmnozstvi = rs.getInt(43);
                poznamka = rs.getString(44);
                tabloAM = rs.getBoolean(45);
                tabloAI = rs.getBoolean(46);
                tabloDM = rs.getBoolean(47);
                tabloDI = rs.getBoolean(48);
                statusARR = new Status();
                statusARR.findById(rs.getInt(49));
                statusDEP = new Status();
                statusDEP.findById(rs.getInt(50));
                return true;
            }
            return false;
        } catch (SQLException ex) {
            Log.log("Let.next()", query, ex);
            return false;
        }
    }

    @Override
    public String toString() {
        // A null cisloA or cisloD appears as the text null, for example "null / D1".
        return cisloA + " / " + cisloD;
    }

    @Override
    public boolean equals(Object l) {
        if ((l instanceof Let) && l != null) {
            return ((Let) l).getId() == this.id;
        }
        return false;
    }

    @Override
    public Object clone() {
        Let klon = (Let) super.clone();
        if (destDEP != null) {
            klon.destDEP = (Destinace) klon.destDEP.clone();
        }
        if (destVIA != null) {
            klon.destVIA = (Destinace) klon.destVIA.clone();
        }
        if (destARR != null) {
            klon.destARR = (Destinace) klon.destARR.clone();
        }
        if (spol != null) {
            klon.spol = (Spolecnost) klon.spol.clone();
        }
        if (ETA != null) {
            klon.ETA = (Calendar) klon.ETA.clone();
        }
        if (ETD != null) {
            klon.ETD = (Calendar) klon.ETD.clone();
        }
        if (STA != null) {
            klon.STA = (Calendar) klon.STA.clone();
        }
        if (STD != null) {
            klon.STD = (Calendar) klon.STD.clone();
        }
        if (RTA != null) {
            klon.RTA = (Calendar) klon.RTA.clone();
        }
        if (RTD != null) {
            klon.RTD = (Calendar) klon.RTD.clone();
        }
        if (CIT != null) {
            klon.CIT = (Calendar) klon.CIT.clone();
        }
        if (BDT != null) {
            klon.BDT = (Calendar) klon.BDT.clone();
        }
        if (spalky != null) {
            klon.spalky = (Calendar) klon.spalky.clone();
        }
        if (pohyb != null) {
            klon.pohyb = (Calendar) klon.pohyb.clone();
        }
        if (statusARR != null) {
            klon.statusARR = klon.statusARR.clone();
        }
        if (statusDEP != null) {
            klon.statusDEP = klon.statusDEP.clone();
        }
        return klon;

    }

    public Spolecnost getSpol() {
        return spol;
    }

    public void setSpol(Spolecnost spol) {
        this.spol = spol;
    }

    public Destinace getDestARR() {
        return destARR;
    }

    public void setDestARR(Destinace destARR) {
        this.destARR = destARR;
    }

    public Destinace getDestDEP() {
        return destDEP;
    }

    public void setDestDEP(Destinace destDEP) {
        this.destDEP = destDEP;
    }

    public Destinace getDestVIA() {
        return destVIA;
    }

    public void setDestVIA(Destinace destVIA) {
        this.destVIA = destVIA;
    }

    /**
     * Returns the live calendar; changing it changes this flight, and the next call to next()
     * changes it too.
     */
    public Calendar getSTA() {
        return STA;
    }

    public void setSTA(Calendar STA) {
        this.STA = STA;
    }

    public Calendar getSTD() {
        return STD;
    }

    /**
     * The calendar passed in becomes the one next() later updates in place.
     */
    public void setSTD(Calendar STD) {
        this.STD = STD;
    }

    public Calendar getRTA() {
        return RTA;
    }

    public void setRTA(Calendar RTA) {
        this.RTA = RTA;
    }

    public Calendar getRTD() {
        return RTD;
    }

    public void setRTD(Calendar RTD) {
        this.RTD = RTD;
    }

    public Calendar getETA() {
        return ETA;
    }

    public void setETA(Calendar ETA) {
        this.ETA = ETA;
    }

    public Calendar getETD() {
        return ETD;
    }

    public void setETD(Calendar ETD) {
        this.ETD = ETD;
    }

    public boolean getConf() {
        return conf;
    }

    public void setConf(boolean conf) {
        this.conf = conf;
    }

    public Boolean getCGOa() {
        return CGOa;
    }

    public void setCGOa(Boolean CGOa) {
        this.CGOa = CGOa;
    }

    public Boolean getCGOd() {
        return CGOd;
    }

    public void setCGOd(Boolean CGOd) {
        this.CGOd = CGOd;
    }

    /**
     * Changing id points update() and delete() at another row and decides which path set() takes.
     */
    public void setId(int id) {
        this.id = id;
    }

    public Boolean getPAXa() {
        return PAXa;
    }

    public void setPAXa(Boolean PAXa) {
        this.PAXa = PAXa;
    }

    public Boolean getPAXd() {
        return PAXd;
    }

    public void setPAXd(Boolean PAXd) {
        this.PAXd = PAXd;
    }

    public String getCisloA() {
        return cisloA;
    }

    public void setCisloA(String cisloA) {
        this.cisloA = cisloA;
    }

    public String getCisloD() {
        return cisloD;
    }

    public void setCisloD(String cisloD) {
        this.cisloD = cisloD;
    }

    public Calendar getCIT() {
        return CIT;
    }

    public void setCIT(Calendar CIT) {
        this.CIT = CIT;
    }

    public Calendar getBDT() {
        return BDT;
    }

    public void setBDT(Calendar BDT) {
        this.BDT = BDT;
    }

    public Boolean getGpu() {
        return gpu;
    }

    public void setGpu(Boolean gpu) {
        this.gpu = gpu;
    }

    public Letadlo getLetadlo() {
        return letadlo;
    }

    public void setLetadlo(Letadlo letadlo) {
        this.letadlo = letadlo;
    }

    public Boolean getPalivo() {
        return palivo;
    }

    public void setPalivo(Boolean palivo) {
        this.palivo = palivo;
    }

    public Boolean getSchody() {
        return schody;
    }

    public void setSchody(Boolean schody) {
        this.schody = schody;
    }

    public Boolean getVysokozdvih() {
        return vysokozdvih;
    }

    public void setVysokozdvih(Boolean vysokozdvih) {
        this.vysokozdvih = vysokozdvih;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public int getPaxYA() {
        return paxYA;
    }

    public void setPaxYA(int paxYA) {
        this.paxYA = paxYA;
    }

    public int getPaxYD() {
        return paxYD;
    }

    public void setPaxYD(int paxYD) {
        this.paxYD = paxYD;
    }

    public int getPaxYT() {
        return paxYT;
    }

    public void setPaxYT(int paxYT) {
        this.paxYT = paxYT;
    }

    public int getInfYA() {
        return infYA;
    }

    public void setInfYA(int infYA) {
        this.infYA = infYA;
    }

    public int getInfYD() {
        return infYD;
    }

    public void setInfYD(int infYD) {
        this.infYD = infYD;
    }

    public int getInfYT() {
        return infYT;
    }

    public void setInfYT(int infYT) {
        this.infYT = infYT;
    }

    public int getPaxCA() {
        return paxCA;
    }

    public void setPaxCA(int paxCA) {
        this.paxCA = paxCA;
    }

    public int getPaxCD() {
        return paxCD;
    }

    public void setPaxCD(int paxCD) {
        this.paxCD = paxCD;
    }

    public int getPaxCT() {
        return paxCT;
    }

    public void setPaxCT(int paxCT) {
        this.paxCT = paxCT;
    }

    public int getInfCA() {
        return infCA;
    }

    public void setInfCA(int infCA) {
        this.infCA = infCA;
    }

    public int getInfCD() {
        return infCD;
    }

    public void setInfCD(int infCD) {
        this.infCD = infCD;
    }

    public int getInfCT() {
        return infCT;
    }

    public void setInfCT(int infCT) {
        this.infCT = infCT;
    }

    public int getCgoAmnozstvi() {
        return cgoAmnozstvi;
    }

    public void setCgoAmnozstvi(int cgoAmnozstvi) {
        this.cgoAmnozstvi = cgoAmnozstvi;
    }

    public int getCgoDmnozstvi() {
        return cgoDmnozstvi;
    }

    public void setCgoDmnozstvi(int cgoDmnozstvi) {
        this.cgoDmnozstvi = cgoDmnozstvi;
    }

    public Calendar getSpalky() {
        return spalky;
    }

    public void setSpalky(Calendar spalky) {
        this.spalky = spalky;
    }

    public Calendar getPohyb() {
        return pohyb;
    }

    public void setPohyb(Calendar pohyb) {
        this.pohyb = pohyb;
    }

    public String getRegistrace() {
        return registrace;
    }

    public void setRegistrace(String registrace) {
        this.registrace = registrace;
    }

    public boolean isTabloAM() {
        return tabloAM;
    }

    public void setTabloAM(boolean tabloAM) {
        this.tabloAM = tabloAM;
    }

    public boolean isTabloAI() {
        return tabloAI;
    }

    public void setTabloAI(boolean tabloAI) {
        this.tabloAI = tabloAI;
    }

    public boolean isTabloDM() {
        return tabloDM;
    }

    public void setTabloDM(boolean tabloDM) {
        this.tabloDM = tabloDM;
    }

    public boolean isTabloDI() {
        return tabloDI;
    }

    public void setTabloDI(boolean tabloDI) {
        this.tabloDI = tabloDI;
    }

    public DruhLetu getDruh() {
        return druh;
    }

    public void setDruh(DruhLetu druh) {
        this.druh = druh;
    }

    /**
     * next() replaces the status objects, so a reference taken here stays with the row loaded at
     * that time.
     */
    public Status getStatusARR() {
        return statusARR;
    }

    public void setStatusARR(Status statusARR) {
        this.statusARR = statusARR;
    }

    public Status getStatusDEP() {
        return statusDEP;
    }

    public void setStatusDEP(Status statusDEP) {
        this.statusDEP = statusDEP;
    }
}
