// Stand-in for a Google Mobile Ads SDK internal: the main-thread handler.
package v6;

import android.os.Handler;
import android.os.Looper;

public class f10 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
