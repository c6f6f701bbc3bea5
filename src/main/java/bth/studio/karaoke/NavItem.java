/*
 * Pairs a drawable resource id with a text label for one drawer row.
 */
package bth.studio.karaoke;

public class NavItem {  
      
    public int iconRes;  
    public String label;  
      
    public NavItem(int iconRes, String label){  
        this.iconRes = iconRes;  
        this.label = label;  
    }  
      
  
}
