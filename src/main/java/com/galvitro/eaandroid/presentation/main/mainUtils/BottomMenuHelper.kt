/*
 * Runs the bottom navigation bar inside the layout that a MainView supplies. It highlights one tab
 * at a time, fills the tab labels from SessionManager strings, chooses whether the challenges,
 * teaching or LSF tab is visible, and sends tab clicks to MainView's fragment methods. init must
 * run before anything else, because it assigns the lateinit mainView, layout and context that
 * every other method reads; an earlier call throws UninitializedPropertyAccessException.
 * displayType is the shared state: the two decide methods write it, and both the teaching label
 * and the teaching click handler read it.
 */
package com.galvitro.eaandroid.presentation.main.mainUtils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainView
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.TransitionManager

import timber.log.Timber

class BottomMenuHelper {

    private lateinit var mainView: MainView
    private lateinit var context: Context
    private lateinit var layout: View
    /**
     * Starts as CHALLENGES. Until a decide method stores a panel type, the teaching label keeps
     * its layout text, and a teaching click highlights the tab but opens no fragment.
     */
    private var displayType: DisplayType = DisplayType.CHALLENGES

    /**
     * mainView is assigned first because layout and context are taken from it. Home is highlighted
     * before the labels are set, so the first visible state shows Home as active. No click
     * listeners are installed here; initClickListeners has to be called separately.
     */
    fun init(mainView: MainView) {
        this.mainView = mainView
        this.layout = mainView.layout
        context = mainView.context
        selectHome()
        setTabTexts()
    }

    fun decideDisplayType(displayType: DisplayType) {
        // isLSF also changes visibility. For a Lingua Signs session it shows the LSF tab and hides
        // teaching and challenges, then this method returns early without storing displayType, so
        // the previous value stays. For any other session it hides the LSF tab.
        if (isLSF())
            return
        this.displayType = displayType
        // Any value other than CHALLENGES, such as STUDENT_PANEL or TEACHER_PANEL, shows the
        // teaching tab in place of challenges.
        if (displayType == DisplayType.CHALLENGES) {
            layout.findViewById<LinearLayout>(R.id.challengesTab).show()
            layout.findViewById<LinearLayout>(R.id.teachingTab).hide()
        } else {
            layout.findViewById<LinearLayout>(R.id.teachingTab).show()
            layout.findViewById<LinearLayout>(R.id.challengesTab).hide()
        }
        setTextDependingOnDisplayType()
    }

    /**
     * Unlike decideDisplayType, this skips the Lingua Signs check. It always hides the LSF tab and
     * shows the teaching tab, whatever value is passed, including CHALLENGES.
     */
    fun decideDisplayTypeForTeacherOrStudent(displayType: DisplayType) {
        this.displayType = displayType
        layout.findViewById<ConstraintLayout>(R.id.lsfTab).hide()
        layout.findViewById<LinearLayout>(R.id.teachingTab).show()
        layout.findViewById<LinearLayout>(R.id.challengesTab).hide()
        setTextDependingOnDisplayType()
    }

    fun setTabTexts() {
        // Starts an out-in text animation over the whole menu container, so each label set below
        // fades its old text out before the new text fades in. A failure is logged and the labels
        // are still assigned.
        try {
            TransitionManager.beginDelayedTransition(
                layout.findViewById(R.id.bottomMenuContainer),
                ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
            )
        } catch (e: Exception) {
            Timber.w("Error on transition tab texts")
            e.printStackTrace()
        }
        layout.findViewById<TextView>(R.id.homeText).text = SessionManager.strings.home
        layout.findViewById<TextView>(R.id.challengesText).text = SessionManager.strings.challenges
        layout.findViewById<TextView>(R.id.downloadsText).text = SessionManager.strings.downloads
        layout.findViewById<TextView>(R.id.moreText).text = SessionManager.strings.more
        // This label is a fixed literal rather than a SessionManager string, so it stays the same
        // whatever strings the session holds.
        layout.findViewById<TextView>(R.id.lsfText).text = "Introduction à la LSF"
    }

    fun setTextDependingOnDisplayType() {
        // Starts the same out-in animation as setTabTexts. Here the call is not inside a try
        // block.
        TransitionManager.beginDelayedTransition(
            layout.findViewById(R.id.bottomMenuContainer),
            ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
        )
        // Only the two panel types rewrite teachingText. For CHALLENGES the label keeps whatever
        // text it already had.
        if (displayType == DisplayType.STUDENT_PANEL) {
            layout.findViewById<TextView>(R.id.teachingText).text =
                SessionManager.strings.student_panel
        }
        if (displayType == DisplayType.TEACHER_PANEL) {
            layout.findViewById<TextView>(R.id.teachingText).text =
                SessionManager.strings.teacher_panel
        }
    }

    /**
     * Returns whether the session is Lingua Signs, and on every call it also sets the visibility
     * of the LSF, teaching and challenges tabs as a side effect.
     */
    fun isLSF(): Boolean {
        return if (SessionManager.isLinguaSigns()) {
            showLSF()
            true
        } else {
            layout.findViewById<ConstraintLayout>(R.id.lsfTab).hide()
            false
        }

    }

    /**
     * Leaves the LSF tab as the only visible one of the three tabs that swap with each other.
     * Home, downloads and more are not touched.
     */
    fun showLSF() {
        layout.findViewById<ConstraintLayout>(R.id.lsfTab).show()
        layout.findViewById<LinearLayout>(R.id.teachingTab).hide()
        layout.findViewById<LinearLayout>(R.id.challengesTab).hide()
    }

    /**
     * Each handler updates the highlight first and then asks MainView for the matching screen. The
     * LSF handler is the exception: it starts an activity instead.
     */
    fun initClickListeners() {
        onHomeTabClick()
        onChallengesTabClick()
        onTeachingTabClick()
        onDownloadsTabClick()
        onMoreTabClick()
        onLSFClick()
    }

    private fun onHomeTabClick() {
        layout.findViewById<LinearLayout>(R.id.homeTab).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectHome()
            mainView.showHomeFragment()
        }
    }

    private fun onChallengesTabClick() {
        layout.findViewById<LinearLayout>(R.id.challengesTab).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectChallenges()
            mainView.showChallengesFragment()
        }
    }

    private fun onDownloadsTabClick() {
        layout.findViewById<LinearLayout>(R.id.downloadsTab).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectDownloads()
            mainView.showDownloadsFragment()
        }
    }

    private fun onMoreTabClick() {
        layout.findViewById<LinearLayout>(R.id.moreTab).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectMore()
            mainView.showAccountMananagementFragment()
        }
    }

    private fun onTeachingTabClick() {
        layout.findViewById<LinearLayout>(R.id.teachingTab).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectTeaching()
            // The fragment depends on the displayType stored at click time, not at install time.
            // If displayType is still CHALLENGES, only the highlight changes.
            if (displayType == DisplayType.STUDENT_PANEL) {
                mainView.showStudentPanelFragment()
            }
            if (displayType == DisplayType.TEACHER_PANEL) {
                mainView.showTeacherPanelFragment()
            }
        }
    }

    private fun onLSFClick() {
        layout.findViewById<ConstraintLayout>(R.id.lsfTab).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            // The highlight is not changed here, so whichever tab was selected before stays
            // highlighted while the activity opens.
            IntroductionLsfActivity.start(context, true)
        }
    }

    /**
     * Every select method touches all six tabs, so exactly one tab looks active afterwards. A new
     * tab needs its deactivate call added to each of these methods.
     */
    fun selectHome() {
        activateHome()
        deactivateChallenges()
        deactivateTeaching()
        deactivateDownloads()
        deactivateMore()
        deactivateLSF()
    }

    fun selectChallenges() {
        activateChallenges()
        deactivateHome()
        deactivateTeaching()
        deactivateDownloads()
        deactivateMore()
        deactivateLSF()
    }

    fun selectTeaching() {
        activateTeaching()
        deactivateHome()
        deactivateChallenges()
        deactivateDownloads()
        deactivateMore()
        deactivateLSF()
    }

    fun selectDownloads() {
        activateDownloads()
        deactivateHome()
        deactivateChallenges()
        deactivateTeaching()
        deactivateMore()
        deactivateLSF()
    }

    fun selectMore() {
        activateMore()
        deactivateHome()
        deactivateChallenges()
        deactivateTeaching()
        deactivateDownloads()
        deactivateLSF()
    }

    /**
     * Follows the same pattern as the other select methods, applied to the LSF tab.
     */
    fun selectLSF(){
        activateLSF()
        deactivateMore()
        deactivateHome()
        deactivateChallenges()
        deactivateTeaching()
        deactivateDownloads()
    }

    /**
     * Each activate or deactivate method swaps the icon drawable and then tints the icon and its
     * label: white_full when active, gray_light when inactive. Views are looked up by id on every
     * call.
     */
    private fun activateHome() {
        layout.findViewById<ImageView>(R.id.homeIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_home_active))
        layout.findViewById<ImageView>(R.id.homeIcon)
            .setColorFilter(context.getColor(R.color.white_full))
        layout.findViewById<TextView>(R.id.homeText).setTextColor(context.getColor(R.color.white_full))
    }

    private fun deactivateHome() {
        layout.findViewById<ImageView>(R.id.homeIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_home_inactive))
        layout.findViewById<ImageView>(R.id.homeIcon)
            .setColorFilter(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.homeText).setTextColor(context.getColor(R.color.gray_light))
    }

    private fun activateChallenges() {
        layout.findViewById<ImageView>(R.id.challengesIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_callenges_active))
        layout.findViewById<ImageView>(R.id.challengesIcon)
            .setColorFilter(context.getColor(R.color.white_full))
        layout.findViewById<TextView>(R.id.challengesText).setTextColor(context.getColor(R.color.white_full))
    }

    private fun deactivateChallenges() {
        layout.findViewById<ImageView>(R.id.challengesIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_callenges_inactive))
        layout.findViewById<ImageView>(R.id.challengesIcon)
            .setColorFilter(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.challengesText).setTextColor(context.getColor(R.color.gray_light))
    }

    /**
     * The teaching icon uses the teacher drawables whether displayType is STUDENT_PANEL or
     * TEACHER_PANEL.
     */
    private fun activateTeaching() {
        layout.findViewById<ImageView>(R.id.teachingIcon)
            .setImageDrawable(context.getDrawable(R.drawable.teacher_active))
        layout.findViewById<ImageView>(R.id.teachingIcon)
            .setColorFilter(context.getColor(R.color.white_full))
        layout.findViewById<TextView>(R.id.teachingText).setTextColor(context.getColor(R.color.white_full))
    }

    private fun deactivateTeaching() {
        layout.findViewById<ImageView>(R.id.teachingIcon)
            .setImageDrawable(context.getDrawable(R.drawable.teacher_inactive))
        layout.findViewById<ImageView>(R.id.teachingIcon)
            .setColorFilter(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.teachingText).setTextColor(context.getColor(R.color.gray_light))
    }

    private fun activateDownloads() {
        layout.findViewById<ImageView>(R.id.downloadsIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_downloads_active))
        layout.findViewById<ImageView>(R.id.downloadsIcon)
            .setColorFilter(context.getColor(R.color.white_full))
        layout.findViewById<TextView>(R.id.downloadsText).setTextColor(context.getColor(R.color.white_full))
    }

    private fun deactivateDownloads() {
        layout.findViewById<ImageView>(R.id.downloadsIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_downloads_inactive))
        layout.findViewById<ImageView>(R.id.downloadsIcon)
            .setColorFilter(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.downloadsText).setTextColor(context.getColor(R.color.gray_light))
    }

    private fun activateMore() {
        layout.findViewById<ImageView>(R.id.moreIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_more_active))
        layout.findViewById<ImageView>(R.id.moreIcon)
            .setColorFilter(context.getColor(R.color.white_full))
        layout.findViewById<TextView>(R.id.moreText).setTextColor(context.getColor(R.color.white_full))
    }

    private fun deactivateMore() {
        layout.findViewById<ImageView>(R.id.moreIcon)
            .setImageDrawable(context.getDrawable(R.drawable.bottom_more_inactive))
        layout.findViewById<ImageView>(R.id.moreIcon)
            .setColorFilter(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.moreText).setTextColor(context.getColor(R.color.gray_light))
    }

    /**
     * Both LSF states load the same lsf_bottom drawable, so only the white_full or gray_light tint
     * and label colour tell active from inactive.
     */
    private fun activateLSF(){
        layout.findViewById<ImageView>(R.id.lsfIcon)
            .setImageDrawable(context.getDrawable(R.drawable.lsf_bottom))
        layout.findViewById<ImageView>(R.id.lsfIcon)
            .setColorFilter(context.getColor(R.color.white_full))
        layout.findViewById<TextView>(R.id.lsfText).setTextColor(context.getColor(R.color.white_full))

    }

    /**
     * Mirrors activateLSF with gray_light. selectHome and the other select methods call it to dim
     * the LSF tab even when that tab is hidden.
     */
    private fun deactivateLSF() {
        layout.findViewById<ImageView>(R.id.lsfIcon)
            .setImageDrawable(context.getDrawable(R.drawable.lsf_bottom))
        layout.findViewById<ImageView>(R.id.lsfIcon)
            .setColorFilter(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.lsfText).setTextColor(context.getColor(R.color.gray_light))
    }
}
