package dec;

import java.sql.Connection;

// validatorul unei versiuni DEC, incarcat dupa nume de ValidatorRoot
public interface DECValidation {
    public int setDbConnection(Connection con);
    public void enableDbOperation();
    public void disableDbOperation();
    public int parseDocument(String document, String error, Info info, Object prm);
    // mod 1: se completeaza numai perioada in info
    public int parseDocument(String document, String error, Info info, Object prm, int mod);
}
