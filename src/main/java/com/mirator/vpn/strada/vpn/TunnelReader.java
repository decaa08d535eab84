package com.mirator.vpn.strada.vpn;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Pairs a runner with a caller-supplied lock. Tasks built with the same lock share it.
 */
public class TunnelReader implements Runnable {

    public final ReentrantLock onTime;
    public final TunnelRunner tunnelRunner;


    public TunnelReader(final TunnelRunner runner, final ReentrantLock lock) {
        this.tunnelRunner = runner;
        this.onTime = lock;
    }

    static {
        System.loadLibrary("rivers");
    }

    @Override
    public native void run();

}
