// Compile-only stand-in for a library internal used by app/listeners, code the app never runs.
package com.mopub.common;

import android.app.Activity;
import android.webkit.WebView;

public class MoPubBrowser extends Activity {
    public WebView j;
}
