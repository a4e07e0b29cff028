/*
 * Entry point of the program. It runs the startup steps in a fixed order: clear and start the log,
 * set the Windows look and feel, read the host name, open the database, check the master password,
 * then find the station for this host. Each failed step opens the matching dialog through
 * DialogForm. The station's type then decides which screen opens. The static fields hold the host
 * name, the station and the opened screens, and MasterOK records a password that was already
 * verified.
 */
package _mainPackage;

import talteLix.CheckinScreen;

import databazePackage.Databaze;

import encryptionPackage.Encrypion;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import norsaRix.Log;

import pelsaRel.LocalSetting;
import pelsaRel.Setting;

import ralneRel.Stanice;

import torreTra.ArrivalsScreen;
import torreTra.DeparturesScreen;

public class PEDport {

    /**
     * Filled in by findByHostname in main; its type selects the screen that opens.
     */
    public static Stanice stanice = new Stanice();   //stanice nalezená podle hostname
    public static String hostname;
    public static ArrivalsScreen arrivalsScreen;
    public static DeparturesScreen departuresScreen;
    public static CheckinScreen checkinScreen;
    /**
     * Set only through setMasterOK; once true, verifyMasterPassword() returns true without reading
     * any settings.
     */
    private static boolean MasterOK;

    public static boolean verifyMasterPassword() {                        //pokud už je validované, není nutno znovu ověřovat
        String foundMaster;  //hlavní heslo z nastavení
        String storedMasteredPass;  //heslo uložené lokálně s hostem a jménem uživatele

        if (MasterOK) {
            return true;
        }

        // The reference value is the password hash from Setting under "masterpassword", which the
        // remembered value must equal once the host and user parts are removed.
        foundMaster = Setting.getString("masterpassword");
        // "none" is the fallback when nothing is remembered locally; the check below fails if
        // decrypt returns null or the text does not match.
        String p = LocalSetting.getString("masterpassword", "none");

        storedMasteredPass = Encrypion.decrypt(p);

        // The remembered value only counts when it begins with this host name and ends with this
        // OS user name, which ties it to one machine and one account.
        if (storedMasteredPass == null || !storedMasteredPass.matches(PEDport.hostname + ".*" + System.getProperty("user.name"))) {
            return false;
        }

        // Removing the host and user names leaves only the stored hash. For example, "H" + hash +
        // "U" becomes hash, which is then compared with the Setting value.
        storedMasteredPass = storedMasteredPass.replace(PEDport.hostname, "").replace(System.getProperty("user.name"), "");
        return storedMasteredPass.compareTo(foundMaster) == 0;
    }

    public static boolean verifyMasterPassword(String pass) {

        String foundMaster;

        foundMaster = Setting.getString("masterpassword");

        if (pass != null) {
            // The typed password is hashed before comparing, because Setting holds a hash rather
            // than the plain text; null input is rejected without hashing.
            pass = Encrypion.hash(pass);
        } else {
            return false;
        }

        return pass.compareTo(foundMaster) == 0;
    }

    public static void main(String args[]) {

        Log.clear();
        Log.log("Spusteni aplikace", null, null);

        try {
            // Failure to set the look and feel is only logged, and startup continues with the
            // default look.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            JFrame.setDefaultLookAndFeelDecorated(true);
        } catch (Exception ex) {
            Log.log("Main()", "Nastaveni lookAndFeel", ex);
        }

        //hostname
        try {
            // If the host name cannot be found it stays null and is only logged; the station
            // lookup and password checks later use this value.
            hostname = InetAddress.getLocalHost().getHostName();

        } catch (UnknownHostException ex) {
            Log.log("PEDport.main()", "Ziskani hostname.", ex);
        }

        if (!Databaze.open()) {
            DialogForm df = new DialogForm();
            df.DatabazeSettingDlg();
        }

        // Runs only when no remembered password for this host and user matches.
        if (!verifyMasterPassword()) {
            DialogForm df = new DialogForm();
            df.MasterPasswordDlg();
        }

        if (!stanice.findByHostname(hostname)) {
            DialogForm df = new DialogForm();
            df.RegisterStationDlg();
            // The lookup is repeated so that stanice holds the station just registered by the
            // dialog.
            stanice.findByHostname(hostname); //musíme se zas připojit k nové stanici
        }

        // A null type is treated as a blocked station: only an error message is shown and no
        // window opens.
        if (stanice.getTyp() != null) {

            switch (stanice.getTyp()) {
                // ARRIVAL and DEPARTURE open only their full screen and never create Main.
                case ARRIVAL:
                    arrivalsScreen = new ArrivalsScreen(true);
                    arrivalsScreen.setVisible(true);
                    break;
                case DEPARTURE:
                    departuresScreen = new DeparturesScreen(true);
                    departuresScreen.setVisible(true);
                    break;
                case CHECKIN:
                    checkinScreen = new CheckinScreen();
                    //pokračuje do default, otevře se i hlavní okno
                default:
                    new Main();
            }

        } else {
            JOptionPane.showMessageDialog(null, "Stanice byla zablokována. Pro odblokování kontaktujte správce systému.", "PEDport - zablokovaná stanice", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Called by MasterPasswordDialog after a correct password, so later checks skip the
     * comparison.
     */
    public static void setMasterOK() {
        MasterOK = true;
    }
}
