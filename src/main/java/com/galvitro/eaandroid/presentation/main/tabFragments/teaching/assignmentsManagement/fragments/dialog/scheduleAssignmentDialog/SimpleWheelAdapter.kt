/*
 * Supplies a fixed list of strings to a wheel picker, with indexes from 0 to size-1; an empty list
 * yields an empty string for every position.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import com.super_rabbit.wheel_picker.WheelAdapter

class SimpleWheelAdapter(val list: List<String>, private val wrap: Boolean = false) : WheelAdapter {
    override fun getValue(position: Int): String {
        if (list.isEmpty()) return ""
        // Positions outside 0..size-1 wrap around the list on a wrapping wheel, and show as an
        // empty string otherwise.
        return if (!wrap && (position < 0 || position >= list.size)) "" else
            try {
                list[getRelativePosition(position)]
            } catch (e: Exception) {
                list[getRelativePosition(0)]
            }
    }

    override fun getPosition(vale: String): Int = 0

    override fun getTextWithMaximumLength(): String = ""

    override fun getMinIndex(): Int {
        return 0
    }

    override fun getMaxIndex(): Int {
        // For an empty list this is -1, which is below getMinIndex.
        return list.size - 1
    }

    /**
     * Negative positions count back from the end: with 5 items, -3 gives 5 - 3 = 2, while -5 gives
     * 5 - 0 = 5, past the end, which the catch in getValue turns into element 0.
     */
    private fun getRelativePosition(position: Int): Int {
        return if (position >= 0) position % list.size else list.size - Math.abs(position % list.size)
    }
}
