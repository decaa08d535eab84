package com.mirator.vpn.strada.vpn;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pairs a runner with a caller-supplied lock. Tasks built with the same lock share it.
 */
public class TunnelReader implements Runnable {

    public final ReentrantLock lock;
    public final TunnelRunner tunnelRunner;


    public TunnelReader(final TunnelRunner runner, final ReentrantLock lock) {
        this.tunnelRunner = runner;
        this.lock = lock;
    }

    /**
     * Tunnel to server: each packet read from the tunnel descriptor goes out as one message and
     * counts in bytesOut. Sleeps briefly while the tunnel has nothing to read.
     */
    @Override
    public void run() {
        byte[] packet = new byte[32767];
        try {
            while (tunnelRunner.running) {
                int length = tunnelRunner.fileInput.available() > 0 ? tunnelRunner.fileInput.read(packet) : 0;
                if (length > 0) {
                    tunnelRunner.codecSelector.write(tunnelRunner, packet, length);
                    tunnelRunner.settings.bytesOut += length;
                } else {
                    Thread.sleep(10);
                }
            }
        } catch (IOException | InterruptedException ignored) {
        } finally {
            lock.lock();
            try {
                tunnelRunner.stop();
            } finally {
                lock.unlock();
            }
        }
    }

}
