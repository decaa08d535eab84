// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package tasks;

import app.mediation.DispatchHolder;
import core.EventPayload;

public class EventTask implements Runnable {
    public EventTask(DispatchHolder holder, EventPayload payload) {
    }

    @Override
    public void run() {
    }
}
