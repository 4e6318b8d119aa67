/*
 * Builds and drives the view of the assessment screen for ClassTestFragment. It inflates one
 * shared layout, fills titles and button labels from SessionManager strings, and sets up a
 * two-page tabbed pager. It hands button clicks back to the caller as Rx observables rather than
 * handling them itself. initView must run before getOnlyUnselectedClasses, which casts and reads
 * the pager adapter that initView installs. It also opens the tooltip and schedule dialogs, the
 * preview activity and the way back to the teacher panel.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.adapter.ClassTestPagerAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.dialogs.ScheduleTestAssesmentDialog
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ClassTestView(private val fragment: ClassTestFragment) {
    /**
     * Inflated once when the object is built, with no parent; every lookup below searches this
     * same tree, so the fragment must show this view for changes to be seen.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_class_management, null)
    /**
     * requireContext throws if the fragment is not attached, so this object can only be created
     * while it is.
     */
    val context: Context = fragment.requireContext()

    /**
     * One dialog instance is reused by every showScheduleTestDialog call, which resets its fields
     * each time before showing it.
     */
    private var scheduleTestDialog: ScheduleTestAssesmentDialog = ScheduleTestAssesmentDialog()
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    /**
     * Sets up the pager and its tabs, then reshapes the shared layout for tests: the shadow and
     * the assignment button are hidden, the schedule-test group is shown, and both of its buttons
     * get their labels.
     */
    private fun addViewPagerAdapter() {
        with(layout) {
            val viewPager: ViewPager = findViewById(R.id.viewPager)
            // The two pages live in the fragment's child manager, so they go with the screen.
            viewPager.adapter =
                ClassTestPagerAdapter(
                    fragment.childFragmentManager,
                    2
                )
            val tabLayout: TabLayout = findViewById(R.id.tab)
            tabLayout.setupWithViewPager(viewPager)

            val shadow: View = findViewById(R.id.shadow)
            shadow.hide()

            val createAssignmentBtn: Button = findViewById(R.id.createAssignmentBtn)
            createAssignmentBtn.hide()
            val scheduleTestGroup: LinearLayout = findViewById(R.id.schedule_test_group)
            scheduleTestGroup.show()
            findViewById<Button>(R.id.createClassBtn).text = SessionManager.strings.schedule_a_test
            findViewById<Button>(R.id.previewTestBtn).text = SessionManager.strings.preview_the_test
        }
    }

    private fun showUserManualTooltipDialog(
        rxBus: RxBus
    ) {
        // A new dialog is built on each tooltip tap, replacing the one this field held before.
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction(
            UserManualTooltipDialog.Companion.TooltipsActions.ASSIGNMENTS_TESTS.getAction())
        userManualTooltipDialog.show(
            fragment.childFragmentManager,
            userManualTooltipDialog.tag
        )
    }

    /**
     * Sets up the header, and only when showTooltip is true shows the tooltip icon with a tap
     * handler. It finishes by installing the pager adapter.
     */
    fun initView(
        showTooltip: Boolean,
        rxBus: RxBus
    ) {
        with(layout) {
            val subTitle: TextView = findViewById(R.id.subTitle)
            subTitle.hide()
            val title: TextView = findViewById(R.id.title)
            title.text = SessionManager.strings.assessment
            val actionText: TextView = findViewById(R.id.actionText)
            // The edit action starts empty and invisible; showEditAction and hideEditAction later
            // fade it in and out without changing its text.
            actionText.text = ""
            actionText.invisible()
            val backTex: TextView = findViewById(R.id.back_text)
            backTex.text = SessionManager.strings.back
            if (showTooltip) {
                val tooltip: ImageView = findViewById(R.id.tooltip)
                tooltip.show()
                tooltip.setOnClickListener {
                    showUserManualTooltipDialog(rxBus)
                }
            }
            addViewPagerAdapter()
        }
    }

    fun getIndicator(): View {
        return layout.findViewById(R.id.indicator)
    }

    fun getTabLayout(): TabLayout {
        return layout.findViewById(R.id.tab)
    }

    fun showEditAction() {
        Utils.animateViewVisibility(layout.findViewById<TextView>(R.id.actionText), View.VISIBLE)
    }

    fun hideEditAction() {
        Utils.animateViewVisibility(layout.findViewById<TextView>(R.id.actionText), View.INVISIBLE)
    }

    fun setIndicatorParams(params: FrameLayout.LayoutParams) {
        val indicatorView: View = layout.findViewById(R.id.indicator)
        indicatorView.layoutParams = params
    }

    /**
     * RxView.clicks gives an observable that emits once for each tap on the back row while it is
     * subscribed.
     */
    fun actionBack(): Observable<Any> {
        val backBtn: LinearLayoutCompat = layout.findViewById(R.id.back)
        return RxView.clicks(backBtn)
    }

    fun hideLoader() {
        with(layout.findViewById<LinearLayout>(R.id.loader)) {
            hide()
        }
    }

    fun actionScheduleTest(): Observable<Any> {
        val scheduleTestBtn: Button = layout.findViewById(R.id.createClassBtn)
        return RxView.clicks(scheduleTestBtn)
    }

    fun actionPreviewTest(): Observable<Any> {
        val previewTestBtn: Button = layout.findViewById(R.id.previewTestBtn)
        return RxView.clicks(previewTestBtn)
    }

    /**
     * Greys out and disables the schedule button and shows the warning. If null is passed, the
     * warning view is still shown, but with no text.
     */
    fun disableScheduleTestButton(warningText: String? = SessionManager.strings.all_classes_have_a_schedule) {
        val allClassesAssignedTxt: TextView = layout.findViewById(R.id.allClassesAssignedTxt)
        allClassesAssignedTxt.text = warningText
        layout.findViewById<TextView>(R.id.allClassesAssignedTxt).show()
        layout.findViewById<Button>(R.id.createClassBtn).background =
            ContextCompat.getDrawable(context, R.drawable.border_badge_gray)
        layout.findViewById<Button>(R.id.createClassBtn).setTextColor(context.getColor(R.color.gray_title))
        layout.findViewById<Button>(R.id.createClassBtn).isEnabled = false
    }

    /**
     * Restores the look and the enabled state only; the warning stays visible until
     * hideAllClassesAssignedText is called.
     */
    fun enableScheduleTestButton(){
        layout.findViewById<Button>(R.id.createClassBtn).background =
            ContextCompat.getDrawable(context, R.drawable.button_check_answer_selector)
        layout.findViewById<Button>(R.id.createClassBtn).setTextColor(context.getColor(R.color.white_full))
        layout.findViewById<Button>(R.id.createClassBtn).isEnabled = true
    }

    /**
     * The dialog cannot be dismissed by tapping outside it and reports its result through
     * dismissSubject. It is shown on the parent fragment's manager, and it gets its own mutable
     * copy of the class list.
     */
    fun showScheduleTestDialog(dismissSubject: PublishSubject<ClassTestsRequest>, teacherClasses: List<OrgClass>? = ArrayList()){
        scheduleTestDialog.isCancelable = false
        scheduleTestDialog.myClasses = teacherClasses!!.toMutableList()
        scheduleTestDialog.dismissSubject = dismissSubject
        scheduleTestDialog.show(fragment.parentFragmentManager,scheduleTestDialog.tag)
    }

    /**
     * Asks the presenter of the adapter's ongoing page for the classes still unselected. This only
     * works after initView has set the adapter.
     */
    fun getOnlyUnselectedClasses() : List<OrgClass>{
        with(layout.findViewById<ViewPager>(R.id.viewPager)){
            return (this.adapter as ClassTestPagerAdapter).ongoingFragment.presenter.getOnlyUnselectedClasses()
        }
    }

    fun showPreviewTestScreen(){
        // Opens the preview with the exam link held in SessionManager.
        AssessmentTestActivity.startWithUrlNoTest(context, SessionManager.globalExamLink)
    }

    fun goBack() {
        // Goes back by handing a newly made TeacherPanelFragment to the transition helper.
        MainFragmentTransitionHelper.backToParent(TeacherPanelFragment())
    }

    fun hideAllClassesAssignedText() {
        with(layout.findViewById<TextView>(R.id.allClassesAssignedTxt)) {
            hide()
        }
    }
}
