// Compile-only stand-in for a library internal used by ui/checkbox, code the app never runs.
package attributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ThemeAttributes {
    public static TypedArray obtainStyled(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
