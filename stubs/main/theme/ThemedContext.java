// Compile-only stand-in for a library internal used by ui/checkbox, code the app never runs.
package theme;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedContext {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
