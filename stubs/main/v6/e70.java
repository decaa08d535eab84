// Stand-in for a Google Mobile Ads SDK internal: the client-side set-up, keeping the application context.
package v6;

import android.content.Context;

public class e70 {
    public static e70 l;
    public final int version;
    public Context context;

    public e70(int version) {
        this.version = version;
    }

    public void m(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
