// Stand-in for MPAndroidChart's AxisBase (the base of both axes): enabled, custom ends, minimum/maximum and range.
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean mEnabled = true;
    public boolean mCustomAxisMin;
    public boolean mCustomAxisMax;
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;

    /** Takes the data's bounds for the ends not set by hand. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
