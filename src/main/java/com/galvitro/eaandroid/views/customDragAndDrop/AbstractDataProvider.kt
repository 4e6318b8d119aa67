/*
 * Declares the contract a drag-and-drop list source must meet: an item count, lookup by index,
 * move and swap by position, and the backing dialogue list.
 */
package com.galvitro.eaandroid.views.customDragAndDrop

import com.galvitro.eaandroid.data.api.models.StarterLabDialogue

abstract class AbstractDataProvider() {
    abstract val count: Int
    abstract fun getItem(index: Int): Data?
    abstract fun moveItem(fromPosition: Int, toPosition: Int)
    abstract fun swapItem(fromPosition: Int, toPosition: Int)
    abstract fun getList(): List<StarterLabDialogue>

    abstract class Data {
        abstract val id: Long
    }
}
