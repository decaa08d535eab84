/*
 * Holds one app's package name, display name, icon and a selection flag; NameComparator orders
 * these objects by name.
 */
package app.panel;

import android.graphics.drawable.Drawable;

public class AppEntry {
    public Drawable icon;
    public String packageName;
    public String name;
    public boolean selected;

    public AppEntry(String packageName,String name,Drawable icon,boolean selected) {
        this.icon=icon;
        this.packageName=packageName;
        this.name=name;
        this.selected=selected;
    }
}
