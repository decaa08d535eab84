package stradacore;

import android.content.Context;

import com.mirator.vpn.strada.vpn.VpnStateManager;

import vpnmodel.ServiceCallbacks;

/**
 * Process-wide holders of the VPN session: the context, the state callbacks and the state manager
 * whose params carry the connection parameters to the service.
 */
public class StradaHolder {
    public static Context context;
    public static ServiceCallbacks callbacks;
    public static VpnStateManager stateManager;
}
