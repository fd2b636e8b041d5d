/*
 * Builds the main SolteLix window. It has two source rows and one target row, each with a path
 * field, a browse button and a charset list, plus two colour buttons, a column of option
 * checkboxes with a millisecond field, and a save button. The listeners get the frame or a row and
 * read the current widget state through the getters when a button is clicked. The backgrounds of
 * the two colour buttons hold the chosen colours. A colour chooser writes to them, and the save
 * step reads them.
 */
package soltelix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.nio.charset.Charset;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.colorchooser.AbstractColorChooserPanel;

import soltelix.listener.Mentue9sFigyelu151;
import soltelix.listener.SzuednVue1lasztuf3Figyelu151;
import soltelix.listener.Tallozue1sGombFigyelu151;

public class SolteLixGUI extends JFrame{
    /**
     * Sets the frame size and also the width of the colour buttons: 600/2-20 gives 280 pixels
     * each.
     */
    private Dimension meret = new Dimension(600,360);
    private JPanel panel = new JPanel();
    /**
     * The button text "fájl választás" must match the literal that the browse listener compares
     * against, or the chooser gets no file filter.
     */
    private MezoEsGomb be = new MezoEsGomb("", "fájl választás", "forrás:");
    private MezoEsGomb be2 = new MezoEsGomb("", "fájl választás", "forrás2:");
    /**
     * The default target is the current Windows user's Desktop, built from the USERNAME
     * environment variable.
     */
    private MezoEsGomb ki = new MezoEsGomb("C:\\Users\\"+System.getenv("USERNAME")+"\\Desktop", "mappa választás", "cél:");
    private KetGomb szinek;
    private ValsztoListam checkLista;
    private JButton ment;
    private JPanel spm;

    public SolteLixGUI(){ 
        super("SolteLix");
        // Only the target row switches to UTF-8. The source rows keep ISO-8859-2 from the combo's
        // constructor, and the save step writes with the target row's selection.
        ki.getKkv().setSelectedItem("UTF-8");
        this.szinek = new KetGomb("szín 1", "szín 2");
        this.checkLista = new ValsztoListam();
        this.ment = new JButton("Új felirat mentése");
        this.spm = new JPanel();
        spm.setLayout(new BorderLayout());
        // The panels are added with BoxLayout on the Y axis, so the order of the adds below sets
        // the rows from top to bottom.
        add(panel);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(be);
        panel.add(be2);
        panel.add(ki);
        panel.add(szinek);
        panel.add(checkLista);
        panel.add(spm);
        spm.add(ment, BorderLayout.LINE_END);
        // The listener gets the whole frame because it reads every row, checkbox and colour at
        // click time.
        this.ment.addActionListener(new Mentue9sFigyelu151(this));
        
        szinek.e.setPreferredSize(new Dimension(meret.width/2-20,20));
        szinek.k.setPreferredSize(new Dimension(meret.width/2-20,20));
        // Green and red are the colours used when the user never opens a chooser, because saving
        // reads these backgrounds.
        szinek.e.setBackground(Color.green);
        szinek.k.setBackground(Color.red);    
            // Each button gets its own chooser instance, so its selection and popup are separate
            // from the other button's. Both choosers start at green.
            szinek.e.addActionListener(new SzuednVue1lasztuf3Figyelu151(szinek.e, new SzuednVue1lasztuf3()));
            szinek.k.addActionListener(new SzuednVue1lasztuf3Figyelu151(szinek.k, new SzuednVue1lasztuf3()));
            
        setSize(meret);
        setVisible(true);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    public Dimension getMeret() {
        return meret;
    }

    public JPanel getPanel() {
        return panel;
    }

    public MezoEsGomb getBe() {
        return be;
    }
    
    public MezoEsGomb getBe2() {
        return be2;
    }

    public MezoEsGomb getKi() {
        return ki;
    }

    public KetGomb getSzinek() {
        return szinek;
    }

    public ValsztoListam getCheckLista() {
        return checkLista;
    }   

    public JButton getMent() {
        return ment;
    }

    public class MezoEsGomb extends JPanel{
        private JLabel cimke;
        private JTextField m;
        private JButton g;
        private karakterKodolasValaszto kkv;
        public MezoEsGomb(String mezőNév, String gombNév, String cimke){
            this.cimke = new JLabel(cimke);
            this.m = new JTextField(mezőNév);
            this.g = new JButton(gombNév);
            this.kkv = new karakterKodolasValaszto();
                this.cimke.setPreferredSize(new Dimension(50, 20));
                 m.setColumns(20);
                 // Because the field can't be typed into, a path only arrives through the browse
                 // listener registered below.
                 m.setEditable(false);
                g.setPreferredSize(new Dimension(150, 20));
                   // The listener gets this row so that it can write the chosen path into its
                   // field.
                   g.addActionListener(new Tallozue1sGombFigyelu151(this));
                   this.kkv.setPreferredSize(new Dimension(100,20));
            add(this.cimke);
            add(m);
            add(this.g);
            add(kkv);
        }
        public JLabel getCimke() {
            return cimke;
        }
        public JTextField getM() {
            return m;
        }
        public JButton getG() {
            return g;
        }
        public karakterKodolasValaszto getKkv() {
            return kkv;
        }
    }
    
    public class ValsztoListam extends JPanel{
        private JCheckBox chkNyujtas = new JCheckBox("Feliratrész nyújtása következőig"); 
        private JCheckBox chkF1Szin = new JCheckBox("Forrás1 színezése szín1re"); 
        private JCheckBox chkF2Szin = new JCheckBox("Forrás2 színezése szín2re"); 
        private JCheckBox chkF1VáltSzin = new JCheckBox("Forrás1 váltakozó színezése"); 
        private JCheckBox chkElozoFeliratresz = new JCheckBox("Előző feliratrész megjelenítése"); 
        private JCheckBox chkOsszefesul = new JCheckBox("Forrás1 és forrás2 összefésülése"); 
        private JCheckBox chkeltol = new JCheckBox("Feliratrész eltolása X ezredmásodperccel"); 
        private JPanel eltol = new JPanel();
        /**
         * The text "1000" is only a starting value. It is checked and parsed only when saving with
         * the shift checkbox on.
         */
        private JTextField sss = new JTextField("1000");
        ValsztoListam(){
            // There are seven grid rows: six single checkboxes and then the eltol panel, which
            // puts the shift checkbox beside its number field.
            setLayout(new GridLayout(7,0));
            add(chkNyujtas);
            add(chkF1Szin);
            add(chkF2Szin);
            add(chkF1VáltSzin);
            add(chkElozoFeliratresz);
            add(chkOsszefesul);
            add(eltol); 
            eltol.setLayout(new BoxLayout(eltol, BoxLayout.X_AXIS));
            eltol.add(chkeltol);
            eltol.add(sss);
        }

        public JCheckBox getChkNyujtas() {
            return chkNyujtas;
        }

        public JCheckBox getChkF1Szin() {
            return chkF1Szin;
        }

        public JCheckBox getChkF2Szin() {
            return chkF2Szin;
        }
       
        public JCheckBox getChkF1VáltSzin() {
            return chkF1VáltSzin;
        }

        public JCheckBox getChkElozoFeliratresz() {
            return chkElozoFeliratresz;
        }

        public JCheckBox getChkOsszefesul() {
            return chkOsszefesul;
        }

        public JCheckBox getChkeltol() {
            return chkeltol;
        }

        public JPanel getEltol() {
            return eltol;
        }

        public JTextField getSss() {
            return sss;
        }
        
    }
    
    /**
     * The save step uses these two buttons' backgrounds as colour 1 and colour 2.
     */
    public class KetGomb extends JPanel{
        private JButton e;
        private JButton k;
        public KetGomb(String gomb1, String gomb2){
            this.e = new JButton(gomb1);
            this.k = new JButton(gomb2);
            add(e);add(k);
        }
        public JButton getE() {
            return e;
        }
        public JButton getK() {
            return k;
        }
    }
    
    public class karakterKodolasValaszto extends JComboBox{
        public karakterKodolasValaszto() {
            // Every charset name the running JVM reports becomes an item, in the sorted order of
            // availableCharsets.
            for (String k : Charset.availableCharsets().keySet()) {
			addItem(k);
            }
            // If ISO-8859-2 is not in the list, a non-editable JComboBox keeps its current
            // selection, which is the first item added.
            setSelectedItem("ISO-8859-2");
        }
    }
    
    public class SzuednVue1lasztuf3 extends JColorChooser{
        private JFrame popup;
        public SzuednVue1lasztuf3() {
            super(Color.green);
            
            // csak a negyedik választópanel marad meg
            AbstractColorChooserPanel[] panels = getChooserPanels();
            // The panels array is taken before any removal, so index 3 still points to the fourth
            // original panel. With fewer than four panels, every one is removed.
            for (int i = 0; i < panels.length; i++) {
                if(i!=3){
                    this.removeChooserPanel(panels[i]);
                }  
            }
            // The chooser is placed in its own frame, which the button listener shows on click.
            popup = new JFrame();
            popup.add(this);
            popup.setSize(600,400);
        }
        public JFrame getPopup() {
            return popup;
        }       
    }
}
