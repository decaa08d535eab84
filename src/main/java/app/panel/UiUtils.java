/*
 * Static UI helpers, most of them driven by the "theme" value in the default shared preferences.
 * getThemeStyle reads it, and the navigation bar theming and the connection status animation both
 * consult getThemeStyle. The rest convert dp to pixels, read the screen size, scroll a grid to a
 * position and start an activity with reordering.
 */
package app.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.preference.PreferenceManager;

import com.mirator.vpn.R;

import states.StatusLevels;

public class UiUtils {

    /**
     * Call before the activity inflates its views, since setTheme affects only views created
     * afterwards. The light branch sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR as the whole visibility
     * value, replacing any flags set earlier.
     */
    public static void applyNavigationBarTheme(Activity activity, int darkStyle, int lightStyle) {
        Window window = activity.getWindow();
        if (getThemeStyle(activity) == R.style.AppThemeDark) {
            activity.setTheme(darkStyle);
            window.setNavigationBarColor(activity.getResources().getColor(R.color.navigationBarBGDark));
        } else {
            activity.setTheme(lightStyle);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setNavigationBarColor(activity.getResources().getColor(R.color.navigationBarBGLight));
        }
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi over 160 and truncates; for example, 25 dp at 420 dpi is 25 × 2.625
        // = 65.625, returned as 65.
        return (int) ((dp * (displayMetrics.densityDpi / 160f)));
    }

    /**
     * Maps StatusLevels.levelOf(status) to an animation for the current theme. In the light theme,
     * levels 0 to 4 have light files and any other level falls back to connect_dark. In the dark
     * theme, level 0 also takes the default, connect_dark.
     */
    public static int getConnectionStatusAnimation(Context context, int status) {
        if (UiUtils.getThemeStyle(context) == R.style.AppThemeLight) {
            switch (StatusLevels.levelOf(status)) {
                case 0:
                    return R.raw.connect_light;
                case 1:
                    return R.raw.connecting_light;
                case 2:
                    return R.raw.connected_light;
                case 3:
                case 4:
                    return R.raw.disconnect_light;
                default:
                    return R.raw.connect_dark;
            }
        } else {
            switch (StatusLevels.levelOf(status)) {
                case 1:
                    return R.raw.connecting_dark;
                case 2:
                    return R.raw.connected_dark;
                case 3:
                case 4:
                    return R.raw.disconnect_dark;
                default:
                    return R.raw.connect_dark;
            }
        }
    }

    public static Point getScreenSize() {
        Point point = new Point();
        point.x = Resources.getSystem().getDisplayMetrics().widthPixels;
        point.y = Resources.getSystem().getDisplayMetrics().heightPixels;
        return point;
    }

    public static int getThemeStyle(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the exact value "light" picks the light style; a missing key, an empty value or any
        // other text gives the dark style.
        String selectedTheme = prefs.getString("theme", "");
        if (selectedTheme.equals("light")) {
            return R.style.AppThemeLight;
        } else {
            return R.style.AppThemeDark;
        }
    }

    public static void scrollToPosition(final GridView gridView, final int position) {
        int firstVisiblePos = gridView.getFirstVisiblePosition();
        int offset = position - firstVisiblePos;
        View child = (offset >= 0 && offset < gridView.getChildCount()) ? gridView.getChildAt(offset) : null;
        // Returns early when the target row is already visible with its top at 0, or lower down
        // while the grid can't scroll further.
        if (child != null && (child.getTop() == 0 || (child.getTop() > 0 && !gridView.canScrollVertically(1)))) {
            return;
        }
        // This one-shot listener replaces any scroll listener already set on the grid. At the next
        // idle state it removes itself, leaving none, and posts the selection again so it lands
        // once scrolling stops.
        AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(final AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    view.setOnScrollListener(null);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setSelection(position);
                        }
                    });
                }
            }
        };
        gridView.setOnScrollListener(listener);

        // The selection is also posted at once; the listener repeats it after scrolling settles.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                gridView.setSelection(position);
            }
        });
    }

    public static void startActivityReorder(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // setFlags replaces all intent flags; REORDER_TO_FRONT brings an existing instance of cls
        // forward instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
