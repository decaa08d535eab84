/*
 * Holds one suggested app's display data for the disconnect dialog list. The constructor keeps the
 * name, button text, button colour and bitmap, and builds storeUrl by appending packageName to a
 * fixed store link.
 */
package app.panel;

import android.graphics.Bitmap;

public class AppItem {
    public String name;
    public Bitmap bitmap;
    public String storeUrl;
    public String buttonText;
    public String buttonColor;

    public AppItem(String name, String packageName, String description, String icon, String image, String buttonText, String buttonColor, Bitmap bitmap) {
        this.name = name;
        this.buttonText = buttonText;
        this.storeUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        this.buttonColor = buttonColor;
        this.bitmap = bitmap;
    }
}
