// Stand-in for MPAndroidChart's LineChart: keeps its data and draws it as one line (no gestures).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class LineChart extends View {
    /** Custom viewport offsets in use. */
    public boolean mCustomViewPortEnabled;
    public final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    public final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    public final AxisBase mAxisLeft = new AxisBase();
    public final AxisBase mAxisRight = new AxisBase();
    public final AxisBase mXAxis = new AxisBase();
    public final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    /** Jobs waiting for the chart's size. */
    public final ArrayList<Runnable> mJobs = new ArrayList<>();
    public LineData data;
    public Description description;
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

    /**
     * Ignored here, while MPAndroidChart keeps this distance for choosing which value to
     * highlight.
     */
    public void setMaxHighlightDistance(float distance) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public AxisBase getAxisLeft() {
        return mAxisLeft;
    }

    public AxisBase getAxisRight() {
        return mAxisRight;
    }

    public AxisBase getXAxis() {
        return mXAxis;
    }

    /**
     * Only stored here and applied in onDraw, while MPAndroidChart sets the viewport's minimum x
     * scale from it.
     */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    /**
     * Null data still goes on to recompute the axes here, while MPAndroidChart returns right after
     * storing null.
     */
    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Recalculates the axes from the data and redraws. */
    public void notifyDataSetChanged() {
        float min = 0f, max = 0f;
        if (data != null) {
            for (int i = 0; i < data.getEntryCount(); i++) {
                float y = data.values.get(i);
                if (i == 0 || y < min) min = y;
                if (i == 0 || y > max) max = y;
            }
            // The x axis runs over entry indices here, while MPAndroidChart uses the entries' own
            // x values.
            mXAxis.calculate(0f, Math.max(0, data.getEntryCount() - 1));
        }
        mAxisLeft.calculate(min, max);
        mAxisRight.calculate(min, max);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.mChartWidth = w;
        mViewPortHandler.mChartHeight = h;
        for (Runnable job : mJobs) post(job);
        mJobs.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawGridBackground) canvas.drawColor(Color.rgb(240, 240, 240));
        int count = data == null ? 0 : data.getEntryCount();
        // Only one plain line is drawn, while MPAndroidChart also draws axes, labels, grid lines
        // and value circles.
        if (count > 1) {
            float range = Math.min(visibleXRange, count - 1);
            float left = Math.max(0f, Math.min(mViewPortHandler.viewX, count - 1 - range));
            mLeftAxisTransformer.prepare(left, range, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
            int first = (int) left;
            int last = (int) Math.min(count - 1, Math.ceil(left + range * mAnimator.phaseX));
            path.rewind();
            float[] pts = new float[2];
            for (int i = first; i <= last; i++) {
                pts[0] = i;
                pts[1] = data.values.get(i) * mAnimator.phaseY;
                mLeftAxisTransformer.pointValuesToPixel(pts);
                if (i == first) path.moveTo(pts[0], pts[1]);
                else path.lineTo(pts[0], pts[1]);
            }
            canvas.drawPath(path, linePaint);
        }
        if (description != null && description.text != null && !description.text.isEmpty()) {
            canvas.drawText(description.text, getWidth() - 8f, getHeight() - 8f, textPaint);
        }
    }
}
