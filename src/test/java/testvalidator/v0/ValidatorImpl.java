/*
 * Stub validator whose result encodes its inputs: full validation returns _factor times plaja plus
 * the sum after the space. Mode parsing fills the period from the leading AAAA-LL field.
 */
package testvalidator.v0;

import dec.DECValidation;
import dec.Info;
import java.sql.Connection;
import testvalidator.parameters.Parameters_v0;

// validator de test; documentul este "AAAA-LL suma"
public class ValidatorImpl implements DECValidation {
    // conexiunea activa la ultima validare
    public static Connection _folosita = null;
    protected int _factor = 1;
    private Connection _con = null;
    private boolean _activ = false;
    public int setDbConnection(Connection con) { _con = con; return 0; }
    public void enableDbOperation() { _activ = true; }
    public void disableDbOperation() { _activ = false; }
    public int parseDocument(String document, String error, Info info, Object prm) {
        // Records the connection only while database operation is enabled, so tests can see
        // whether the root switched it on.
        _folosita = _activ ? _con : null;
        String[] elem = document.split(" ");
        return _factor * (((Parameters_v0)prm)._plaja + Integer.parseInt(elem[1]));
    }
    public int parseDocument(String document, String error, Info info, Object prm, int mod) {
        String[] data = document.split(" ")[0].split("-");
        info._an = data[0];
        info._luna = data[1];
        info._tipPerioada = "L";
        return 0;
    }
}
