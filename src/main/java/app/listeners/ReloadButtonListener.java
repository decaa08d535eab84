/*
 * Click handler that calls reload on browser.j on every click, with no state check as in the back
 * and forward handlers.
 */
package app.listeners;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public class ReloadButtonListener implements View.OnClickListener {
    public final MoPubBrowser browser;

    public ReloadButtonListener(MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.j.reload();
    }
}
