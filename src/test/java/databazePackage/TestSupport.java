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

/**
 * Shared test helpers: a clean database, private fields, and finding windows and components as
 * a user would see them.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Empties every data table and resets settings to their defaults.
     */
    public static void resetDb() throws Exception {
        Statement st = Databaze.getStatement();
        for (String t : new String[]{"let", "spolecnost", "obrazek_spolecnosti", "destinace", "stav", "druhletu",
            "letadlo", "rotarytext", "stanice"}) {
            st.execute("TRUNCATE TABLE `" + t + "`");
        }
        st.execute("UPDATE `settings` SET `value` = `init`");
        st.close();
    }

    public static void sql(String query) throws Exception {
        try (Statement st = Databaze.getStatement()) {
            st.execute(query);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o instanceof Class ? null : o);
            } catch (NoSuchFieldException ex) {
                c = c.getSuperclass();
                if (c == null) {
                    throw ex;
                }
            }
        }
    }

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
        int[] left = {n};
        T found = search(c, type, left);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " #" + n);
        }
        return found;
    }

    private static <T extends Component> T search(Container c, Class<T> type, int[] left) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && left[0]-- == 0) {
                return type.cast(k);
            }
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
        for (Component k : c.getComponents()) {
            if ((k instanceof JLabel && text.equals(((JLabel) k).getText()))
                    || (k instanceof Container && shows((Container) k, text))) {
                return true;
            }
        }
        return false;
    }

    public static AbstractButton button(Container c, String text) {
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

    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
