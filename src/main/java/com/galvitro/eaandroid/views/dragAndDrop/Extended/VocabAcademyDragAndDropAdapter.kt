/*
 * Adapts the shared drag-and-drop adapter for vocabulary items, changing only the binding step:
 * after the base class binds a cell, the cell gets all four margin values set to 6.
 */
package com.galvitro.eaandroid.views.dragAndDrop.Extended

import android.content.Context
import android.view.View
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter
import io.reactivex.subjects.PublishSubject

class VocabAcademyDragAndDropAdapter(
    private val context: Context,
    private val itemList: MutableList<String>,
    private val notifySubject: PublishSubject<Boolean>,
    private val enableDragAndDrop: Boolean = true
) :
    GeneralDragAndDropAdapter(context, itemList, notifySubject, enableDragAndDrop) {

    override fun configureBind(itemView: View, position: Int) {
        super.configureBind(itemView, position)

        itemView.setMargins(6f, 6f, 6f, 6f)
    }
}
