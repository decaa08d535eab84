/*
 * Watchdog run on the TunnelRunner's own thread after the reader and writer start: it returns once
 * the tunnel has stopped, gone idle or been interrupted, then stops the runner under the lock
 * shared with TunnelReader and TunnelWriter.
 */
package com.mirator.vpn.strada.vpn;

import java.util.concurrent.locks.ReentrantLock;

public class TunnelCloser implements Runnable {

    public final ReentrantLock lock;
    public final TunnelRunner tunnelRunner;

    public TunnelCloser(final TunnelRunner runner, final ReentrantLock lock) {
        this.tunnelRunner = runner;
        this.lock = lock;
    }

    /**
     * Waits while the tunnel runs; stops it once nothing has come from the server for
     * settings.timeoutMs, or when the thread is interrupted.
     */
    @Override
    public void run() {
        // -1 differs from any byte count, so the first check records a change and starts the idle
        // clock afresh.
        long lastIn = -1;
        long lastChange = System.currentTimeMillis();
        try {
            while (tunnelRunner.running) {
                Thread.sleep(200);
                long now = System.currentTimeMillis();
                if (tunnelRunner.settings.bytesIn != lastIn) {
                    lastIn = tunnelRunner.settings.bytesIn;
                    lastChange = now;
                } else if (now - lastChange > tunnelRunner.settings.timeoutMs) {
                    break;
                }
            }
        } catch (InterruptedException ignored) {
        }
        lock.lock();
        try {
            tunnelRunner.stop();
        } finally {
            lock.unlock();
        }
    }

}
