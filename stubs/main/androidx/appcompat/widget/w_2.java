// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package androidx.appcompat.widget;

import core.ResultCallback;
import core.TaskRunner;

public class w_2 {
    public w_2(TaskRunner runner, ResultCallback callback) {
    }
}
