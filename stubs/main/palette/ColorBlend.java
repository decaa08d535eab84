// Compile-only stand-in for a library internal used by ui/checkbox, code the app never runs.
package palette;

import android.view.View;

public class ColorBlend {
    public static int resolveColor(View view, int attr) {
        return 0;
    }

    public static int layer(int background, int overlay, float alpha) {
        return 0;
    }
}
