/*
 * Lists the columns that the flight table can show. Each constant carries the Czech header text,
 * which toString returns. get turns header text back into a constant, which TabulkaPanel uses to
 * rebuild the column list saved in LocalSetting. The constant order is also the order in which
 * TabulkaPanel rebuilds columns after one is toggled.
 */
package brabeTor;

/**
 * Sloupce výpisu letů; toString() je český popisek v záhlaví tabulky
 */
public enum Columns {

    /**
     * LET is declared first. TabulkaPanel requires it at the head of every saved column list and
     * leaves it out of the column menu.
     */
    LET("Let"),
    CISLOA("Číslo příletu"),
    CISLOD("Číslo odletu"),
    SPOLECNOST("Společnost"),
    LETADLO("Letadlo"),
    REGISTRACE("Registrace"),
    DRUH("Druh letu"),
    DESTARR("Odkud"),
    DESTVIA("Přes"),
    DESTDEP("Kam"),
    STA("STA"),
    STD("STD"),
    ETA("ETA"),
    ETD("ETD"),
    RTA("RTA"),
    RTD("RTD"),
    CIT("CIT"),
    BDT("BDT"),
    SPALKY("Špalky"),
    POHYB("Pohyb"),
    STADATUM("STA datum"),
    STDDATUM("STD datum"),
    ETADATUM("ETA datum"),
    ETDDATUM("ETD datum"),
    RTADATUM("RTA datum"),
    RTDDATUM("RTD datum"),
    CITDATUM("CIT datum"),
    BDTDATUM("BDT datum"),
    SPALKYDATUM("Špalky datum"),
    POHYBDATUM("Pohyb datum"),
    STACAS("STA čas"),
    STDCAS("STD čas"),
    ETACAS("ETA čas"),
    ETDCAS("ETD čas"),
    RTACAS("RTA čas"),
    RTDCAS("RTD čas"),
    CITCAS("CIT čas"),
    BDTCAS("BDT čas"),
    SPALKYCAS("Špalky čas"),
    POHYBCAS("Pohyb čas"),
    CONFIRMED("Potvrzeno"),
    SCHODY("Schody"),
    GPU("GPU"),
    VYSOKOZDVIH("Vysokozdvih"),
    POZN("Poznámka"),
    PAXA("PAX přílet"),
    PAXD("PAX odlet"),
    PAXT("PAX tranzit"),
    PAXYA("PAX Y přílet"),
    PAXYD("PAX Y odlet"),
    PAXYT("PAX Y tranzit"),
    PAXCA("PAX C přílet"),
    PAXCD("PAX C odlet"),
    PAXCT("PAX C tranzit"),
    INFA("INF přílet"),
    INFD("INF odlet"),
    INFT("INF tranzit"),
    INFYA("INF Y přílet"),
    INFYD("INF Y odlet"),
    INFYT("INF Y tranzit"),
    INFCA("INF C přílet"),
    INFCD("INF C odlet"),
    INFCT("INF C tranzit"),
    CGOA("Náklad přílet"),
    CGOD("Náklad odlet"),
    TABLOAM("Tablo přílety"),
    TABLOAI("Tablo AI"),
    TABLODM("Tablo odlety"),
    TABLODI("Tablo DI");

    /**
     * Header text; the labels are all different, so get can map each one back to exactly one
     * constant.
     */
    private String popis;

    Columns(String popis) {
        this.popis = popis;
    }

    @Override
    public String toString() {
        return popis;
    }

    /**
     * Sloupec podle popisku v záhlaví
     *
     * @return sloupec, nebo null pro neznámý popisek
     */
    public static Columns get(String popis) {
        // Linear scan with exact, case-sensitive matching; a null or unknown label matches nothing
        // and yields null.
        for (Columns c : values()) {
            if (c.popis.equals(popis)) {
                return c;
            }
        }
        return null;
    }
}
