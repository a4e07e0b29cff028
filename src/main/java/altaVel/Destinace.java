/*
 * Maps rows of the destinace table onto one mutable object. Each find method runs a query, stores
 * the result set and calls next(), which copies the current row into the fields. A caller reads
 * the first match directly and walks further matches by calling next() again. add, set and delete
 * write the fields back; delete only sets the skryt flag, and the name, code and state searches
 * skip such rows. Query text is kept in the shared query field so errors are logged with it.
 * Parameterised finds go through prepare and najdi, which keep only the latest find statement
 * open.
 */
package altaVel;

import databazePackage.DBClass;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import norsaRix.Log;

import solvaLia.Stat;

public class Destinace extends DBClass{
    private String nazevCZ;
    private String nazevEN;
    private String nazevRU;
    private String ICAO;
    private String IATA;
    private Stat stat;
    /**
     * statement behind the current rs of a parameterised find; it stays open while rows are read
     * and is closed only by the next such find.
     */
    private PreparedStatement findStatement;

    /**
     * resets the fields to the empty destination that findById(0) represents; stat becomes null,
     * so add or set would fail on stat.getId() until a state is set again.
     */
    private void clear(){
        id = 0;
        nazevCZ = "";
        nazevEN = "";
        nazevRU = "";
        ICAO = "";
        IATA = "";
        stat = null;
    }

    /**
     * připraví dotaz z pole query a naváže na něj parametry v daném pořadí
     */
    private PreparedStatement prepare(Object... params) throws SQLException {
        // query must be assigned before calling, since the statement is built from its current
        // text and parameters are bound from position 1.
        PreparedStatement ps = st.getConnection().prepareStatement(query);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /**
     * spustí dotaz find metody; předchozí takový dotaz se uzavře, aby se neotevíraly stále nové příkazy
     */
    private ResultSet najdi(PreparedStatement ps) throws SQLException {
        // the old statement is closed here rather than after reading, because closing it would
        // also close the result set that next() still reads.
        if (findStatement != null) {
            findStatement.close();
        }
        findStatement = ps;
        return ps.executeQuery();
    }

    public boolean add() {
        try {
            query = "INSERT INTO `destinace` (`nazevCZ`, `nazevEN`, `nazevRU`, `ICAO`, `IATA`, `Stat`) VALUES "
                + "(?, ?, ?, ?, ?, ?)";
            // parameters follow the column list above; stat must be non-null because its id is
            // bound as the last value.
            try (PreparedStatement ps = prepare(nazevCZ, nazevEN, nazevRU, ICAO, IATA, stat.getId())) {
                ps.executeUpdate();
            }
            return true;
        }catch(SQLException ex){
            Log.log("Destinace.add()", query, ex);
            return false;
        }
    }

    public boolean set(){
        try{
            query = "UPDATE `destinace` SET"
                + " `nazevCZ`=?,"
                + " `nazevEN`=?,"
                + " `nazevRU`=?,"
                + " `icao`=?,"
                + " `iata`=?,"
                + " `stat`=?"
                + " WHERE `id`=" + id;
            // the id is written into the text while the other values are bound, so the row with
            // this object's id is overwritten with the current fields.
            try (PreparedStatement ps = prepare(nazevCZ, nazevEN, nazevRU, ICAO, IATA, stat.getId())) {
                ps.executeUpdate();
            }
            return true;
        }catch(SQLException ex){
            Log.log("Destinace.set()", query, ex);
            return false;
        }
    }

    public boolean delete(){
        try{
            // a soft delete: the row stays and only drops out of searches that require skryt = 0;
            // findAll and findById do not filter on it.
            query = "UPDATE `destinace` SET `skryt` = 1 WHERE id = "+id;
            st.executeUpdate(query);
            return true;
        }catch(SQLException ex){
            Log.log("Destinace.delete()", query, ex);
            return false;
        }
    }

    @Override
    public boolean findAll(){
        try{
            query = "SELECT * FROM `destinace`";
            rs = st.executeQuery(query);
            // next() loads the first row into the fields, so true means at least one row was
            // found.
            return next();
        }catch(SQLException ex){
            Log.log("Destinace.findAll()", query, ex);
            return false;
        }
    }

    public boolean find(String nazevCZ, String nazevEN, String nazevRU, String ICAO, String IATA, Stat stat){
        // null or empty criteria become "%", so an omitted name ends up as the pattern "%%%" and
        // matches any non-null value.
        if (nazevCZ == null || nazevCZ.equals("")) nazevCZ="%"; 
        if (nazevEN == null || nazevEN.equals("")) nazevEN="%"; 
        if (nazevRU == null || nazevRU.equals("")) nazevRU="%";
        if (ICAO == null || ICAO.equals("")) ICAO="%";
        if (IATA == null || IATA.equals("")) IATA="%";
        String statString;
        // the state id is compared as text through LIKE so that "%" can stand for any state.
        if (stat == null) statString = "%"; else statString=""+stat.getId(); 
        try{
            query = "SELECT * FROM `destinace` WHERE"
                + " `nazevCZ` LIKE ?"
                + " AND `nazevEN` LIKE ?"
                + " AND `nazevRU` LIKE ?"
                + " AND `IATA` LIKE ?"
                + " AND `ICAO` LIKE ?"
                + " AND `STAT` LIKE ?"
                + " AND `skryt` = 0";
            // names are wrapped for substring matching, while the codes and the state id are not,
            // so "PRG" matches only PRG; bind order IATA then ICAO follows the WHERE clause.
            // Example: find("Pra", null, null, "", "PRG", null) binds "%Pra%", "%%%", "%%%",
            // "PRG", "%", "%".
            rs = najdi(prepare("%" + nazevCZ + "%", "%" + nazevEN + "%", "%" + nazevRU + "%",
                    IATA, ICAO, statString));
            return next();
        }catch(SQLException ex){
            Log.log("Destinace.find(...)", query, ex);
            return false;
        }
    }

    public boolean find(String string) {
        // three characters are tried as an IATA code and four as ICAO; on no hit, or any other
        // length, all three names are searched. Example: "PRG" runs findByIATA("PRG") and then
        // findByName("PRG") if nothing matched; "" gives the pattern "%%", which matches every
        // visible row.
        switch(string.length()){
            case 3: if(findByIATA(string)) return true;
            break;
            case 4: if(findByICAO(string)) return true;
            break;
        }
        return findByName(string);
    }
    
    public boolean findByIATA(String IATA){
        try{
            query = "SELECT * FROM `destinace` WHERE `IATA` LIKE ? AND `skryt` = 0";
            rs = najdi(prepare(IATA));
            return next();
        }catch(SQLException ex){
            Log.log("Destinace.findByIATA("+IATA+")", query, ex);
            return false;
        }
    }
    
    public boolean findByICAO(String ICAO){
        try{
            query = "SELECT * FROM `destinace` WHERE `ICAO` LIKE ? AND `skryt` = 0";
            rs = najdi(prepare(ICAO));            
            return next();
        }catch(SQLException ex){
            Log.log("Destinace.findByICAO("+ICAO+")", query, ex);
            return false;
        }
    }
    
    public boolean findByName(String nazev){
        try{
            query = "SELECT * FROM `destinace` WHERE (`NazevCZ` LIKE ? OR"
                + " `NazevEN` LIKE ? OR `NazevRU` LIKE ?) AND `skryt` = 0";
            // the same substring pattern is bound to each name column, so a hit in any of the
            // three languages counts.
            rs = najdi(prepare("%" + nazev + "%", "%" + nazev + "%", "%" + nazev + "%"));
            return next();
        }catch(SQLException ex){
            Log.log("Destinace.findByName("+nazev+")", query, ex);
            return false;
        }
    }

    @Override
    public boolean findById(int id){
        try{
            // id 0 means no destination: the fields are cleared, st is cancelled and true is
            // returned without a query.
            if (id == 0) {
                clear();
                st.cancel();
                return true;
            }
            query = "SELECT * FROM `destinace` WHERE `id` = "+id;
            rs = st.executeQuery(query);
            return next();
        }catch(SQLException ex){
            Log.log("Destinace.findById("+id+")", query, ex);
            return false;
        }
    }
    
    public static Object[] getAll(){
        return getAll(new Destinace());
    }
    
    @Override
    public boolean next(){
	try{
            // isLast is checked first, so a cursor already on the last row reports false without
            // moving past it.
            if (rs.isLast()) return false;
            if (!rs.next()) return false;
            // columns are read by position, so the table's column order must stay id, three names,
            // ICAO, IATA, state.
            id = rs.getInt(1);
            nazevCZ = rs.getString(2);
            nazevEN = rs.getString(3);
            nazevRU = rs.getString(4);
            ICAO = rs.getString(5);
            IATA = rs.getString(6);
            // each row gets its own Stat, loaded by a separate query, instead of overwriting the
            // previous row's state object.
            stat = new Stat();
            stat.findById(rs.getInt(7));
            return true;            
	}
	catch(SQLException ex){
            Log.log("Destinace.Next()", query, ex);
	    return false;
	}
    }

    public String getPopis(){
        // null means no row was ever loaded; after clear() the names are empty, which gives "
        // (-)", otherwise for example "Praha (LKPR-PRG)".
        if (nazevCZ == null) return "";
        return nazevCZ + " ("+ICAO+"-"+IATA+")";
    }

    @Override
    public String toString(){
        // JComboBox's default renderer shows this text for each item.
        return IATA + " - " + nazevCZ;
    }
    
    public String getIATA() {
        return IATA;
    }

    public void setIATA(String IATA) {
        this.IATA = IATA;
    }

    public String getICAO() {
        return ICAO;
    }

    public void setICAO(String ICAO) {
        this.ICAO = ICAO;
    }

    public String getNazevCZ() {
        return nazevCZ;
    }

    public void setNazevCZ(String nazevCZ) {
        this.nazevCZ = nazevCZ;
    }

    public String getNazevEN() {
        return nazevEN;
    }

    public void setNazevEN(String nazevEN) {
        this.nazevEN = nazevEN;
    }

    public String getNazevRU() {
        return nazevRU;
    }

    public void setNazevRU(String nazevRU) {
        this.nazevRU = nazevRU;
    }

    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        this.stat = stat;
    }
}
