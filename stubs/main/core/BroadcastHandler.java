// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import android.os.Handler;
import app.mediation.DispatchHolder;

public class BroadcastHandler {
    public BroadcastHandler(DispatchHolder owner, Handler handler, BroadcastListener listener) {
    }
}
