/*
 * Turns the tunnel's byte counters into bit/s rates on the server list model each time the timer
 * fires.
 */
package vpnmodel;

import com.mirator.vpn.strada.vpn.TunnelRunner;

import java.util.TimerTask;

/**
 * Each second: download/upload rates in bit/s from the current tunnel's byte counts.
 */
public class PeriodicTask extends TimerTask {

    public final ServerListState model;
    public TunnelRunner runner;
    public long lastIn, lastOut, lastTime;

    public PeriodicTask(ServerListState model) {
        this.model = model;
    }

    @Override
    public void run() {
        TunnelRunner current = TunnelRunner.instance;
        long now = System.currentTimeMillis();
        // No live tunnel: both rates drop to zero.
        if (current == null || !current.running) {
            model.downloadSpeed = 0;
            model.uploadSpeed = 0;
        } else if (current == runner && now > lastTime) {
            // Bytes times 8000 per ms gives bit/s: 125,000 bytes in 1,000 ms is 1,000,000.
            model.downloadSpeed = (current.settings.bytesIn - lastIn) * 8000.0 / (now - lastTime);
            model.uploadSpeed = (current.settings.bytesOut - lastOut) * 8000.0 / (now - lastTime);
        }
        runner = current;
        if (current != null) {
            lastIn = current.settings.bytesIn;
            lastOut = current.settings.bytesOut;
        }
        lastTime = now;
    }
}
