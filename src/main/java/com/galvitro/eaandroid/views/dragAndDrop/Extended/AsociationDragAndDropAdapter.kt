/*
 * Adapts the shared drag-and-drop adapter for association items. Each bound cell gets margins of
 * 5, 2, 2 and 5 after the base binding, and each sized cell and its answer text are stretched to
 * the full parent width after the base sizing.
 */
package com.galvitro.eaandroid.views.dragAndDrop.Extended

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter
import io.reactivex.subjects.PublishSubject

class AsociationDragAndDropAdapter(
    private val context: Context,
    private val itemList: MutableList<String>,
    private val notifySubject: PublishSubject<Boolean>,
    private val enableDragAndDrop: Boolean = true
) :
    GeneralDragAndDropAdapter(context, itemList, notifySubject, enableDragAndDrop) {

    override fun configureBind(itemView: View, position: Int) {
        super.configureBind(itemView, position)

        itemView.setMargins(5f, 2f, 2f, 5f)
    }

    override fun configureCellSize(itemView: View, position: Int) {
        super.configureCellSize(itemView, position)

        // Set after the base call so these widths replace any width the base assigned.
        itemView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        itemView.findViewById<TextView>(R.id.answer_text).layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
    }
}
