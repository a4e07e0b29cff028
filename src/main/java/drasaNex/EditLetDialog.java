/*
 * Builds a modal form for one flight (`Let`), fills it from that object, and on Save writes every
 * field back and asks the flight to store itself. Both constructors prepare `let`, then call
 * `initComponents` to lay out the widgets and `nacist` to copy the flight's values into them, in
 * that order. `ulozit` reverses `nacist`: it reads each widget into `let` and calls `let.set()`.
 * Only a successful save fills `vysledek`, which `setVisible()` returns once the modal dialog is
 * disposed. Sections use a grid whose column count is stored on the panel, so each `pridej` call
 * lands in the next free cell.
 */
package drasaNex;

import _mainPackage.Methods;
import _mainPackage.TriStateButton;
import _mainPackage.jTimeSpinner;

import altaVel.Destinace;
import altaVel.DestinaceComboBox;

import alriLor.Status;
import alriLor.StatusArrComboBox;
import alriLor.StatusDepComboBox;

import com.toedter.calendar.JDateChooser;

import druhLetuPackage.DruhLetu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import letadloPackage.Letadlo;

import welteRia.Spolecnost;
import welteRia.SpolecnostComboBox;

/**
 * Dialog pro zadání nového letu, jeho změnu a smazání
 */
public class EditLetDialog extends JDialog {

    /**
     * The flight being edited; Save and Delete both act on this object. It must be assigned before
     * `initComponents`, because the Delete button's enabled state reads its id there.
     */
    private Let let;
    /**
     * Stays null unless `let.set()` succeeds, so Cancel, closing the window and Delete all make
     * `setVisible()` return null.
     */
    private Let vysledek;

    /**
     * The choices come from `getAll` once, when the dialog is built, so rows added elsewhere while
     * it is open do not appear here.
     */
    private JComboBox<Object> druh = new JComboBox<Object>(DruhLetu.getAll());
    private JComboBox<Object> letadlo = new JComboBox<Object>(Letadlo.getAll());
    private SpolecnostComboBox spol = new SpolecnostComboBox();
    private JTextField registrace = new JTextField(8);
    private JTextField cisloA = new JTextField(8);
    private JTextField cisloD = new JTextField(8);
    private DestinaceComboBox destARR = new DestinaceComboBox();
    private DestinaceComboBox destVIA = new DestinaceComboBox();
    private DestinaceComboBox destDEP = new DestinaceComboBox();
    /**
     * Each `Cas` holds one optional time of the flight as a day chooser plus an HH:mm spinner. An
     * empty day means the time is not set.
     */
    private Cas STA = new Cas(), STD = new Cas(), ETA = new Cas(), ETD = new Cas(), RTA = new Cas(),
            RTD = new Cas(), CIT = new Cas(), BDT = new Cas(), spalky = new Cas(), pohyb = new Cas();
    private JCheckBox conf = new JCheckBox("Potvrzeno");
    private JCheckBox tabloAM = new JCheckBox("Tablo přílety");
    private JCheckBox tabloAI = new JCheckBox("Tablo AI");
    private JCheckBox tabloDM = new JCheckBox("Tablo odlety");
    private JCheckBox tabloDI = new JCheckBox("Tablo DI");
    /**
     * Each button's state is passed through `getStav`/`setStav` without conversion in both
     * `nacist` and `ulozit`.
     */
    private TriStateButton palivo = new TriStateButton(), gpu = new TriStateButton(), schody = new TriStateButton(),
            vysokozdvih = new TriStateButton(), PAXa = new TriStateButton(), PAXd = new TriStateButton(),
            CGOa = new TriStateButton(), CGOd = new TriStateButton();
    /**
     * All counters share the `cislo()` model range of 0 to 99999. Values outside it cannot be
     * committed, so `hodnota` keeps the last valid number.
     */
    private JSpinner paxYA = cislo(), paxYD = cislo(), paxYT = cislo(), infYA = cislo(), infYD = cislo(), infYT = cislo(),
            paxCA = cislo(), paxCD = cislo(), paxCT = cislo(), infCA = cislo(), infCD = cislo(), infCT = cislo(),
            cgoAmnozstvi = cislo(), cgoDmnozstvi = cislo();
    private JTextField poznamka = new JTextField(40);
    private StatusArrComboBox statusARR = new StatusArrComboBox();
    private StatusDepComboBox statusDEP = new StatusDepComboBox();

    /**
     * Změna existujícího letu
     */
    public EditLetDialog(Let let) {
        // The `true` makes the dialog modal, which is what lets `setVisible()` block until the
        // dialog is disposed.
        super((Frame) null, "PEDport - Let " + let, true);
        this.let = let;
        // `initComponents` must run before `nacist`, which writes into the widgets it creates and
        // adds.
        initComponents();
        nacist();
    }

    /**
     * Nový let s STA a STD v daném čase
     */
    public EditLetDialog(Date date) {
        super((Frame) null, "PEDport - Nový let", true);
        // A new flight starts with both STA and STD at the given moment. STD gets a clone so the
        // two fields never share one Calendar object.
        let = new Let();
        Calendar c = new GregorianCalendar();
        c.setTime(date);
        let.setSTA(c);
        let.setSTD((Calendar) c.clone());
        initComponents();
        nacist();
    }

    /**
     * Zobrazí dialog a počká na jeho zavření
     *
     * @return uložený let, nebo null po zrušení či smazání
     */
    public Let setVisible() {
        // Blocks here because the dialog is modal, and returns after `ulozit` or a button calls
        // `dispose()`.
        setVisible(true);
        return vysledek;
    }

    private static JSpinner cislo() {
        // Starts at 0, minimum 0, maximum 99999, step 1, so every value is an `Integer`.
        return new JSpinner(new SpinnerNumberModel(0, 0, 99999, 1));
    }

    /**
     * Den (JDateChooser) a čas HH:mm (jTimeSpinner); bez dne žádný čas
     */
    private static class Cas {

        JDateChooser den = new JDateChooser();
        jTimeSpinner cas = new jTimeSpinner();

        /**
         * Widens only the date chooser to 110 pixels and keeps its own preferred height.
         */
        Cas() {
            den.setDateFormatString("dd.MM.yyyy");
            den.setPreferredSize(new Dimension(110, den.getPreferredSize().height));
        }

        void set(Calendar c) {
            // Hands the chooser a copy, so edits in the widget do not change the flight's Calendar
            // before Save. Null clears the day.
            den.setCalendar(c == null ? null : (Calendar) c.clone());
            // The spinner value is 1 Jan 1970 with only hour and minute copied in. For example,
            // 14:35:20 shows as 14:35, and seconds are dropped. A null input leaves it at 00:00.
            Calendar t = new GregorianCalendar(1970, 0, 1);
            if (c != null) {
                t.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                t.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
            }
            cas.setValue(t.getTime());
        }

        Calendar get() {
            // Without a day the whole time is null, even if the spinner shows a time.
            if (den.getDate() == null) {
                return null;
            }
            try {
                // Commits text the user typed but did not confirm. On a parse error the spinner
                // keeps its last valid value, which is then used.
                cas.commitEdit();
            } catch (ParseException ex) {
                // neplatný text: platí poslední platný čas
            }
            Calendar c = new GregorianCalendar();
            c.setTime(den.getDate());
            // Takes the chosen day, clears its time of day via `Methods.clearTime`, then applies
            // the spinner's hour and minute via `Methods.setTime`.
            return Methods.setTime(Methods.clearTime(c), (Date) cas.getValue());
        }
    }

    private void initComponents() {
        // Closing the window only disposes it; `vysledek` stays null, as with Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JPanel obsah = new JPanel();
        obsah.setLayout(new BoxLayout(obsah, BoxLayout.Y_AXIS));

        // The third argument is the grid width in cells. Six cells hold three label/field pairs
        // per row, so "Registrace" is component 6 and lands at column 0, row 1.
        JPanel p = sekce(obsah, "Let", 6);
        pridej(p, "Druh letu", druh);
        pridej(p, "Typ letadla", letadlo);
        pridej(p, "Společnost", spol);
        pridej(p, "Registrace", registrace);
        pridej(p, "Číslo příletu", cisloA);
        pridej(p, "Číslo odletu", cisloD);

        p = sekce(obsah, "Destinace", 6);
        // Each destination takes three cells (label, search field, combo). With six columns,
        // "Odkud" and "Přes" share row 0 and "Kam" starts row 1.
        pridej(p, "Odkud", hledani(destARR));
        pridej(p, destARR);
        pridej(p, "Přes", hledani(destVIA));
        pridej(p, destVIA);
        pridej(p, "Kam", hledani(destDEP));
        pridej(p, destDEP);

        p = sekce(obsah, "Časy", 6);
        // Each time takes two cells (label plus the combined day/time panel), so three times fit
        // per row: STA, STD and ETA on row 0, and "Pohyb" alone on row 3.
        pridej(p, "STA", STA);
        pridej(p, "STD", STD);
        pridej(p, "ETA", ETA);
        pridej(p, "ETD", ETD);
        pridej(p, "RTA", RTA);
        pridej(p, "RTD", RTD);
        pridej(p, "CIT", CIT);
        pridej(p, "BDT", BDT);
        pridej(p, "Špalky", spalky);
        pridej(p, "Pohyb", pohyb);

        p = sekce(obsah, "Služby", 8);
        // The five check boxes and three empty labels fill exactly the eight cells of row 0. This
        // makes the label/button pairs start at column 0 of row 1, four pairs per row.
        pridej(p, conf);
        pridej(p, tabloAM);
        pridej(p, tabloAI);
        pridej(p, tabloDM);
        pridej(p, tabloDI);
        pridej(p, new JLabel());
        pridej(p, new JLabel());
        pridej(p, new JLabel());
        pridej(p, "Palivo", palivo);
        pridej(p, "GPU", gpu);
        pridej(p, "Schody", schody);
        pridej(p, "Vysokozdvih", vysokozdvih);
        pridej(p, "PAX přílet", PAXa);
        pridej(p, "PAX odlet", PAXd);
        pridej(p, "CGO přílet", CGOa);
        pridej(p, "CGO odlet", CGOd);

        // Twelve columns hold six pairs per row: Y and C counts on row 0, the INF counts on row 1,
        // and the two cargo amounts on row 2.
        p = sekce(obsah, "Cestující a náklad", 12);
        pridej(p, "Y přílet", paxYA);
        pridej(p, "Y tranzit", paxYT);
        pridej(p, "Y odlet", paxYD);
        pridej(p, "C přílet", paxCA);
        pridej(p, "C tranzit", paxCT);
        pridej(p, "C odlet", paxCD);
        pridej(p, "INF Y přílet", infYA);
        pridej(p, "INF Y tranzit", infYT);
        pridej(p, "INF Y odlet", infYD);
        pridej(p, "INF C přílet", infCA);
        pridej(p, "INF C tranzit", infCT);
        pridej(p, "INF C odlet", infCD);
        pridej(p, "Náklad přílet", cgoAmnozstvi);
        pridej(p, "Náklad odlet", cgoDmnozstvi);

        p = sekce(obsah, "Stav a poznámka", 6);
        pridej(p, "Status přílet", statusARR);
        pridej(p, "Status odlet", statusDEP);
        pridej(p, "Poznámka", poznamka);

        JButton ulozitButton = new JButton("Uložit");
        ulozitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ulozit();
            }
        });
        JButton smazatButton = new JButton("Smazat");
        // Delete is disabled while the flight's id is 0, which includes the `new Let()` made by
        // the date constructor.
        smazatButton.setEnabled(let.getId() != 0);
        smazatButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (JOptionPane.showConfirmDialog(EditLetDialog.this, "Smazat let " + let + "?", "PEDport - Smazat let",
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    // The result of `delete()` is not checked. The dialog closes either way,
                    // without setting `vysledek`, so the caller gets null.
                    let.delete();
                    dispose();
                }
            }
        });
        JButton zrusitButton = new JButton("Zrušit");
        zrusitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel tlacitka = new JPanel();
        tlacitka.add(smazatButton);
        tlacitka.add(zrusitButton);
        tlacitka.add(ulozitButton);

        getContentPane().add(obsah, BorderLayout.CENTER);
        getContentPane().add(tlacitka, BorderLayout.SOUTH);
        // `pack()` sizes the dialog to the preferred sizes of the filled grids.
        // `setLocationRelativeTo(null)` then centers it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    private static JPanel sekce(JPanel obsah, String nazev, int sloupcu) {
        JPanel p = new JPanel(new GridBagLayout());
        // Stores the column count on the panel itself so `pridej` needs no extra argument.
        // `pridej` works only on panels created here, because without this property the unboxing
        // cast fails.
        p.putClientProperty("sloupcu", sloupcu);
        p.setBorder(new TitledBorder(nazev));
        obsah.add(p);
        return p;
    }

    /**
     * Přidá prvek do další buňky mřížky sekce
     */
    private static void pridej(JPanel p, JComponent c) {
        // `n` is the number of components already in the panel, so cells fill row by row. For
        // example, with 6 columns the 8th component (n = 7) goes to gridx 1, gridy 1.
        int n = p.getComponentCount(), sloupcu = (Integer) p.getClientProperty("sloupcu");
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = n % sloupcu;
        g.gridy = n / sloupcu;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.insets = new Insets(1, 3, 1, 3);
        p.add(c, g);
    }

    /**
     * Uses two consecutive cells, the label first and the component right after it.
     */
    private static void pridej(JPanel p, String popis, JComponent c) {
        pridej(p, new JLabel(popis));
        pridej(p, c);
    }

    private static void pridej(JPanel p, String popis, Cas c) {
        // Puts the date chooser and the time spinner in one panel, so a whole `Cas` occupies a
        // single grid cell.
        JPanel den = new JPanel(new BorderLayout());
        den.add(c.den, BorderLayout.CENTER);
        den.add(c.cas, BorderLayout.EAST);
        pridej(p, popis, den);
    }

    /**
     * Pole pro hledání destinace podle IATA, ICAO nebo názvu; Enter vyhledá
     */
    private static JTextField hledani(final DestinaceComboBox combo) {
        final JTextField pole = new JTextField(5);
        // Pressing Enter in the field passes its text to the combo's `setValue`, which does the
        // lookup and selection.
        pole.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                combo.setValue(pole.getText());
            }
        });
        return pole;
    }

    /**
     * Copies every property of `let` into its widget. It mirrors `ulozit` field by field, so a
     * field added to one method needs adding to the other.
     */
    private void nacist() {
        druh.setSelectedItem(let.getDruh());
        letadlo.setSelectedItem(let.getLetadlo());
        spol.setValue(let.getSpol());
        registrace.setText(let.getRegistrace());
        cisloA.setText(let.getCisloA());
        cisloD.setText(let.getCisloD());
        destARR.setValue(let.getDestARR());
        destVIA.setValue(let.getDestVIA());
        destDEP.setValue(let.getDestDEP());
        STA.set(let.getSTA());
        STD.set(let.getSTD());
        ETA.set(let.getETA());
        ETD.set(let.getETD());
        RTA.set(let.getRTA());
        RTD.set(let.getRTD());
        CIT.set(let.getCIT());
        BDT.set(let.getBDT());
        spalky.set(let.getSpalky());
        pohyb.set(let.getPohyb());
        conf.setSelected(let.getConf());
        tabloAM.setSelected(let.isTabloAM());
        tabloAI.setSelected(let.isTabloAI());
        tabloDM.setSelected(let.isTabloDM());
        tabloDI.setSelected(let.isTabloDI());
        palivo.setStav(let.getPalivo());
        gpu.setStav(let.getGpu());
        schody.setStav(let.getSchody());
        vysokozdvih.setStav(let.getVysokozdvih());
        PAXa.setStav(let.getPAXa());
        PAXd.setStav(let.getPAXd());
        CGOa.setStav(let.getCGOa());
        CGOd.setStav(let.getCGOd());
        paxYA.setValue(let.getPaxYA());
        paxYD.setValue(let.getPaxYD());
        paxYT.setValue(let.getPaxYT());
        infYA.setValue(let.getInfYA());
        infYD.setValue(let.getInfYD());
        infYT.setValue(let.getInfYT());
        paxCA.setValue(let.getPaxCA());
        paxCD.setValue(let.getPaxCD());
        paxCT.setValue(let.getPaxCT());
        infCA.setValue(let.getInfCA());
        infCD.setValue(let.getInfCD());
        infCT.setValue(let.getInfCT());
        cgoAmnozstvi.setValue(let.getCgoAmnozstvi());
        cgoDmnozstvi.setValue(let.getCgoDmnozstvi());
        poznamka.setText(let.getPoznamka());
        statusARR.setValue(let.getStatusARR());
        statusDEP.setValue(let.getStatusDEP());
    }

    private static int hodnota(JSpinner s) {
        try {
            // Commits typed but unconfirmed text first. On a parse error the spinner keeps its
            // last valid value.
            s.commitEdit();
        } catch (ParseException ex) {
            // neplatný text: platí poslední platná hodnota
        }
        // The cast holds because the `cislo()` model only produces `Integer` values.
        return (Integer) s.getValue();
    }

    /**
     * Uloží let; když se to nepodaří (např. bez STA), dialog to oznámí a zůstane otevřený
     */
    private void ulozit() {
        // An empty selection is stored as a fresh, empty object of the matching type rather than
        // null.
        let.setDruh(druh.getSelectedItem() == null ? new DruhLetu() : (DruhLetu) druh.getSelectedItem());
        let.setLetadlo(letadlo.getSelectedItem() == null ? new Letadlo() : (Letadlo) letadlo.getSelectedItem());
        let.setSpol(spol.getSelectedItem() == null ? new Spolecnost() : spol.getSelectedItem());
        // All values are written into `let` before `set()` is called. If saving fails, the
        // in-memory object already holds the edited values while the dialog stays open.
        let.setRegistrace(registrace.getText());
        let.setCisloA(cisloA.getText());
        let.setCisloD(cisloD.getText());
        let.setDestARR(destARR.getSelectedItem() == null ? new Destinace() : destARR.getSelectedItem());
        let.setDestVIA(destVIA.getSelectedItem() == null ? new Destinace() : destVIA.getSelectedItem());
        let.setDestDEP(destDEP.getSelectedItem() == null ? new Destinace() : destDEP.getSelectedItem());
        // A time whose day is empty is written as null.
        let.setSTA(STA.get());
        let.setSTD(STD.get());
        let.setETA(ETA.get());
        let.setETD(ETD.get());
        let.setRTA(RTA.get());
        let.setRTD(RTD.get());
        let.setCIT(CIT.get());
        let.setBDT(BDT.get());
        let.setSpalky(spalky.get());
        let.setPohyb(pohyb.get());
        let.setConf(conf.isSelected());
        let.setTabloAM(tabloAM.isSelected());
        let.setTabloAI(tabloAI.isSelected());
        let.setTabloDM(tabloDM.isSelected());
        let.setTabloDI(tabloDI.isSelected());
        let.setPalivo(palivo.getStav());
        let.setGpu(gpu.getStav());
        let.setSchody(schody.getStav());
        let.setVysokozdvih(vysokozdvih.getStav());
        let.setPAXa(PAXa.getStav());
        let.setPAXd(PAXd.getStav());
        let.setCGOa(CGOa.getStav());
        let.setCGOd(CGOd.getStav());
        let.setPaxYA(hodnota(paxYA));
        let.setPaxYD(hodnota(paxYD));
        let.setPaxYT(hodnota(paxYT));
        let.setInfYA(hodnota(infYA));
        let.setInfYD(hodnota(infYD));
        let.setInfYT(hodnota(infYT));
        let.setPaxCA(hodnota(paxCA));
        let.setPaxCD(hodnota(paxCD));
        let.setPaxCT(hodnota(paxCT));
        let.setInfCA(hodnota(infCA));
        let.setInfCD(hodnota(infCD));
        let.setInfCT(hodnota(infCT));
        let.setCgoAmnozstvi(hodnota(cgoAmnozstvi));
        let.setCgoDmnozstvi(hodnota(cgoDmnozstvi));
        let.setPoznamka(poznamka.getText());
        let.setStatusARR(statusARR.getSelectedItem() == null ? new Status() : statusARR.getSelectedItem());
        let.setStatusDEP(statusDEP.getSelectedItem());
        // Only when the save reports success is `let` exposed as the result and the dialog closed.
        if (let.set()) {
            vysledek = let;
            dispose();
        } else {
            // On failure the dialog stays open with the user's input intact, so they can correct
            // it and save again.
            JOptionPane.showMessageDialog(this, "Let se nepodařilo uložit. Jsou zadány STA a STD?",
                    "PEDport - Chyba", JOptionPane.ERROR_MESSAGE);
        }
    }
}
