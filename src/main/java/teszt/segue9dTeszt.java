/*
 * Runs fourteen fixed strings through Segue9d.egésze and prints each as a numbered line: the input
 * between bars, then a boolean.
 */
package teszt;

public class segue9dTeszt {
        
    public static void main(String[] args) {
        // Numbers the printed lines from 0, and each case increments it after printing, so the
        // last line is numbered 13.
        int i = 0;
        String v = "";

        v ="";
        // Through "3.1415" the result is negated, so a line shows true when egésze returns false,
        // and the bars make the empty and single-space inputs visible.
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;

        v =" ";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;
        
        v ="+";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;

        v ="-";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="a";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="nyolc";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="3,1415";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="3.1415";
        System.out.println(i+". teszt: |"+ v + "|" + !soltelix.segue9d.Segue9d.egésze(v));
        i++;
                
        v ="0";
        // From "0" on, the raw result is printed, so if egésze rejects the first eight strings and
        // accepts these six, all fourteen lines end in true.
        System.out.println(i+". teszt: |"+ v + "|" + soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="-0";
        System.out.println(i+". teszt: |"+ v + "|" + soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="1";
        System.out.println(i+". teszt: |"+ v + "|" + soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="-2";
        System.out.println(i+". teszt: |"+ v + "|" + soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="99998";
        System.out.println(i+". teszt: |"+ v + "|" + soltelix.segue9d.Segue9d.egésze(v));
        i++;
        v ="+6";
        System.out.println(i+". teszt: |"+ v + "|" + soltelix.segue9d.Segue9d.egésze(v));
        i++;
  }
}
