/*
 * Owns the on-boarding layout and exposes its controls to the presenter. It fills a ViewPager with
 * the page list, mirrors the current page in a horizontal dots list, and turns button taps into
 * RxBinding click streams. Page changes arrive through its own OnPageChangeListener, which updates
 * the dots and swaps the next and skip controls for the lets-go control on the last page.
 */
package com.galvitro.eaandroid.presentation.onBoarding

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.OnBoardingElement
import com.galvitro.eaandroid.data.files.OnboardingImageManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainActivity
import com.galvitro.eaandroid.presentation.onBoarding.adapters.OnBoardingDotsAdapter
import com.galvitro.eaandroid.presentation.onBoarding.adapters.OnBoardingElementAdapter
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_onboarding.view.*

class OnBoardingView(private val activity: OnBoardingActivity) : ViewPager.OnPageChangeListener {

    // Inflated with no parent, so the activity can pass it to setContentView.
    val layout: View = View.inflate(activity, R.layout.activity_onboarding, null)
    val context = activity
    private lateinit var dotsAdapter: OnBoardingDotsAdapter

    fun initViews(onBoardingElements: List<OnBoardingElement>, isCareerTutorial: Boolean) {
        val imageManager = OnboardingImageManager(activity)
        val adapter = OnBoardingElementAdapter(activity, onBoardingElements, isCareerTutorial, imageManager)

        layout.onBoardingViewPager.adapter = adapter
        layout.onBoardingViewPager.currentItem = 0
        // The listener is registered after the index is set to 0, so the initial page fires no
        // onPageSelected and the controls keep their layout visibility.
        layout.onBoardingViewPager.setOnPageChangeListener(this)
        initStepsDotsAdapter(onBoardingElements)
    }

    fun initStepsDotsAdapter(onBoardingElements: List<OnBoardingElement>) {
        dotsAdapter = OnBoardingDotsAdapter(activity, onBoardingElements.toMutableList())
        layout.onBoardingRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        layout.onBoardingRecyclerView.adapter = dotsAdapter
        // Dot state changes animate over 300 ms.
        layout.onBoardingRecyclerView.itemAnimator?.changeDuration = 300
    }

    fun translateButtons() {
        // Labels come from SessionManager.strings, not from layout resources.
        layout.onboardingSkip.text = SessionManager.strings.skip
        layout.onboardingNext.text = SessionManager.strings.next
        layout.btnLetsGo.text = SessionManager.strings.lets_go
    }

    fun actionOnSkip(): Observable<Any> {
        return RxView.clicks(layout.onboardingSkip)
    }

    fun actionNextClick(): Observable<Any> {
        return RxView.clicks(layout.onboardingNext)
    }

    fun actionOnLetsGoClick(): Observable<Any> {
        return RxView.clicks(layout.letsGoView)
    }

    fun actionLetsGoBtnClick(): Observable<Any> {
        return RxView.clicks(layout.btnLetsGo)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // dotsAdapter is lateinit, so this relies on initViews having run first.
        dotsAdapter.changeStepState(position)
        val adapter = layout.onBoardingViewPager.adapter as OnBoardingElementAdapter
        // The last index is passed as maxSize. For example, with 4 pages maxSize is 3, so
        // selecting position 3 shows the lets-go control.
        toogleLetsGoBtn(position, adapter.count.minus(1))
    }

    fun moveToNextOnboardingScreen() {
        // Advances one page from the current index; the next button is hidden on the last page.
        layout.onBoardingViewPager.currentItem = layout.onBoardingViewPager.currentItem + 1
    }

    fun showMainScreen() {
        // Finishes this screen and then starts MainActivity, using the finishing activity as the
        // launch context.
        activity.finish()
        MainActivity.start(activity)
    }

    private fun toogleLetsGoBtn(position: Int, maxSize: Int) {
        Utils.animationTransition(layout.onboardingControlLayout)

        if (position >= maxSize) {
            layout.letsGoView.show()
            layout.onboardingNext.hide()
            layout.onboardingSkip.invisible()
        } else {
            layout.letsGoView.hide()
            layout.onboardingNext.show()
            layout.onboardingSkip.show()
        }
    }

}
