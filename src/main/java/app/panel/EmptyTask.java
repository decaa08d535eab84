/*
 * A runnable whose run does nothing, so posting it has no effect.
 */
package app.panel;

import com.mirator.vpn.ui.MainActivity;

public class EmptyTask implements Runnable {

    public EmptyTask(MainActivity activity) {
        // Empty
    }

    @Override
    public void run() {
        // Empty
    }
}
