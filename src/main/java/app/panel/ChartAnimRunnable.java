package app.panel;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.jobs.ViewPortJob;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ChartAnimRunnable implements Runnable {
    public final ChartSetup owner;

    public ChartAnimRunnable(ChartSetup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chart.notifyDataSetChanged();
        LineChart chart = owner.chart;
        float targetX = owner.chartData.getEntryCount() - 1;
        float targetY = owner.chart.getAxisLeft().mAxisMaximum + chart.mAxisLeft.mAxisRange / chart.mViewPortHandler.mScaleY / 2.0f;
        Transformer trans = chart.mLeftAxisTransformer;
        ViewPortHandler bounds = chart.mViewPortHandler;
        // move the viewport now if the chart already has its size, else once it is laid out
        ViewPortJob job = (MoveViewJob) MoveViewJob.pool.get();
        job.mViewPortHandler = bounds;
        job.xValue = targetX;
        job.yValue = targetY;
        job.mTrans = trans;
        job.view = chart;
        if (bounds.mChartHeight > 0.0f && bounds.mChartWidth > 0.0f) chart.post(job);
        else chart.mJobs.add(job);
        // Axis maximum: the first step where chartData.mYMax is below 90% of it. Steps go ×10 up to
        // 1000000, then +1000000 up to 10000000, then +10000000. For example, 2.5M stops at 4M,
        // since 2.5M < 3.6M.
        int nextLabel = 1000;
        while (!(owner.chartData.mYMax < nextLabel * 0.9)) {
            int step = nextLabel;
            if (step < 1000000) nextLabel *= 10;
            else if (step < 10000000) nextLabel += 1000000;
            else nextLabel += 10000000;
        }
        AxisBase leftAxis = owner.chart.getAxisLeft();
        leftAxis.mCustomAxisMax = true;
        leftAxis.mAxisMaximum = nextLabel;
        leftAxis.mAxisRange = Math.abs(nextLabel - leftAxis.mAxisMinimum);
        AxisBase rightAxis = owner.chart.getAxisRight();
        rightAxis.mCustomAxisMax = true;
        rightAxis.mAxisMaximum = nextLabel;
        rightAxis.mAxisRange = Math.abs(nextLabel - rightAxis.mAxisMinimum);
    }
}
