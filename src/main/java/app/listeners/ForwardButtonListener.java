/*
 * Click handler that calls goForward on browser.j only when its canGoForward returns true, so a
 * click with no later page does nothing.
 */
package app.listeners;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public class ForwardButtonListener implements View.OnClickListener {
    public final MoPubBrowser browser;

    public ForwardButtonListener(MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (browser.j.canGoForward()) {
            browser.j.goForward();
        }
    }
}
