package soltelix.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import soltelix.SolteLixGUI;

public class SzuednVue1lasztuf3Figyelu151 implements ActionListener{
    JButton gomb;
    SolteLixGUI.SzuednVue1lasztuf3 sv;
        public SzuednVue1lasztuf3Figyelu151(JButton button, SolteLixGUI.SzuednVue1lasztuf3 színVálasztó) {
            gomb = button;
            sv = színVálasztó;
            // Each close copies the colour once, as the listener is added here and not on every click.
            sv.addAncestorListener(new SzuednFokuszFigyelu151(gomb,sv));
        }        
        @Override
        public void actionPerformed(ActionEvent e) {
            // Shows the shared popup; closing it disposes the frame instead of ending the program.
            sv.setVisible(true);
            sv.getPopup().setVisible(true);
            sv.getPopup().setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            
            
        }
    }
