/*
 * Keeps a single system tray icon that shows a colour-coded status. The private constructor runs
 * lazily the first time any of the three static setters is called. It loads the three images, adds
 * the icon to the system tray and installs a double-click handler. That handler shows or hides
 * every open Main frame. All state is static, so every caller shares the one icon.
 */
package _mainPackage;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Tray {

    private static TrayIcon trayIcon;
   
    private static Image red;
    private static Image blue;
    private static Image green;

    private Tray() {

        // The images come from the same resource files as TriStateButton's icons: red from
        // unchecked.gif, green from checked.gif and blue from filled.gif.
        red = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/_resources/unchecked.gif"));

        green = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/_resources/checked.gif"));

        blue = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/_resources/filled.gif"));
        
        // The icon starts blue, with "PEDport" as its tooltip.
        trayIcon = new TrayIcon(blue, "PEDport");
        
         try {
                SystemTray.getSystemTray().add(trayIcon);
                trayIcon.addMouseListener(new MouseListener() {

                public void mouseClicked(MouseEvent e) {
                    // A double-click toggles each Main frame: an iconified frame is shown and
                    // restored to NORMAL, and any other state is hidden and set to ICONIFIED.
                    if (e.getClickCount() == 2) {
                        for (Frame frame :Frame.getFrames()) {

                            if (frame instanceof Main) {
                                if (frame.getState() == Frame.ICONIFIED) {
                                    frame.setVisible(true);
                                    frame.setState(Frame.NORMAL);
                                } else {
                                    frame.setVisible(false);
                                    frame.setState(Frame.ICONIFIED);
                                }
                            }
                        }
                    }
                }
                public void mousePressed(MouseEvent e) {
                }

                public void mouseReleased(MouseEvent e) {
                }

                public void mouseEntered(MouseEvent e) {
                }

                public void mouseExited(MouseEvent e) {
                }
            });

        } catch (AWTException ex) {
            // If adding to the tray fails, the error is logged, but trayIcon is already assigned,
            // so later setters only change the image of an icon that is not shown.
            Logger.getLogger(Tray.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void setRedTray() {
        // Creating a Tray assigns the static trayIcon, so this check runs the constructor only
        // once; later calls reuse the same icon.
        if(trayIcon == null)
            new Tray();
        
        trayIcon.setImage(red);
        
    }

    public static void setGreenTray() {
        
        if(trayIcon == null)
            new Tray();
        
        trayIcon.setImage(green);
        
    }

    public static void setBlueTray() {
        
        if(trayIcon == null)
            new Tray();
        
        trayIcon.setImage(blue);
        
    }
}
