// Stand-in for MPAndroidChart's MoveViewJob: moves the viewport's left side to x value m, from a pool q.
package j5;

import java.util.ArrayDeque;

public class a_2 extends b_2 {
    public static final Pool q = new Pool();

    @Override
    public void run() {
        l.viewX = m;
        p.invalidate();
        q.recycle(this);
    }

    public static class Pool {
        private final ArrayDeque<a_2> free = new ArrayDeque<>();

        public synchronized Object b() {
            a_2 job = free.poll();
            return job != null ? job : new a_2();
        }

        synchronized void recycle(a_2 job) {
            free.push(job);
        }
    }
}
