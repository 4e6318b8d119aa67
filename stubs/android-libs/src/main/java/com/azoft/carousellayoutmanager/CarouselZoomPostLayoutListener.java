// Stand-in for carousellayoutmanager's CarouselZoomPostLayoutListener (com.azoft.carousellayoutmanager,
// not served by the registry): shrinks each carousel child the farther it is from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // Full size at the centre, 2/3 one item away, 1/2 two items away.
        float scale = 1f / (1f + 0.5f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
