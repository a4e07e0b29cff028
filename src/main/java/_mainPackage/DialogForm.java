/*
 * Runs the startup dialogs for the database connection, the master password and registering this
 * computer as a station. The connection dialog writes each attempt's values into LocalSetting and
 * then calls Databaze.open, which reads its URL and credentials from there. It repeats until open
 * succeeds, then replaces PEDport.stanice. Station registration builds a Stanice tied to
 * PEDport.hostname and repeats until add() saves it. In either loop, any answer other than OK ends
 * the process with System.exit(0).
 */
package _mainPackage;

import databazePackage.Databaze;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pelsaRel.LocalSetting;

import ralneRel.Stanice;
import ralneRel.StationType;
import ralneRel.StationTypeComboBox;

/**
 * Dialogy spouštění programu: připojení k databázi, hlavní heslo a registrace stanice
 */
public class DialogForm {

    /**
     * Ptá se na připojení k databázi, dokud se nepodaří připojit; zrušení ukončí program
     */
    public void DatabazeSettingDlg() {
        // Fields start from the stored settings or the built-in defaults; because the same panel
        // is shown on every retry, the user's last entries stay in place after a failed attempt.
        JTextField host = new JTextField(LocalSetting.getString("db_host", "localhost"));
        JTextField port = new JTextField(String.valueOf(LocalSetting.getInt("db_port", 3306)));
        JTextField nazev = new JTextField(LocalSetting.getString("db_name", "pedport"));
        JTextField uzivatel = new JTextField(LocalSetting.getString("db_user", "pedport"));
        JPasswordField heslo = new JPasswordField(LocalSetting.getString("db_password", "pedport"));
        // Zero rows with two columns lets GridLayout add as many rows as needed, each holding a
        // label and its field.
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        panel.add(new JLabel("Server:"));
        panel.add(host);
        panel.add(new JLabel("Port:"));
        panel.add(port);
        panel.add(new JLabel("Databáze:"));
        panel.add(nazev);
        panel.add(new JLabel("Uživatel:"));
        panel.add(uzivatel);
        panel.add(new JLabel("Heslo:"));
        panel.add(heslo);
        String title = "PEDport - Připojení k databázi";
        // A do-while loop, so the form is shown at least once even when a connection is already
        // open.
        do {
            // Cancel and closing the window both return something other than OK_OPTION, so both
            // exit.
            if (JOptionPane.showConfirmDialog(null, panel, title, JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
                System.exit(0);
            }
            // The values must be stored before Databaze.open in the loop condition, because open
            // builds its connection only from LocalSetting.
            LocalSetting.setString("db_host", host.getText());
            try {
                LocalSetting.setInt("db_port", Integer.parseInt(port.getText().trim()));
            } catch (NumberFormatException ex) {
                // A port that is not a number is not stored; the field reverts to the stored value
                // (3306 if none), and the next open uses that value.
                port.setText(String.valueOf(LocalSetting.getInt("db_port", 3306)));
            }
            LocalSetting.setString("db_name", nazev.getText());
            LocalSetting.setString("db_user", uzivatel.getText());
            // getPassword returns a char array, which is turned into a String for storage.
            LocalSetting.setString("db_password", new String(heslo.getPassword()));
            // Any later round of the loop only happens after open failed, so later rounds show
            // this title.
            title = "PEDport - Připojení se nezdařilo";
        } while (!Databaze.open());
        // stanice vznikla před připojením, bez příkazu; teprve nová najde tento počítač
        PEDport.stanice = new Stanice();
    }

    public void MasterPasswordDlg() {
        new MasterPasswordDialog(null, true);
    }

    /**
     * Uloží tento počítač jako novou stanici; prázdný název se nepřijme, zrušení ukončí program
     */
    public void RegisterStationDlg() {
        // The name field starts empty; the computer name comes from PEDport.hostname and cannot be
        // edited.
        JTextField nazev = new JTextField(20);
        StationTypeComboBox typ = new StationTypeComboBox();
        // A single space gives the error label its height before any message is set.
        JLabel chyba = new JLabel(" ");
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        panel.add(new JLabel("Počítač:"));
        panel.add(new JLabel(PEDport.hostname));
        panel.add(new JLabel("Název stanice:"));
        panel.add(nazev);
        panel.add(new JLabel("Typ stanice:"));
        panel.add(typ);
        panel.add(chyba);
        // Leaves only by returning after a successful save or by exiting on cancel.
        while (true) {
            if (JOptionPane.showConfirmDialog(null, panel, "PEDport - Registrace stanice",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
                System.exit(0);
            }
            // A name of only spaces counts as empty; the message appears when the same panel is
            // shown again.
            if (nazev.getText().trim().isEmpty()) {
                chyba.setText("Zadejte název stanice!");
                continue;
            }
            Stanice s = new Stanice();
            // The trimmed name is stored, so leading and trailing spaces never reach the database.
            s.setNazev(nazev.getText().trim());
            s.setTyp((StationType) typ.getSelectedItem());
            s.setHostname(PEDport.hostname);
            // add() reports success as a boolean; on false, the loop shows the panel again with
            // the entries kept.
            if (s.add()) {
                return;
            }
            chyba.setText("Stanici se nepodařilo uložit!");
        }
    }
}
