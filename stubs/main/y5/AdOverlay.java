// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package y5;

import android.view.View;
import android.view.ViewGroup;

public class AdOverlay {
    public ViewGroup container;
    public View overlayView;

    public void close(boolean finishing) {
    }
}
