/*
 * Stores company logos in the `obrazek_spolecnosti` table, one row per id with the image as a
 * blob. findAll, findById and findBySpolecnost each run a query and call next, which decodes the
 * blob into a BufferedImage. To write a logo, setId and setFile are called before add, which
 * streams the file into the blob. delete removes the row for whatever id is current. The id is the
 * company's own id, so a logo row is tied to its company.
 */
package welteRia;

import databazePackage.DBClass;
import databazePackage.Databaze;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.imageio.ImageIO;

import norsaRix.Log;

/**
 * Třída představující logo jedné společnosti
 * 
 */
public class ObrazekSpolecnosti extends DBClass {

    /**
     * Stays null until next decodes a row.
     */
    private BufferedImage obrazek = null;
    /**
     * Source file read only by add.
     */
    private File file;
    
    /**
     * Smaže aktuálně nastavený obrázek z databáze 
     */
    public boolean delete() {
        try {
            // Uses the current id, taken from the last setId, findBySpolecnost or next.
            query = "DELETE FROM `obrazek_spolecnosti` WHERE `id` = " + this.id;
            st.executeUpdate(query);
            return true;
        } catch (SQLException ex) {
            Log.log("ObrazekSpolecnosti.delete()", query, ex);
            return false;
        }
    }
    
    /**
     * Uloží zadaný soubor s obrázkem jako nový obrázek
     * @return true, pokud se obrázek podaří uložit
     */
    public boolean add() {
        // The stream is closed by try-with-resources after the insert finishes or fails.
        try (FileInputStream fis = new FileInputStream(file)) {
            // The first column gets this.id, so the new logo is keyed by the company id set
            // beforehand.
            query = "INSERT INTO `obrazek_spolecnosti` VALUES (" + this.id + ", ?)";
            PreparedStatement ps = Databaze.getPreparedStatement(query);
            // The file length tells the driver how many bytes to read from the stream.
            ps.setBinaryStream(1, fis, file.length());
            ps.executeUpdate();
            return true;
        } catch (SQLException | IOException ex) {
            Log.log("ObrazekSpolecnosti.add()", query, ex);
            return false;
        }
    }
    
    @Override
    public boolean findAll() {
        try {
            query = "SELECT * FROM `obrazek_spolecnosti`";
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("ObrazekSpolecnosti.findAll()", query, ex);
            return false;
        }
    }

    @Override
    public boolean findById(int id) {
        try {
            query = "SELECT * FROM `obrazek_spolecnosti` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("ObrazekSpolecnosti.findById()", query, ex);
            return false;
        }
    }
    
    /**
     * Vyhledá obrázek společnosti podle společnosti
     * @param spol Instance společnosti
     * @return true, pokud se ho podaří najít
     */
    public boolean findBySpolecnost(Spolecnost spol) {
        // Assigned before the query, so id remains the company's even when no logo row exists; for
        // example, a company with id 7 and no logo leaves id 7, so a following add inserts under
        // 7.
        this.id = spol.getId();
        try {
            query = "SELECT * FROM `obrazek_spolecnosti` WHERE `id` = " + id;
            rs = st.executeQuery(query);
            return next();
        } catch (SQLException ex) {
            Log.log("ObrazekSpolecnosti.findBySpolecnost()", query, ex);
            return false;
        }
    }

    @Override
    public boolean next() {
        try {
            if (rs.isLast() || !rs.next()) {
                return false;
            }
            this.id = rs.getInt(1);
            // Any exception here, such as a NULL blob, is caught below and makes next return
            // false.
            Blob blob = rs.getBlob(2);
            // ImageIO.read returns null when no installed reader recognises the bytes, so obrazek
            // can be null even though next returns true.
            this.obrazek = ImageIO.read(blob.getBinaryStream());
            return true;
        } catch (Exception ex) {
            Log.log("ObrazekSpolecnosti.next()", query, ex);
            return false;
        }
    }

    @Override
    public String toString() {
        return obrazek.toString();
    }

    public Image getObrazek() {
        return obrazek;
    }

    public void setObrazek(BufferedImage obrazek) {
        this.obrazek = obrazek;
    }

    public void setId(int id) {
        this.id = id;
    }
    
    public void setFile(File file) {
        this.file = file;
    }
}
