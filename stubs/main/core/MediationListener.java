// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import android.os.RemoteException;

public interface MediationListener {
    void reportError(Object status) throws RemoteException;

    void reportErrorMessage(int code, String message) throws RemoteException;

    void reportErrorCode(int code) throws RemoteException;

    void onLoaded() throws RemoteException;
}
