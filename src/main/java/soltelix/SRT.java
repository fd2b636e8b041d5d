package soltelix;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Az SRT osztály java.io.File -ból származik. Előállít egy karakterláncot 
 * tartalmazó SRT -t. Argumentumként megadható a karakterkódolás,
 * anélkül pedig ISO-8859-2 -t állít be. Képes lecserélni az időt a megfelelőre,
 * nyújtja is direkt ha kell, előzményes módszer szerint újrarendezi, színez.
 * Ezeket a karakterláncot boncolgatva hajtja végre.
 */
public class SRT extends File{
    /**
     * Result of the last operation, returned by getOut. Each operation rebuilds it from in and
     * then copies it back into in, so calls can be chained.
     */
    private String out = "";
    /**
     * Whole text as read, each line ending in "\n" whatever the file's own line endings. It keeps
     * only what was read before an error.
     */
    private String in = "";
    private String karakterKodolas = "ISO-8859-2";
    
    
    // csak a megnyitás a dolga, karakterlánccá átalakítás
    /**
     * A konstruktorból két verzió létezik. Az egyik csak az elérési utat
     * kapja, a másik pedig második argumentumként a karakterkódolást is.
     * 
     * @param pathname SRT fájl relatív, vagy abszolút elérési útja.
     */
    public SRT(String pathname) {
        super(pathname);
        beolvas(pathname,karakterKodolas);
    }
    
    /**
     * A két argumentumos konstruktorban a karakterkódolás definiálharó.
     * 
     * @param pathname SRT fájl relatív, vagy abszolút elérési útja.
     * @param karakterKodolas Karakterkódolás (pl. UTF-8)
     */
    public SRT(String pathname,String karakterKodolas) {
        super(pathname);
        // Must be set before beolvas, which opens the file with the field, not with its parameter.
        this.karakterKodolas = karakterKodolas;
        beolvas(pathname,this.karakterKodolas);
    }
    
    private void beolvas(String pathname,String karakterKodolas){
        // An unknown charset name throws UnsupportedEncodingException, an IOException, so it is
        // logged like a missing file and in stays empty.
        try (BufferedReader br = new BufferedReader (new InputStreamReader(new FileInputStream(pathname),this.karakterKodolas))) {
                String sor = br.readLine();
                while (sor != null) {                
                    in+= sor; in+= "\n";
                    sor = br.readLine(); 
                }
            } catch (FileNotFoundException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            }
        // Before any operation, getOut returns the text as read.
        out = in;
    }
    
    /**
     * Stretches each cue so it ends where the next one starts. The result replaces in, so further
     * calls work on it.
     */
    public void nyujtás(){
        out = "";
        try (BufferedReader br = new BufferedReader(new StringReader(in))) {
		String sor = br.readLine();				
                // The dot matches any character, so both "00:00:01,000" and "00:00:01.000" start a
                // time line. Only the first 12 characters are checked.
                while (sor != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor)){// az elsõ idõ sor elõtti sorok
                    out+= sor; out+= "\n";
                    sor = br.readLine();
                }
                // Holds one time line plus every line up to the next time line, including the next
                // cue's index and blank lines. Index 0 is always the time line.
                ArrayList<String> puff = new ArrayList<String>();
                while (sor != null) {								// itt az idõ
                    // idõadatsorral bontom a szöveget, azaz kell ARRAYLIST
                    puff.add(sor);									// itt az idõ sorral hozzáadom az ArrayList-hez
                    sor = br.readLine();
                    while (sor != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor)){	//a ciklusban tehát minden sort eltárolok a következõ idõ sorig
                        puff.add(sor);
                        sor = br.readLine();
                    }
                    // The last cue has no successor and keeps its own end time.
                    if (sor!=null){	// ha van következõ idõ sor
                        // Keeps "HH:MM:SS,mmm --> " (17 characters) and appends the next cue's
                        // start (12 characters), so anything after the old end time is dropped.
                        // Example: 00:00:01,000 --> 00:00:02,500 followed by 00:00:04,000 becomes
                        // 00:00:01,000 --> 00:00:04,000. The time line must be at least 17
                        // characters long.
                        puff.set(0,puff.get(0).substring(0,17)+sor.substring(0,12));	//itt az idõsorban beállítom az új idõadatokat
                    }
                    for (String puff1 : puff) {
                        out+= puff1; out+= "\n";
                    }
                    puff.clear();
                }
            } catch (FileNotFoundException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);	
            }
        in = out;
    }
    
    /**
     * Each cue gets the previous cue's text above its own, so the text of cue n shows in cues n
     * and n+1. A cue's text ends at the first empty line.
     */
    public void elozmeny(){
        out = "";
        try (BufferedReader br = new BufferedReader(new StringReader(in))) {
            String sor = br.readLine();
            String utolsóFelirat = "";
            while (sor != null) {
                // idõ elõtti sorok
                while (sor != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor)){
                    out+= sor; out+= "\n";
                    sor = br.readLine();
                }
                // Trailing lines after the last cue have no time line, so the loop ends here.
                if (sor == null) break; //a fájl végi üres sorok után nincs több idő
                // itt a sor az idõ
                out+= sor; out+= "\n";
                sor = br.readLine();
                // The previous cue's text goes right after the time line and is then cleared, so
                // the current text can be collected.
                if (utolsóFelirat != ""){//utolsó felirat kiírása
                    out+= utolsóFelirat;
                    utolsóFelirat = "";
                }
                while (sor != null && !sor.isEmpty()){
                    utolsóFelirat += sor; utolsóFelirat+= "\n";
                    sor = br.readLine();
                }
                // The current text stays in utolsóFelirat for the next cue. The "\n" replaces the
                // blank separator the loop stopped on.
                out+=utolsóFelirat; out+= "\n";
                sor = br.readLine();
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
        }
        in = out;
    }
    
    /**
     * Wraps each cue's text in a font tag, alternating the two colours from cue to cue, starting
     * with elsőSzín. If both colours are equal, every cue gets the same one.
     */
    public void színezés(Color elsőSzín, Color másodikSzín){
        out = "";
        Color aktSzín = elsőSzín;
        
        try (BufferedReader br = new BufferedReader (new StringReader(in))) {
                String sor = br.readLine();				
                String utolsóFelirat = "";
                while (sor != null) {								// itt az idõ
                    // idõ elõtti sor
                    while (sor != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor)){
                        out+= sor; out+= "\n";
                        sor = br.readLine();
                    }
                    if (sor == null) break; //a fájl végi üres sorok után nincs több idő
                    out+= sor; out+= "\n";
                    sor = br.readLine();//egyből a feliratra ugorva az idő, azonban szín változatlanul
                    
                    // The tag has no newline, so it begins the first text line. Example:
                    // Color(255, 128, 0) gives <font color=#FF8000>.
                    out+="<font color="+ "#" + String.format("%02X%02X%02X", aktSzín.getRed(), aktSzín.getGreen(), aktSzín.getBlue()) +">";
                    
                    // felirat
                    while (sor!=null && !sor.isEmpty()){ 
                        out+=sor; out+= "\n";
                        sor = br.readLine();
                    }
                    // The closing tag gets its own line, followed by the blank separator the loop
                    // stopped on.
                    out+= "</font>\n"; out+= "\n";
                    sor = br.readLine();
                    if(aktSzín.equals(elsőSzín))
                        aktSzín = másodikSzín;
                    else
                        aktSzín = elsőSzín;
                }
            } catch (FileNotFoundException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            }
        in = out;
    }
    
    /**
     * Shifts every start and end by the given milliseconds; a negative value moves them earlier.
     * Time lines are rebuilt as HH:mm:ss,SSS --> HH:mm:ss,SSS, so a dot separator becomes a comma
     * and text after the end time is lost. Other lines are copied unchanged.
     */
    public void eltolás(long ezredmásodperc){
        out = "";
        try (BufferedReader br = new BufferedReader(new StringReader(in))) {
		String sor = br.readLine();					
                while (sor != null){
                    while (sor != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor)){// nem idõ sorok változatlanul
                        out+= sor; out+= "\n";
                        sor = br.readLine();
                    }
                    //ha most van idő adat
                    if(sor!=null){
                        LocalTime idő = LocalTime.of(0, 0, 0, 0);
                        // Fields are read at fixed positions: hours 0-2, minutes 3-5, seconds 6-8,
                        // milliseconds 9-12. The end time repeats this layout from 17. A shorter
                        // line, or non-digits there, throws an unchecked exception that the catch
                        // blocks do not handle.
                        idő = idő.plusHours(Long.parseLong(sor.substring(0,2)));
                        idő = idő.plusMinutes(Long.parseLong(sor.substring(3, 5)));
                        idő = idő.plusSeconds(Long.parseLong(sor.substring(6, 8)));
                        idő = idő.plusNanos(Long.parseLong(sor.substring(9, 12))*1000000); //milliszekundum --> nanoszekundum
                        // A result below zero is clamped to 00:00:00,000 instead of wrapping to
                        // the previous day. Example: 00:00:01,200 shifted by -1500 gives
                        // 00:00:00,000, and its end 00:00:03,000 gives 00:00:01,500. Going past
                        // midnight still wraps, as LocalTime arithmetic does.
                        idő = idő.toNanoOfDay() + ezredmásodperc*1000000 < 0 ? LocalTime.MIDNIGHT : idő.plusNanos(ezredmásodperc*1000000); //milliszekundum --> nanoszekundum, 0 alá nem tolja
                        out = out + idő.format(DateTimeFormatter.ofPattern("HH:mm:ss,SSS"));

                        out+= " --> ";

                        idő = LocalTime.of(0, 0, 0, 0);
                        idő = idő.plusHours(Long.parseLong(sor.substring(17,19)));
                        idő = idő.plusMinutes(Long.parseLong(sor.substring(20, 22)));
                        idő = idő.plusSeconds(Long.parseLong(sor.substring(23, 25)));
                        idő = idő.plusNanos(Long.parseLong(sor.substring(26, 29))*1000000); //milliszekundum --> nanoszekundum
                        idő = idő.toNanoOfDay() + ezredmásodperc*1000000 < 0 ? LocalTime.MIDNIGHT : idő.plusNanos(ezredmásodperc*1000000); //milliszekundum --> nanoszekundum, 0 alá nem tolja
                        out = out + idő.format(DateTimeFormatter.ofPattern("HH:mm:ss,SSS"));

                        out+= "\n";

                        // következő sor
                        sor = br.readLine();
                    }
                }	
            } catch (FileNotFoundException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
            }     
        in = out;
    }
    
    /**
     * Merges the cues of in2 into this content by start time and renumbers them from 1. When the
     * two current cues overlap they become one cue, running from the earlier start to the later
     * end, with the first text followed by the second. in2 itself is only read.
     */
    public void összefésülés(String in2){
        out = "";
        LocalTime idő = LocalTime.of(0, 0, 0, 0);
        LocalTime idő2 = LocalTime.of(0, 0, 0, 0);
        LocalTime idő3 = LocalTime.of(0, 0, 0, 0);
        LocalTime idő4 = LocalTime.of(0, 0, 0, 0);
        // Running index of merged cues. The original index lines are skipped by the loops below.
        int ssz = 0;
        
        try (BufferedReader br = new BufferedReader(new StringReader(in))) {
            try (BufferedReader br2 = new BufferedReader(new StringReader(in2))) {
                String sor = br.readLine();
                String sor2 = br2.readLine();
                while (sor != null || sor2 != null) {                      
                    while (sor != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor)) {//Első fájlból kiugrunk az idő elötti sorból
                        sor = br.readLine();
                    }
                    while (sor2 != null && !Pattern.matches("[0-9]{2}.[0-9]{2}.[0-9]{2}.[0-9]{3}.*", sor2)) {//Ez pedig NULL lesz a végén
                        sor2 = br2.readLine();
                    }

                    if (sor == null && sor2 == null) //mindkét fájl végére értünk
                        break;
                    
                    //Minden egyes fájlból specifikálom az időket, és LocalTime típusba pakolom
                    if(sor != null) {
                        idő = LocalTime.of(0, 0, 0, 0);
                        idő = idő.plusHours(Long.parseLong(sor.substring(0, 2)));
                        idő = idő.plusMinutes(Long.parseLong(sor.substring(3, 5)));
                        idő = idő.plusSeconds(Long.parseLong(sor.substring(6, 8)));
                        idő = idő.plusNanos(Long.parseLong(sor.substring(9, 12)) * 1000000); //milliszekundum --> nanoszekundum
                        
                        idő2 = LocalTime.of(0, 0, 0, 0);
                        idő2 = idő2.plusHours(Long.parseLong(sor.substring(17, 19)));
                        idő2 = idő2.plusMinutes(Long.parseLong(sor.substring(20, 22)));
                        idő2 = idő2.plusSeconds(Long.parseLong(sor.substring(23, 25)));
                        idő2 = idő2.plusNanos(Long.parseLong(sor.substring(26, 29)) * 1000000); //milliszekundum --> nanoszekundum
                    }
                    else idő = idő2 = LocalTime.MAX; //az első fájl végén a második részei jönnek egyedül
                    
                    if(sor2 != null) {
                        idő3 = LocalTime.of(0, 0, 0, 0);
                        idő3 = idő3.plusHours(Long.parseLong(sor2.substring(0, 2)));
                        idő3 = idő3.plusMinutes(Long.parseLong(sor2.substring(3, 5)));
                        idő3 = idő3.plusSeconds(Long.parseLong(sor2.substring(6, 8)));
                        idő3 = idő3.plusNanos(Long.parseLong(sor2.substring(9, 12)) * 1000000); //milliszekundum --> nanoszekundum
                        
                        idő4 = LocalTime.of(0, 0, 0, 0);
                        idő4 = idő4.plusHours(Long.parseLong(sor2.substring(17, 19)));
                        idő4 = idő4.plusMinutes(Long.parseLong(sor2.substring(20, 22)));
                        idő4 = idő4.plusSeconds(Long.parseLong(sor2.substring(23, 25)));
                        idő4 = idő4.plusNanos(Long.parseLong(sor2.substring(26, 29)) * 1000000); //milliszekundum --> nanoszekundum
                    }
                    else idő3 = idő4 = LocalTime.MAX; //a második fájl végén az első részei jönnek egyedül
                       
                    out += (++ssz); out+= "\n";
                    
                    //Kis feltételrendszer, amely összeboncolgatja.
                    
                    //Ha az első fájl időpont eleje előbb van mint a második kezdete --> Kiírhatjuk az első fájl időpontjának elejét
                    if(idő.isBefore(idő3)) {
                        // Writes the first cue's start together with " --> " (17 characters). The
                        // end is chosen in the branches below.
                        out += sor.substring(0,17);
                            //Ha az első fájl időpont vége előbb van mint második eleje --> Indulhat a felirat írása egyből
                            if(idő2.isBefore(idő3)) {
                                out += sor.substring(17); out += "\n";
                                sor = br.readLine(); //kiugrottunk az idö sorból
                                while (sor != null && !sor.isEmpty()) { //a felirat kiírása
                                    out += sor;
                                    out += "\n";
                                    sor = br.readLine(); //léptetjük a beolvasást
                                }
                                out += "\n"; //enterek, amíg új nem kezdődik
                                // Drops the line after the blank one, normally the next index
                                // number, which the skip loop would discard anyway.
                                br.readLine();
                                continue;
                            }
                            //Ha az idő2 (első fájl idő vége) NEM előzi meg idő3 (második fájl idő eleje) --> 
                            else {
                                //Ha az első fájl időpont vége előbb van mint a második fájl vége --> Már kiírtuk az idő első felét, majd megint léptetjük, hogy eltoljuk a boncgatási felületet
                                if(idő2.isBefore(idő4)) {
                                    out += sor2.substring(17); out += "\n";
                                    sor = br.readLine(); //egy lépéssel arrébb kell tennünk, mivelhogy összefoltozós, lépteti
                                    sor2 = br2.readLine(); //másik foltozás
                                    while (sor != null && !sor.isEmpty()) { //a felirat kiírása
                                        out += sor;
                                        out += "\n";
                                        sor = br.readLine(); //léptetjük a beolvasást
                                    }
                                    while (sor2 != null && !sor2.isEmpty()) { //a felirat kiírása
                                        out += sor2;
                                        out += "\n";
                                        sor2 = br2.readLine(); //léptetjük a beolvasást
                                    }
                                    out += "\n"; //enterek, amíg új nem kezdődik
                                }
                                //Ha idő4 nem idő2 után van, a második felirat az első idején belül végződik
                                else {
                                    out += sor.substring(17); out += "\n";
                                    sor = br.readLine(); //kiugrottunk az idö sorból
                                    sor2 = br2.readLine(); //itt is kiugrottunk az idő sorból
                                    while (sor != null && !sor.isEmpty()) { //a felirat kiírása
                                        out += sor;
                                        out += "\n";
                                        sor = br.readLine(); //léptetjük a beolvasást
                                    }
                                    while (sor2 != null && !sor2.isEmpty()) { //a felirat kiírása
                                        out += sor2;
                                        out += "\n";
                                        sor2 = br2.readLine(); //léptetjük a beolvasást
                                    }
                                    out += "\n"; //enterek, amíg új nem kezdődik
                                }
                            }   
                    }
                    
                    //Ha az idő első nem kezdődik idő3 előtt tehát 3 esetünk van.
                    else {
                        out+= sor2.substring(0,17);
                        //Ha idő4 előbb van mint idő.
                        if(idő4.isBefore(idő)) {
                            out += sor2.substring(17); out += "\n";
                            sor2 = br2.readLine(); //kiugrottunk az idö sorból
                            while (sor2 != null && !sor2.isEmpty()) { //a felirat kiírása
                                out += sor2;
                                out += "\n";
                                sor2 = br2.readLine(); //léptetjük a beolvasást
                            }
                            out += "\n"; //enterek, amíg új nem kezdődik
                            // Same line skip as for the first file.
                            br2.readLine();
                            continue;
                        }
                        else {
                            //Ha idő2 előbb ér véget mint idő4 --> boncgatás
                            if(idő2.isBefore(idő4)) {
                                out += sor2.substring(17); out += "\n";
                                sor = br.readLine(); //egy lépéssel arrébb kell tennünk, mivelhogy összefoltozós, lépteti
                                sor2 = br2.readLine(); //másik foltozás
                                while (sor != null && !sor.isEmpty()) { //a felirat kiírása
                                    out += sor;
                                    out += "\n";
                                    sor = br.readLine(); //léptetjük a beolvasást
                                }
                                while (sor2 != null && !sor2.isEmpty()) { //a felirat kiírása
                                    out += sor2;
                                    out += "\n";
                                    sor2 = br2.readLine(); //léptetjük a beolvasást
                                }
                                out += "\n"; //enterek, amíg új nem kezdődik
                            }
                            //Kiírjuk az idő2-t, utána pedig mindkét feliratot
                            else {
                                out += sor.substring(17); out += "\n";
                                sor = br.readLine(); //kiugrottunk az idö sorból
                                sor2 = br2.readLine(); //itt is kiugrottunk az idő sorból
                                while (sor != null && !sor.isEmpty()) { //a felirat kiírása
                                    out += sor;
                                    out += "\n";
                                    sor = br.readLine(); //léptetjük a beolvasást
                                }
                                while (sor2 != null && !sor2.isEmpty()) { //a felirat kiírása
                                    out += sor2;
                                    out += "\n";
                                    sor2 = br2.readLine(); //léptetjük a beolvasást
                                }
                                out += "\n"; //enterek, amíg új nem kezdődik
                            }
                        }
                    }  
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(SRT.class.getName()).log(Level.SEVERE, null, ex);
        }
        in = out;
    }
    
    /**
    * Átadja a módosított tartalmat tároló karakterláncot.
    * 
    * @return Karakterlánc
    */
    public String getOut(){
        return out;
    }
}
