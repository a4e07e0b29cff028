/*
 * Modal dialog that shows one editor panel, picked by a Constants code passed to the constructor,
 * and sets a matching window title. The window is set up first in initComponents. The panel is
 * then added to a content pane laid out along the line axis, so the single panel fills the
 * dialog's width.
 */
package _mainPackage;

import altaVel.DestinacePanel;

import druhLetuPackage.DruhLetuPanel;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JDialog;

import letadloPackage.LetadloPanel;

import welteRia.SpolecnostPanel;

import alriLor.StatusPanel;

public class EditDialog extends JDialog {

    public EditDialog(int typ) {

        // A null owner frame makes this an ownerless dialog, and true makes it modal, so showing
        // it blocks the caller until it is closed.
        super((Frame)null, true);
        // Runs before the switch, so the layout and minimum size are in place when the panel is
        // added.
        initComponents();

        // A code with no case here, such as CHECKIN, GRAF or TABULKA, adds nothing and sets no
        // title, which leaves an empty, untitled dialog.
        switch (typ) {
            case Constants.SPOLECNOST:
                add(new SpolecnostPanel());
                setTitle("PEDport - Společnosti");
                break;
            case Constants.DESTINACE:
                add(new DestinacePanel());
                setTitle("PEDport - Destinace");
                break;
            case Constants.STATUS:
                add(new StatusPanel());
                setTitle("PEDport - Statusy");
                break;
            case Constants.LETADLO:
                add(new LetadloPanel());
                setTitle("PEDport - Letadla");
                break;
            case Constants.DRUH:
                add(new DruhLetuPanel());
                setTitle("PEDport - Druhy letu");
                break;
           
        }
    }


   
    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Keeps the dialog at least 400x300, since pack runs before any panel is added and would
        // otherwise size it for an empty content pane.
        setMinimumSize(new Dimension(400, 300));
        setModal(true);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
        pack();
       
    }
}
