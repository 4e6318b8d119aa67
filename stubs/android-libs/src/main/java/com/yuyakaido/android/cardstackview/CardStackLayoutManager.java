// Stand-in for card-stack-view's CardStackLayoutManager (com.yuyakaido.android.cardstackview, not
// served by the registry): lays the adapter's items out as a stack (the top card in front, the next
// ones smaller behind it), moves the top card with the finger or swipes it away by the current
// SwipeAnimationSetting, and tells the CardStackListener what happened.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the library's layout manager with the same setting defaults, but drags and swipes the
 * top card through its own touch handling and view animations rather than the library's smooth
 * scroller and snap helper, and never calls onCardRewound.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private boolean swiping;
    private float downX, downY;
    private boolean dragging;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public StackFrom getStackFrom() { return stackFrom; }
    public void setStackFrom(StackFrom stackFrom) { this.stackFrom = stackFrom; requestLayout(); }
    public int getVisibleCount() { return visibleCount; }
    /**
     * Values below 1 become 1 here, where the library's setter throws IllegalArgumentException.
     */
    public void setVisibleCount(int visibleCount) { this.visibleCount = Math.max(1, visibleCount); requestLayout(); }
    public float getTranslationInterval() { return translationInterval; }
    /**
     * This setter and those for the scale interval, swipe threshold and maximum degree take any
     * value, while the library's throw IllegalArgumentException for a negative interval, a
     * threshold outside 0 to 1 or a degree outside -90 to 90.
     */
    public void setTranslationInterval(float dp) { translationInterval = dp; requestLayout(); }
    public float getScaleInterval() { return scaleInterval; }
    public void setScaleInterval(float scale) { scaleInterval = scale; requestLayout(); }
    public float getSwipeThreshold() { return swipeThreshold; }
    public void setSwipeThreshold(float threshold) { swipeThreshold = threshold; }
    public float getMaxDegree() { return maxDegree; }
    public void setMaxDegree(float degree) { maxDegree = degree; }
    public List<Direction> getDirections() { return directions; }
    public void setDirections(List<Direction> directions) { this.directions = directions; }
    public boolean getCanScrollHorizontal() { return canScrollHorizontal; }
    public void setCanScrollHorizontal(boolean can) { canScrollHorizontal = can; }
    public boolean getCanScrollVertical() { return canScrollVertical; }
    public void setCanScrollVertical(boolean can) { canScrollVertical = can; }
    public SwipeableMethod getSwipeableMethod() { return swipeableMethod; }
    public void setSwipeableMethod(SwipeableMethod method) { swipeableMethod = method; }
    public Interpolator getOverlayInterpolator() { return overlayInterpolator; }
    /**
     * The interpolator is only stored, as no overlays are drawn here; the library fades a dragged
     * card's overlay views by it.
     */
    public void setOverlayInterpolator(Interpolator interpolator) { overlayInterpolator = interpolator; }
    public SwipeAnimationSetting getSwipeAnimationSetting() { return swipeAnimationSetting; }
    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) { swipeAnimationSetting = setting; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** A new adapter starts a new stack, from its first card. */
    @SuppressWarnings("rawtypes")
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        topPosition = 0;
        appearedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        topPosition = Math.min(topPosition, count);
        float density = context.getResources().getDisplayMetrics().density;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The deepest card is added first, so the top card is the last child and is drawn in front.
        for (int i = Math.min(visibleCount, count - topPosition) - 1; i >= 0; i--) {
            View view = recycler.getViewForPosition(topPosition + i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (width - w) / 2;
            layoutDecoratedWithMargins(view, left, getPaddingTop(), left + w, getPaddingTop() + h);
            float scale = (float) Math.pow(scaleInterval, i);
            float shift = stackFrom == StackFrom.Top ? -1 : stackFrom == StackFrom.Bottom ? 1 : 0;
            view.setTranslationX(0);
            view.setTranslationY(shift * i * translationInterval * density);
            view.setRotation(0);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        if (topPosition < count && topPosition != appearedPosition) {
            appearedPosition = topPosition;
            final int position = topPosition;
            postOnAnimation(() -> listener.onCardAppeared(getTopView(), position));
        }
    }

    View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Swipes the top card away by the current SwipeAnimationSetting (a swipe() call). */
    void swipeTop() {
        if (!swipeableMethod.canSwipeAutomatically()) return;
        SwipeAnimationSetting setting = swipeAnimationSetting;
        animateOut(setting.getDirection(), setting.getDuration(), setting.getInterpolator());
    }

    private void animateOut(final Direction direction, int duration, Interpolator interpolator) {
        final View top = getTopView();
        if (top == null || swiping || topPosition >= getItemCount()) return;
        swiping = true;
        float dx = direction == Direction.Left ? -1.5f : direction == Direction.Right ? 1.5f : 0;
        float dy = direction == Direction.Top ? -1.5f : direction == Direction.Bottom ? 1.5f : 0;
        top.animate()
                .translationX(dx * getWidth())
                .translationY(dy * getHeight())
                .rotation(dx == 0 ? 0 : Math.signum(dx) * maxDegree)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(() -> {
                    int position = topPosition;
                    topPosition++;
                    swiping = false;
                    listener.onCardSwiped(direction);
                    listener.onCardDisappeared(top, position);
                    requestLayout();
                })
                .start();
    }

    /** Finger drags on the stack; returns true while a drag of the top card goes on. */
    boolean onTouch(MotionEvent event, boolean intercepting) {
        View top = getTopView();
        if (top == null || swiping || !swipeableMethod.canSwipeManually()) return false;
        float dx = canScrollHorizontal ? event.getX() - downX : 0;
        float dy = canScrollVertical ? event.getY() - downY : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return !intercepting;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(dx, dy) < 8 * context.getResources().getDisplayMetrics().density) return false;
                dragging = true;
                top.setTranslationX(dx);
                top.setTranslationY(dy);
                top.setRotation(getWidth() == 0 ? 0 : maxDegree * dx / getWidth());
                listener.onCardDragging(directionOf(dx, dy), ratioOf(dx, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                Direction direction = directionOf(dx, dy);
                if (ratioOf(dx, dy) >= swipeThreshold && directions.contains(direction)) {
                    animateOut(direction, 200, new AccelerateInterpolator());
                } else {
                    top.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                    listener.onCardCanceled();
                }
                return true;
        }
        return false;
    }

    private static Direction directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratioOf(float dx, float dy) {
        float ratio = Math.max(getWidth() == 0 ? 0 : Math.abs(dx) / getWidth(), getHeight() == 0 ? 0 : Math.abs(dy) / getHeight());
        return Math.min(1f, ratio);
    }
}
