// Stand-in for wheel_picker's WheelPicker (com.super_rabbit.wheel_picker, not served by the
// registry): a vertical wheel that keeps a selected index, shows the values around it, moves by
// dragging or tapping or by the scroll calls, and tells its listener when the value changes.
// Values come from the adapter, or are the integers from min to max when there is none.
package com.super_rabbit.wheel_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the selected index in a min to max range from the adapter or its own bounds, wrapping or
 * stopping at the ends, and redraws the rows around it on each change. Unlike the library's wheel
 * it has no fling or scroller: a drag moves one value per full row dragged and snaps back on
 * release.
 */
public class WheelPicker extends View {

    private WheelAdapter adapter;
    private OnValueChangeListener listener;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;
    private int index;
    private int wheelItemCount = 3;
    private boolean wrap = true;
    private int selectedTextColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragged;
    private boolean moved;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View; none of the wheel's own XML settings are read, so they must
     * be set in code.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        index = 0;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        moveTo(index, false);
        requestLayout();
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMin(int min) {
        this.min = min;
        moveTo(index, false);
    }

    public void setMax(int max) {
        this.max = max;
        moveTo(index, false);
    }

    public int getWheelItemCount() {
        return wheelItemCount;
    }

    public void setWheelItemCount(int count) {
        wheelItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public boolean isSelectorRoundedWrapPreferred() {
        return wrap;
    }

    public void setSelectorRoundedWrapPreferred(boolean wrap) {
        this.wrap = wrap;
        invalidate();
    }

    /** Takes a colour resource id. */
    public void setSelectedTextColor(int colorRes) {
        selectedTextColor = getContext().getColor(colorRes);
        invalidate();
    }

    public String getCurrentItem() {
        return valueAt(index);
    }

    public void scrollTo(int position) {
        moveTo(position, true);
    }

    /**
     * Jumps at once like scrollTo, with no animation, unlike the library.
     */
    public void smoothScrollTo(int position) {
        moveTo(position, true);
    }

    public void scrollToValue(String value) {
        if (adapter != null) {
            moveTo(adapter.getPosition(value), true);
            return;
        }
        try {
            moveTo(Integer.parseInt(value.trim()), true);
        } catch (NumberFormatException ignored) {
            // Not a value of this wheel: the selection stays.
        }
    }

    private int minIndex() {
        return adapter != null ? adapter.getMinIndex() : min;
    }

    private int maxIndex() {
        return adapter != null ? adapter.getMaxIndex() : max;
    }

    private String valueAt(int position) {
        return adapter != null ? adapter.getValue(position) : String.valueOf(position);
    }

    /** The index delta steps away from position, wrapped or clamped into the range; null past an unwrapped end. */
    private Integer step(int position, int delta) {
        long lo = minIndex(), hi = maxIndex(), target = (long) position + delta;
        if (hi < lo) return (int) lo;
        if (target >= lo && target <= hi) return (int) target;
        if (!wrap) return null;
        long size = hi - lo + 1;
        return (int) (lo + (((target - lo) % size) + size) % size);
    }

    private void moveTo(int position, boolean notify) {
        long lo = minIndex(), hi = maxIndex();
        int target = hi < lo ? (int) lo : (int) Math.max(lo, Math.min(hi, position));
        String old = valueAt(index);
        index = target;
        invalidate();
        String now = valueAt(index);
        if (notify && listener != null && (old == null ? now != null : !old.equals(now))) {
            listener.onValueChange(this, old, now);
        }
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 6) + getPaddingLeft() + getPaddingRight();
        int height = (int) (rowHeight() * wheelItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + dragged;
        int half = wheelItemCount / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            Integer position = step(index, offset);
            if (position == null) continue;
            String text = valueAt(position);
            if (text == null) continue;
            paint.setColor(offset == 0 ? selectedTextColor : Color.GRAY);
            float baseline = centerY + offset * rowHeight() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = 0;
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged = event.getY() - downY;
                if (Math.abs(dragged) > rowHeight() / 4) moved = true;
                // Each full row dragged moves the selection one value; dragging up shows later values.
                while (Math.abs(dragged) >= rowHeight()) {
                    int delta = dragged < 0 ? 1 : -1;
                    Integer next = step(index, delta);
                    if (next == null) {
                        dragged = 0;
                        break;
                    }
                    moveTo(next, true);
                    dragged += delta * rowHeight();
                    downY = event.getY() - dragged;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap on a row above or below the centre selects that row.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                    Integer next = step(index, rows);
                    if (next != null) moveTo(next, true);
                }
                dragged = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
