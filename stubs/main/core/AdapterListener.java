// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import android.os.RemoteException;

public interface AdapterListener {
    void onLoadError(Object status) throws RemoteException;

    void onLoadFailure(String message) throws RemoteException;

    void onLoadSuccess(AdWrapper ad) throws RemoteException;
}
