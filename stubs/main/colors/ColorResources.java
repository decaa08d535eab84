// Compile-only stand-in for a library internal used by ui/checkbox, code the app never runs.
package colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class ColorResources {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return null;
    }
}
