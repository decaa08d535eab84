/*
 * Long-click listener that picks its action from a type code fixed with the target by the
 * constructor. For a CloseableLayout it calls a() and returns true, so Android treats the long
 * press as consumed. For a BrowserActivity it calls handleLongClick and returns false, leaving the
 * event unconsumed.
 */
package app.listeners;

import android.view.View;

import com.mopub.common.CloseableLayout;
import com.offstars.browserlib.activity.BrowserActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final Object target;
    public final int type;

    public LongClickHandler(final CloseableLayout target) {
        this.type = 0;
        this.target = target;
    }

    public LongClickHandler(final BrowserActivity target) {
        this.type = 1;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (this.type) {
            default: {
                final BrowserActivity browserActivity = (BrowserActivity) this.target;
                browserActivity.handleLongClick();
                return false;
            }
            case 0: {
                final CloseableLayout closeableLayout = (CloseableLayout) this.target;
                closeableLayout.a();
                return true;
            }
        }
    }
}
