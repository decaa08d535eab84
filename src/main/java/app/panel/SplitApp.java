/*
 * Package name and label of one app; the constructor does not store its icon and selected
 * arguments.
 */
package app.panel;

import android.graphics.drawable.Drawable;

public class SplitApp {
   public String packageName;
   public String label;

   public SplitApp(String packageName, String label, Drawable icon, boolean selected) {
        this.packageName = packageName;
        this.label = label;
    }
}
