/*
 * Validates a version-0 document read as a Java properties file: it copies an, luna and tip into
 * info and stops there in mode 1. Otherwise it writes one line per error to the error file and
 * returns how many were found, or -1 when either file cannot be opened or read.
 */
package demovalidator.v0;

import dec.DECValidation;
import dec.Info;
import demovalidator.parameters.Parameters_v0;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Properties;

// validatorul versiunii 0: documentul are linii cheie=valoare (an, luna, tip, suma)
public class ValidatorImpl implements DECValidation {
    // exemplul nu foloseste baza de date
    public int setDbConnection(Connection con) { return 0; }
    public void enableDbOperation() {}
    public void disableDbOperation() {}
    public int parseDocument(String document, String error, Info info, Object prm) {
        return parseDocument(document, error, info, prm, 0);
    }
    public int parseDocument(String document, String error, Info info, Object prm, int mod) {
        Properties doc = new Properties();
        try (FileReader in = new FileReader(document)) {
            doc.load(in);
            info._an = doc.getProperty("an");
            info._luna = doc.getProperty("luna");
            info._tipPerioada = doc.getProperty("tip");
            // mod 1: numai perioada
            if (mod == 1) return 0;
            int erori = 0;
            // Opening the error file empties it, so a document with no errors leaves an empty
            // file.
            try (PrintWriter out = new PrintWriter(error)) {
                if (info._an == null || info._luna == null || info._tipPerioada == null) {
                    out.println("perioada de raportare lipsa");
                    erori++;
                }
                Parameters_v0 plaja = (Parameters_v0)prm;
                String suma = doc.getProperty("suma", "");
                // The 1 to 18 digit pattern keeps parseLong from overflowing or throwing; e.g.
                // suma=1500 is outside 0..1000 for version 0 but inside 0..5000 with
                // Parameters_v1.
                if (!suma.matches("-?\\d{1,18}") ||
                    Long.parseLong(suma) < plaja._min || Long.parseLong(suma) > plaja._max) {
                    out.println("suma="+suma+" nu este in plaja "+plaja._min+".."+plaja._max);
                    erori++;
                }
            }
            return erori;
        } catch(IOException e) {
            return -1;
        }
    }
}
