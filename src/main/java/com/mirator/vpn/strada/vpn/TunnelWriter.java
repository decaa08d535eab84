package com.mirator.vpn.strada.vpn;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pairs a runner with a caller-supplied lock. Tasks built with the same lock share it.
 */
public class TunnelWriter implements Runnable {
    public final ReentrantLock lock;
    public final TunnelRunner tunnelRunner;


    public TunnelWriter(final TunnelRunner runner, final ReentrantLock lock) {
        this.tunnelRunner = runner;
        this.lock = lock;
    }

    /**
     * Server to tunnel: every message counts in bytesIn; those whose first byte is not 0 are
     * packets and go to the tunnel descriptor (0 marks the server's keepalive).
     */
    @Override
    public void run() {
        try {
            while (tunnelRunner.running) {
                byte[] message = tunnelRunner.codecSelector.read(tunnelRunner);
                tunnelRunner.settings.bytesIn += message.length;
                if (message.length > 0 && message[0] != 0) tunnelRunner.fileOutput.write(message);
            }
        } catch (IOException ignored) {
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
