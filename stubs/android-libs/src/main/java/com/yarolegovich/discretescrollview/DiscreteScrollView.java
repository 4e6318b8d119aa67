// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, not served by the
// registry): a horizontal RecyclerView that snaps one item to its centre, lets an item transformer
// change each item by its distance from the centre, and tells its listeners when the centred item
// changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the library's view as a horizontal RecyclerView on a plain LinearLayoutManager, with
 * side padding and a LinearSnapHelper to centre items; unlike the library, which lays items out
 * with its own layout manager, this view has no vertical orientation and gets its current item by
 * measuring which child sits nearest the centre after layout or scrolling stops.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer;
    private int offscreenItems;
    private int currentPosition = NO_POSITION;
    private int pendingPosition = NO_POSITION;
    private int paddedWidth = -1;
    private boolean paddingPosted;

    public DiscreteScrollView(Context context) {
        super(context);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull State state, @NonNull int[] extraLayoutSpace) {
                // Keeps offscreenItems more items laid out on each side.
                View first = getChildCount() > 0 ? getChildAt(0) : null;
                int extra = first == null ? 0 : offscreenItems * first.getWidth();
                extraLayoutSpace[0] = extra;
                extraLayoutSpace[1] = extra;
            }
        };
        // setLayoutManager is not overridden, so any other manager can replace this one while
        // scrollToPosition and smoothScrollToPosition still drive this field; the library's view
        // throws when it is given a layout manager other than its own.
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) updateCurrentItem();
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    public void setOffscreenItems(int items) {
        offscreenItems = items;
        requestLayout();
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void addOnItemChangedListener(OnItemChangedListener<ViewHolder> listener) {
        itemChangedListeners.add(listener);
    }

    public void removeItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Nullable
    public ViewHolder getViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(@Nullable Adapter adapter) {
        paddedWidth = -1;
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        // The side padding puts an item that starts at the padding edge in the centre.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0 || paddingPosted) return;
        // Side padding of half the free width lets the first and last items reach the centre;
        // worked out once for each width of the view and each adapter, and set after this
        // layout pass (a layout request made during layout would be lost).
        final int padding = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (paddedWidth != getWidth() && (padding != getPaddingLeft() || padding != getPaddingRight())) {
            paddedWidth = getWidth();
            final int target = pendingPosition != NO_POSITION ? pendingPosition : centredPosition();
            paddingPosted = true;
            post(() -> {
                paddingPosted = false;
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                if (target != NO_POSITION) scrollToPosition(target);
            });
            return;
        }
        pendingPosition = NO_POSITION;
        applyItemTransformer();
        post(this::updateCurrentItem);
    }

    private int centredPosition() {
        View centred = null;
        float centre = getWidth() / 2f, best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - centre);
            if (distance < best) {
                best = distance;
                centred = child;
            }
        }
        return centred == null ? NO_POSITION : getChildAdapterPosition(centred);
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float position = ((child.getLeft() + child.getRight()) / 2f - centre) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    private void updateCurrentItem() {
        if (getScrollState() != SCROLL_STATE_IDLE || pendingPosition != NO_POSITION || paddingPosted) return;
        int position = centredPosition();
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
