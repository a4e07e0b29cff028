/*
 * Writes a diagnostic record to log.txt, appended in the working directory, and to standard error,
 * and can delete that file. Each record is a timestamp line, an optional tag for the exception
 * type, the calling method name, free text, the exception message and then a blank line.
 */
package norsaRix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Date;

public abstract class Log {
    public static void log(String metoda, String text, Exception ex) {
        // PrintWriter never throws IOException, so the catch below only sees a failure to open the
        // file, and later write errors pass silently.
        try (PrintWriter vystup = new PrintWriter(new BufferedWriter(new FileWriter("log.txt", true)))) {
            vystup.println("---"+new Date()+"---");
            System.err.println("---"+new Date()+"---");
            // SQL errors show their vendor error code, and a null exception prints no tag line.
            if (ex instanceof SQLException) {
                vystup.println("  --SQL"+((SQLException) ex).getErrorCode()+"--");
                System.err.println("  --SQL"+((SQLException) ex).getErrorCode()+"--");
            } else if ( ex instanceof CloneNotSupportedException) {
                vystup.println("  --CLONE--");
                System.err.println("  --CLONE--");
            } else if (ex != null) {
                vystup.println("  --"+ex.getClass()+"--");
                System.err.println("  --"+ex.getClass()+"--");
            }
            vystup.println("  "+metoda);
            System.err.println("  "+metoda);
            vystup.println("  "+text);
            System.err.println("  "+text);
            if (ex != null) {
                vystup.println("  "+ex.getLocalizedMessage());
                System.err.println("  "+ex.getLocalizedMessage());
            }
            vystup.println();
            System.err.println();
        } catch (IOException e) {
            System.err.println("Nepodařilo se zalogovat výjimku");
        }
        
    }
    public static void clear() {
        File file = new File("log.txt");
        // The boolean result of delete is ignored, so a missing file is not reported.
        file.delete();
    }
}
