// Device stand-in: VpnService.Builder whose establish() returns one end of a connected loopback UDP socket pair as the TUN descriptor.
package localserver;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;

import java.io.FileDescriptor;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each read of the app's descriptor is one packet the run/test wrote to {@link #tun}, and each
 * write arrives there as one datagram. The builder's settings are recorded as text ("address
 * 10.8.0.2/24", "route 0.0.0.0/0", "dns ..", "mtu ..", "disallowed <pkg>") in {@link #config}.
 * Needs the JVM options --add-opens java.base/sun.nio.ch=ALL-UNNAMED and java.base/java.io=ALL-UNNAMED.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {

    /** The TUN side of the last established tunnel. */
    public static volatile DatagramChannel tun;
    /** The settings of the last established tunnel. */
    public static volatile List<String> config = Collections.emptyList();
    /** The app's ends, kept so no collector closes a descriptor number the app has closed and reused. */
    private static final List<DatagramChannel> appSides = new ArrayList<>();
    private final List<String> pending = new ArrayList<>();
    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        pending.add("mtu " + mtu);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        pending.add("address " + address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        pending.add("route " + address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        pending.add("dns " + address);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        pending.add("disallowed " + packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        DatagramChannel app = DatagramChannel.open().bind(loopback);
        DatagramChannel peer = DatagramChannel.open().bind(loopback);
        app.connect(peer.getLocalAddress());
        peer.connect(app.getLocalAddress());
        java.lang.reflect.Method getFD = app.getClass().getMethod("getFD");
        getFD.setAccessible(true);
        ParcelFileDescriptor descriptor = new ParcelFileDescriptor((FileDescriptor) getFD.invoke(app));
        appSides.add(app);
        tun = peer;
        config = new ArrayList<>(pending);
        return descriptor;
    }

    /** VpnService.protect for UDP sockets and descriptors (Robolectric covers TCP sockets). */
    @Implements(VpnService.class)
    public static class ShadowProtectingVpnService extends ShadowVpnService {
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }

        @Implementation
        protected boolean protect(int socket) {
            return true;
        }
    }
}
