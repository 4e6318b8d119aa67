package com.galvitro.eaandroid.presentation._common.interfaces

/**
 * Told when an expandable view has finished opening or closing.
 */
interface ExpandListener {
    fun onExpandComplete()
    fun onCollapseComplete()
}
