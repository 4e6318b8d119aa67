// Stand-in for InfiniteFlow's FinitePagerContainer (com.saeed.infiniteflow.lib, not served by the
// registry): a FrameLayout around a ViewPager2 (its child in the layout, or one it adds) that lets
// the neighbouring pages show beside the current one, smaller, fainter and overlapping it.
package com.saeed.infiniteflow.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class FinitePagerContainer extends FrameLayout {

    public FinitePagerContainer(Context context) {
        super(context);
    }

    public FinitePagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2 getViewPager() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager2) return (ViewPager2) getChildAt(i);
        }
        ViewPager2 pager = new ViewPager2(getContext());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return pager;
    }

    /**
     * Pages one step away from the current one are turned by rotation degrees, drawn at alpha and
     * scaled to minScale, and pulled towards the centre by overlap times their width.
     */
    public void setOverlapSlider(final float rotation, final float alpha, final float minScale, final float overlap) {
        ViewPager2 pager = getViewPager();
        setClipChildren(false);
        pager.setClipChildren(false);
        pager.setClipToPadding(false);
        View inner = pager.getChildAt(0);
        if (inner instanceof ViewGroup) ((ViewGroup) inner).setClipChildren(false);
        pager.setPageTransformer((page, position) -> {
            float distance = Math.min(1f, Math.abs(position));
            float scale = 1f - (1f - minScale) * distance;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - (1f - alpha) * distance);
            page.setRotationY(-position * rotation);
            page.setTranslationX(-position * page.getWidth() * overlap);
            page.setTranslationZ(1f - distance);
        });
    }
}
