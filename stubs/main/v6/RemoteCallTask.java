// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

import android.os.RemoteException;

public class RemoteCallTask {
    public void call() throws RemoteException {
    }
}
