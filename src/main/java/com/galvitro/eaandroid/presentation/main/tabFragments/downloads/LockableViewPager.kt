package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The downloads pager: DownloadsView switches swiping off with disableScroll(true), so pages change
 * only through the icon indicator.
 */
class LockableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scrollDisabled = false

    fun disableScroll(disable: Boolean) {
        scrollDisabled = disable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !scrollDisabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        !scrollDisabled && super.onTouchEvent(ev)
}
