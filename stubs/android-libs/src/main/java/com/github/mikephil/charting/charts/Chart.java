// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting, not served by the registry):
// the base of the charts: keeps the data, the highlighted values and the marker drawn at them, the
// "no data" text, the selection listener and the grow-in animation.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    protected final XAxis mXAxis = new XAxis();
    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Takes in changes made to the data's entries. */
    public void notifyDataSetChanged() {
        // Only redraws in this stub; MPAndroidChart's bar and line charts also recompute the axis
        // ranges and offsets here.
        invalidate();
    }

    public ComponentBase getDescription() { return description; }
    public ComponentBase getLegend() { return legend; }
    public XAxis getXAxis() { return mXAxis; }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }
    public void setNoDataTextColor(int color) { noDataPaint.setColor(color); invalidate(); }
    public MarkerView getMarker() { return mMarker; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    /**
     * Always true in this stub; in MPAndroidChart the value comes from a flag that setDrawMarkers
     * can turn off.
     */
    public boolean isDrawMarkersEnabled() { return true; }
    /**
     * The flag is only stored here, as the stub handles no touches; MPAndroidChart's charts use it
     * to decide whether touch gestures are handled.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    /** Extra space (dp) around the drawing area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        mExtraLeft = left * density;
        mExtraTop = top * density;
        mExtraRight = right * density;
        mExtraBottom = bottom * density;
        invalidate();
    }

    public void animateY(int durationMillis) {
        animate(0, durationMillis, Easing.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, durationMillisY, Easing.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        animate(durationMillisX, durationMillisY, easing);
    }

    /** Grows the values in from zero (y) and from the left (x) over the given times. */
    private void animate(final int durationX, final int durationY, TimeInterpolator easing) {
        if (animator != null) animator.cancel();
        final int duration = Math.max(durationX, durationY);
        if (duration <= 0) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Linear time; the easing is applied to each axis's own share of it below.
        animator.setInterpolator(null);
        animator.addUpdateListener(a -> {
            float elapsed = a.getAnimatedFraction() * duration;
            mPhaseX = durationX == 0 ? 1f : easing.getInterpolation(Math.min(1f, elapsed / durationX));
            mPhaseY = durationY == 0 ? 1f : easing.getInterpolation(Math.min(1f, elapsed / durationY));
            invalidate();
        });
        mPhaseX = durationX == 0 ? 1f : 0f;
        mPhaseY = durationY == 0 ? 1f : 0f;
        animator.start();
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    protected void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || mData == null ? null : mData.getEntryForHighlight(highlight);
        mIndicesToHighlight = entry == null ? null : new Highlight[]{highlight};
        invalidate();
        if (!callListener || mSelectionListener == null) return;
        if (entry == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(entry, highlight);
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Where on the view (x, y in pixels) the highlighted value is drawn. */
    public abstract float[] getMarkerPosition(Highlight highlight);

    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        // Data with no entries also shows the no-data text here; MPAndroidChart shows it only when
        // the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        drawChart(canvas);
        drawMarkers(canvas);
    }

    /** Draws the marker at each highlighted value. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) return;
        // Unlike MPAndroidChart, no marker is skipped for lying outside the content area or past
        // the x animation phase.
        for (Highlight highlight : mIndicesToHighlight) {
            Entry entry = mData.getEntryForHighlight(highlight);
            if (entry == null) continue;
            float[] position = getMarkerPosition(highlight);
            mMarker.refreshContent(entry, highlight);
            mMarker.draw(canvas, position[0], position[1]);
        }
    }
}
