/*
 * Helpers shared by the tests: they empty and refill a MySQL test database and reach private
 * fields by reflection. They also look for windows, components and labels the way a user would see
 * them. They drive Swing from the test thread: invokeLater for clicks that open blocking dialogs,
 * invokeAndWait to wait until the event thread has caught up. Database names are set in a static
 * block, so the first use of the class points the settings at the test database.
 */
package databazePackage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pelsaRel.LocalSetting;

/**
 * Shared test helpers: a clean database, private fields, and finding windows and components as
 * a user would see them.
 */
public final class TestSupport {

    static {
        // the tests keep to a database of their own (scripts/db.sh makes it)
        LocalSetting.setString("db_name", "pedport_test");
    }

    private TestSupport() {
    }

    /**
     * Empties every data table and resets settings to their defaults.
     */
    public static void resetDb() throws Exception {
        // Only the listed tables are emptied; TRUNCATE also resets MySQL's auto-increment, so rows
        // added afterwards get ids from 1 again. Tests such as findById(2) and "new flight is id
        // 4" depend on this.
        Statement st = Databaze.getStatement();
        for (String t : new String[]{"let", "spolecnost", "obrazek_spolecnosti", "destinace", "stav", "druhletu",
            "letadlo", "rotarytext", "stanice"}) {
            st.execute("TRUNCATE TABLE `" + t + "`");
        }
        // Copies each setting's init column into its value column.
        st.execute("UPDATE `settings` SET `value` = `init`");
        st.close();
    }

    /**
     * Two companies, four destinations, statuses, kinds, aircraft and three flights: OK101 and
     * QS201 today (on both boards and at check-in), OK301 tomorrow.
     */
    public static void sampleData() throws Exception {
        // Companies get ids 1 (Czech Airlines, OK) and 2 (Smartwings, QS); destinations get ids 1
        // Praha, 2 Londýn, 3 Moskva, 4 Bratislava; the flights below refer to them by these ids.
        sql("INSERT INTO spolecnost (nazev, ICAO, IATA, AOC) VALUES ('Czech Airlines','CSA','OK','true'),('Smartwings','TVS','QS','false')");
        sql("INSERT INTO destinace (nazevCZ,nazevEN,nazevRU,ICAO,IATA,Stat) VALUES ('Praha','Prague','Прага','LKPR','PRG',1),"
                + "('Londýn','London','Лондон','EGLL','LHR',4),('Moskva','Moscow','Москва','UUEE','SVO',5),('Bratislava','Bratislava','Братислава','LZIB','BTS',2)");
        sql("INSERT INTO stav (cz,en,ru,arr) VALUES ('Přistál','Landed','Приземлился',1),('Zpožděn','Delayed','Задерживается',1),"
                + "('Odbavení','Check-in','Регистрация',0),('Odletěl','Departed','Вылетел',0)");
        sql("INSERT INTO druhletu (nazev, barva) VALUES ('Pravidelný', -16711936),('Charter', -23296)");
        sql("INSERT INTO letadlo (nazev) VALUES ('A320'),('B737')");
        // Flights get ids 1 to 3: OK101 arrives from London via Bratislava and leaves for Moscow,
        // is confirmed and has check-in times; QS201 is unconfirmed with no ETA/ETD; OK301 is
        // tomorrow with no check-in or board flags. CURDATE makes the dates follow the day the
        // tests run.
        sql("INSERT INTO let (typletu,cisloA,cisloD,spolecnost,typletadla,registrace,destARR,destVIA,destDEP,STA,STD,ETA,ETD,PAXA,PAXD,"
                + "confirmed,YA,YD,CA,CD,tabloAM,tabloDM,statusARR,statusDEP,CIT,BDT) VALUES "
                + "(1,'OK101','OK102',1,1,'OK-ABC',2,4,3,CONCAT(CURDATE(),' 09:30'),CONCAT(CURDATE(),' 10:30'),CONCAT(CURDATE(),' 09:45'),"
                + "CONCAT(CURDATE(),' 10:50'),1,1,1,120,110,10,8,1,1,1,3,CONCAT(CURDATE(),' 08:30'),CONCAT(CURDATE(),' 10:00')),"
                + "(2,'QS201','QS202',2,2,'OK-TVS',3,0,2,CONCAT(CURDATE(),' 13:00'),CONCAT(CURDATE(),' 14:00'),NULL,NULL,1,1,0,150,140,0,0,1,1,"
                + "2,4,CONCAT(CURDATE(),' 12:00'),CONCAT(CURDATE(),' 13:30')),"
                + "(1,'OK301','OK302',1,1,'OK-XYZ',4,0,2,CONCAT(CURDATE()+INTERVAL 1 DAY,' 07:00'),CONCAT(CURDATE()+INTERVAL 1 DAY,' 08:00'),"
                + "NULL,NULL,1,1,1,80,90,5,5,0,0,0,0,NULL,NULL)");
    }

    public static void sql(String query) throws Exception {
        // try-with-resources closes the statement even when the query fails.
        try (Statement st = Databaze.getStatement()) {
            st.execute(query);
        }
    }

    /**
     * Accepts either an object or a Class; a Class means a static field, read with a null
     * receiver.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        // Walks up the superclasses until the field is found; past Object the last
        // NoSuchFieldException is thrown.
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked: a wrong type shows up as a ClassCastException at the
                // caller's assignment, not here.
                return (T) f.get(o instanceof Class ? null : o);
            } catch (NoSuchFieldException ex) {
                c = c.getSuperclass();
                if (c == null) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Unlike field, this looks only at the exact class and does not search its superclasses.
     */
    public static void setField(Object o, String name, Object value) throws Exception {
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o instanceof Class ? null : o, value);
    }

    /**
     * Waits up to five seconds for a showing window whose title contains the text.
     */
    public static Window window(String title) throws Exception {
        // There are 100 tries 50 ms apart, so about five seconds in all; only dialogs and frames
        // have titles, and the first showing window whose title contains the text wins.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
                if (w.isShowing() && t != null && t.contains(title)) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * The n-th component of the type, in the order they stand in the container.
     */
    public static <T extends Component> T find(Container c, Class<T> type, int n) {
        // The counter sits in a one-element array so that every level of the recursion counts down
        // the same value; n = 0 means the first match.
        int[] left = {n};
        T found = search(c, type, left);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " #" + n);
        }
        return found;
    }

    private static <T extends Component> T search(Container c, Class<T> type, int[] left) {
        for (Component k : c.getComponents()) {
            // The post-decrement compares before it counts, and it only runs for matching types:
            // with n = 1 the first match drops the count to 0 and the second match is returned.
            if (type.isInstance(k) && left[0]-- == 0) {
                return type.cast(k);
            }
            // A match is counted before its own children, giving a depth-first order; Swing
            // components are containers too, so their children are searched.
            if (k instanceof Container) {
                T found = search((Container) k, type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether a label in the container shows the text.
     */
    public static boolean shows(Container c, String text) {
        // Needs an exact match of the label text, searching nested containers.
        for (Component k : c.getComponents()) {
            if ((k instanceof JLabel && text.equals(((JLabel) k).getText()))
                    || (k instanceof Container && shows((Container) k, text))) {
                return true;
            }
        }
        return false;
    }

    public static AbstractButton button(Container c, String text) {
        // Tries the buttons in order; when none has the text, find throws an AssertionError, which
        // ends the loop.
        for (int i = 0; ; i++) {
            AbstractButton b = find(c, AbstractButton.class, i);
            if (text.equals(b.getText())) {
                return b;
            }
        }
    }

    /**
     * Clicks later on the event thread, for buttons that open a modal dialog.
     */
    public static void clickLater(final AbstractButton b) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /**
     * Runs a blocking dialog call on a thread of its own.
     */
    public static Thread start(Runnable r) {
        Thread t = new Thread(r);
        t.start();
        return t;
    }

    /**
     * invokeAndWait blocks until the task has run, so even an empty task waits for all earlier
     * queued events; it cannot be called from the event thread itself.
     */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
