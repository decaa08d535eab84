// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package w1;

import com.google.android.gms.internal.ads.s3_2;

public class SignalTask implements Runnable {
    public SignalTask(s3_2 source) {
    }

    @Override
    public void run() {
    }
}
