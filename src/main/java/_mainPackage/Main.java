/*
 * Main window that holds the flight list, timeline, statistics and, on check-in stations only, the
 * check-in tab. Any tab that is a RefreshPanel reloads when it is selected, after the new-flight
 * dialog returns, and once after the window is shown. A daemon java.util.Timer runs ClockTask
 * every second, and setClock hands the label update to the Swing event thread. PEDport.stanice
 * must already be set before construction, since its name and type are read here. The code-list
 * menu opens an EditDialog for each Constants type.
 */
package _mainPackage;

import brabeTor.TabulkaPanel;

import dranoRa.StatistikaPanel;

import drasaNex.EditLetDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Timer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralneRel.StationType;

import talteLix.CheckinPanel;

import zalroTix.GrafPanel;

/**
 * Hlavní okno: výpis letů, časová osa, statistika, na check-in stanici i odbavení
 */
public class Main extends JFrame implements IClockFrame {

    /**
     * A single space keeps the status row visible before the first clock tick.
     */
    private JLabel clockLabel = new JLabel(" ");
    private JTabbedPane tabs = new JTabbedPane();

    public Main() {
        setTitle("PEDport - " + PEDport.stanice.getNazev());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        tabs.addTab("Lety", new TabulkaPanel());
        tabs.addTab("Časová osa", new GrafPanel());
        tabs.addTab("Statistika", new StatistikaPanel());
        // The check-in tab is added only for stations of type CHECKIN.
        if (PEDport.stanice.getTyp() == StationType.CHECKIN) {
            tabs.addTab("Odbavení", new CheckinPanel());
        }
        // This listener is registered after the tabs are added, so the first tab's initial
        // selection does not trigger it.
        tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                refresh();
            }
        });

        JMenuBar menuBar = new JMenuBar();
        JMenu soubor = new JMenu("Soubor");
        JMenuItem novyLet = new JMenuItem("Nový let");
        novyLet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The list is refreshed after setVisible() returns, so a flight saved in the
                // dialog shows up in the selected tab.
                new EditLetDialog(new Date()).setVisible();
                refresh();
            }
        });
        soubor.add(novyLet);
        JMenuItem konec = new JMenuItem("Konec");
        konec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                System.exit(0);
            }
        });
        soubor.add(konec);
        menuBar.add(soubor);
        JMenu ciselniky = new JMenu("Číselníky");
        // Each menu item opens a new EditDialog for its Constants code list on every click.
        ciselniky.add(ciselnik("Společnosti", Constants.SPOLECNOST));
        ciselniky.add(ciselnik("Destinace", Constants.DESTINACE));
        ciselniky.add(ciselnik("Statusy", Constants.STATUS));
        ciselniky.add(ciselnik("Letadla", Constants.LETADLO));
        ciselniky.add(ciselnik("Druhy letu", Constants.DRUH));
        menuBar.add(ciselniky);
        setJMenuBar(menuBar);

        clockLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(clockLabel, BorderLayout.SOUTH);
        setSize(1100, 700);
        setLocationRelativeTo(null);

        // The timer thread is a daemon, so it does not keep the JVM alive; the first tick runs at
        // once, then one tick every 1000 ms.
        new Timer(true).schedule(new ClockTask(this), 0, 1000);
        // The tray icon is set only where the platform supports a system tray.
        if (SystemTray.isSupported()) {
            Tray.setBlueTray();
        }
        setVisible(true);
        // Loads the first tab's data, which the change listener skipped.
        refresh();
    }

    /**
     * typ is final so the anonymous listener can capture it.
     */
    private JMenuItem ciselnik(String nazev, final int typ) {
        JMenuItem item = new JMenuItem(nazev);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                new EditDialog(typ).setVisible(true);
            }
        });
        return item;
    }

    /**
     * Obnoví data vybrané záložky
     */
    private void refresh() {
        Component c = tabs.getSelectedComponent();
        // Tabs that are not RefreshPanel, if any, are left unchanged.
        if (c instanceof RefreshPanel) {
            ((RefreshPanel) c).refresh();
        }
    }

    public void setClock() {
        // Called from the timer thread; invokeLater moves the label change onto the Swing event
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                clockLabel.setText(Methods.fullDate());
            }
        });
    }
}
