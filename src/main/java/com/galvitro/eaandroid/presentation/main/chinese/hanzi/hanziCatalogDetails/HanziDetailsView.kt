/*
 * Drives the hanzi character preview screen. It inflates one layout, fills its labels from
 * SessionManager, and pages through the four preview characters of the selected lesson. Tab
 * selection in the pager moves a highlight across the char1 to char4 labels and switches the
 * previous, next and bottom controls on or off. Button clicks are exposed as Rx observables for
 * the activity to subscribe to. initLayout and initViewPager post their work to the UI thread and
 * read SessionManager.hanziSession.selectedHanziLesson, so that lesson must be loaded before
 * either is called.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails.adapters.HanziDetailsViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog.Companion.TooltipsActions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_hanzi_details.view.*

class HanziDetailsView(private val activity: HanziDetailsActivity) {

    // Inflated with no parent, so nothing is shown until the owner places this view tree on
    // screen.
    val layout: View = View.inflate(activity, R.layout.activity_hanzi_details, null)
    lateinit var pageAdapter: HanziDetailsViewPagerAdapter
    // Holds the label that is highlighted now, so that onTabSelected can shrink it and turn it
    // gray before it highlights the next one.
    var previousCharacterSelected: TextView
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    init {
        initUserManualDialog()
        // The pager opens on its first page, where there is nothing to go back to.
        layout.previousBtn.invisible()
        layout.nextBtn.text = SessionManager.strings.next
        layout.previousBtn.text = SessionManager.strings.previous
        previousCharacterSelected = layout.char1
        // Uses the same 1.1 scale and blue color that onTabSelected applies, so the first label
        // already looks selected.
        previousCharacterSelected.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
        previousCharacterSelected.setTextColor(activity.getColor(R.color.blue_light))
        layout.congratsToolbarTitle.text = SessionManager.strings.preview
        layout.congratsToolbarSubtitle.text = SessionManager.hanziSession.selectedHanziCard.title
        layout.checkAnswerBtn.text = SessionManager.strings.start

    }

    private fun initUserManualDialog() {
        userManualTooltipDialog = UserManualTooltipDialog(null, hasTitle = true)
    }
    // action picks the tooltip content, but the title is always the fixed text "Character card".
    internal fun showTooltipDialog(action: Int) {
        userManualTooltipDialog.setAction(action)
        userManualTooltipDialog.setBtnText(SessionManager.strings.close)
        userManualTooltipDialog.setTitle("Character card")
        userManualTooltipDialog.show(activity.supportFragmentManager, userManualTooltipDialog.tag)
    }


    // Wrapped in runOnUiThread so it can be called from a background thread once loading finishes.
    fun hideLoader() {
        activity.runOnUiThread {
            layout.loader.hide()
            layout.nextBtn.show()
        }
    }

    // Reads indexes 0 to 3 directly, so preview.characters must hold at least four entries or this
    // throws IndexOutOfBoundsException. The tooltip click is delayed by 600 ms.
    fun initLayout() {
        activity.runOnUiThread {
            layout.char1.text = SessionManager.hanziSession.selectedHanziLesson.preview.characters[0].title
            layout.char2.text = SessionManager.hanziSession.selectedHanziLesson.preview.characters[1].title
            layout.char3.text = SessionManager.hanziSession.selectedHanziLesson.preview.characters[2].title
            layout.char4.text = SessionManager.hanziSession.selectedHanziLesson.preview.characters[3].title
            layout.hanziTooltip.setClickListenerWithDelay(600) {
                showTooltipDialog(TooltipsActions.HANZI.getAction())
            }
            layout.hanziTooltip.show()
        }
    }

    fun initViewPager() {
        activity.runOnUiThread {
            pageAdapter = HanziDetailsViewPagerAdapter(activity, SessionManager.hanziSession.selectedHanziLesson.preview.characters)
            layout.viewPager.adapter = pageAdapter
            layout.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The empty configure block still makes the mediator create one tab per pager page and
            // keep tabs and pages in step, so the tabs act as page dots.
            TabLayoutMediator(layout.dotstTab, layout.viewPager) { tab, position ->
                // Used To Implement Attach Method
            }.attach()
            layout.dotstTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    pageAdapter.updateShowAnimation()
                    // A null tab compares unequal to 0, so the previous button is shown in that
                    // case.
                    if (tab?.position == 0)
                        layout.previousBtn.invisible()
                    else
                        layout.previousBtn.show()
                    // Only a non-null tab reaches the outer onTabSelected, which moves the
                    // character highlight.
                    tab?.let { this@HanziDetailsView.onTabSelected(tab.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    // A swipe or button move changes the page, and the mediator turns that into the tab selection
    // that updates the labels and buttons.
    fun goToPreviousPage() {
        layout.viewPager.setCurrentItem(layout.viewPager.currentItem - 1, true)
    }

    fun goToNextPage() {
        layout.viewPager.setCurrentItem(layout.viewPager.currentItem + 1, true)
    }

    // For example, going from page 1 to page 3 scales char2 to 0.9 and turns it gray, then
    // highlights char4, hides the next button and shows bottomFrame. Position 2 leaves previousBtn
    // alone and relies on the tab listener to show it. A position outside 0 to 3 keeps the old
    // label and highlights it again.
    fun onTabSelected(position: Int) {
        previousCharacterSelected.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start()
        previousCharacterSelected.setTextColor(activity.getColor(R.color.gray_light))
        when (position) {
            0 -> {
                previousCharacterSelected = layout.char1
                layout.previousBtn.invisible()
                layout.nextBtn.show()
            }
            1 -> {
                previousCharacterSelected = layout.char2
                layout.previousBtn.show()
                layout.nextBtn.show()
            }
            2 -> {
                previousCharacterSelected = layout.char3
                layout.nextBtn.show()
            }
            3 -> {
                previousCharacterSelected = layout.char4
                layout.nextBtn.invisible()
                layout.bottomFrame.show()
            }
        }
        previousCharacterSelected.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
        previousCharacterSelected.setTextColor(activity.getColor(R.color.blue_light))
    }

    // Each call returns a new click stream, and the subscriber decides what a click does.
    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.congratsToolbarClose)
    }

    fun actionStart(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun actionPrevious(): Observable<Any> {
        return RxView.clicks(layout.previousBtn)
    }

    fun actionNext(): Observable<Any> {
        return RxView.clicks(layout.nextBtn)
    }

    // Finishing after the start call removes this preview screen, so going back from the exercise
    // does not return to it.
    fun startExercise() {
        ExerciseActivity.start(activity, ExerciseType.HANZI.toString())
        activity.finish()
    }

    fun closeDetails() {
        activity.finish()
    }
}
