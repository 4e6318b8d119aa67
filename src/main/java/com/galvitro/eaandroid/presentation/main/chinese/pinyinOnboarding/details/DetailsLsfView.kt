/*
 * Owns the inflated details layout and drives its pager, tab dots and next/previous buttons.
 * initViewPager sets the button labels for the start page, installs the adapter, jumps to that
 * page, links the tabs to the pager and keeps the labels in step on each tab change. Clicks are
 * exposed as Rx observables for the presenter to subscribe to, and navigation calls go back into
 * the activity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.chinese.Syllables
import com.galvitro.eaandroid.domain.models.lsf.TopicLsf
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.lsf.details.adapter.DetailsLsfPagerAdapter
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.ScreenContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_details_pinyin_onboarding.view.*

class DetailsLsfView(private val activity: DetailsLsfActivity) {
    private var viewPagerAdapter: DetailsLsfPagerAdapter? = null

    val layout: View = View.inflate(activity, R.layout.activity_details_pinyin_onboarding, null)

    // Sets labels for the start page only; later changes come from the tab listener. With size 5:
    // position 0 hides previous and keeps next, position 4 shows previous and labels next as done,
    // position 2 shows previous and keeps next.
    private fun initLayout(pagerPosition: Int, size: Int) {
        layout.nextBtn.text = SessionManager.strings.next
        layout.previousBtn.text = SessionManager.strings.previous
        if (pagerPosition > 0) {
            if (pagerPosition == size - 1)
                layout.nextBtn.text = SessionManager.strings.done
            layout.previousBtn.show()
        } else {
            layout.previousBtn.invisible()
        }

    }

    fun initViewPager(
        topics: List<TopicLsf>,
        pagerPosition: Int,
        mediaLocalRepository: MediaLocalRepository
    ) {
        initLayout(pagerPosition, topics.size)
        viewPagerAdapter = DetailsLsfPagerAdapter(
            activity,
            activity,
            topics,
            mediaLocalRepository
        )

        with(layout) {
            viewPager.adapter = viewPagerAdapter
            // Keeps up to three pages on each side of the current one built, so neighbouring
            // slides are ready when swiped.
            viewPager.offscreenPageLimit = 3
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // false jumps without animation; this happens before the mediator attaches, so its
            // tabs open on this page.
            viewPager.setCurrentItem(pagerPosition,false)

        }

        // Creates one tab per adapter page and keeps tab selection and pager page in sync; the
        // tabs get no text or icon.
        TabLayoutMediator(layout.dotstTab,
            layout.viewPager
        ) { _, _ -> }.attach()


        // Added after attach, so the start selection does not reach it, which is why initLayout
        // sets the first state. A null tab leaves previous shown and next labelled next.
        layout.dotstTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0)
                    layout.previousBtn.invisible()
                else
                    layout.previousBtn.show()
                if (tab?.position == topics.size - 1)
                    layout.nextBtn.text = SessionManager.strings.done
                else
                    layout.nextBtn.text = SessionManager.strings.next
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}
            override fun onTabUnselected(p0: TabLayout.Tab?) {}
        })
    }


    private fun setPinyinLessonAsComplete() {
        activity.presenter.setPinyinLessonAsComplete()
    }

    // Emits on each tap of the next button while subscribed; the subscriber owns disposal.
    fun onNextPress(): Observable<Any> {
        return RxView.clicks(layout.nextBtn)
    }

    fun onPreviousPress(): Observable<Any> {
        return RxView.clicks(layout.previousBtn)
    }

    fun close() {
        activity.finish()
    }

    // Finishes this screen before opening the table of contents.
    fun goBack() {
        close()
        IntroductionLsfActivity.start(activity)
    }


    fun goPreviousSlide() {
        layout.viewPager.currentItem = layout.viewPager.currentItem - 1
    }

    fun goNextSlide() {
        layout.viewPager.currentItem = layout.viewPager.currentItem + 1
    }

    // Returns the label last set by initLayout or the tab listener, so comparing it with the done
    // string tells whether the last page is shown.
    fun getNextBtnState(): String {
        return layout.nextBtn.text.toString()

    }

    fun updatePronunciationView(newPronunciationContent: ScreenContent) {
    }

    fun updatePronuntiationAdapter(pronunciationSyllables : List<Syllables>){
    }

}
