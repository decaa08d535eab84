/*
 * Callback for session state changes and for two-float move deltas. VpnManager implements it and
 * also holds one as its listener.
 */
package vpnconnection;

import vpnmodel.AdsListener;

public interface VpnStateListener {
    void onStateChanged(AdsListener.AdEvent state);
    void onMove(float deltaX, float deltaY);
}
