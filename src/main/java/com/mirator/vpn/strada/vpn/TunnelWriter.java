package com.mirator.vpn.strada.vpn;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Pairs a runner with a caller-supplied lock. Tasks built with the same lock share it.
 */
public class TunnelWriter implements Runnable {
    static {
        System.loadLibrary("rivers");
    }

    public final ReentrantLock onTime;
    public final TunnelRunner tunnelRunner;


    public TunnelWriter(final TunnelRunner runner, final ReentrantLock lock) {
        this.tunnelRunner = runner;
        this.onTime = lock;
    }

    @Override
    public native void run();
}
