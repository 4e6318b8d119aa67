// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by the registry): a
// FrameLayout whose last child (the main view) slides sideways when dragged, uncovering its first
// child (the secondary view underneath, at the edge its layout_gravity gives it); setLockDrag(true)
// stops the drag and closes it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private boolean lockDrag;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock) close();
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /** How far the main view may slide: the width of the view underneath, negative when it sits at the right. */
    private int revealWidth() {
        if (getChildCount() < 2) return 0;
        View secondary = getChildAt(0);
        boolean atRight = secondary.getLeft() + secondary.getWidth() / 2 >= getWidth() / 2;
        return atRight ? -secondary.getWidth() : secondary.getWidth();
    }

    private void close() {
        View main = mainView();
        if (main != null) main.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > 8 * getResources().getDisplayMetrics().density) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (lockDrag || main == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = startTranslation + ev.getX() - downX;
                int reveal = revealWidth();
                main.setTranslationX(Math.max(Math.min(0, reveal), Math.min(Math.max(0, reveal), t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles open when dragged past half of the hidden view, closed otherwise.
                boolean open = Math.abs(main.getTranslationX()) > Math.abs(revealWidth()) / 2f;
                main.animate().translationX(open ? revealWidth() : 0).setDuration(200).start();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
