package callback;

import com.mirator.vpn.strada.vpn.VpnStateManager;

/**
 * Receives the tunnel state that VpnStateManager's receiver reads from the service broadcast.
 */
public interface StateCallback {
    void onStateChanged(VpnStateManager.ConnectionState state);
}
