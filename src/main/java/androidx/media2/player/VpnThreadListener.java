package androidx.media2.player;

import com.mirator.vpn.strada.vpn.TunnelRunner;
import com.mirator.vpn.strada.vpn.VpnService;

/**
 * A tunnel's listener: the service that started it (service) and the thread it runs on (thread).
 */
public class VpnThreadListener implements TunnelRunner.TunnelListener {
    public final VpnService service;
    public final Thread thread;

    public VpnThreadListener(VpnService service, Thread thread) {
        this.service = service;
        this.thread = thread;
    }
}
