package app.panel;

import com.github.mikephil.charting.charts.LineChart;

public class ChartAnimRunnable implements Runnable {
    public final ChartSetup owner;

    public ChartAnimRunnable(ChartSetup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chart.h();
        LineChart chart = owner.chart;
        float targetX = owner.chartData.e() - 1;
        float targetY = owner.chart.getAxisLeft().x + chart.j0.z / chart.C.j / 2.0f;
        m5.e_2 trans = chart.n0;
        m5.g_2 bounds = chart.C;
        // move the viewport now if the chart already has its size, else once it is laid out
        j5.b_2 job = (j5.a_2) j5.a_2.q.b();
        job.l = bounds;
        job.m = targetX;
        job.n = targetY;
        job.o = trans;
        job.p = chart;
        if (bounds.d > 0.0f && bounds.c > 0.0f) chart.post(job);
        else chart.N.add(job);
        // Axis maximum: the first step where chartData.a is below 90% of it. Steps go ×10 up to
        // 1000000, then +1000000 up to 10000000, then +10000000. For example, 2.5M stops at 4M,
        // since 2.5M < 3.6M.
        int nextLabel = 1000;
        while (!(owner.chartData.a < nextLabel * 0.9)) {
            int step = nextLabel;
            if (step < 1000000) nextLabel *= 10;
            else if (step < 10000000) nextLabel += 1000000;
            else nextLabel += 10000000;
        }
        d5.a_2 leftAxis = owner.chart.getAxisLeft();
        leftAxis.w = true;
        leftAxis.x = nextLabel;
        leftAxis.z = Math.abs(nextLabel - leftAxis.y);
        d5.a_2 rightAxis = owner.chart.getAxisRight();
        rightAxis.w = true;
        rightAxis.x = nextLabel;
        rightAxis.z = Math.abs(nextLabel - rightAxis.y);
    }
}
