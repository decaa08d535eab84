package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Forwards touch events outside the dialog bounds to the dialog as outside touches. */
public class OutsideTouchListener implements View.OnTouchListener {

    /**
     * Only the top and left of translation are kept, as the offset added to the content bounds.
     */
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect translation) {
        this.dialog = dialog;
        left = translation.left;
        top = translation.top;
        ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
        touchSlop = config.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        final View decorView = v.findViewById(android.R.id.content);
        // create a rect of the dialog bounds and correct them by the dialog translation
        final RectF rect = new RectF(decorView.getLeft() + left, decorView.getTop() + top,
                decorView.getWidth() + decorView.getLeft() + left,
                decorView.getHeight() + decorView.getTop() + top);

        // Touches inside the shifted content bounds return false, so normal view handling
        // continues.
        if (rect.contains(e.getX(), e.getY())) return false;

        final MotionEvent out = MotionEvent.obtain(e);
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // A lift outside the bounds becomes ACTION_OUTSIDE. Other actions keep their type.
            out.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // before Android 9 report a down event just outside the touch slop instead
            out.setAction(MotionEvent.ACTION_DOWN);
            // This point lies more than touchSlop above and to the left of the origin, so the
            // dialog's bounds check sees it as outside.
            out.setLocation(-(touchSlop + 1), -(touchSlop + 1));
        }
        // Calling performClick keeps accessibility click handling in step with the handled touch.
        v.performClick();
        return dialog.onTouchEvent(out);
    }
}
