/*
 * Drives the SolteLixGUI window as a user would, through its getters and doClick, while a daemon
 * thread from the static initializer closes every dialog that shows up. Every 50 ms that thread
 * looks at all windows and, on the event dispatch thread, either approves a file chooser with the
 * file in választandó, recording its selection mode, or records a JOptionPane's message and
 * disposes the dialog. Tests assert on these records afterwards. Saves run under a temporary
 * SecurityManager that turns System.exit into a SecurityException the test can catch.
 */
package soltelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Az ablak, ahogy a felhasználó használja; Xvfb alatt fut. A felugró párbeszédablakokat egy
 * külön szál zárja be, a fájlválasztóban a választandó fájlt jóváhagyja.
 */
public class SolteLixGUITest {
    /**
     * Messages of the closed dialogs in the order shown; emptied after each test.
     */
    static final List<Object> üzenetek = new ArrayList<>();
    /**
     * Selection modes of the file choosers, in the order they opened.
     */
    static final List<Integer> módok = new ArrayList<>();
    /**
     * volatile because the test thread writes it and the event dispatch thread reads it in bezár.
     */
    static volatile File választandó;
    static {
        Thread záró = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    // A modal dialog opened from doClick keeps the click from returning until it
                    // is closed, so this loop is what lets such clicks finish.
                    if (w instanceof JDialog && w.isShowing()) {
                        try {
                            SwingUtilities.invokeAndWait(() -> bezár((JDialog) w));
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        záró.setDaemon(true);
        záró.start();
    }

    private static void bezár(JDialog d) {
        // Checked again because the dialog may have closed between the scan and this call.
        if (!d.isShowing()) return;
        // Assumes the first component is either a file chooser or a JOptionPane; any other kind
        // fails the cast, and the RuntimeException then ends the closing thread.
        Component c = d.getContentPane().getComponent(0);
        if (c instanceof JFileChooser) {
            // The mode is recorded before approval so tallózásFájlraÉsMappára can check which kind
            // of choice each browse asked for.
            módok.add(((JFileChooser) c).getFileSelectionMode());
            ((JFileChooser) c).setSelectedFile(választandó);
            ((JFileChooser) c).approveSelection();
        } else {
            üzenetek.add(((JOptionPane) c).getMessage());
            d.dispose();
        }
    }

    @Rule
    public TemporaryFolder mappa = new TemporaryFolder();
    /**
     * A new window for each test, since JUnit creates a new instance per test method.
     */
    private final SolteLixGUI gui = new SolteLixGUI();

    @After
    public void bezárás() {
        // Disposes the GUI and any pop-up too, so the next test's window scans find nothing left
        // over.
        for (Window w : Window.getWindows()) w.dispose();
        üzenetek.clear();
    }

    // a mentés gombja; a sikeres mentés utáni System.exit -et egy SecurityManager állítja meg
    private boolean ment() {
        // checkPermission allows everything, so the manager stops only exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("kilépés");
            }
        });
        try {
            // Returns false when the click ends normally, i.e. the save was refused or did not
            // exit; true only if System.exit was reached.
            gui.getMent().doClick();
            return false;
        } catch (SecurityException kilépés) {
            return true;
        } finally {
            // Removed even when the click throws, so later code runs without it.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void tallózásFájlraÉsMappára() throws Exception {
        // The chooser is approved with whatever file is set here, so it must be assigned before
        // the click.
        választandó = SRTTest.ír(mappa.getRoot(), "a.srt", SRTTest.FORRÁS1, "UTF-8");
        gui.getBe2().getG().doClick();
        assertEquals(választandó.getAbsolutePath(), gui.getBe2().getM().getText());
        választandó = mappa.newFolder("cél");
        gui.getKi().getG().doClick();
        assertEquals(választandó.getAbsolutePath(), gui.getKi().getM().getText());
        // The input browse accepted files only, the output browse directories only.
        assertEquals(Arrays.asList(JFileChooser.FILES_ONLY, JFileChooser.DIRECTORIES_ONLY), módok);
    }

    @Test
    public void színgombokSajátVálasztóval() throws Exception {
        // The click opens a pop-up JFrame with the colour chooser; the colour is set on it
        // directly and the pop-up is closed as by the window's close button.
        gui.getSzinek().getE().doClick();
        színVálasztó().setColor(Color.blue);
        színVálasztóBezárása();
        assertEquals(Color.blue, gui.getSzinek().getE().getBackground());
        assertEquals(Color.red, gui.getSzinek().getK().getBackground());
        gui.getSzinek().getK().doClick();
        // The second button's chooser starts with green, not with that button's red, and closing
        // it unchanged leaves the button green.
        assertEquals(Color.green, színVálasztó().getColor());
        színVálasztóBezárása();
        assertEquals(Color.green, gui.getSzinek().getK().getBackground());
        assertEquals(Color.blue, gui.getSzinek().getE().getBackground());
    }

    private JFrame felugró() {
        // Any showing JFrame other than the GUI is taken as the colour pop-up.
        for (Window w : Window.getWindows()) if (w != gui && w instanceof JFrame && w.isShowing()) return (JFrame) w;
        throw new AssertionError("nincs nyitott színválasztó");
    }

    private SolteLixGUI.SzuednVue1lasztuf3 színVálasztó() {
        return (SolteLixGUI.SzuednVue1lasztuf3) felugró().getContentPane().getComponent(0);
    }

    private void színVálasztóBezárása() throws Exception {
        JFrame popup = felugró();
        SwingUtilities.invokeAndWait(() -> popup.dispatchEvent(new WindowEvent(popup, WindowEvent.WINDOW_CLOSING)));
        // The empty task waits until events queued while handling the close have run, so the
        // assertions see the new colours.
        SwingUtilities.invokeAndWait(() -> {});
    }

    @Test
    public void mentésACélMappábaACélKódolásban() throws Exception {
        File cél = mappa.newFolder("cél");
        gui.getBe().getM().setText(SRTTest.ír(mappa.getRoot(), "a.srt", SRTTest.FORRÁS1, "UTF-8").getPath());
        gui.getBe().getKkv().setSelectedItem("UTF-8");
        gui.getBe2().getM().setText(SRTTest.ír(mappa.getRoot(), "b.srt", SRTTest.FORRÁS2, "ISO-8859-2").getPath());
        gui.getKi().getM().setText(cél.getPath());
        gui.getKi().getKkv().setSelectedItem("ISO-8859-2");
        gui.getCheckLista().getChkOsszefesul().setSelected(true);
        gui.getCheckLista().getChkNyujtas().setSelected(true);
        gui.getCheckLista().getChkeltol().setSelected(true);
        // Merge, stretch and shift together: the merged cues are stretched to the next start and
        // moved by 1000 ms, e.g. 1,000–4,000 → 1,000–5,000 → 2,000–6,000, although no shift value
        // is set in this test.
        assertTrue(ment());
        File mentett = new File(cél, "a.srt");
        // The result is written under the first source's name, and nothing else is written into
        // the target folder.
        assertArrayEquals(new String[] {"a.srt"}, cél.list());
        assertEquals(Arrays.asList("Sikeresen lementve ide:\n" + mentett.getPath()), üzenetek);
        assertEquals(SRTTest.ÖSSZEFÉSÜLT.replace("00:00:01,000 --> 00:00:04,000", "00:00:02,000 --> 00:00:06,000")
                .replace("00:00:05,000 --> 00:00:06,000", "00:00:06,000 --> 00:00:08,000")
                .replace("00:00:07,000 --> 00:00:08,000", "00:00:08,000 --> 00:00:10,500")
                .replace("00:00:09,500 --> 00:00:10,000", "00:00:10,500 --> 00:00:11,000"),
                new String(Files.readAllBytes(mentett.toPath()), "ISO-8859-2"));
    }

    @Test
    public void mentésElutasításai() throws Exception {
        File cél = mappa.newFolder("cél");
        File mentett = new File(cél, "a.srt");
        gui.getKi().getM().setText(cél.getPath());
        // With no first source the save is refused without any message.
        assertFalse(ment());
        assertTrue(üzenetek.isEmpty());
        gui.getBe().getM().setText(SRTTest.ír(mappa.getRoot(), "a.srt", SRTTest.FORRÁS1, "ISO-8859-2").getPath());
        gui.getCheckLista().getChkOsszefesul().setSelected(true);
        assertFalse(ment());
        gui.getCheckLista().getChkOsszefesul().setSelected(false);
        gui.getCheckLista().getChkeltol().setSelected(true);
        gui.getCheckLista().getSss().setText("");
        // An empty shift and then a comma decimal are each refused with their own message.
        assertFalse(ment());
        gui.getCheckLista().getSss().setText("1,5");
        assertFalse(ment());
        assertFalse(mentett.exists());
        // A file with the output name already in the target folder must block the save and stay
        // unchanged.
        Files.write(mentett.toPath(), "régi".getBytes("UTF-8"));
        gui.getCheckLista().getSss().setText("1000");
        assertFalse(ment());
        assertEquals("régi", new String(Files.readAllBytes(mentett.toPath()), "UTF-8"));
        assertEquals(Arrays.asList("Forrás2 nem lehet üres, ha összefésülés be van pipálva",
                "Nincs megadva, hogy hány ezredmásodpercel kell eltolni", "Az eltolás csak egész szám lehet",
                "Már létezik ilyen fájl ebben a mappában. Válassz másik helyet, hogy az eredeti fájl is megmaradjon."), üzenetek);
    }
}
