package talteLix;

import brabeTor.Columns;
import brabeTor.TabulkaTable;

import java.util.Arrays;
import java.util.Vector;

import drasaNex.Let;

/**
 * Tabulka letů pro odbavení
 */
public class CheckinTable extends TabulkaTable {

    public CheckinTable() {
        super();
        setColumnList(new Vector<Columns>(Arrays.asList(Columns.LET, Columns.STDCAS, Columns.CISLOD,
                Columns.SPOLECNOST, Columns.DESTDEP, Columns.DESTVIA, Columns.CITCAS, Columns.BDTCAS)));
    }

    /**
     * @return let vybraného řádku, nebo null, když není nic vybráno
     */
    public Let getLet() {
        if (getSelectedRow() < 0) {
            return null;
        }
        return (Let) getValueAt(getSelectedRow(), 0);
    }
}
