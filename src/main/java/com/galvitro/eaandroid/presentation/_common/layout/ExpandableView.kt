package com.galvitro.eaandroid.presentation._common.layout

import com.galvitro.eaandroid.presentation._common.interfaces.ExpandListener

/**
 * A view that opens and closes its content. setExpanded only records the wanted state; toggle
 * then animates the view into it.
 */
interface ExpandableView {
    val isExpanded: Boolean
    fun setExpanded(expanded: Boolean)
    fun toggle()
    fun setExpandListener(listener: ExpandListener)
}
