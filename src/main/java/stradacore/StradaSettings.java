package stradacore;

import com.mirator.vpn.strada.vpn.VpnStateManager;

import callback.StateCallback;

/**
 * Hands each reported tunnel state on to the session's callbacks.
 */
public class StradaSettings implements StateCallback {

    @Override
    public void onStateChanged(VpnStateManager.ConnectionState state) {
        if (StradaHolder.callbacks != null) StradaHolder.callbacks.onStateChanged(state);
    }
}
