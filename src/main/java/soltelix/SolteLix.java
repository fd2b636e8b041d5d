package soltelix;

/**
 * SRT szerkesztő szoftverke. Módosítja az SRT fájl tartalmát, karakterlánccá
 * alakítja. Haszna elsősorban a feliratozóknál mutat.
 */
public class SolteLix {
    // létrehozza az SolteLixGUI -t
    public static void main(String[] args) {
        // Only constructs SolteLixGUI. Command-line arguments are ignored.
        new SolteLixGUI();
    }
}
