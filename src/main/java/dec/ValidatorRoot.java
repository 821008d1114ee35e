package dec;

import java.io.File;
import java.sql.Connection;
import java.util.Arrays;

public class ValidatorRoot implements Validation {
    // numele pt. Declaration
    private String DECLARATION_name = null;
    // tabela cu versiunile DEC
    private String[] _dateVersionTable = null;
    // anul & luna de inceput valabilitate DEC si ID-urile pt. validator si parametri
    private int[] _an, _luna, _idValidator, _idParameters;
    // versiunile pentru fiecare valoare din tabela
    private String[] _version;
    // stuctura pt. infos
    private Info _info = null;
    // pentru fiecare versiune ne memoram validator-ul
    private DECValidation[] _vld;
    // si plajele de validare
    private Object[] _prm;
    // validatorul si plajele v0 pentru determinarea perioadei
    private DECValidation _vld0 = null;
    private Object _prm0 = null;
    // conexiunea cu db
    private Connection _con = null;
    // constructor lasat protected - nu se poate instantia clasa pe baza sa
    protected ValidatorRoot() {}
    // initializeaza tabela de versiuni
    protected void initialize(String declarationName, String[] dateVersionTable) {
        // The table is sorted in place, so the caller's array is reordered, and every per-version
        // array below is indexed by sorted position.
        DECLARATION_name = declarationName;
        _dateVersionTable = dateVersionTable;
        int len = _dateVersionTable.length;
        _vld = new DECValidation[len];       // build clases on the fly
        _prm = new Object[len];
        for (int i = 0; i < len; i++) {
            _vld[i] = null;
            _prm[i] = null;
        }
        // ordoneaza crescator datatable
        Arrays.sort(_dateVersionTable);
        len = _dateVersionTable.length;
        _an = new int[len];
        _luna = new int[len];
        _version = new String[len];
        _idValidator = new int[len];
        _idParameters = new int[len];
        for (int i = 0; i < len; i++) {
            _an[i] = 0;
            _luna[i] = 0;
            _version[i] = null;
            _idValidator[i] = 0;
            _idParameters[i] = 0;
            // splituieste string-ul la blank - elementul 0 <=> an&luna,
            // elementul 1 este versiunea, la 2 ValidatorX, la 3 ParametersX;
            // se cer exact 5 elemente
            String element = _dateVersionTable[i];
            // The split is on a single blank, so double spaces produce empty tokens and the row is
            // not parsed. Such rows keep year 0, month 0 and a null version.
            String[] date = element.split(" ");
            if (date.length == 5) {
                // splituie elem. 0 la - pt. a obtine anul si luna
                String data[] = date[0].split("-");
                if (data.length == 2) {
                    try {
                        _an[i] = Integer.parseInt(data[0]);
                        _luna[i] = Integer.parseInt(data[1]);
                        _version[i] = date[1];
                        _idValidator[i] = Integer.parseInt(date[2]);
                        _idParameters[i] = Integer.parseInt(date[3]);
                    } catch(Throwable e) {
                        _an[i] = 0;
                        _luna[i] = 0;
                        _version[i] = null;
                        _idValidator[i] = 0;
                        _idParameters[i] = 0;
                    }
                }
            }
        }
    }
    /**
     * Only the first non-null connection is kept, and later calls return 1. Passing null returns
     * -1 and leaves the slot open. Validators already cached never receive a connection set
     * afterwards.
     */
    public int setDbConnection(Connection con) {
        // se poate seta conexiunea numai o singura data
        if (_con != null) return 1;
        // se pune conexiunea in variabila globala _con
        _con = con;
        // verificare pointer
        if (con == null) return -1;
        return 0;
    }
    public int parseDocument(String document, String error,
                             int an, int luna, String tipPerioada) {
        int ret = 0;                              // rezultatul operatiei
        int luna_an = 0;                          // cod eroare pt. perioada de raportare
        int len = _dateVersionTable.length;       //
        try {
            // _info is created once and reused by every call, so it holds the result of the last
            // parse.
            if (_info == null) _info = new Info();
            // validarea parametrilor de anul/luna
            if (an < _an[0] ||                    // an prea mic
                (an == _an[0] && luna < _luna[0]) || // sau anul e OK dar luna e mica
                an >= 2100 ||                     // an prea mare
                (luna < 1 || luna > 12)) {        // luna intre 1-12
                // An invalid period still validates with the earliest version, but the result is
                // forced to -4 afterwards.
                an = _an[0];
                luna = _luna[0];
                luna_an = -4;
            }
            // The loop stops at the first entry starting after (an, luna), and the step back
            // selects the latest entry that has already started. For example, with 2005-01 and
            // 2007-07, the period 2007-06 selects index 0 and 2008-01 selects index 1.
            int idx = 1;
            for (; idx < len; idx++)
                if (an < _an[idx] || (an == _an[idx] && luna < _luna[idx])) break;
            idx--;
            // clasa de validare pentru versiunea curenta
            DECValidation vld = _vld[idx];
            // Validator and parameter instances are created on first use per index and then
            // cached.
            if (vld == null) {
                Class cls;
                String clsName = DECLARATION_name+"validator.v"+Integer.toString(_idValidator[idx])+".ValidatorImpl";
                cls = Class.forName(clsName, true, getClass().getClassLoader());
                vld = (DECValidation)cls.newInstance();
                // pune conexiunea, daca exista
                if (_con != null) vld.setDbConnection(_con);
                _vld[idx] = vld;
            }
            // clasa cu plajele de validare pentru versiunea curenta
            Object prm = _prm[idx];
            if (prm == null) {
                Class cls;
                String clsName = DECLARATION_name+"validator.parameters.Parameters_v"+Integer.toString(_idParameters[idx]);
                cls = Class.forName(clsName, true, getClass().getClassLoader());
                prm = cls.newInstance();
                _prm[idx] = prm;
            }
            // activeaza conexiunea, daca exista
            if (_con != null) vld.enableDbOperation();
            ret = vld.parseDocument(document, error, _info, prm);
            _info._version = _version[idx];
            if (luna_an != 0) { logError(-4, "perioada de raportare eronata"); ret = luna_an; }
            return ret;
        } catch(ClassNotFoundException e) {
            logError(-6, e);
            return -6;
        } catch(InstantiationException e) {
            logError(-7, e);
            return -7;
        } catch(IllegalAccessException e) {
            logError(-7, e);
            return -7;
        } catch(Throwable t) {
            logError(-5, t);
            ret = -5;
        }
        return ret;
    }
    public int parseDocument(String document, String error, String version) {
        int ret = 0;
        int len = _dateVersionTable.length;
        try {
            if (_info == null) _info = new Info();
            // cauta versiunea
            int idx=0;
            // Rows with a null version never match. A null version argument throws and returns -5.
            for (; idx < len; idx++)
                if (version.equals(_version[idx])) break;
            // -4 means the version is not in the table.
            if (idx >= len) return -4;
            // clasa de validare pentru versiunea curenta
            DECValidation vld = _vld[idx];
            if (vld == null) {
                Class cls;
                String clsName = DECLARATION_name+"validator.v"+Integer.toString(_idValidator[idx])+".ValidatorImpl";
                cls = Class.forName(clsName, true, getClass().getClassLoader());
                vld = (DECValidation)cls.newInstance();
                // pune conexiunea, daca exista
                if (_con != null) vld.setDbConnection(_con);
                _vld[idx] = vld;
            }
            // clasa cu plajele de validare pentru versiunea curenta
            Object prm = _prm[idx];
            if (prm == null) {
                Class cls;
                String clsName = DECLARATION_name+"validator.parameters.Parameters_v"+Integer.toString(_idParameters[idx]);
                cls = Class.forName(clsName, true, getClass().getClassLoader());
                prm = cls.newInstance();
                _prm[idx] = prm;
            }
            // activeaza conexiunea, daca exista
            if (_con != null) vld.enableDbOperation();
            ret = vld.parseDocument(document, error, _info, prm);
            _info._version = _version[idx];
            return ret;
        } catch(ClassNotFoundException e) {
            logError(-6, e);
            return -6;
        } catch(InstantiationException e) {
            logError(-7, e);
            return -7;
        } catch(IllegalAccessException e) {
            logError(-7, e);
            return -7;
        } catch(Throwable t) {
            logError(-5, t);
            ret = -5;
        }
        return ret;
    }
    // determina perioada cu validatorul v0, apoi valideaza cu versiunea potrivita
    public int parseDocument(String document, String error) {
        int ret = 0;
        String clsName = null;
        try {
            if (_info == null) _info = new Info();
            // The period pre-pass keeps the v0 classes apart from the per-version caches.
            DECValidation vld = _vld0;
            if (vld == null) {
                Class cls;
                clsName = DECLARATION_name+"validator.v0.ValidatorImpl";
                cls = Class.forName(clsName, true, getClass().getClassLoader());
                vld = (DECValidation)cls.newInstance();
                // pune conexiunea, daca exista
                if (_con != null) vld.setDbConnection(_con);
                _vld0 = vld;
            }
            // clasa cu plajele de validare pentru versiunea curenta
            Object prm = _prm0;
            if (prm == null) {
                Class cls;
                clsName = DECLARATION_name+"validator.parameters.Parameters_v0";
                cls = Class.forName(clsName, true, getClass().getClassLoader());
                prm = cls.newInstance();
                _prm0 = prm;
            }
            // Database access is turned off while v0 detects the period, then turned back on only
            // if a connection exists.
            vld.disableDbOperation();
            ret = vld.parseDocument(document, error, _info, prm, 1);
            // activeaza conexiunea, daca exista
            if (_con != null) vld.enableDbOperation();
            if (ret < 0) return ret;
            // A non-numeric year or month in _info throws NumberFormatException, which is reported
            // as -5.
            return parseDocument(document, error, Integer.parseInt(_info._an), Integer.parseInt(_info._luna), _info._tipPerioada);
        } catch(Throwable t) {
            logError(-5, t);
            return -5;
        }
    }
    public Info getInfo() {
        return _info;
    }
    public String getLastVersion() {
        // After sorting, this is the entry with the greatest date string. It is null if that row
        // failed to parse.
        return _version[_version.length-1];
    }
    private static String padPath(String path) {
        // File.separator is appended only when neither kind of slash already ends the path.
        if (!path.endsWith("/")&&!path.endsWith("\\"))
            path += File.separator;
        return path;
    }
    public Options[] getOptions() {
        return null;
    }
    public void useOptions(long codOptiuni) {}
    // log erori
    private void logError(int err, Object obj) {
        // Messages are logged at level 2. For any non-String object, the object is cast to
        // Throwable, and its stack frames are logged at level 3.
        if (obj instanceof String) {
            LogTrace.log("modul "+DECLARATION_name.toUpperCase()+"Validator; eroare="+Integer.toString(err)+
                         ": "+obj, 2);
        } else {
            Throwable e = (Throwable)obj;
            StackTraceElement[] stack = e.getStackTrace();
            LogTrace.log("modul "+DECLARATION_name.toUpperCase()+"Validator; eroare="+Integer.toString(err)+
                         ": "+e.toString(), 2);
            for (StackTraceElement el : stack) {
                LogTrace.log(el.toString(), 3);
            }
        }
    }
}
