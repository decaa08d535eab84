/*
 * Lets a browser view supply its album view and hear when it is shown or hidden.
 */
package browser.filter;

import android.view.View;

public interface BrowserCallback {
    View getAlbumView();

    void onShow();

    void onHide();
}
