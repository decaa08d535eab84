package androidx.media2.player;

import com.mirator.vpn.strada.vpn.TunnelRunner;
import com.mirator.vpn.strada.vpn.VpnService;

/**
 * A tunnel's listener: the service that started it (a) and the thread it runs on (b).
 */
public class c_2 implements TunnelRunner.TunnelListener {
    public final VpnService a;
    public final Thread b;

    public c_2(VpnService a, Thread b) {
        this.a = a;
        this.b = b;
    }
}
