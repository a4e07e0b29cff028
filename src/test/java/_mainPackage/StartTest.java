/*
 * Tests of start-up: checking the master password against a SHA2-256 hash in the settings table,
 * remembering it per host, registering an unknown station, retrying a failed database connection
 * through the settings dialog, and reading and resetting settings. setUp resets the database,
 * stores the hash of "tajne", sets the host name to testhost, clears the private static MasterOK
 * flag and sets the locally remembered password to "none".
 */
package _mainPackage;

import static databazePackage.TestSupport.*;
import static org.junit.Assert.*;

import databazePackage.Databaze;

import java.awt.Color;
import java.awt.Window;
import java.sql.Connection;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import pelsaRel.LocalSetting;
import pelsaRel.Setting;

import ralneRel.Stanice;
import ralneRel.StationType;
import ralneRel.StationTypeComboBox;

public class StartTest {

    @Before
    public void setUp() throws Exception {
        resetDb();
        sql("UPDATE `settings` SET `value` = SHA2('tajne', 256) WHERE `key` = 'masterpassword'");
        PEDport.hostname = "testhost";
        setField(PEDport.class, "MasterOK", false);
        LocalSetting.setString("masterpassword", "none");
    }

    @Test
    public void typedMasterPasswordIsComparedWithTheStoredHash() {
        // The comparison is case-sensitive, and a null password is refused.
        assertTrue(PEDport.verifyMasterPassword("tajne"));
        assertFalse(PEDport.verifyMasterPassword("Tajne"));
        assertFalse(PEDport.verifyMasterPassword((String) null));
    }

    @Test
    public void rememberedPasswordLetsOnlyThisHostStartWithoutAsking() throws Exception {
        // With nothing remembered yet, the no-argument check fails.
        assertFalse(PEDport.verifyMasterPassword());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new MasterPasswordDialog(null, false);
            }
        });
        Window w = window("hlavního hesla");
        // A wrong password shows the error and keeps the dialog open for another try.
        find(w, JPasswordField.class, 0).setText("spatne");
        button(w, "OK").doClick();
        assertTrue(shows(w, "Nesprávné heslo!"));
        assertTrue(w.isShowing());

        find(w, JPasswordField.class, 0).setText("tajne");
        // The right password with the check box ticked closes the dialog and is remembered.
        find(w, JCheckBox.class, 0).setSelected(true);
        button(w, "OK").doClick();
        assertFalse(w.isShowing());

        // the next start: nothing verified yet in this run
        setField(PEDport.class, "MasterOK", false);
        // Afterwards the remembered password passes only on testhost and only while the stored
        // hash is that of "tajne"; another host name or a new hash makes it fail.
        assertTrue(PEDport.verifyMasterPassword());
        PEDport.hostname = "jinyhost";
        assertFalse(PEDport.verifyMasterPassword());
        PEDport.hostname = "testhost";
        sql("UPDATE `settings` SET `value` = SHA2('nove', 256) WHERE `key` = 'masterpassword'");
        assertFalse(PEDport.verifyMasterPassword());
    }

    @Test
    public void unknownHostRegistersItsStationAndAnEmptyNameIsRefused() throws Exception {
        assertFalse(new Stanice().findByHostname("testhost"));
        // The registration dialog runs on its own thread through start, and the test joins it once
        // OK succeeds.
        Thread dialog = start(new Runnable() {
            public void run() {
                new DialogForm().RegisterStationDlg();
            }
        });
        Window w = window("Registrace stanice");
        // OK with an empty name reopens the dialog with an error and saves nothing.
        button(w, "OK").doClick();
        w = window("Registrace stanice");
        assertTrue(shows(w, "Zadejte název stanice!"));
        assertFalse(new Stanice().findByHostname("testhost"));
        find(w, JTextField.class, 0).setText("Odbavení 2");
        find(w, StationTypeComboBox.class, 0).setSelectedItem(StationType.CHECKIN);
        button(w, "OK").doClick();
        dialog.join(5000);
        Stanice s = new Stanice();
        assertTrue(s.findByHostname("testhost"));
        assertEquals("Odbavení 2", s.getNazev());
        assertEquals(StationType.CHECKIN, s.getTyp());
    }

    @Test
    public void blockedStationIsFoundWithoutType() throws Exception {
        sql("INSERT INTO `stanice` (`nazev`, `typ`, `hostname`) VALUES ('Tablo', 2, 'tablo1'), ('Stara', -1, 'stara')");
        Stanice s = new Stanice();
        assertTrue(s.findByHostname("tablo1"));
        // Type 2 is read as ARRIVAL, while -1 leaves the station findable but with a null type.
        assertEquals(StationType.ARRIVAL, s.getTyp());
        assertTrue(s.findByHostname("stara"));
        assertNull(s.getTyp());
    }

    @Test
    public void failedConnectionAsksForSettingsUntilItConnects() throws Exception {
        sql("INSERT INTO `stanice` (`nazev`, `typ`, `hostname`) VALUES ('Handling', 0, 'testhost')");
        // The live connection is set aside and replaced by null, and port 1 makes Databaze.open
        // fail, so the settings dialog cannot connect on its first OK.
        Connection puvodni = field(Databaze.class, "con");
        setField(Databaze.class, "con", null);
        LocalSetting.setInt("db_port", 1);
        try {
            assertFalse(Databaze.open());
            PEDport.stanice = new Stanice();
            Thread dialog = start(new Runnable() {
                public void run() {
                    new DialogForm().DatabazeSettingDlg();
                }
            });
            Window w = window("Připojení k databázi");
            button(w, "OK").doClick();
            w = window("Připojení se nezdařilo");
            // Text field 1 of the failure dialog holds the port. With 3306 the connection
            // succeeds, the dialog thread ends and the port is saved locally.
            find(w, JTextField.class, 1).setText("3306");
            button(w, "OK").doClick();
            dialog.join(10000);
            assertTrue(PEDport.stanice.findByHostname("testhost"));
            assertEquals(3306, LocalSetting.getInt("db_port", 0));
        } finally {
            // Restores the port and closes the connection set aside, even when an assertion fails.
            LocalSetting.setInt("db_port", 3306);
            puvodni.close();
        }
    }

    @Test
    public void settingsAreReadChangedAndReset() {
        assertEquals("Welcome to the airport", Setting.getString("infoAEN"));
        assertEquals(0.28, Setting.getDouble("logo_image"), 1e-9);
        Setting.setString("infoAEN", "Hello");
        Setting.setColor("cislo_color", Color.RED);
        assertEquals("Hello", Setting.getString("infoAEN"));
        assertEquals(Color.RED, Setting.getColor("cislo_color"));
        // After setColor, getColor0 still returns Color(-256) while getColor returns red.
        assertEquals(new Color(-256), Setting.getColor0("cislo_color"));
        Setting.reset("infoAEN");
        assertEquals("Welcome to the airport", Setting.getString("infoAEN"));
        // An unknown key reads as an empty string, and a non-numeric value read as an int gives 0.
        assertEquals("", Setting.getString("neznamy"));
        assertEquals(0, Setting.getInt("infoAEN"));
    }
}
