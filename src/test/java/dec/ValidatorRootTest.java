/*
 * Tests the table lookup of ValidatorRoot through a declaration whose rows point at the
 * testvalidator classes. The validator returns factor*(plaja+sum), so each expected number shows
 * which validator and parameter class were picked.
 */
package dec;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import org.junit.Test;
import testvalidator.v0.ValidatorImpl;

public class ValidatorRootTest {
    // declaratia de test; v0 intoarce plaja+suma, v1 dublul ei
    static class TestValidator extends ValidatorRoot {
        TestValidator(String... table) { initialize("test", table); }
    }
    // randuri date in dezordine
    private static TestValidator declaratie() {
        return new TestValidator("2009-01 3.0 1 0 x", "2005-01 1.0 0 0 x", "2007-07 2.0 1 1 x");
    }
    @Test
    public void ultimaVersiune() {
        assertEquals("3.0", declaratie().getLastVersion());
    }
    @Test
    public void valideazaDupaPerioada() {
        TestValidator vld = declaratie();
        // 2007-06 falls before the 2007-07 row, so 2005-01 applies: v0 with plaja 100 gives
        // 100+5=105. At 2007-07, v1 doubles 200+5 to 410.
        assertEquals(105, vld.parseDocument("x 5", "err", 2007, 6, "L"));
        assertEquals("1.0", vld.getInfo()._version);
        assertEquals(410, vld.parseDocument("x 5", "err", 2007, 7, "L"));
        assertEquals("2.0", vld.getInfo()._version);
        // 2010-03 takes the 2009-01 row, v1 with Parameters_v0: 2*(100+5)=210.
        assertEquals(210, vld.parseDocument("x 5", "err", 2010, 3, "L"));
    }
    @Test
    public void valideazaDupaVersiune() {
        TestValidator vld = declaratie();
        assertEquals(410, vld.parseDocument("x 5", "err", "2.0"));
        assertEquals("2.0", vld.getInfo()._version);
    }
    @Test
    public void valideazaDupaPerioadaDinDocument() {
        TestValidator vld = declaratie();
        // The period 2008-12 is read from the document in mode 1 and falls under the 2007-07 row.
        assertEquals(410, vld.parseDocument("2008-12 5", "err"));
        assertEquals("2.0", vld.getInfo()._version);
        assertEquals("12", vld.getInfo()._luna);
        // primul rand cu alt validator decat v0 nu primeste clasele pre-trecerii
        assertEquals(410, new TestValidator("2005-01 1.0 1 1 x").parseDocument("2005-03 5", "err"));
    }
    @Test
    public void conexiune() throws Exception {
        TestValidator vld = declaratie();
        Connection con = DriverManager.getConnection("jdbc:h2:mem:");
        assertEquals(-1, vld.setDbConnection(null));
        assertEquals(0, vld.setDbConnection(con));
        // Expected codes are -1 for a null connection, 0 for the first one and 1 when it is set
        // again.
        assertEquals(1, vld.setDbConnection(con));
        vld.parseDocument("x 5", "err", "1.0");
        // The root must have enabled database operation, since the validator exposes its
        // connection only while active.
        assertSame(con, ValidatorImpl._folosita);
        con.close();
    }
    @Test
    public void perioadaSauVersiuneGresita() {
        TestValidator vld = declaratie();
        assertEquals(-4, vld.parseDocument("x 5", "err", 2004, 12, "L"));
        assertEquals(-4, vld.parseDocument("x 5", "err", 2008, 13, "L"));
        assertEquals(-4, vld.parseDocument("x 5", "err", 2100, 1, "L"));
        // s-a validat totusi cu primul rand
        assertEquals("1.0", vld.getInfo()._version);
        assertEquals(-4, vld.parseDocument("x 5", "err", "9.9"));
    }
    @Test
    public void claseLipsaSauErori() {
        // The code is -6 when the v8 validator package or Parameters_v8 does not exist, and -7
        // when Parameters_v2 is abstract and cannot be instantiated.
        assertEquals(-6, new TestValidator("2005-01 1.0 8 0 x").parseDocument("x 5", "err", "1.0"));
        assertEquals(-6, new TestValidator("2005-01 1.0 0 8 x").parseDocument("x 5", "err", "1.0"));
        assertEquals(-7, new TestValidator("2005-01 1.0 0 2 x").parseDocument("x 5", "err", "1.0"));
        // The code is -5 when validation fails: "x" has no sum to index, and "aaaa-bb" has no
        // numeric period.
        assertEquals(-5, declaratie().parseDocument("x", "err", "1.0"));
        assertEquals(-5, declaratie().parseDocument("aaaa-bb 5", "err"));
    }
}
