/*
 * Owns the onboarding layout, inflated once at construction, and exposes its button clicks as
 * Observables plus commands to move pages or finish the activity. initViewPager fills the pager
 * with the given pages and keeps the buttons in step with the selected page through a tab
 * listener. The next button's label doubles as state: the presenter reads it through
 * getNextBtnState to choose between the next page and the catalog.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding

import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.HanziCatalogActivity
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.DetailsViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.ScreenContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_details_pinyin_onboarding.view.*

import timber.log.Timber

class HanziOnBoardingView(private val activity: HanziOnBoardingActivity) {

    /**
     * Inflated without a parent so the activity can pass it to setContentView; every other method
     * reads its views from it.
     */
    val layout: View = View.inflate(activity, R.layout.activity_details_pinyin_onboarding, null)
    private var viewPagerAdapter: DetailsViewPagerAdapter? = null

    /**
     * Called from initViewPager, so labels are set only once the lesson has loaded. The first page
     * has no previous page, so that button starts hidden.
     */
    private fun initLayout() {
        layout.nextBtn.text = SessionManager.strings.next
        layout.previousBtn.text = SessionManager.strings.previous
        layout.previousBtn.invisible()
    }

    fun initViewPager(screenData: List<ScreenContent>, detailsPublishSubject: PublishSubject<Boolean>) {
        initLayout()
        viewPagerAdapter = DetailsViewPagerAdapter(activity.applicationContext, screenData.toMutableList(), detailsPublishSubject, isHanziOnBoarding = true)
        layout.viewPager.adapter = viewPagerAdapter
        // Keeps every page loaded; the presenter passes three pages.
        layout.viewPager.offscreenPageLimit = screenData.size
        layout.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Links the tabs to the pager so tab selection follows page changes; the empty setup
        // leaves tabs untitled.
        TabLayoutMediator(layout.dotstTab, layout.viewPager) { _, _ ->}.attach()
        layout.dotstTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab != null && tab.position == 0) layout.previousBtn.invisible()
                else layout.previousBtn.show()

                // On the last page, for example position 2 of 3, the button gets a rounded
                // blue_sky background, white text and the exercises label, which the presenter
                // treats as the catalog signal. Other pages restore the white tint, the next label
                // and blue text.
                if (tab != null && tab.position == screenData.size - 1) {
                    layout.nextBtnContainer.background = ContextCompat.getDrawable(layout.nextBtnContainer.context,
                            R.drawable.border_radius_gray)
                    // A tinting failure is only logged, so the label and text color below still
                    // change.
                    try {
                        layout.nextBtnContainer.background.setTint(ContextCompat.getColor(layout.nextBtnContainer.context, R.color.blue_sky))
                    } catch (e: Exception) {
                        Timber.e("Error ${e.localizedMessage}")
                    }
                    layout.nextBtn.text = SessionManager.strings.exercises
                    layout.nextBtn.setTextColor(ContextCompat.getColor(layout.nextBtn.context,R.color.white))
                } else {
                    try {
                        layout.nextBtnContainer.background.setTint(ContextCompat.getColor(layout.nextBtnContainer.context, R.color.white))
                    } catch (e: Exception) {
                        Timber.e("Error ${e.localizedMessage}")
                    }
                    layout.nextBtn.text = SessionManager.strings.next
                    layout.nextBtn.setTextColor(ContextCompat.getColor(layout.nextBtn.context,R.color.blue_sky))
                }
            }
        })
    }

    /**
     * Finishes this screen after starting the catalog, so back does not return here.
     */
    fun goToCatalog() {
        HanziCatalogActivity.start(activity)
        close()
    }

    fun close() {
        activity.finish()
    }

    fun closeForNoInternetConnection() {
        activity.showCustomWarningToast(SessionManager.strings.noInternetConnection)
        close()
    }
    fun goBack() {
        activity.finish()
    }

    fun onNextPress(): Observable<Any> {
        return RxView.clicks(layout.nextBtn)
    }

    fun onPreviousPress(): Observable<Any> {
        return RxView.clicks(layout.previousBtn)
    }

    fun goPreviousSlide() {
        layout.viewPager.currentItem = layout.viewPager.currentItem - 1
    }

    fun goNextSlide() {
        // The presenter calls this only when the label is not the exercises one, which holds on
        // every page but the last.
        layout.viewPager.currentItem = layout.viewPager.currentItem + 1
    }

    /**
     * Returns the visible label text, which onTabSelected switches between the next and exercises
     * strings.
     */
    fun getNextBtnState() : String {
        return layout.nextBtn.text.toString()
    }
}
