// Stand-in for MPAndroidChart's LineData: one line of y values at x = 0, 1, 2, ...; a = the largest y.
package e5;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<Float> values = new ArrayList<>();
    public float a;

    public void addEntry(float y) {
        if (values.isEmpty() || y > a) a = y;
        values.add(y);
    }

    public void clear() {
        values.clear();
        a = 0f;
    }

    /** Entry count. */
    public int e() {
        return values.size();
    }
}
