// Stand-in for MPAndroidChart's MoveViewJob: moves the viewport's left side to xValue, from a pool.
package com.github.mikephil.charting.jobs;

import java.util.ArrayDeque;

public class MoveViewJob extends ViewPortJob {
    public static final Pool pool = new Pool();

    @Override
    public void run() {
        mViewPortHandler.viewX = xValue;
        view.invalidate();
        pool.recycle(this);
    }

    public static class Pool {
        private final ArrayDeque<MoveViewJob> free = new ArrayDeque<>();

        public synchronized Object get() {
            MoveViewJob job = free.poll();
            return job != null ? job : new MoveViewJob();
        }

        synchronized void recycle(MoveViewJob job) {
            free.push(job);
        }
    }
}
