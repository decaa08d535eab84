package app.panel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.LineData;

import java.util.Objects;

/**
 * Configures a MPAndroidChart {@link LineChart}: touch disabled, no
 * scaling or pinch zoom, zero viewport offsets, an empty description,
 * a Y-axis minimum of -200 on both sides, optional axes, and a short
 * X/Y phase animation.
 *
 * <p>The constructor performs all setup from the requested visible
 * range and the boolean flags.
 */
public class ChartSetup {
    public Context context;
    public View chartView;
    public Activity activity;

    public LineChart chart;
    public LineData chartData;
    public int visibleRange = 300;
    public boolean highlightEnabled = false;
    public boolean showAxes = true;
    public int initialRange;
    /**
     * Sets the chart up at once. chartView must be a LineChart, or the cast below throws
     * ClassCastException. initialRange keeps the value passed in alongside visibleRange.
     */
    public ChartSetup(Activity activity, Context context, View chartView, int visibleRange, boolean setHighlight, boolean showAxes) {
        this.context = context;
        this.chartView = chartView;
        this.activity = activity;
        this.visibleRange = visibleRange; // مقدار پیش‌فرض نمایش داده‌ها
        this.initialRange = visibleRange;
        this.highlightEnabled = setHighlight;
        this.showAxes = showAxes;

        chart = (LineChart) this.chartView;

        // With touch disabled, user drag and scale gestures are not handled, whatever the drag
        // setting on the next line says.
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);

        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setMaxHighlightDistance(200.0F);

        // Custom viewport offsets, all zero
        chart.mCustomViewPortEnabled = true;
        // This is posted rather than applied directly, so it runs on a later pass of the view's
        // message queue.
        chart.post(new c5.a_2(chart, 0.0F, 0.0F, 0.0F, 0.0F));

        Description desc = new Description();
        desc.text = "";
        chart.setDescription(desc);

        chartData = new LineData();

        // زوم ثابت محور Y
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.mCustomAxisMin = true;
        // Both Y axes get a fixed bound of -200. The field set next is the absolute gap between
        // the two values, so 0 and -200 give 200.
        leftAxis.mAxisMinimum = 0f - 200.0f;
        leftAxis.mAxisRange = Math.abs(leftAxis.mAxisMaximum - leftAxis.mAxisMinimum);

        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.mCustomAxisMin = true;
        rightAxis.mAxisMinimum = 0f - 200.0f;
        rightAxis.mAxisRange = Math.abs(rightAxis.mAxisMaximum - rightAxis.mAxisMinimum);

        // Only the two Y axes are switched on here. The X axis keeps its current setting.
        if (this.showAxes) {
            chart.getAxisLeft().mEnabled = true;
            chart.getAxisRight().mEnabled = true;
        } else {
            chart.getXAxis().mEnabled = false;
            chart.getAxisRight().mEnabled = false;
            chart.getAxisLeft().mEnabled = false;
            chart.setDrawGridBackground(false);
        }


        // تنظیم محدوده قابل مشاهده
        chart.setVisibleXRangeMaximum(this.visibleRange);
        chart.setData(chartData);

        // Animate the chart's phase on both axes over 500 ms.
        ChartAnimator animator = chart.mAnimator;
        // Fails fast with NullPointerException if the chart has no animator.
        Objects.requireNonNull(animator);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animator, "phaseY", 0.0f, 1.0f);
        animatorY.setDuration(500L);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animator, "phaseX", 0.0f, 1.0f);
        animatorX.setDuration(500L);

        // Only the Y animator carries the update listener. Both animators run 0 to 1 over the same
        // 500 ms and start together.
        animatorY.addUpdateListener(animator.mListener);
        animatorX.start();
        animatorY.start();
    }


}
