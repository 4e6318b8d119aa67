package com.galvitro.eaandroid.presentation._common.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that lays out one extra screen of items beyond the visible ones, so that
 * nested lists show their items without a blank frame while scrolling.
 */
class PrefetchLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    init {
        initialPrefetchItemCount = PREFETCH_ITEM_COUNT
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extra = if (orientation == HORIZONTAL) width else height
        extraLayoutSpace[0] = extra
        extraLayoutSpace[1] = extra
    }

    companion object {
        private const val PREFETCH_ITEM_COUNT = 4
    }
}
