// Compile-only stand-in for a library internal used by app/callbacks (no job).
package v6;

import android.os.RemoteException;

public class LoadFailureCallback {
    public Listener listener;

    public interface Listener {
        void onAdFailedToLoad(int code) throws RemoteException;
    }
}
