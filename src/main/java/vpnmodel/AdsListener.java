package vpnmodel;

/**
 * Connection states as the session and the screens see them; the server list model is one.
 */
public interface AdsListener {
    enum AdEvent { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, CHECKING }
}
