package browserdata;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetUtils {
    /**
     * Puts the sheet that holds view into the given BottomSheetBehavior state (3 = expanded).
     */
    public static void setState(BottomSheetDialog dialog, View view, int state) {
        BottomSheetBehavior.from((View) view.getParent()).setState(state);
    }
}
