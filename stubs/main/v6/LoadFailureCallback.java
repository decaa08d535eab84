// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

import android.os.RemoteException;

public class LoadFailureCallback {
    public Listener listener;

    public interface Listener {
        void onAdFailedToLoad(int code) throws RemoteException;
    }
}
