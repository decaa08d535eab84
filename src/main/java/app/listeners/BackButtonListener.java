/*
 * Click handler that calls goBack on browser.j only when its canGoBack returns true, so a click
 * with no earlier page does nothing.
 */
package app.listeners;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public class BackButtonListener implements View.OnClickListener {
    public final MoPubBrowser browser;

    public BackButtonListener(MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        if (browser.j.canGoBack()) {
            browser.j.goBack();
        }
    }
}
