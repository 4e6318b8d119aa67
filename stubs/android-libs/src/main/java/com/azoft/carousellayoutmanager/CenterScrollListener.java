// Stand-in for carousellayoutmanager's CenterScrollListener (com.azoft.carousellayoutmanager, not
// served by the registry): when a carousel stops scrolling, scrolls on so the nearest item sits
// exactly in the centre.
package com.azoft.carousellayoutmanager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof CarouselLayoutManager)) return;
        int offset = ((CarouselLayoutManager) layoutManager).getOffsetCenterView();
        if (offset == 0) return;
        if (layoutManager.canScrollHorizontally()) recyclerView.smoothScrollBy(offset, 0);
        else recyclerView.smoothScrollBy(0, offset);
    }
}
