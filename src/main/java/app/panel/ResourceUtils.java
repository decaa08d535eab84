package app.panel;

import android.content.Context;
import android.content.res.TypedArray;

import com.mirator.vpn.R;

/**
 * Theme + drawable resolution helpers.
 * <ul>
 *   <li>{@link #getDrawableId}     — drawable lookup by resource name.</li>
 *   <li>{@link #getThemeAttrResourceId} — reads a resource id for a theme
 *       attribute from the active theme style.</li>
 * </ul>
 */
public class ResourceUtils {

    /**
     * Returns 0 when no drawable with that name exists in this package.
     */
    public static int getDrawableId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    /**
     * Reads the attribute from the theme chosen in the "theme" preference. Yields 0 if the style
     * leaves it unset.
     */
    public static int getThemeAttrResourceId(Context ctx, int themeAttrId) {
        TypedArray typedArray = ctx.getTheme().obtainStyledAttributes(UiUtils.getThemeStyle(ctx), new int[]{themeAttrId});
        int attributeResourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return attributeResourceId;
    }
}
