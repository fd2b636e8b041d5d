/*
 * Runs the save action. It builds an SRT from source 1 with its selected encoding, then applies
 * the ticked options in a fixed order: colouring, merging with source 2, nyújtás, elozmeny, then
 * the millisecond shift. After that it writes the result into the target folder with the target
 * encoding. Each validation failure shows a dialog and returns before anything is written. A
 * successful write ends the program.
 */
package soltelix.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import soltelix.SRT;
import soltelix.SolteLixGUI;
import soltelix.segue9d.Segue9d;

public class Mentue9sFigyelu151 implements ActionListener {
        SolteLixGUI GUI;
        /**
         * These fields are rebuilt on each click, so they only hold the objects of the latest run.
         */
        SRT felirat;
        SRT felirat2;
        public Mentue9sFigyelu151(SolteLixGUI gui){
            this.GUI = gui;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // With no source 1 chosen, the click does nothing and shows no message.
            if(GUI.getBe().getM().getText().isEmpty()) return;
            felirat = new SRT(GUI.getBe().getM().getText(), GUI.getBe().getKkv().getSelectedItem().toString());
            // If both colour boxes are ticked, both calls run: first with colour 1 and 2, then
            // with colour 1 twice.
            if(GUI.getCheckLista().getChkF1VáltSzin().isSelected()) felirat.színezés(GUI.getSzinek().getE().getBackground(), GUI.getSzinek().getK().getBackground());
            if(GUI.getCheckLista().getChkF1Szin().isSelected()) felirat.színezés(GUI.getSzinek().getE().getBackground(), GUI.getSzinek().getE().getBackground());
            if(GUI.getCheckLista().getChkOsszefesul().isSelected()){
                if(GUI.getBe2().getM().getText().isEmpty()){
                    JOptionPane.showMessageDialog(GUI, "Forrás2 nem lehet üres, ha összefésülés be van pipálva");
                    return;
                }
                // Source 2 is only read, and only coloured with colour 2, inside the merge branch.
                // Without merging, chkF2Szin has no effect.
                felirat2 = new SRT(GUI.getBe2().getM().getText(), GUI.getBe2().getKkv().getSelectedItem().toString());
                if(GUI.getCheckLista().getChkF2Szin().isSelected()) felirat2.színezés(GUI.getSzinek().getK().getBackground(), GUI.getSzinek().getK().getBackground());
                // The merge gets source 2's output text, not the SRT object.
                felirat.összefésülés(felirat2.getOut());
            }
            if(GUI.getCheckLista().getChkNyujtas().isSelected()) felirat.nyujtás();
            if(GUI.getCheckLista().getChkElozoFeliratresz().isSelected()) felirat.elozmeny();
            if(GUI.getCheckLista().getChkeltol().isSelected()) {
                if(GUI.getCheckLista().getSss().getText().isEmpty()){
                    JOptionPane.showMessageDialog(GUI, "Nincs megadva, hogy hány ezredmásodpercel kell eltolni");
                    return;
                }
                if(!Segue9d.egésze(GUI.getCheckLista().getSss().getText())){
                    JOptionPane.showMessageDialog(GUI, "Az eltolás csak egész szám lehet");
                    return;
                }
                // The text is parsed only after Segue9d.egésze accepts it, so "1000" shifts by
                // 1000 milliseconds.
                felirat.eltolás(Long.parseLong(GUI.getCheckLista().getSss().getText()));
            }
            try {
                // The output name comes from the subtitle object and the file goes into the target
                // folder.
                File f = new File(GUI.getKi().getM().getText(), felirat.getName());
                // An existing file of the same name is never overwritten. The user gets an error
                // dialog and can choose another folder.
                if(!f.exists()) {
                    try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(f), GUI.getKi().getKkv().getSelectedItem().toString()))) {
                        writer.write(felirat.getOut());
                    }
                    JOptionPane.showMessageDialog(GUI, "Sikeresen lementve ide:\n"+f.getPath());
                    // Exiting right after the success dialog means the window can't be reused for
                    // a second save.
                    System.exit(0);
                }
                else JOptionPane.showMessageDialog(GUI, "Már létezik ilyen fájl ebben a mappában. Válassz másik helyet, hogy az eredeti fájl is megmaradjon.", "", JOptionPane.ERROR_MESSAGE);
            } catch (IOException | UnsupportedOperationException ex) {
                // A write failure, or a target encoding that cannot write, is logged and shown in
                // an error dialog; the window stays open.
                Logger.getLogger(SolteLixGUI.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(GUI, "Nem sikerült a mentés:\n"+ex, "", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
