// Stand-in for MPAndroidChart's job that sets the chart's viewport offsets.
package c5;

import com.github.mikephil.charting.charts.LineChart;

public class a_2 implements Runnable {
    public final LineChart chart;
    public final float left, top, right, bottom;

    public a_2(LineChart chart, float left, float top, float right, float bottom) {
        this.chart = chart;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        chart.mViewPortHandler.restrainViewPort(left, top, right, bottom);
        // MPAndroidChart rebuilds its offset and value-to-pixel matrices at this point, while this
        // stub just redraws.
        chart.invalidate();
    }
}
