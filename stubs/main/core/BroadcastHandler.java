// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

import android.os.Handler;
import app.mediation.DispatchHolder;

public class BroadcastHandler {
    public BroadcastHandler(DispatchHolder owner, Handler handler, BroadcastListener listener) {
    }
}
