// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package tasks;

import androidx.appcompat.widget.w_2;
import core.PendingResult;

public class FutureListenerTask implements Runnable {
    public FutureListenerTask(PendingResult result, w_2 completion) {
    }

    @Override
    public void run() {
    }
}
