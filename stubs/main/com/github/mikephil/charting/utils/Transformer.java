// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels in the viewport.
package com.github.mikephil.charting.utils;

public class Transformer {
    public final ViewPortHandler viewPort;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange > 0 ? xRange : 1f;
        this.yMin = yMin;
        this.yRange = yRange > 0 ? yRange : 1f;
    }

    /** pts holds x, y values; they become pixels. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler v = viewPort;
        pts[0] = v.offsetLeft + (pts[0] - xMin) / xRange * (v.mChartWidth - v.offsetLeft - v.offsetRight);
        pts[1] = v.mChartHeight - v.offsetBottom - (pts[1] - yMin) / yRange * v.mScaleY * (v.mChartHeight - v.offsetTop - v.offsetBottom);
    }
}
