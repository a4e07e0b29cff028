/*
 * Static date and time helpers plus small utilities used across the program. Several of them
 * change the Calendar they are given and return that same object: clearTime, addDay, addDays,
 * setTime and diffTime(Calendar, Date). Others work on copies: daydiff clones its inputs and
 * tomorow builds a new calendar. Null input is mostly passed through as null, 0, false or "", and
 * sqlymdhm returns the text "null" instead. The formatters each build a new SimpleDateFormat
 * pattern in the JVM default locale and time zone, and minDiff supplies the minute arithmetic that
 * diffTime(Calendar, Calendar) builds on.
 */
package _mainPackage;

import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Třída různých metod pro obecné použití
 */
public class Methods {

    //vrací dnešní date s nulovou hodnotou v čas
    public static Calendar today() {
        // Gets midnight of the current day by clearing the time fields of a fresh calendar set to
        // now.
        return clearTime(new GregorianCalendar());
    }

    //vrací zítřejší date s nulovou hodnotou v čas
    public static Calendar tomorow() {
        // Clears the time on a fresh calendar, then passes it to tomorow(Calendar), which returns
        // a new calendar one day later at midnight.
        return tomorow(clearTime(new GregorianCalendar()));
    }

    //vymaže čas z kalendáře
    public static Calendar clearTime(Calendar c) {
        if (c == null) {
            return null;
        }
        // Works on c itself; callers that still need the original time must clone first, as
        // daydiff does.
        c.set(GregorianCalendar.SECOND, 0);
        c.set(GregorianCalendar.MILLISECOND, 0);
        c.set(GregorianCalendar.MINUTE, 0);
        c.set(GregorianCalendar.HOUR_OF_DAY, 0);
        return c;
    }

    //vrací rozdíl mezi 2 cal ve dnech
    public static int daydiff(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return 0;
        }

        // Clones the inputs so clearing their time fields does not change the callers' calendars.
        Calendar cA = (Calendar) c1.clone();
        Calendar cB = (Calendar) c2.clone();

        clearTime(cA);
        clearTime(cB);

        long a = cA.getTimeInMillis();
        long b = cB.getTimeInMillis();

        // Rounds instead of truncating because a span across a daylight-saving change can be 23 or
        // 25 hours. For example, 23 hours gives 0.958, which rounds to 1 day. The result is
        // positive when c2 falls after c1.
        return (int) Math.round((b - a) / (24 * 60 * 60 * 1000.0));

    }

    //přidá k datu jeden den
    public static Calendar addDay(Calendar c) {
        if (c == null) {
            return null;
        }

        c.add(GregorianCalendar.DAY_OF_MONTH, 1);
        return c;
    }

    //přidá k datu n dní
    public static Calendar addDays(Calendar c, int i) {
        if (c == null) {
            return null;
        }

        c.add(GregorianCalendar.DAY_OF_MONTH, i);
        return c;
    }

    //vrací zítřejší date podle zadaného
    public static Calendar tomorow(Calendar c) {
        if (c == null) {
            return null;
        }

        // Copies only the instant of c into a new default-zone calendar, so the argument is left
        // unchanged.
        Calendar zitra = new GregorianCalendar();
        zitra.setTime(c.getTime());
        zitra.add(GregorianCalendar.DAY_OF_MONTH, 1);

        return zitra;
    }

    //přidá k datu čas
    public static Calendar setTime(Calendar c, Date time) {

        if (c == null || time == null) {
            return c;
        }

        // Sets only the hour and minute from time, read in the default time zone; the seconds and
        // milliseconds of c are kept.
        c.set(GregorianCalendar.MINUTE, time.getMinutes());
        c.set(GregorianCalendar.HOUR_OF_DAY, time.getHours());

        return c;
    }

    //odečte zadané 2 časy, předpokládá že jsou kompatibilní (počátek je činkr1)
    public static Date diffTime(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return null;
        }

        // minDiff subtracts c2 from c1, so a later c1 gives a positive result. For example, c1 at
        // 10:30 and c2 at 08:15 give 135 minutes, which becomes h=2 and m=15. Only the hour and
        // minute fields of the returned Date carry the result.
        int minDiff = minDiff(c1, c2);

        int h = minDiff / 60;
        int m = minDiff - (h * 60);

        return new Date(0, 0, 0, h, m, 0);
    }

    //IN: calendar
    //OUT: calendar mínus čas Date
    public static Calendar diffTime(Calendar c, Date time) {
        if (c == null || time == null) {
            return c;
        }

        int m = time.getMinutes();
        int h = time.getHours();

        // Subtracts the hours and minutes of time from c in place; for example, 10:00 minus a
        // 01:30 time gives 08:30 on c itself.
        c.add(Calendar.MINUTE, -m);
        c.add(Calendar.HOUR, -h);

        return c;
    }

    //IN: Calendar c
    //OUT: int početu minut do půlnoci dne sho c
    public static int minToMidnight(Calendar c) {

        if (c == null) {
            return 0;
        }

        // Minutes left until the next midnight. For example, 22:30 is 1350 minutes into the day,
        // giving 1440-1350=90. At exactly 00:00 the modulo turns 1440 into 0.
        return (1440 - (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE))) % 1440;
    }

    //IN: Calendar c
    //OUT: int početu minut od půlnoci do c
    public static int minAfterMidnight(Calendar c) {

        if (c == null) {
            return 0;
        }

        // Minutes since midnight; for example, 08:05 gives 8*60+5=485.
        return (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) % 1440;
    }

    public static String fullDate() {
        // Formats the current moment with weekday, date, time with seconds, and time zone name.
        return new SimpleDateFormat("E dd.MM.yyyy   HH:mm:ss z").format(getNow().getTime());
    }

    public static String dmy(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
    }

    public static String ymd(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static String hm(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    public static String h(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("H'H'").format(c.getTime());
    }

    public static String dmh(Calendar c) {

        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("dd.MM. H'H'").format(c.getTime());
    }

    public static String dmyhm(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(c.getTime());
    }

    public static String dmyhmtz(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("dd.MM.yyyy HH:mm z").format(c.getTime());
    }

    /**
     * Returns a value ready to paste into SQL text: the formatted date and time wrapped in single
     * quotes, or the bare word null when c is null.
     */
    public static String sqlymdhm(Calendar c) {
        if (c == null) {
            return "null";
        }

        return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime()) + "'";
    }

    //hh:mm:ss
    public static String hms(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("HH:mm:ss").format(c.getTime());
    }

    //ddd dd.MM.yyyy
    public static String ddmy(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("EEE dd.MM.yyyy").format(c.getTime());
    }

    public static String tz(Calendar c) {
        if (c == null) {
            return "";
        }

        return new SimpleDateFormat("z").format(c.getTime());
    }

    //rozdíl v minutách
    public static int minDiff(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) {
            return 0;
        }

        // The millisecond difference is divided by 60000 with integer division, which truncates
        // toward zero. For example, 90 seconds gives 1 minute and -90 seconds gives -1.
        return (int) ((c1.getTimeInMillis() - c2.getTimeInMillis()) / 60000);
    }

    //je dřív než c2
    public static boolean isBefore(Calendar c, Calendar c2) {
        if (c == null || c2 == null) {
            return false;
        }

        // Equal instants make both isBefore and isAfter false.
        return c.getTimeInMillis() < c2.getTimeInMillis();
    }

    //je později než c2
    public static boolean isAfter(Calendar c, Calendar c2) {
        if (c == null || c2 == null) {
            return false;
        }

        return c.getTimeInMillis() > c2.getTimeInMillis();
    }

    //vrací šířku stringu ve zvoleném fontu a velikosti
    public static int strWidth(Graphics g, String s) {
        // Measures the string in the Graphics object's current font, so that font must be set
        // before calling.
        return (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
    }

    //vrací aktuální kalendář
    public static Calendar getNow() {
        return Calendar.getInstance();
    }

    //stringový reprez vektoru
    public static String vectorToString(Vector v) {
        Object[] arr = v.toArray();

        String retValue = "";

        for (Object o : arr) {
            // Each element is written as its toString followed by ';', including the last one, so
            // a vector of a and b gives "a;b;". A null element becomes "null".
            retValue += o + ";";
        }

        return retValue;
    }

    public static Vector stringToVector(String s) {
        // String.split drops trailing empty strings, so the final ';' from vectorToString adds no
        // empty element. An element that itself contained ';' comes back as several Strings, and
        // an empty input gives a vector holding one empty string.
        String[] arr = s.split(";");

        Vector v = new Vector();

        for (int i = 0; i < arr.length; i++) {
            v.add(arr[i]);
        }

        return v;
    }
}
