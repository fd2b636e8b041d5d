/*
 * Checks the SRT class end to end: each test writes subtitle text in a chosen charset to a new
 * file in the temporary folder, loads it with the SRT constructor, runs one or more operations and
 * compares getOut() with the expected text. Expected strings are mostly built from the fixtures
 * with replace(), so each assertion shows only what the operation changed. The fixtures and ír are
 * also used by the GUI test.
 */
package soltelix;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SRTTest {
    // az összefésülés első és második forrása, ahogy a Mentue9sFigyelu151 is kapja
    static final String FORRÁS1 = "1\n00:00:01,000 --> 00:00:03,000\nA tűzőgép\n\n"
            + "2\n00:00:05,000 --> 00:00:06,000\nB line\nB2\n\n"
            + "3\n00:00:09,500 --> 00:00:10,000\nC line\n\n";
    /**
     * The cues of this source (2–4 s and 7–8 s) overlap or fall between those of FORRÁS1, so
     * merging them both joins cues and interleaves them.
     */
    static final String FORRÁS2 = "1\n00:00:02,000 --> 00:00:04,000\nX line\n\n"
            + "2\n00:00:07,000 --> 00:00:08,000\nY line\n\n";
    // a két forrás összefésülve, nyújtás előtt
    static final String ÖSSZEFÉSÜLT = "1\n00:00:01,000 --> 00:00:04,000\nA tűzőgép\nX line\n\n"
            + "2\n00:00:05,000 --> 00:00:06,000\nB line\nB2\n\n"
            + "3\n00:00:07,000 --> 00:00:08,000\nY line\n\n"
            + "4\n00:00:09,500 --> 00:00:10,000\nC line\n\n";

    @Rule
    public TemporaryFolder mappa = new TemporaryFolder();

    /**
     * Static so that SolteLixGUITest can create its input files the same way; an existing file of
     * that name is overwritten.
     */
    static File ír(File mappa, String név, String tartalom, String kódolás) throws IOException {
        File f = new File(mappa, név);
        Files.write(f.toPath(), tartalom.getBytes(kódolás));
        return f;
    }

    private SRT srt(String tartalom, String kódolás) throws IOException {
        // Names each file after the number of entries already in the temporary root (f0.srt,
        // f1.srt, ...), so a test that loads several SRTs never overwrites an earlier file.
        return new SRT(ír(mappa.getRoot(), "f" + mappa.getRoot().list().length + ".srt", tartalom, kódolás).getPath(), kódolás);
    }

    @Test
    public void beolvasásAVálasztottKódolásban() throws IOException {
        // The Hungarian letters in the first cue make any decoding in a different charset show up
        // in the result.
        assertEquals(FORRÁS1, srt(FORRÁS1, "ISO-8859-2").getOut());
    }

    @Test
    public void nyújtásAKövetkezőKezdetéig() throws IOException {
        SRT felirat = srt(FORRÁS1, "UTF-8");
        felirat.nyujtás();
        // Each end moves to the next cue's start: 3,000 becomes 5,000 and 6,000 becomes 9,500,
        // while the last cue keeps its end.
        assertEquals(FORRÁS1.replace("--> 00:00:03,000", "--> 00:00:05,000").replace("--> 00:00:06,000", "--> 00:00:09,500"), felirat.getOut());
    }

    @Test
    public void előzményAzElőzőFeliratrésszel() throws IOException {
        SRT felirat = srt(FORRÁS1, "UTF-8");
        felirat.elozmeny();
        // Every cue after the first gets the previous cue's text lines in front of its own, and
        // the first cue is unchanged.
        assertEquals(FORRÁS1.replace("B line", "A tűzőgép\nB line").replace("C line", "B line\nB2\nC line"), felirat.getOut());
    }

    @Test
    public void színezésVáltakozva() throws IOException {
        SRT felirat = srt(FORRÁS1, "UTF-8");
        felirat.színezés(Color.green, Color.red);
        // Cues alternate between the two colours, starting with the first argument; the closing
        // tag is followed by an extra newline before the blank separator.
        assertEquals(FORRÁS1.replace("A tűzőgép\n", "<font color=#00FF00>A tűzőgép\n</font>\n")
                .replace("B line\nB2\n", "<font color=#FF0000>B line\nB2\n</font>\n")
                .replace("C line\n", "<font color=#00FF00>C line\n</font>\n"), felirat.getOut());
    }

    @Test
    public void eltolásElőreÉsVissza() throws IOException {
        SRT felirat = srt(FORRÁS2, "UTF-8");
        // The shift is in milliseconds and moves both start and end: 2,000 + 1500 = 3,500.
        felirat.eltolás(1500);
        assertEquals(FORRÁS2.replace("00:00:02,000 --> 00:00:04,000", "00:00:03,500 --> 00:00:05,500")
                .replace("00:00:07,000 --> 00:00:08,000", "00:00:08,500 --> 00:00:09,500"), felirat.getOut());
        // Applied to the already shifted times: 3,500 − 2500 = 1,000, so the two calls together
        // move every cue by −1000 ms.
        felirat.eltolás(-2500);
        assertEquals(FORRÁS2.replace("00:00:02,000 --> 00:00:04,000", "00:00:01,000 --> 00:00:03,000")
                .replace("00:00:07,000 --> 00:00:08,000", "00:00:06,000 --> 00:00:07,000"), felirat.getOut());
    }

    @Test
    public void összefésülésHaAzEgyikForrásHamarabbVégetÉr() throws IOException {
        SRT felirat = srt(FORRÁS1, "UTF-8");
        // The overlapping cues 1–3 s and 2–4 s become one cue for 1–4 s with the receiver's lines
        // first, the rest are ordered by start and renumbered, and C is copied unchanged after
        // FORRÁS2 runs out.
        felirat.összefésülés(FORRÁS2);
        assertEquals(ÖSSZEFÉSÜLT, felirat.getOut());
        felirat = srt(FORRÁS2, "UTF-8");
        // Swapping the roles only changes the line order inside the joined cue.
        felirat.összefésülés(FORRÁS1);
        assertEquals(ÖSSZEFÉSÜLT.replace("A tűzőgép\nX line", "X line\nA tűzőgép"), felirat.getOut());
    }

    @Test
    public void összefésülésUtánANyújtásAzÖsszefésültSzövegenDolgozik() throws IOException {
        SRT felirat = srt(FORRÁS1, "UTF-8");
        // Each FORRÁS1 cue overlaps one cue here (1–3/2–4, 5–6/5.5–7, 9.5–10/9–11), giving three
        // joined cues, the last starting at the earlier 9,000.
        felirat.összefésülés("1\n00:00:02,000 --> 00:00:04,000\nX line\n\n2\n00:00:05,500 --> 00:00:07,000\nY line\n\n"
                + "3\n00:00:09,000 --> 00:00:11,000\nZ line\n\n");
        // The ends become 5,000 and 9,000, the starts of the joined cues, which shows the stretch
        // works on the merged text and not on FORRÁS1.
        felirat.nyujtás();
        assertEquals("1\n00:00:01,000 --> 00:00:05,000\nA tűzőgép\nX line\n\n"
                + "2\n00:00:05,000 --> 00:00:09,000\nB line\nB2\nY line\n\n"
                + "3\n00:00:09,000 --> 00:00:11,000\nC line\nZ line\n\n", felirat.getOut());
    }

    @Test
    public void színezésÉsElőzményTöbbÜresSorralAVégén() throws IOException {
        // CRLF input with three trailing line breaks: the output uses plain \n, and the extra
        // empty lines stay at the end after both colouring and the previous-text operation.
        String crlf = "1\r\n00:00:01,000 --> 00:00:03,000\r\nA line\r\n\r\n2\r\n00:00:05,000 --> 00:00:06,000\r\nB line\r\n\r\n\r\n";
        SRT felirat = srt(crlf, "UTF-8");
        felirat.színezés(Color.green, Color.red);
        assertEquals("1\n00:00:01,000 --> 00:00:03,000\n<font color=#00FF00>A line\n</font>\n\n"
                + "2\n00:00:05,000 --> 00:00:06,000\n<font color=#FF0000>B line\n</font>\n\n\n", felirat.getOut());
        felirat = srt(crlf, "UTF-8");
        felirat.elozmeny();
        assertEquals("1\n00:00:01,000 --> 00:00:03,000\nA line\n\n2\n00:00:05,000 --> 00:00:06,000\nA line\nB line\n\n\n", felirat.getOut());
    }
}
