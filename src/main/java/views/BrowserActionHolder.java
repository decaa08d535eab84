package views;

import android.app.Activity;

import browser.filter.BrowserCallback;

/**
 * A tab's entry in the browser panel: the browser it belongs to and the tab it selects.
 */
public class BrowserActionHolder {
    public final Activity activity;
    public final BrowserCallback item;

    public BrowserActionHolder(Activity activity, BrowserCallback item) {
        this.activity = activity;
        this.item = item;
    }
}
