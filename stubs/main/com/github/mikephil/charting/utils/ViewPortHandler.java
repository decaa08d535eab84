// Stand-in for MPAndroidChart's ViewPortHandler: chart width/height, y scale, offsets, viewX the left x value.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public float mChartWidth;
    public float mChartHeight;
    public float mScaleY = 1f;
    public float offsetLeft, offsetTop, offsetRight, offsetBottom;
    public float viewX;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }
}
