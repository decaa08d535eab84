// Compile-only stand-in for a library internal used by contract, code the app never runs.
package contract;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public ImmediateResult getImmediateResult(Context context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);

    public static class ImmediateResult {
        public ImmediateResult(Object value) {
        }
    }
}
