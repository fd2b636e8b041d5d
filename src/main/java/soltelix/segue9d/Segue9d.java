package soltelix.segue9d;

/**
 * Segédosztály a beírt szövegek ellenőrzéséhez.
 */
public class Segue9d {
    
    /**
     * Megmondja, hogy a szöveg egész szám-e, amelyet a Long.parseLong elfogad:
     * előtte állhat + vagy - jel, és el kell férnie egy long -ban.
     * 
     * @param szöveg Az ellenőrizendő karakterlánc.
     * @return Igaz, ha a szöveg egész szám.
     */
    public static boolean egésze(String szöveg){
        try {
            // Null, empty text, a decimal point or a value outside the long range all throw
            // NumberFormatException here, so the method returns false.
            Long.parseLong(szöveg);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
