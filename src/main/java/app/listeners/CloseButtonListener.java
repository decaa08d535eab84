/*
 * Click handler that calls finish on the MoPubBrowser it holds, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public class CloseButtonListener implements View.OnClickListener {
    public final MoPubBrowser browser;

    public CloseButtonListener(MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.finish();
    }
}
