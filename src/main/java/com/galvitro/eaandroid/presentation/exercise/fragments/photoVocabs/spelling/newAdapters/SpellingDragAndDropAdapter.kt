/*
 * Shows each answer string as a fixed-size square cell: every bound cell is sized to getPx(40) in
 * both directions with no padding and 5f margins, and its answer_text shows the string with
 * markers removed. updateAdapterWithNewList swaps in a new set of answers and sets itemsLimit to
 * match.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.newAdapters

import android.content.Context
import android.view.View
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter

import io.reactivex.subjects.PublishSubject

class SpellingDragAndDropAdapter(private var context: Context, private var itemList: MutableList<String>, private var notifySubject: PublishSubject<Boolean>, private var enableDragAndDrop: Boolean = true) :
    GeneralDragAndDropAdapter(context, itemList, notifySubject, enableDragAndDrop) {

    override fun configureCellSize(itemView: View, position: Int) {
        itemView.layoutParams.width = getPx(40)
        itemView.layoutParams.height = getPx(40)
        itemView.setPadding(0,0,0,0)
        itemView.setMargins(5f,5f,5f,5f)
        checkChineseOnPV(itemView, position)
    }

    private fun checkChineseOnPV(itemView: View, position: Int){
        val textView = itemView.findViewById<TextView>(R.id.answer_text)
        // The text comes from itemList at this position after removeMarkers, so this list must
        // hold an entry for every bound position.
        textView.text = removeMarkers(itemList[position])
    }

    override fun onActionDrop(myView: View, position: Int) {}

    /**
     * The list is cleared and refreshed first, so no old answers stay visible.
     */
    fun updateAdapterWithNewList(newList: List<String>){
        itemList.clear()
        notifyDataSetChanged()
        newList.forEach { item ->
            itemList.add(0, item)
            notifyItemChanged(0)
        }
        // itemsLimit follows the size of the new list, so an empty list sets it to 0.
        itemsLimit = newList.size
    }
}
