package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.views.customDragAndDrop.AbstractDataProvider
import java.util.Collections

/**
 * Data provider over the dialogue sentences of a starter lab, in the order the user arranges them
 * by drag and drop.
 */
class StarterLabDialogueWrapper(sentences: List<StarterLabDialogue>) : AbstractDataProvider() {

    private val items: MutableList<StarterLabDialogue> = sentences.toMutableList()

    override val count: Int
        get() = items.size

    override fun getItem(index: Int): StarterLabDialogue = items[index]

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        items.add(toPosition, items.removeAt(fromPosition))
    }

    override fun swapItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        Collections.swap(items, fromPosition, toPosition)
    }

    override fun getList(): List<StarterLabDialogue> = items
}
