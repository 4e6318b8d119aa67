/*
 * Shows a centred, bottom-sheet-themed tooltip dialog whose text is chosen by an integer action
 * code. It can also show a title and a "see more" button that opens a user manual screen. The
 * caller sets the code, button label and title through the setters before the dialog is built.
 * setupDialog then inflates the layout, fills the text through setDialogText, toggles the title
 * and divider views, and wires the two click handlers. Pressing "see more" dismisses the dialog,
 * then handleTooltipsNavigation pushes a details or overview fragment, in some cases first sending
 * a HideBottomMenuEvent over rxBus. The nested TooltipsActions enum maps each tooltip to its code
 * and reads its title and subtitle from SessionManager.userManualTooltips.
 */
package com.galvitro.eaandroid.presentation.main.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.userManual.UserManualDetailsFragment
import com.galvitro.eaandroid.presentation.accountManagement.userManual.UserManualFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper

/**
 * The constructor values shape the dialog. rxBus may be null, in which case no HideBottomMenuEvent
 * is ever sent but navigation still happens. menuTab is passed unchanged into every
 * HideBottomMenuEvent. hasTitle picks which of the two layout branches setupDialog takes.
 */
class UserManualTooltipDialog(
    private val rxBus: RxBus? = null,
    private val menuTab: Int = 0,
    private val hasTitle: Boolean = false
) : AppCompatDialogFragment() {

    /**
     * Assigned in setupDialog before anything else touches it. hideSeeMore reads this field while
     * setupDialog is still running, so the assignment has to come before setDialogText is called.
     */
    private lateinit var contentView: View
    /**
     * The tooltip code compared against TooltipsActions.getAction(). The default 0 matches no
     * entry, so setDialogText writes an empty string and "see more" falls through to
     * UserManualFragment.
     */
    private var action = 0
    /**
     * The label placed on the dialogSeeMore view, not on the close button. Its default is read
     * from SessionManager.strings when the instance is created.
     */
    private var closeBntTxt = SessionManager.strings.see_more
    /**
     * Only shown when hasTitle is true. Otherwise the title view is hidden and this value is never
     * read.
     */
    private var dialogTitle = ""

    /**
     * Every instance uses the same theme, whatever style would otherwise be requested.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Adds the enter and exit animations to the window. The double-bang assertions throw if the
     * dialog or its window does not exist at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * setupDialog is a restricted AppCompat API, hence the lint suppression. The style argument
     * passed in is ignored and R.style.MenuDialog is forwarded instead.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        // The layout is inflated with no parent, so the root view's own layout params are dropped.
        // The window's size is set explicitly below.
        contentView = View.inflate(context, R.layout.dialog_user_manual_tooltip, null)
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)

        // The window is stretched to full width, sized to fit its content in height and centred.
        // Its transparent background lets the layout draw its own shape.
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        contentView.apply {
            // This must run before the visibility check further down. setDialogText may call
            // hideSeeMore, and that check reads the resulting visibility of dialogSeeMore.
            setDialogText(this.findViewById(R.id.dialogText))

            // The label is set even when hideSeeMore has already hidden the button, which is
            // harmless.
            findViewById<TextView>(R.id.dialogSeeMore).text = closeBntTxt

            // With a title, the top divider and title are shown and the details divider is hidden.
            // Without one, it is the reverse, unless "see more" is hidden. The close button also
            // gets the circle_transparent background.
            if (hasTitle){
                contentView.findViewById<FrameLayout>(R.id.closeDialog).background =
                    ContextCompat.getDrawable(context, R.drawable.circle_transparent)
                contentView.findViewById<TextView>(R.id.title).text = dialogTitle
                contentView.findViewById<View>(R.id.detailsDivider).hide()
                contentView.findViewById<View>(R.id.topDevider).show()
                contentView.findViewById<TextView>(R.id.title).show()
            }else{
                // Example: action 5 (FAVORITES) with no title. hideSeeMore has already hidden the
                // button, so this check fails and detailsDivider stays hidden. With action 2 the
                // button is still visible, so the divider is shown.
                if (findViewById<TextView>(R.id.dialogSeeMore).visibility == View.VISIBLE)
                    contentView.findViewById<View>(R.id.detailsDivider).show()
                contentView.findViewById<View>(R.id.topDevider).hide()
                contentView.findViewById<TextView>(R.id.title).hide()
            }

            // Listeners are attached last, once the layout is fully configured.
            setOnClickListeners(this)
        }
    }

    /**
     * Used for tooltips that have no details screen. It removes the divider and the button, then
     * pads the text 25 on both sides and 40 at the bottom (through getPx) so the text still has
     * space below it.
     */
    private fun hideSeeMore(){
        contentView.apply {
            findViewById<View>(R.id.detailsDivider).hide()
            findViewById<TextView>(R.id.dialogSeeMore).hide()
            findViewById<TextView>(R.id.dialogText).setPadding(getPx(25), getPx(0), getPx(25), getPx(40))
        }
    }

    /**
     * If SessionManager.userManualTooltips is null, the whole when is skipped. The text then keeps
     * whatever the layout gave it, and hideSeeMore never runs, even for FAVORITES, GRAMMAR_RULES
     * or HANZI. Because the HANZI branch sits behind the same null check, it is skipped too, even
     * though it reads a different source.
     */
    private fun setDialogText(dialogText: TextView) {
        // Each branch compares action with the code its enum entry returns, so the codes must stay
        // distinct. The first match wins, and a code outside 1 to 19 reaches the else branch.
        if(isNotNull(SessionManager.userManualTooltips)) when (action) {
            TooltipsActions.STARTER_LAB.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.starter_labs.text }
            TooltipsActions.VIDEO_BOOSTER.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.video_boosters.text }
            TooltipsActions.PHOTO_VOCABS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.photo_vocabs.text }
            TooltipsActions.SKILL_BOOSTER.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.skill_boosters.text }
            // Only FAVORITES, GRAMMAR_RULES and HANZI hide the "see more" button. These are the
            // same three codes that handleTooltipsNavigation treats as no-ops.
            TooltipsActions.FAVORITES.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.favorites.text
                hideSeeMore()
            }
            TooltipsActions.GRAMMAR_RULES.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.grammar_rules.text
                hideSeeMore()
            }
            TooltipsActions.STUDENT_LIST.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.student_list.text }
            TooltipsActions.ASSIGNMENTS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.assignments.text }
            // ASSIGNMENTS_TESTS is paired with the assessment_tests entry, not with an entry of
            // the same name.
            TooltipsActions.ASSIGNMENTS_TESTS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.assessment_tests.text }
            TooltipsActions.ACCOUNT_PROFILE.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.account_profile.text }
            TooltipsActions.CLASS_MANAGEMENT.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.class_management.text }
            TooltipsActions.CLASS_RESULTS_OVERVIEW.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.class_results_overview.text }
            TooltipsActions.CLASS_RESULTS_STUDENTS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.class_results_students.text }
            TooltipsActions.STUDENTS_ASSESMENT_TEST.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.student_assessment_test.text }
            TooltipsActions.STUDENT_RESULTS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.student_results.text }
            TooltipsActions.STUDENT_ASSIGNMENTS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.student_assignments.text }
            TooltipsActions.STATS_RESULTS_ASSIGNMENTS_STATS.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.stats_results_assignments_stats.text }
            TooltipsActions.CHALLENGES.getAction() -> { dialogText.text = SessionManager.userManualTooltips!!.challenges.text }
            // The Hanzi text comes from the selected lesson's preview, not from
            // userManualTooltips. Each "<br>" becomes a newline and a leading space is added. For
            // example, "A<br>B" becomes " A\nB".
            TooltipsActions.HANZI.getAction() -> { dialogText.text = " ${SessionManager.hanziSession.selectedHanziLesson.preview.tooltip.replace("<br>", "\n")}"
                hideSeeMore()
            }
            else ->{dialogText.text = ""}
        }
    }

    /**
     * Runs only from the "see more" click, after dismiss(). It reads only the action, rxBus and
     * menuTab fields and static helpers, not the dialog's views. The branches differ in whether
     * they first send HideBottomMenuEvent(true, menuTab) and in how many arguments they pass to
     * UserManualDetailsFragment.newInstance. Every branch hands it the same entry's code, title
     * and subtitle.
     */
    private fun handleTooltipsNavigation() {
        when (action) {
            TooltipsActions.VIDEO_BOOSTER.getAction() -> {
                // With a null rxBus the safe call skips the event, but the fragment below is
                // pushed anyway.
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                // Form with an integer 1 and true as the extra arguments. VIDEO_BOOSTER,
                // PHOTO_VOCABS, STARTER_LAB and SKILL_BOOSTER all use it.
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.VIDEO_BOOSTER.getAction(),
                        TooltipsActions.VIDEO_BOOSTER.getTitle(),
                        TooltipsActions.VIDEO_BOOSTER.getSubtitle(),
                        1,
                        true
                    )
                )
            }
            TooltipsActions.PHOTO_VOCABS.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.PHOTO_VOCABS.getAction(),
                        TooltipsActions.PHOTO_VOCABS.getTitle(),
                        TooltipsActions.PHOTO_VOCABS.getSubtitle(),
                        1,
                        true
                    )
                )
            }
            TooltipsActions.STARTER_LAB.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.STARTER_LAB.getAction(),
                        TooltipsActions.STARTER_LAB.getTitle(),
                        TooltipsActions.STARTER_LAB.getSubtitle(),
                        1,
                        true
                    )
                )
            }
            TooltipsActions.SKILL_BOOSTER.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.SKILL_BOOSTER.getAction(),
                        TooltipsActions.SKILL_BOOSTER.getTitle(),
                        TooltipsActions.SKILL_BOOSTER.getSubtitle(),
                        1,
                        true
                    )
                )
            }
            // Normally unreachable by click, because setDialogText hides the button for these
            // codes. It can only be reached when userManualTooltips was null and the button stayed
            // visible; a tap then just closes the dialog.
            TooltipsActions.FAVORITES.getAction(), TooltipsActions.GRAMMAR_RULES.getAction() -> {
                // These tooltips have no details screen
            }
            // No HideBottomMenuEvent is sent here. ACCOUNT_PROFILE's getTitle and getSubtitle
            // always return "", so the details screen receives two empty strings.
            TooltipsActions.ACCOUNT_PROFILE.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.ACCOUNT_PROFILE.getAction(),
                        TooltipsActions.ACCOUNT_PROFILE.getTitle(),
                        TooltipsActions.ACCOUNT_PROFILE.getSubtitle(),
                        2,
                        true
                    )
                )
            }
            // Like ACCOUNT_PROFILE, this branch passes 2 and true without sending
            // HideBottomMenuEvent.
            TooltipsActions.STUDENT_LIST.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.STUDENT_LIST.getAction(),
                        TooltipsActions.STUDENT_LIST.getTitle(),
                        TooltipsActions.STUDENT_LIST.getSubtitle(),
                        2,
                        true
                    )
                )
            }
            // CLASS_MANAGEMENT, ASSIGNMENTS and ASSIGNMENTS_TESTS pass 2 but leave out the
            // trailing boolean, so newInstance's own default for that parameter applies.
            TooltipsActions.CLASS_MANAGEMENT.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.CLASS_MANAGEMENT.getAction(),
                        TooltipsActions.CLASS_MANAGEMENT.getTitle(),
                        TooltipsActions.CLASS_MANAGEMENT.getSubtitle(),
                        2
                    )
                )
            }
            TooltipsActions.ASSIGNMENTS.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.ASSIGNMENTS.getAction(),
                        TooltipsActions.ASSIGNMENTS.getTitle(),
                        TooltipsActions.ASSIGNMENTS.getSubtitle(),
                        2
                    )
                )
            }
            TooltipsActions.ASSIGNMENTS_TESTS.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.ASSIGNMENTS_TESTS.getAction(),
                        TooltipsActions.ASSIGNMENTS_TESTS.getTitle(),
                        TooltipsActions.ASSIGNMENTS_TESTS.getSubtitle(),
                        2
                    )
                )
            }
            // This is the one branch that passes 0 as the integer argument, together with the
            // event and true.
            TooltipsActions.STUDENTS_ASSESMENT_TEST.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.STUDENTS_ASSESMENT_TEST.getAction(),
                        TooltipsActions.STUDENTS_ASSESMENT_TEST.getTitle(),
                        TooltipsActions.STUDENTS_ASSESMENT_TEST.getSubtitle(),
                        0,
                        true
                    )
                )
            }
            // The three result screens (class overview, class students and student results) use
            // the three-argument form and send no event.
            TooltipsActions.CLASS_RESULTS_OVERVIEW.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.CLASS_RESULTS_OVERVIEW.getAction(),
                        TooltipsActions.CLASS_RESULTS_OVERVIEW.getTitle(),
                        TooltipsActions.CLASS_RESULTS_OVERVIEW.getSubtitle()
                    )
                )
            }
            TooltipsActions.CLASS_RESULTS_STUDENTS.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.CLASS_RESULTS_STUDENTS.getAction(),
                        TooltipsActions.CLASS_RESULTS_STUDENTS.getTitle(),
                        TooltipsActions.CLASS_RESULTS_STUDENTS.getSubtitle()
                    )
                )
            }
            TooltipsActions.STUDENT_RESULTS.getAction() -> {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.STUDENT_RESULTS.getAction(),
                        TooltipsActions.STUDENT_RESULTS.getTitle(),
                        TooltipsActions.STUDENT_RESULTS.getSubtitle()
                    )
                )
            }
            // STUDENT_ASSIGNMENTS, STATS_RESULTS_ASSIGNMENTS_STATS and CHALLENGES all send the
            // event and pass 2 and true.
            TooltipsActions.STUDENT_ASSIGNMENTS.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.STUDENT_ASSIGNMENTS.getAction(),
                        TooltipsActions.STUDENT_ASSIGNMENTS.getTitle(),
                        TooltipsActions.STUDENT_ASSIGNMENTS.getSubtitle(),
                        2,
                        true
                    )
                )
            }
            TooltipsActions.STATS_RESULTS_ASSIGNMENTS_STATS.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.STATS_RESULTS_ASSIGNMENTS_STATS.getAction(),
                        TooltipsActions.STATS_RESULTS_ASSIGNMENTS_STATS.getTitle(),
                        TooltipsActions.STATS_RESULTS_ASSIGNMENTS_STATS.getSubtitle(),
                        2,
                        true
                    )
                )
            }
            TooltipsActions.CHALLENGES.getAction() -> {
                rxBus?.send(HideBottomMenuEvent(true, menuTab))
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(
                    UserManualDetailsFragment.newInstance(
                        TooltipsActions.CHALLENGES.getAction(),
                        TooltipsActions.CHALLENGES.getTitle(),
                        TooltipsActions.CHALLENGES.getSubtitle(),
                        2,
                        true
                    )
                )
            }
            // HANZI has no details screen. setDialogText hides its button, so this branch is only
            // reached in the null-tooltips case described above.
            TooltipsActions.HANZI.getAction() -> {}
            else ->{
                // All 19 enum codes have their own branch above, so this path runs only for a code
                // outside 1 to 19, including the default 0. It opens the general user manual list.
                MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(UserManualFragment()) }
        }
    }

    /**
     * Both handlers go through setClickListenerWithDelay with Constants.WAIT_CLICK rather than a
     * plain click listener. The close button only dismisses the dialog.
     */
    private fun setOnClickListeners(view: View){
        view.findViewById<FrameLayout>(R.id.closeDialog).setClickListenerWithDelay(Constants.WAIT_CLICK){
            dismiss()
        }

        view.findViewById<TextView>(R.id.dialogSeeMore).setClickListenerWithDelay(Constants.WAIT_CLICK){
            // The dialog is dismissed before navigating, and navigation does not depend on the
            // dialog's views, so the new fragment is pushed after the dialog has closed.
            dismiss()
            handleTooltipsNavigation()
        }
    }

    companion object{
        /**
         * Maps each tooltip to a unique code from 1 to 19. These codes are what setAction expects
         * and what UserManualDetailsFragment.newInstance receives first. Titles and subtitles are
         * read live from SessionManager on each call, and each entry returns "" when
         * userManualTooltips is null. Its subtitle comes from the section's open_section field.
         */
        enum class TooltipsActions{
            STARTER_LAB{
                // STARTER_LAB is code 1. Its text, title and subtitle all come from the
                // starter_labs section.
                override fun getAction() = 1
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.starter_labs.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.starter_labs.open_section
                    }
                    return  ""
                }
            },
            VIDEO_BOOSTER{
                override fun getAction(): Int = 2
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.video_boosters.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.video_boosters.open_section
                    }
                    return  ""
                }
            },
            PHOTO_VOCABS{
                override fun getAction(): Int = 3
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.photo_vocabs.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.photo_vocabs.open_section
                    }
                    return  ""
                }
            },
            SKILL_BOOSTER{
                override fun getAction(): Int = 4
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.skill_boosters.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.skill_boosters.open_section
                    }
                    return  ""
                }
            },
            /**
             * FAVORITES (5) and GRAMMAR_RULES (6) always return empty strings.
             * handleTooltipsNavigation never opens a details screen for them, so nothing reads
             * these values.
             */
            FAVORITES{
                override fun getAction(): Int = 5
                override fun getTitle() : String{ return  "" }
                override fun getSubtitle() : String{ return  "" }
            },
            GRAMMAR_RULES{
                override fun getAction(): Int = 6
                override fun getTitle() : String{ return  "" }
                override fun getSubtitle() : String{ return  "" }
            },
            STUDENT_LIST{
                override fun getAction(): Int = 7
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_list.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_list.open_section
                    }
                    return  ""
                }
            },
            CLASS_MANAGEMENT{
                override fun getAction(): Int = 8
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.class_management.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.class_management.open_section
                    }
                    return  ""
                }
            },
            ASSIGNMENTS{
                override fun getAction(): Int = 9
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.assignments.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.assignments.open_section
                    }
                    return  ""
                }
            },
            /**
             * ASSIGNMENTS_TESTS (10) reads the assessment_tests section, matching setDialogText.
             */
            ASSIGNMENTS_TESTS{
                override fun getAction(): Int = 10
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.assessment_tests.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.assessment_tests.open_section
                    }
                    return  ""
                }
            },
            /**
             * ACCOUNT_PROFILE (11) returns empty strings unconditionally, even though its details
             * screen is opened with them.
             */
            ACCOUNT_PROFILE{
                override fun getAction(): Int = 11
                override fun getTitle() : String{ return  "" }
                override fun getSubtitle() : String{ return  "" }
            },
            /**
             * STUDENTS_ASSESMENT_TEST (12) reads the student_assessment_test section.
             */
            STUDENTS_ASSESMENT_TEST{
                override fun getAction(): Int = 12
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_assessment_test.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_assessment_test.open_section
                    }
                    return  ""
                }
            },
            CLASS_RESULTS_OVERVIEW{
                override fun getAction(): Int = 13
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.class_results_overview.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.class_results_overview.open_section
                    }
                    return  ""
                }
            },
            CLASS_RESULTS_STUDENTS{
                override fun getAction(): Int = 14
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.class_results_students.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.class_results_students.open_section
                    }
                    return  ""
                }
            },
            STUDENT_RESULTS{
                override fun getAction(): Int = 15
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_results.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_results.open_section
                    }
                    return  ""
                }
            },
            STUDENT_ASSIGNMENTS{
                override fun getAction(): Int = 16
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_assignments.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.student_assignments.open_section
                    }
                    return  ""
                }
            },
            STATS_RESULTS_ASSIGNMENTS_STATS{
                override fun getAction(): Int = 17
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.stats_results_assignments_stats.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.stats_results_assignments_stats.open_section
                    }
                    return  ""
                }
            },
            CHALLENGES{
                override fun getAction(): Int = 18
                override fun getTitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.challenges.title
                    }
                    return  ""
                }
                override fun getSubtitle() : String{
                    if(isNotNull(SessionManager.userManualTooltips)){
                        return  SessionManager.userManualTooltips!!.challenges.open_section
                    }
                    return  ""
                }
            },
            /**
             * HANZI (19) has no title or subtitle. Its text comes from hanziSession in
             * setDialogText instead.
             */
            HANZI{
                override fun getAction(): Int = 19
                override fun getTitle() : String{ return  "" }
                override fun getSubtitle() : String{ return  "" }
            };
            /**
             * Every entry must override all three members. A new entry also needs a branch in
             * setDialogText and in handleTooltipsNavigation; otherwise it gets empty text and
             * opens UserManualFragment.
             */
            abstract fun getTitle(): String
            abstract fun getSubtitle(): String
            abstract fun getAction(): Int
        }

    }

    /**
     * This must be called before the dialog is built. setDialogText reads the code only once,
     * inside setupDialog, so a later call changes only where "see more" navigates, not the text
     * shown.
     */
    fun setAction(action : Int){
        this.action = action
    }

    /**
     * Read once in setupDialog when the dialogSeeMore label is set, so it has to be called before
     * the dialog is shown.
     */
    fun setBtnText(text : String){
        this.closeBntTxt = text
    }

    /**
     * Only takes effect when the instance was created with hasTitle true, and only if it is called
     * before setupDialog runs.
     */
    fun setTitle(text : String){
        this.dialogTitle = text
    }
}
