/*
 * Watches a colour chooser and, when the chooser is hidden or taken out of its window, paints the
 * given button with the chooser's current colour. This way the button's background carries the
 * picked colour to the save step.
 */
package soltelix.listener;

import javax.swing.JButton;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import soltelix.SolteLixGUI;

public class SzuednFokuszFigyelu151 implements AncestorListener {
        JButton gomb;
        SolteLixGUI.SzuednVue1lasztuf3 sv;
        public SzuednFokuszFigyelu151(JButton gomb,SolteLixGUI.SzuednVue1lasztuf3 sv){
            this.gomb = gomb;
            this.sv = sv;
        }
        
        @Override
        public void ancestorAdded(AncestorEvent event) {
        }

        // a választó eltűnésekor a gomb átveszi a kiválasztott színt
        @Override
        public void ancestorRemoved(AncestorEvent event) {
            gomb.setBackground(sv.getColor());
        }

        @Override
        public void ancestorMoved(AncestorEvent event) {
        }        
    }
