/*
 * Translates the service's connection states into the ad events the server-list model takes, and
 * hands each state change to that model as it arrives.
 */
package vpnmodel;

import com.mirator.vpn.strada.vpn.VpnStateManager;

/**
 * Maps the service's ConnectionState to the session's AdEvent and gives it to the model.
 */
public class ServiceCallbacks {

    public final ServerListState model;

    public ServiceCallbacks(ServerListState model) {
        this.model = model;
    }

    public void onStateChanged(VpnStateManager.ConnectionState state) {
        model.onStateChanged(toEvent(state));
    }

    /**
     * Connecting, Connected and Disconnecting map one to one. Every other constant falls through
     * the default branch to DISCONNECTED. A null state throws NullPointerException, as any switch
     * on a null enum does.
     */
    public static AdsListener.AdEvent toEvent(VpnStateManager.ConnectionState state) {
        switch (state) {
            case Connecting:
                return AdsListener.AdEvent.CONNECTING;
            case Connected:
                return AdsListener.AdEvent.CONNECTED;
            case Disconnecting:
                return AdsListener.AdEvent.DISCONNECTING;
            default:
                return AdsListener.AdEvent.DISCONNECTED;
        }
    }
}
