// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting, not served by the
// registry): a chart with x and y axes that draws its bar data as (stacked) bars and its line data
// as lines with circles, shows at most the visible x range and scrolls it by dragging, and
// highlights the value nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * This stub only keeps the right axis for configuration. It never draws it, and every data set
     * is scaled on the left axis range, while MPAndroidChart draws the right axis and scales data
     * sets bound to it on their own range.
     */
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    /**
     * This stub only stores the scale and pinch-zoom flags, and its touch handling only drags and
     * taps. MPAndroidChart zooms by pinch and double tap when these are on.
     */
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    protected boolean mDrawBarShadow;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewStartX = -Float.MAX_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xLo, xHi, yLo, yHi, xStart, xRange;
    private float downX, downY, downStart;
    private boolean moved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }

    /** At most this many x units are shown at once; dragging shows the rest. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** The bar data to draw, if any. */
    protected BarData barDataToDraw() {
        if (mData instanceof BarData) return (BarData) mData;
        return mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
    }

    /** The line data to draw, if any. */
    protected LineData lineDataToDraw() {
        if (mData instanceof LineData) return (LineData) mData;
        return mData instanceof CombinedData ? ((CombinedData) mData).getLineData() : null;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private void computeFrame() {
        BarData bars = barDataToDraw();
        float pad = bars != null ? bars.getBarWidth() / 2f : 0f;
        xLo = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - pad;
        xHi = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + pad;
        if (xHi <= xLo) xHi = xLo + 1f;
        yLo = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        yHi = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax() * 1.1f;
        if (yHi <= yLo) yHi = yLo + 1f;
        xRange = Math.min(visibleXRangeMaximum, xHi - xLo);
        xStart = Math.max(xLo, Math.min(xHi - xRange, viewStartX));
        float labelSpace = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? 36 * density() : 8 * density();
        content.set(getPaddingLeft() + mExtraLeft + labelSpace, getPaddingTop() + mExtraTop + 8 * density(),
                getWidth() - getPaddingRight() - mExtraRight - 8 * density(),
                getHeight() - getPaddingBottom() - mExtraBottom - 8 * density());
    }

    protected float pixelX(float x) {
        return content.left + (x - xStart) / xRange * content.width();
    }

    protected float pixelY(float y) {
        return content.bottom - (y * mPhaseY - yLo) / (yHi - yLo) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeFrame();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        // Only the left axis is drawn here. This stub draws no x-axis labels, no vertical grid
        // lines and no value texts over bars or points, all of which MPAndroidChart draws by
        // default.
        drawLeftAxis(canvas);
        int saved = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        BarData bars = barDataToDraw();
        if (bars != null) drawBars(canvas, bars);
        LineData lines = lineDataToDraw();
        if (lines != null) drawLines(canvas, lines);
        canvas.restoreToCount(saved);
    }

    private void drawLeftAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) return;
        float step = niceStep((yHi - yLo) / 5f);
        paint.setTextSize(mAxisLeft.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(mAxisLeft.getTypeface());
        paint.setTextAlign(Paint.Align.RIGHT);
        for (float v = (float) Math.ceil(yLo / step) * step; v <= yHi + step / 1000f; v += step) {
            float y = content.bottom - (v - yLo) / (yHi - yLo) * content.height();
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(mAxisLeft.getGridColor());
                paint.setStrokeWidth(mAxisLeft.getGridLineWidth() * density());
                paint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mAxisLeft.getTextColor());
                String label = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
                canvas.drawText(label, content.left - 4 * density() + mAxisLeft.getXOffset(), y - mAxisLeft.getYOffset(), paint);
            }
        }
        paint.setTypeface(null);
    }

    /** A step of 1, 2 or 5 times a power of ten near the rough step. */
    private static float niceStep(float rough) {
        if (rough <= 0) return 1f;
        double power = Math.pow(10, Math.floor(Math.log10(rough)));
        double fraction = rough / power;
        return (float) ((fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * power);
    }

    private boolean isHighlighted(int dataIndex, int dataSetIndex, Entry entry) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && (h.getDataIndex() == -1 || h.getDataIndex() == dataIndex)
                    && mData.getEntryForHighlight(h) == entry) return true;
        }
        return false;
    }

    private int dataIndexOf(ChartData<?> data) {
        return mData instanceof CombinedData ? ((CombinedData) mData).getAllData().indexOf(data) : -1;
    }

    private void drawBars(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        int dataIndex = dataIndexOf(data);
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount() * mPhaseX; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX() - half), right = pixelX(e.getX() + half);
                if (mDrawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float[] stack = e.getYVals();
                if (stack == null) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, pixelY(Math.max(0, e.getY())), right, pixelY(Math.min(0, e.getY())), paint);
                } else {
                    // Segments pile up in order from zero, so a negative segment steps back down
                    // from the running total. MPAndroidChart stacks the negative values below
                    // zero, apart from the positive ones.
                    float base = 0;
                    for (int k = 0; k < stack.length; k++) {
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(left, pixelY(base + stack[k]), right, pixelY(base), paint);
                        base += stack[k];
                    }
                }
                if (set.isHighlightEnabled() && isHighlighted(dataIndex, s, e)) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, pixelY(Math.max(0, e.getY())), right, pixelY(Math.min(0, e.getY())), paint);
                    paint.setAlpha(255);
                }
            }
        }
    }

    private void drawLines(Canvas canvas, LineData data) {
        int dataIndex = dataIndexOf(data);
        float density = density();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) continue;
            Path path = new Path();
            float prevX = 0, prevY = 0;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX()), y = pixelY(e.getY());
                if (i == 0) path.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.LINEAR) path.lineTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else {
                    // Every mode other than LINEAR and STEPPED, cubic included, gets this fixed
                    // midpoint curve in the stub. MPAndroidChart's cubic mode bends by the data
                    // set's cubic intensity.
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(prevX, content.bottom);
                fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX()), y = pixelY(e.getY());
                if (set.isHighlightEnabled() && isHighlighted(dataIndex, s, e)) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(set.getHighLightColor());
                    paint.setStrokeWidth(set.getHighlightLineWidth() * density);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                    if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density / 2f, paint);
                }
            }
        }
    }

    @Override
    public float[] getMarkerPosition(Highlight highlight) {
        if (getWidth() > 0 && mData != null) computeFrame();
        Entry e = mData == null ? null : mData.getEntryForHighlight(highlight);
        if (e == null) return new float[]{0, 0};
        float y = e.getY();
        if (e instanceof BarEntry && ((BarEntry) e).getYVals() != null) {
            float[] stack = ((BarEntry) e).getYVals();
            int top = Math.max(0, Math.min(stack.length - 1, highlight.getStackIndex()));
            y = 0;
            for (int k = 0; k <= top; k++) y += stack[k];
        }
        return new float[]{pixelX(e.getX()), pixelY(y)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downStart = xStart;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > 8 * density() || Math.abs(event.getY() - downY) > 8 * density()) moved = true;
                if (moved && dragEnabled && xRange < xHi - xLo && content.width() > 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    viewStartX = downStart - dx / content.width() * xRange;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) highlightValue(highlightAt(event.getX(), event.getY()), true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The value nearest to a touch, by x; the segment of a stacked bar by y. */
    private Highlight highlightAt(float px, float py) {
        computeFrame();
        if (content.width() <= 0) return null;
        float x = xStart + (px - content.left) / content.width() * xRange;
        float value = yLo + (content.bottom - py) / content.height() * (yHi - yLo);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        ChartData<?>[] parts = mData instanceof CombinedData
                ? ((CombinedData) mData).getAllData().toArray(new ChartData<?>[0]) : new ChartData<?>[]{mData};
        for (int d = 0; d < parts.length; d++) {
            for (int s = 0; s < parts[d].getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = parts[d].getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(e.getX() - x);
                    if (distance >= bestDistance) continue;
                    bestDistance = distance;
                    int stackIndex = -1;
                    if (e instanceof BarEntry && ((BarEntry) e).getYVals() != null) {
                        float[] stack = ((BarEntry) e).getYVals();
                        float top = 0;
                        stackIndex = stack.length - 1;
                        for (int k = 0; k < stack.length; k++) {
                            top += stack[k];
                            if (value <= top) {
                                stackIndex = k;
                                break;
                            }
                        }
                    }
                    best = new Highlight(e.getX(), s, stackIndex);
                    if (mData instanceof CombinedData) best.setDataIndex(d);
                }
            }
        }
        return best;
    }
}
