/*
 * Opens a file or folder chooser for one path row and puts the chosen absolute path into that
 * row's read-only field. The mode depends on the clicked button's text, so the labels set in the
 * frame must match the two literals compared here.
 */
package soltelix.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import soltelix.SolteLixGUI;

public class Tallozue1sGombFigyelu151 implements ActionListener {
        SolteLixGUI.MezoEsGomb meg;
        public Tallozue1sGombFigyelu151(){}
        public Tallozue1sGombFigyelu151(SolteLixGUI.MezoEsGomb mezo){
            this.meg = mezo;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            JFileChooser fc = new JFileChooser();
            // File mode also adds a filter that shows only .srt files.
            if(((JButton)e.getSource()).getText().equals("fájl választás")){
                fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                fc.setFileFilter(new FileNameExtensionFilter("srt felirat", "srt"));
            }
            else if(((JButton)e.getSource()).getText().equals("mappa választás")) fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            else
                System.err.println("Gomb felirata nem egyezik a funkciókkal.\nJelenlegi érték: "+((JButton)e.getSource()).getText()
                        +"\nElvárt értékek: fájl választás, mappa választás");
            // With any other button text, the error is printed and the chooser still opens in
            // JFileChooser's default mode, which selects files only. It is centred on the row.
            int returnVal = fc.showOpenDialog(meg);
            // Cancelling or closing the dialog leaves the field's current path unchanged.
            if(returnVal == JFileChooser.APPROVE_OPTION){
                File file = fc.getSelectedFile();
                this.meg.getM().setText(file.getAbsolutePath());
            }
        }
    }
