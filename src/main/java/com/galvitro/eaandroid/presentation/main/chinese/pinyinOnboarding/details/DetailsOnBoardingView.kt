/*
 * Builds the details onboarding screen from one inflated layout: a ViewPager2 of ScreenContent
 * pages, an unlabeled TabLayout of page dots, and previous and next buttons. initViewPager has to
 * run first, because it creates the DetailsViewPagerAdapter that the two update methods forward
 * to; until then those calls do nothing, through the null-safe call. Button clicks go out as Rx
 * observables, and the subscriber moves slides with goNextSlide and goPreviousSlide. The tab
 * listener keeps the button labels and visibility in step with the page, and on the last page it
 * asks the activity's presenter to mark the lesson complete.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.chinese.Syllables
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.DetailsViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.LettersGroup
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.ScreenContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_details_pinyin_onboarding.view.*

class DetailsOnBoardingView(private val activity: DetailsOnBoardingActivity){

    val layout: View = View.inflate(activity, R.layout.activity_details_pinyin_onboarding, null)
    // Null until initViewPager runs; it holds the same adapter the pager uses, so the update
    // methods reach the pages already on screen.
    private var viewPagerAdapter: DetailsViewPagerAdapter? = null

    // Sets the button state for the starting page only; later pages are handled by the tab
    // listener. For example, with size 5 and position 4 the label reads done and previous is
    // shown, while position 0 hides previous. With size 1 and position 0 the first check fails, so
    // the label stays next.
    private fun initLayout(
        pagerPosition: Int,
        size: Int
    ) {
        layout.nextBtn.text = SessionManager.strings.next
        layout.previousBtn.text = SessionManager.strings.previous
        if (pagerPosition > 0){
            if(pagerPosition == size-1){
                layout.nextBtn.text = SessionManager.strings.done
            }
            layout.previousBtn.show()
        }else{
            layout.previousBtn.hide()
        }
    }

    fun initViewPager(
        screenData: List<ScreenContent>,
        detailsPublishSubject: PublishSubject<Boolean>,
        letterSelectionSubject: PublishSubject<Pair<LettersGroup, Boolean>>,
        pagerPosition: Int
    ){
        initLayout(pagerPosition, screenData.size)
        // The adapter gets its own mutable copy of screenData, so later changes to the caller's
        // list do not reach the pager.
        val adapter = DetailsViewPagerAdapter(activity.applicationContext, screenData.toMutableList(), detailsPublishSubject, letterSelectionSubject)
        layout.viewPager.adapter = adapter
        // A limit equal to the page count keeps every page built, so page state survives swiping
        // back and forth.
        layout.viewPager.offscreenPageLimit = screenData.size
        layout.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // This is set after the adapter is attached, so the pager has items to move to.
        layout.viewPager.currentItem = pagerPosition
        viewPagerAdapter = adapter
        // The empty configure block leaves the tabs without text, so they act only as dots kept in
        // step with the pager.
        TabLayoutMediator(layout.dotstTab, layout.viewPager) { _, _ ->
        }.attach()
        layout.dotstTab.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Reaching the first page uses invisible rather than the hide used in
                    // initLayout.
                    if (tab != null && tab.position == 0) {
                        layout.previousBtn.invisible()
                    } else {
                        layout.previousBtn.show()
                    }
                    // This runs every time the last tab is selected, so the presenter call can
                    // happen more than once if the user swipes away and back.
                    if (tab != null && tab.position == screenData.size -1){
                        layout.nextBtn.text = SessionManager.strings.done
                        setPinyinLessonAsComplete()
                    } else {
                        layout.nextBtn.text = SessionManager.strings.next
                    }
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            }
        )
    }

    private fun setPinyinLessonAsComplete() { activity.presenter.setPinyinLessonAsComplete() }

    fun onNextPress(): Observable<Any> = RxView.clicks(layout.nextBtn)
    fun onPreviousPress(): Observable<Any> = RxView.clicks(layout.previousBtn)

    fun close(){
        activity.finish()
    }

    fun goBack(){
        activity.finish()
    }

    fun goPreviousSlide(){
        // ViewPager2 clamps currentItem to the adapter's range, so calling this on the first page
        // leaves the pager where it is.
        layout.viewPager.currentItem = layout.viewPager.currentItem - 1
    }

    fun goNextSlide(){
        // It is clamped in the same way, so on the last page the pager stays put.
        layout.viewPager.currentItem = layout.viewPager.currentItem + 1
    }

    fun updatePronunciationView(newPronunciationContent: ScreenContent){
        viewPagerAdapter?.updatePronunciation(newPronunciationContent)
    }

    fun updatePronuntiationAdapter(pronunciationSyllables: MutableList<Syllables>){
        viewPagerAdapter?.updatePronunciationAdapter(pronunciationSyllables)
    }

    // Returns the label currently shown, either the next or the done string, so a caller can tell
    // which action a next click means.
    fun getNextBtnState() = layout.nextBtn.text.toString()

}
