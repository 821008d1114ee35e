package dec;

import java.sql.Connection;

// apelurile facute de aplicatie catre validatorul unei declaratii
public interface Validation {
    public int setDbConnection(Connection con);
    public int parseDocument(String document, String error,
                             int an, int luna, String tipPerioada);
    public int parseDocument(String document, String error, String version);
    // determina perioada din document, apoi valideaza
    public int parseDocument(String document, String error);
    public Info getInfo();
    public String getLastVersion();
    public Options[] getOptions();
    public void useOptions(long codOptiuni);
}
