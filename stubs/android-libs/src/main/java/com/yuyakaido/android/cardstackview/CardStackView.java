// Stand-in for card-stack-view's CardStackView (com.yuyakaido.android.cardstackview, not served by
// the registry): a RecyclerView shown as a card stack by its CardStackLayoutManager; swipe() sends
// the top card away, and finger drags move it.
package com.yuyakaido.android.cardstackview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipeTop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getLayoutManager() instanceof CardStackLayoutManager
                && ((CardStackLayoutManager) getLayoutManager()).onTouch(event, true)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getLayoutManager() instanceof CardStackLayoutManager
                && ((CardStackLayoutManager) getLayoutManager()).onTouch(event, false)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
