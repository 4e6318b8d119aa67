/*
 * A horizontally scrolling strip of icon-and-label views, one per page of a ViewPager, kept in
 * step with that pager. setViewPager registers the strip as the pager's page change listener and
 * calls notifyDataSetChanged, which rebuilds the children from the adapter count and
 * SessionManager.tabItemList and adds a touch listener that snaps to the nearest icon.
 * setCurrentItem marks the selected child and posts a Runnable that scrolls it into place.
 * External code calls collapse with a scroll offset to shrink the icons and fade the labels. When
 * the strip is exactly fully expanded or fully collapsed, every scroll change rescales and refades
 * each icon by its distance from the centre.
 */
package com.galvitro.eaandroid.views.downloadsToolbar

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.viewpagerindicator.IconPagerAdapter
import com.viewpagerindicator.PageIndicator

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class IconPageIndicator : HorizontalScrollView, PageIndicator {

    /**
     * Child i is the indicator for page i, and click handling relies on that: it maps a tap back
     * to a page with indexOfChild.
     */
    private var iconsLayout: LinearLayout
    private var viewPager: ViewPager? = null
    private var changingPagesListener: ViewPager.OnPageChangeListener? = null

    /**
     * Read by updateScroll, collapse and setScale, and clamped to the last page in
     * notifyDataSetChanged.
     */
    private var selectedIndex = 1
    /**
     * 1.0 means fully expanded and 0.0 means fully collapsed; only these exact values switch on
     * the scroll-driven scale and alpha.
     */
    private var percentExpanded = 1.0f
    /**
     * Holds the most recent pending scroll request so it can be cancelled or posted again.
     */
    private var iconSelector: Runnable? = null
    /**
     * Computed scales at or below this value are not applied, so the icon keeps the scale it had.
     */
    private var minScale = 0.8f


    /**
     * All three constructors do the same setup: -2 is WRAP_CONTENT, and clipChildren is false so
     * the strip's children are not clipped to their bounds when drawn.
     */
    constructor(context: Context) : super(context, null) {
        isHorizontalScrollBarEnabled = false
        iconsLayout = LinearLayout(getContext())
        iconsLayout.clipChildren = false
        addView(iconsLayout, FrameLayout.LayoutParams(-2, -2))

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.weight = 1f
        params.gravity = Gravity.CENTER_HORIZONTAL
        // These params belong to the indicator itself as a child of a LinearLayout; a weight of 1
        // lets it take the spare width there.
        layoutParams = params
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isHorizontalScrollBarEnabled = false
        iconsLayout = LinearLayout(getContext())
        iconsLayout.clipChildren = false
        addView(iconsLayout, FrameLayout.LayoutParams(-2, -2))

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.weight = 1f
        params.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = params
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isHorizontalScrollBarEnabled = false
        iconsLayout = LinearLayout(getContext())
        iconsLayout.clipChildren = false
        addView(iconsLayout, FrameLayout.LayoutParams(-2, -2))

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.weight = 1f
        params.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = params
    }

    /**
     * Only the latest request survives. updateScroll reads selectedIndex when it runs, so it
     * scrolls to whatever is selected at that moment.
     */
    private fun animateToIcon(position: Int) {
        if (iconSelector != null) {
            removeCallbacks(iconSelector)
        }
        iconSelector = Runnable { updateScroll() }
        post(this.iconSelector)
    }

    /**
     * Posts the last scroll request again, so a selection made before the view was attached still
     * scrolls once it is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        iconSelector?.let { post(it) }
    }

    /**
     * Cancels any pending scroll so it does not run after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        iconSelector?.let { removeCallbacks(it) }
    }

    /**
     * Passing the pager that is already bound returns early without a rebuild. The old pager is
     * unhooked before the adapter check, so a call that fails leaves the strip listening to no
     * pager.
     */
    override fun setViewPager(view: ViewPager?) {
        if (viewPager == view) {
            return
        }
        if (this.viewPager != null) {
            viewPager?.removeOnPageChangeListener(this)
        }
        if (view == null || view.adapter == null) throw IllegalStateException("ViewPager does not have adapter instance.")
        this.viewPager = view
        view.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    override fun setViewPager(view: ViewPager?, initialPosition: Int) {
        if (view == null) throw IllegalStateException("ViewPager has not been bound.")
        setViewPager(view)
        // The selection is applied after the rebuild, so the chosen child exists when it is
        // marked.
        setCurrentItem(initialPosition)
    }

    /**
     * An item outside 0 until childCount selects no child and posts no scroll, but it is still
     * stored in selectedIndex and sent to the pager.
     */
    override fun setCurrentItem(item: Int) {
        selectedIndex = item
        viewPager?.currentItem = item

        var i = 0
        val count = iconsLayout.childCount
        while (i < count) {
            val child = iconsLayout.getChildAt(i)
            if (i == item) {
                child.isSelected = true
                animateToIcon(item)
            } else {
                child.isSelected = false
            }
            i++
        }
    }


    override fun notifyDataSetChanged() {
        with(this) {
            setOnTouchListener { _, event ->
                when {

                    // Example: scrollX 130 with icons 100 wide gives (130 + 50) / 100 = 1, so the
                    // strip scrolls to 100. Returning true keeps the lift event from the scroll
                    // view's own handling.
                    event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL -> {

                        // snap to the icon nearest to the scroll position, then select it
                        var newIndex = scrollX
                        var width = iconsLayout.getChildAt(0).measuredWidth
                        newIndex += (width / 2)
                        newIndex /= width
                        selectedIndex = newIndex
                        smoothScrollTo(selectedIndex * width, 0)

                        // The 500 ms delay lets the smooth scroll settle before the page changes
                        // and another scroll is posted.
                        Handler().postDelayed({
                            setCurrentItem(selectedIndex)
                        }, 500)

                        true
                    }

                    else -> {
                        false
                    }
                }
            }


        }

        iconsLayout.removeAllViews()

        // A null adapter, or one that does not implement IconPagerAdapter, makes this cast throw.
        val pagerAdapter = viewPager?.adapter as IconPagerAdapter

        // The number of children comes from the adapter, but labels and dot states come from
        // SessionManager.tabItemList by index. Only positions 0 to 2 are set up here.
        val pageCount: Int = pagerAdapter.count
        val inflater = LayoutInflater.from(getContext())
        var isFirst = true

        for (count in 0 until pageCount) {
            var iconIndicator: View = inflater.inflate(
                R.layout.adapter_downloads_icon_indicator,
                iconsLayout,
                false
            )


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                val icon = iconIndicator.findViewById<ImageView>(R.id.icon)
                // Each icon gets a distinct transition name (tab_0, tab_1, ...), set only on API
                // 21 and above.
                icon.transitionName = "tab_$count"

            }

            // Tab 0 always calls invisible() on its front dots and on its trailing dots when there
            // is one tab. Tab 1 shows its trailing dots only with more than two tabs. Tab 2 always
            // calls invisible() on them.
            when (count) {
                0 -> {
                    decideIconTypeAndText(iconIndicator, 0)
                    iconIndicator.findViewById<LinearLayout>(R.id.frontDotContainer).invisible()
                    if (SessionManager.tabItemList.size == 1) {
                        iconIndicator.findViewById<LinearLayout>(R.id.dotsContainer).invisible()
                    }

                }
                1 -> {
                    decideIconTypeAndText(iconIndicator, 1)
                    iconIndicator.findViewById<LinearLayout>(R.id.frontDotContainer).show()

                    if (SessionManager.tabItemList.size > 2) {
                        iconIndicator.findViewById<LinearLayout>(R.id.dotsContainer).show()
                    } else {
                        iconIndicator.findViewById<LinearLayout>(R.id.dotsContainer).invisible()
                    }
                }
                2 -> {
                    decideIconTypeAndText(iconIndicator, 2)
                    iconIndicator.findViewById<LinearLayout>(R.id.dotsContainer).invisible()
                }
            }
            // Runs once, for the first indicator only. The listener removes itself, then pads the
            // strip by (strip width − icon width) / 2 on each side. For example, 1080 and 200 give
            // 440 each, so any icon can be scrolled to the centre.
            if (isFirst) {
                with(iconIndicator.viewTreeObserver) {
                    addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            iconIndicator.viewTreeObserver.removeOnPreDrawListener(this)
                            val padding = (width - iconIndicator.width) / 2
                            setPadding(padding, paddingTop, padding, paddingBottom)
                            return true
                        }
                    })
                    isFirst = false
                }
            }

            iconsLayout.addView(iconIndicator)
            iconIndicator.setOnClickListener {
                viewPager?.let {
                    // The index is looked up at click time. The pager's page change then comes
                    // back through onPageSelected, which updates the selection.
                    it.currentItem = iconsLayout.indexOfChild(iconIndicator)
                }
            }
        }
        // selectedIndex is reduced only when it is not a valid page index.
        if (selectedIndex >= pageCount) {
            // With zero pages this sets the index to -1.
            selectedIndex = pageCount - 1
        }

        requestLayout()
    }


    /**
     * Throws IndexOutOfBoundsException when tabItemList has no entry at position. A label that
     * matches none of the four strings leaves the icon that the layout defines.
     */
    fun decideIconTypeAndText(view: View, position: Int) {

        view.findViewById<TextView>(R.id.tvIndicatorText).text =
            SessionManager.tabItemList[position]
        when (SessionManager.tabItemList[position]) {
            "Video Vocabs" -> view.findViewById<ImageView>(
                R.id.icon
            ).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.visual_vocab))

            "Skill Boosters" -> view.findViewById<ImageView>(
                R.id.icon
            ).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))

            "Photo Vocabs" -> view.findViewById<ImageView>(
                R.id.icon
            ).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.photo_vocabs))

            "Starter Labs" -> view.findViewById<ImageView>(
                R.id.icon
            ).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.starter_labs))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Forwards to the listener set through setOnPageChangeListener, if there is one.
        changingPagesListener?.let { if (it != null) it.onPageScrollStateChanged(state) }
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        // A null listener throws NullPointerException here, so forwarding cannot be cleared
        // through this method.
        changingPagesListener = listener!!
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        changingPagesListener?.let {
            if (it != null) it.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }
    }

    override fun onPageSelected(position: Int) {
        // Updates the strip before forwarding, so the forwarded listener sees the new selection.
        setCurrentItem(position)
        changingPagesListener?.let { if (it != null) it.onPageSelected(position) }
    }

    fun collapse(top: Float, total: Float) {
        // top 0 gives 1.3 and top equal to total gives 0.8. For example, total 200 and top 100
        // give 0.3 + 150 / 200 = 1.05.
        val newScaleValue: Float = 0.3f + (total - (top / 2)) / total


        val child0 = iconsLayout.getChildAt(0)
        child0.findViewById<ImageView>(R.id.icon).scaleX = newScaleValue
        child0.findViewById<ImageView>(R.id.icon).scaleY = newScaleValue

        // Child 1 is rescaled with two or more tabs and child 2 only with exactly three.
        // Child 0 is always rescaled, so at least one icon must exist.
        if (SessionManager.tabItemList.size >= 2) {
            val child1 = iconsLayout.getChildAt(1)
            child1.findViewById<ImageView>(R.id.icon).scaleX = newScaleValue
            child1.findViewById<ImageView>(R.id.icon).scaleY = newScaleValue
        }
        if (SessionManager.tabItemList.size == 3) {
            val child2 = iconsLayout.getChildAt(2)
            child2.findViewById<ImageView>(R.id.icon).scaleX = newScaleValue
            child2.findViewById<ImageView>(R.id.icon).scaleY = newScaleValue
        }

        val childCount: Int = iconsLayout.childCount

        // Goes from 1 at top 0 to 0 at top equal to total. Labels fade with it, while the selected
        // icon is forced to full opacity.
        percentExpanded = (total - top) / total
        val alphaValue: Float = percentExpanded

        for (i in 0 until childCount) {
            val child = iconsLayout.getChildAt(i)
            ViewCompat.setAlpha(child.findViewById<TextView>(R.id.tvIndicatorText), alphaValue)

            if (i == selectedIndex) {
                child.findViewById<ImageView>(R.id.icon).alpha = 1.0f
            }
        }

        // At either extreme, the distance-based sets below run and overwrite the scale applied
        // above.
        if (percentExpanded == 1.0f) {
            setScrollAnimations()
        }

        if (percentExpanded == 0.0f) {
            setShrinkedAnimations()
        }
    }

    /**
     * The first term is multiplied by 0, so the target is the selected child's left edge. With the
     * padding from notifyDataSetChanged (strip 1080, icon 200, padding 440), a child at left 400
     * gives scrollX 400, which puts it at 440..640, centred on 540.
     */
    private fun updateScroll() {
        smoothScrollTo(
            ((iconsLayout.width / 2) * 0 + (iconsLayout.getChildAt(
                selectedIndex
            )
                .left * 1)), 0
        )
    }

    /**
     * Rescales on every scroll frame, but only at the exact expanded or collapsed state. Partly
     * collapsed states leave the values that collapse set.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        if (percentExpanded == 1.0f) {
            setScrollAnimations()
        }

        if (percentExpanded == 0.0f) {
            setShrinkedAnimations()
        }
    }


    /**
     * Each icon's scale follows its distance from the centre. Alpha is also changed unless there
     * is only one icon.
     */
    fun setScrollAnimations() {
        val itemCount: Int = iconsLayout.childCount
        for (i in 0 until itemCount) {
            setScale(i)

            if (iconsLayout.childCount == 1) {
                //do nothing
            } else {
                setAlpha(i)
            }
        }
    }

    /**
     * Same as setScrollAnimations but with the flatter collapsed-toolbar curves; labels are left
     * untouched.
     */
    private fun setShrinkedAnimations() {
        val itemCount: Int = iconsLayout.childCount
        var initialValue = 0
        while (initialValue < itemCount) {
            // do nothing for childCount == 1
            if (iconsLayout.childCount == 1) {
            } else {
                setAlphaForShrinkedToolbar(initialValue)
            }
            setScaleForShrinkedToolbar(initialValue)
            initialValue++
        }
    }


    private fun setAlpha(position: Int) {
        val text = iconsLayout.getChildAt(position).findViewById<TextView>(R.id.tvIndicatorText)
        val imageView = iconsLayout.getChildAt(position).findViewById<ImageView>(R.id.icon)
        // A fraction of 0 gives 1.3 and a fraction of 0.5 gives 0.8, so icons fade as they move
        // off centre.
        val alphaValue =
            (1.3f - getPercentageFromCenter(imageView, position))
        imageView.alpha = alphaValue
        text.alpha = alphaValue
    }

    private fun setAlphaForShrinkedToolbar(position: Int) {
        val imageView = iconsLayout.getChildAt(position).findViewById<ImageView>(R.id.icon)
        imageView.alpha =
            (1.3f - getPercentageFromCenter(imageView, position))
    }


    private fun setScale(position: Int) {
        val imageView = iconsLayout.getChildAt(position).findViewById<ImageView>(R.id.icon)
        // A fraction of 0 gives 1.4, 0.5 gives 1.0, and 0.75 gives 0.8, which is not above
        // minScale and is therefore skipped.
        var scaleValue = 1.4f - (getPercentageFromCenter(
            imageView, position
        ) * 0.8f)

        // An unselected first icon gets an extra 0.1.
        if (position == 0 && position != selectedIndex) {
            scaleValue += 0.1f
        }

        if (scaleValue > minScale) {
            imageView.scaleX = scaleValue
            imageView.scaleY = scaleValue
        }
    }

    private fun setScaleForShrinkedToolbar(position: Int) {
        val imageView = iconsLayout.getChildAt(position).findViewById<ImageView>(R.id.icon)
        val scaleValue =
            1.0f - (getPercentageFromCenter(imageView, position) * 0.65f)

        if (scaleValue > minScale) {
            imageView.scaleX = scaleValue
            imageView.scaleY = scaleValue
        }
    }

    /**
     * Returns the absolute difference between the icon's on-screen centre and screenCenter,
     * divided by maxDistance. The position argument is not read.
     */
    private fun getPercentageFromCenter(child: View, position: Int): Float {
        val screenPos = intArrayOf(0, 0)
        child.getLocationOnScreen(screenPos)

        /**
         * Max distance is half of the icons layout width plus the width of the child.
         */

        val screenCenter: Float = iconsLayout.measuredWidth / 2 - child.width.toFloat()
        // Example: a layout measured at 1000 with an icon 100 wide gives screenCenter 500 − 100 =
        // 400. An icon at screen x 450 has centre 500, so the distance is 100 and the result is
        // 100 / 600 ≈ 0.17.
        val centerPos: Float = screenPos[0].toFloat() + (child.width / 2)

        val distanceFromCenter: Float = max(
            screenCenter,
            abs(centerPos)
        ) - min(screenCenter, abs(centerPos))
        // Integer sum: half the layout's measured width plus the icon width.
        val maxDistance = iconsLayout.measuredWidth / 2 + child.width


        return distanceFromCenter / maxDistance
    }
}
