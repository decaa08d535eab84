/*
 * Checkbox that can tint its button with colors derived from the theme. The constructor wraps the
 * context in the Material checkbox style and reads an optional button tint and the
 * useMaterialThemeColors flag. onAttachedToWindow applies the theme-derived tint list only when
 * the flag is on and no other tint is set. That tint list is built from the theme colors once and
 * then cached.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import attributes.ThemeAttributes;

import colors.ColorResources;

import com.mirator.vpn.R;

import palette.ColorBlend;

import styleables.Styleables;

import theme.ThemedContext;

public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Rows are matched in order, and a negative attribute means the state is absent. The rows
     * therefore cover enabled-checked, enabled-unchecked, disabled-checked and disabled-unchecked.
     */
    public static final int[][] CHECKED_STATES =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(
                ThemedContext.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs,
                R.attr.checkboxStyle);

        // From here on the wrapped, themed context is used, so style attributes resolve against
        // the Material checkbox style.
        context = getContext();
        TypedArray a =
                ThemeAttributes.obtainStyled(
                        context,
                        attrs,
                        Styleables.MATERIAL_CHECK_BOX,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (a.hasValue(0)) {
            setButtonTintList(ColorResources.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // A TypedArray must be recycled once it has been read; no attribute is read after this
        // point.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int colorControlActivated = ColorBlend.resolveColor(this, R.attr.colorControlActivated);
            int colorSurface = ColorBlend.resolveColor(this, R.attr.colorSurface);
            int colorOnSurface = ColorBlend.resolveColor(this, R.attr.colorOnSurface);
            int[] states = new int[CHECKED_STATES.length];
            // Each color sits at the same index as its state row. Checked and enabled layers
            // colorControlActivated over colorSurface at 1.0, unchecked and enabled layers
            // colorOnSurface at 0.54, and both disabled rows use colorOnSurface at 0.38.
            states[0] = ColorBlend.layer(colorSurface, colorControlActivated, 1.0F);
            states[1] = ColorBlend.layer(colorSurface, colorOnSurface, 0.54F);
            states[2] = ColorBlend.layer(colorSurface, colorOnSurface, 0.38F);
            states[3] = ColorBlend.layer(colorSurface, colorOnSurface, 0.38F);
            materialTintList = new ColorStateList(CHECKED_STATES, states);
        }
        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set from the attribute in the constructor leaves getButtonTintList non-null, so
        // that tint wins over the theme colors.
        if (this.useMaterialThemeColors && getButtonTintList() == null)
            setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        this.setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
