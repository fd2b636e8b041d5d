/*
 * Captures segue9dTeszt.main's output by swapping System.out for a UTF-8 buffer, restored in
 * finally, and expects 14 lines each ending in |true. It then checks the long limits directly:
 * Long.MIN_VALUE parses, while one past Long.MAX_VALUE and a 20-digit negative do not.
 */
package soltelix.segue9d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import teszt.segue9dTeszt;

public class Segue9dTest {

    // a konzolos ellenőrzés esetei, és ami belőlük hiányzik: a long határai
    @Test
    public void egészeAKonzolosEllenőrzésselÉsALongHatárain() throws Exception {
        PrintStream régi = System.out;
        ByteArrayOutputStream kimenet = new ByteArrayOutputStream();
        System.setOut(new PrintStream(kimenet, true, "UTF-8"));
        try {
            segue9dTeszt.main(new String[0]);
        } finally {
            System.setOut(régi);
        }
        // \R splits on any line break, so the count does not depend on the platform separator.
        String[] sorok = kimenet.toString("UTF-8").split("\\R");
        assertEquals(14, sorok.length);
        for (String sor : sorok) assertTrue(sor, sor.endsWith("|true"));
        assertTrue(Segue9d.egésze("-9223372036854775808"));
        assertFalse(Segue9d.egésze("9223372036854775808"));
        assertFalse(Segue9d.egésze("-99999999999999999999"));
    }
}
