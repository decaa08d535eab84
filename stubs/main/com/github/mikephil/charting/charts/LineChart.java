// Stand-in for MPAndroidChart's LineChart: keeps its data and draws it as one line (no gestures).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LineChart extends View {
    /** Custom viewport offsets in use. */
    public boolean u0;
    public final b5.a_2 D = new b5.a_2(animation -> postInvalidate());
    public final m5.g_2 C = new m5.g_2();
    public final d5.a_2 j0 = new d5.a_2();
    public final d5.a_2 axisRight = new d5.a_2();
    public final d5.a_2 xAxis = new d5.a_2();
    public final m5.e_2 n0 = new m5.e_2(C);
    /** Jobs waiting for the chart's size. */
    public final ArrayList<Runnable> N = new ArrayList<>();
    public e5.e_2 data;
    public d5.c_2 description;
    public float visibleXRange = Float.MAX_VALUE;
    public boolean drawGridBackground = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.rgb(0x33, 0x99, 0xff));
        textPaint.setTextSize(24f);
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    // Touch gestures are not part of this stand-in: the chart only displays.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distance) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDescription(d5.c_2 description) {
        this.description = description;
    }

    public d5.a_2 getAxisLeft() {
        return j0;
    }

    public d5.a_2 getAxisRight() {
        return axisRight;
    }

    public d5.a_2 getXAxis() {
        return xAxis;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    public void setData(e5.e_2 data) {
        this.data = data;
        h();
    }

    /** notifyDataSetChanged: recalculates the axes from the data and redraws. */
    public void h() {
        float min = 0f, max = 0f;
        if (data != null) {
            for (int i = 0; i < data.e(); i++) {
                float y = data.values.get(i);
                if (i == 0 || y < min) min = y;
                if (i == 0 || y > max) max = y;
            }
            xAxis.calculate(0f, Math.max(0, data.e() - 1));
        }
        j0.calculate(min, max);
        axisRight.calculate(min, max);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        C.c = w;
        C.d = h;
        for (Runnable job : N) post(job);
        N.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawGridBackground) canvas.drawColor(Color.rgb(240, 240, 240));
        int count = data == null ? 0 : data.e();
        if (count > 1) {
            float range = Math.min(visibleXRange, count - 1);
            float left = Math.max(0f, Math.min(C.viewX, count - 1 - range));
            n0.prepare(left, range, j0.y, j0.z);
            int first = (int) left;
            int last = (int) Math.min(count - 1, Math.ceil(left + range * D.phaseX));
            path.rewind();
            float[] pts = new float[2];
            for (int i = first; i <= last; i++) {
                pts[0] = i;
                pts[1] = data.values.get(i) * D.phaseY;
                n0.pointValuesToPixel(pts);
                if (i == first) path.moveTo(pts[0], pts[1]);
                else path.lineTo(pts[0], pts[1]);
            }
            canvas.drawPath(path, linePaint);
        }
        if (description != null && description.f != null && !description.f.isEmpty()) {
            canvas.drawText(description.f, getWidth() - 8f, getHeight() - 8f, textPaint);
        }
    }
}
