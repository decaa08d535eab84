// Stand-in for MPAndroidChart's LineData: one line of y values at x = 0, 1, 2, ...
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    public final List<Float> values = new ArrayList<>();
    /** The largest y. */
    public float mYMax;

    public void addEntry(float y) {
        if (values.isEmpty() || y > mYMax) mYMax = y;
        values.add(y);
    }

    public void clear() {
        values.clear();
        mYMax = 0f;
    }

    public int getEntryCount() {
        return values.size();
    }
}
