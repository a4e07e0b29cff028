/*
 * Modal dialog that asks for the master password at startup and holds the caller until it is
 * answered. A correct password marks the session as verified in PEDport. If the box is ticked, it
 * also stores a value that PEDport.verifyMasterPassword() can check on a later start. The Cancel
 * button and the window's close box both end the whole process, so the program never continues
 * past this dialog without a correct password. Pressing Enter in the password field takes the same
 * path as the OK button.
 */
package _mainPackage;

import encryptionPackage.Encrypion;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;

import pelsaRel.LocalSetting;

/**
 * Formulář pro zadání hlavního hesla
 */
public class MasterPasswordDialog extends JDialog {

    public MasterPasswordDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The dialog shows itself from the constructor, so when modal is true, creating the dialog
        // blocks until dispose is called on success.
        setVisible(true);
    }

    private void initComponents() {
        jPasswordField1 = new JPasswordField();
        jLabel1 = new JLabel();
        okButton = new JButton();
        zrusitButton = new JButton();
        jLabel2 = new JLabel();
        jCheckBox1 = new JCheckBox();

        // DISPOSE_ON_CLOSE is set, but the windowClosing listener below calls System.exit first,
        // so closing the window ends the program instead of just hiding the dialog.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("PEDport - Nastavení hlavního hesla");
        setModal(true);
        setType(Window.Type.UTILITY);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Enter pressed in the password field fires this listener, which runs the OK logic, so the
        // user does not have to click the button.
        jPasswordField1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jPasswordField1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Heslo: ");

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        zrusitButton.setText("Zrušit");
        zrusitButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                zrusitButtonActionPerformed(evt);
            }
        });

        // A single space gives the message label a real height, so the bottom row keeps its size
        // before the error text "Nesprávné heslo!" replaces it.
        jLabel2.setText(" ");

        jCheckBox1.setText("Zapamatovat heslo");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout with three rows: label and password field; the message label
        // stretching from its 258 default width to push Zrušit and OK to the right; and the
        // checkbox followed by an elastic gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPasswordField1)).addGroup(layout.createSequentialGroup().addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(zrusitButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(okButton)).addGroup(layout.createSequentialGroup().addComponent(jCheckBox1).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        // Vertical layout: the password row, then the checkbox, then an elastic gap that keeps the
        // button row at the bottom when the dialog is resized taller.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jCheckBox1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(okButton).addComponent(zrusitButton).addComponent(jLabel2)).addContainerGap()));

        getAccessibleContext().setAccessibleDescription("PEDport - Nastavení hlavního hesla");

        pack();
    }

    private void okButtonActionPerformed(ActionEvent evt) {

        // The value to remember is the host name, then the password hash, then the OS user name.
        // This is the exact shape verifyMasterPassword() later matches and strips. For example,
        // host H and user U give "H" + hash + "U". It is built before the check but stored only on
        // success.
        String pass = PEDport.hostname + Encrypion.hash(jPasswordField1.getText()) + System.getProperty("user.name");
        // The one-argument check hashes the typed text and compares it with the "masterpassword"
        // value from Setting.
        if (PEDport.verifyMasterPassword(jPasswordField1.getText())) {
            // The encrypted value is written to local settings only when the checkbox is ticked;
            // otherwise the password must be typed again on the next start.
            if (jCheckBox1.isSelected())
                LocalSetting.setString("masterpassword", Encrypion.encrypt(pass));
            // Setting the flag makes later no-argument verifyMasterPassword calls return true at
            // once, without reading the remembered value.
            PEDport.setMasterOK();
            dispose();
        } else {
            // On a wrong password the dialog stays open and modal, and only the message label
            // changes, so the user can try again.
            jLabel2.setText("Nesprávné heslo!");
        }
    }

    private void zrusitButtonActionPerformed(ActionEvent evt) {
        // Cancelling ends the process, because the application does not continue without a
        // verified master password.
        System.exit(0);
    }

    private void formWindowClosing(WindowEvent evt) {
        // Closing the window through its close box is treated the same as Cancel.
        System.exit(0);
    }

    private void jPasswordField1ActionPerformed(ActionEvent evt) {
        // Passes null as the event; okButtonActionPerformed never reads its parameter.
        okButtonActionPerformed(null);
    }

    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPasswordField jPasswordField1;
    private JButton okButton;
    private JButton zrusitButton;
}
