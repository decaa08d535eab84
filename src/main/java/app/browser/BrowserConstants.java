package app.browser;

import android.util.Log;
import android.webkit.ValueCallback;

public final class BrowserConstants {
    /**
     * Told when the cookies have been removed.
     */
    public static final ValueCallback<Boolean> COOKIE_CALLBACK = removed -> Log.d("browser", "cookies removed: " + removed);
}
