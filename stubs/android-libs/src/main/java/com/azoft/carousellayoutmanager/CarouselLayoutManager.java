// Stand-in for carousellayoutmanager's CarouselLayoutManager (com.azoft.carousellayoutmanager, not
// served by the registry): a RecyclerView layout manager that keeps one item centred with its
// neighbours beside it, scrolls item by item (wrapping round in a circle layout), lets a
// PostLayoutListener transform each child by its distance from the centre, and tells its listeners
// when the centred item changes.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /** Changes a laid-out child by its distance from the centre, in items (0 for the centred one). */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final int orientation;
    private final boolean circleLayout;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private PostLayoutListener postLayoutListener;
    /** The adapter position (fractional while scrolling) that sits at the centre. */
    private float scroll;
    private int itemSize;
    private int lastCenter = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        postLayoutListener = listener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0) return RecyclerView.NO_POSITION;
        int center = Math.round(scroll);
        return circleLayout ? Math.floorMod(center, count) : Math.max(0, Math.min(count - 1, center));
    }

    /** Pixels still to scroll to bring the nearest item exactly to the centre. */
    public int getOffsetCenterView() {
        return Math.round((Math.round(scroll) - scroll) * itemSize);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // Wrap-content sides take the size of one item.
        boolean wrapWidth = View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.EXACTLY;
        boolean wrapHeight = View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY;
        if ((!wrapWidth && !wrapHeight) || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        measureChildWithMargins(view, 0, 0);
        int width = wrapWidth ? getDecoratedMeasuredWidth(view) + getPaddingLeft() + getPaddingRight() : View.MeasureSpec.getSize(widthSpec);
        int height = wrapHeight ? getDecoratedMeasuredHeight(view) + getPaddingTop() + getPaddingBottom() : View.MeasureSpec.getSize(heightSpec);
        recycler.recycleView(view);
        setMeasuredDimension(chooseSize(widthSpec, width, 0), chooseSize(heightSpec, height, 0));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scroll = 0;
            return;
        }
        if (!circleLayout) scroll = Math.max(0, Math.min(state.getItemCount() - 1, scroll));
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemSize == 0) return 0;
        float target = scroll + delta / (float) itemSize;
        if (!circleLayout) target = Math.max(0, Math.min(count - 1, target));
        int consumed = Math.round((target - scroll) * itemSize);
        scroll = target;
        fill(recycler, count);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Any position, negative included, is taken as the new centre in this stub, while the
        // library's scrollToPosition throws IllegalArgumentException for a negative position.
        scroll = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = state.getItemCount();
        if (count == 0) return;
        float steps = position - scroll;
        if (circleLayout) {
            // The shorter way round the circle.
            steps = Math.floorMod(position - Math.round(scroll), count) - (scroll - Math.round(scroll));
            if (steps > count / 2f) steps -= count;
        }
        int pixels = Math.round(steps * itemSize);
        if (orientation == HORIZONTAL) recyclerView.smoothScrollBy(pixels, 0);
        else recyclerView.smoothScrollBy(0, pixels);
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int extent = orientation == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        if (itemSize == 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            itemSize = orientation == HORIZONTAL ? getDecoratedMeasuredWidth(probe) : getDecoratedMeasuredHeight(probe);
            recycler.recycleView(probe);
            if (itemSize == 0) return;
        }
        // Items on each side of the centre; a window never holds the same adapter position twice.
        int side = extent / itemSize / 2 + 1;
        side = Math.min(side, (count - 1) / 2);
        int base = (int) Math.floor(scroll);
        Integer[] slots = new Integer[2 * side + 2];
        for (int i = 0; i < slots.length; i++) slots[i] = base - side + i;
        // Farthest first, so the centred item is drawn on top.
        Arrays.sort(slots, Comparator.comparingDouble((Integer s) -> -Math.abs(s - scroll)));
        for (int slot : slots) {
            int position = circleLayout ? Math.floorMod(slot, count) : slot;
            if (position < 0 || position >= count || (circleLayout && slots.length > count && !firstSlotFor(slots, slot, count))) continue;
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            float diff = slot - scroll;
            int left, top;
            if (orientation == HORIZONTAL) {
                left = Math.round(getPaddingLeft() + extent / 2f + diff * itemSize - w / 2f);
                top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            } else {
                top = Math.round(getPaddingTop() + extent / 2f + diff * itemSize - h / 2f);
                left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            if (postLayoutListener != null) postLayoutListener.transformChild(view, diff, orientation);
        }
        // Views scrapped above and not laid out again go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        int center = getCenterItemPosition();
        if (center != lastCenter) {
            lastCenter = center;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) {
                listener.onCenterItemChanged(center);
            }
        }
    }

    /** With fewer items than slots, only the slot nearest the centre shows a wrapped position. */
    private boolean firstSlotFor(Integer[] sortedFarthestFirst, int slot, int count) {
        int position = Math.floorMod(slot, count);
        for (int i = sortedFarthestFirst.length - 1; i >= 0; i--) {
            if (Math.floorMod(sortedFarthestFirst[i], count) == position) return sortedFarthestFirst[i] == slot;
        }
        return true;
    }
}
