/*
 * Builds and drives the class-or-student details screen around one inflated layout, with tabs
 * backed by a ViewPager whose pages come from initViewPager. initClassAndStudentView then links
 * the tabs to the pager, sizes a separate indicator view to one tab's width once layout has run,
 * and moves that indicator as the pages scroll. Separators are drawn at the tab boundaries, and a
 * help tooltip is shown or hidden depending on the page. Button clicks are exposed as RxView
 * streams, and the warning and order dialogs send the user's choice back through PublishSubjects
 * that the caller supplies.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog
import com.galvitro.eaandroid.presentation._common.extension.getDp
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class ClassAndStudentDetailsView(val fragment: ClassAndStudentDetailsFragment) {

    val layout: View = View.inflate(fragment.context, R.layout.fragment_class_and_student_details, null)
    val context: Context = fragment.requireContext()
    /**
     * Width of one tab in pixels. It stays 0 until the posted layout pass in
     * calculateIndicatorWidth, and both the indicator offsets and the separator margins are
     * multiples of it.
     */
    private var indicatorWidth: Int = 0
    /**
     * Set by initClassAndStudentView. It picks the tooltip action for tab 0 and decides whether
     * the tooltip hides on page 2.
     */
    private var isStudent = false
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    /**
     * Each dialog is created once with this view and reused on every show call.
     */
    private val warningDialog = WarningDialog()
    private val orderDialog = OrderDialog()

    init {
        layout.findViewById<LinearLayoutCompat>(R.id.back).invisible()
        layout.findViewById<ImageView>(R.id.toolbarSimpleBack).invisible()

        // With a class selected, the remove button widens to fit its text and the change button is
        // hidden. Otherwise the whole bottom bar is hidden.
        if (SessionManager.selectedClassAndStudent.isClassSelected) {
            layout.findViewById<Button>(R.id.removeClass).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layout.findViewById<Button>(R.id.changeClass).hide()
        } else {
            layout.findViewById<ConstraintLayout>(R.id.bottomLayout).hide()
        }
    }

    private fun initTabLayout(showTooltip: Boolean) {
        layout.findViewById<TabLayout>(R.id.tab).setupWithViewPager(layout.findViewById(R.id.viewPager))
        if (showTooltip) {
            // The tooltip icon starts visible only when the selected tab is not 1. After that,
            // onPageSelected toggles it.
            if (layout.findViewById<TabLayout>(R.id.tab).selectedTabPosition != 1)
                layout.findViewById<ImageView>(R.id.tooltipSecond).let { view ->
                    view.show()
                    view.setOnClickListener {
                        showUserManualTooltipDialog()
                    }
                }

        }
    }

    private fun calculateIndicatorWidth() {
        layout.findViewById<TabLayout>(R.id.tab).let {
            // post waits until the TabLayout has been measured; earlier its width would still be
            // 0. For example, a width of 720 with 2 tabs gives an indicatorWidth of 360.
            it.post {
                indicatorWidth = it.width / it.tabCount

                ((layout.findViewById<View>(R.id.indicator).layoutParams) as FrameLayout.LayoutParams).let { params ->
                    params.width = indicatorWidth
                    layout.findViewById<View>(R.id.indicator).layoutParams = params

                }

                // Separators are placed here, inside the posted block, because their margins need
                // the indicatorWidth just computed.
                setTabLayoutSeparators(it.tabCount)
            }
        }
    }

    private fun setTabLayoutSeparators(tabCount: Int) {
        // Adds one separator per inner boundary, so 3 tabs give indexes 1 and 2 and no separator
        // at either edge.
        for (index in 1 until tabCount) {
            View.inflate(context, R.layout.item_separator_tabs, null).let { separator ->

                (separator.findViewById<View>(R.id.separator).layoutParams as FrameLayout.LayoutParams).let { params ->
                    params.marginStart = indicatorWidth * index - getDp(4)
                    params.gravity = Gravity.CENTER_VERTICAL
                    separator.findViewById<View>(R.id.separator).layoutParams = params

                }
                layout.findViewById<FrameLayout>(R.id.containerTab).addView(separator)
            }
        }
    }

    private fun setPagerLayoutListener() {
        layout.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                layout.findViewById<View>(R.id.indicator).layoutParams.let {
                    (it as FrameLayout.LayoutParams).leftMargin = ((i + v) * indicatorWidth).toInt()
                    layout.findViewById<View>(R.id.indicator).layoutParams = it
                }
            }

            // The tooltip is hidden on page 1, and on page 2 when a student is shown. It is
            // visible on every other page.
            override fun onPageSelected(i: Int) {
                when {
                    i == 1 -> layout.findViewById<ImageView>(R.id.tooltipSecond).hide()
                    i == 2 && isStudent -> layout.findViewById<ImageView>(R.id.tooltipSecond).hide()
                    else -> layout.findViewById<ImageView>(R.id.tooltipSecond).show()
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
    }

    private fun showUserManualTooltipDialog() {
        // A new dialog instance is made on each tap, replacing the previous reference.
        userManualTooltipDialog = UserManualTooltipDialog()

        val currentTab = layout.findViewById<TabLayout>(R.id.tab).selectedTabPosition

        // Tab 0 maps to the student-results or class-overview help depending on isStudent. Any
        // other tab maps to the class-students help.
        val action = when (currentTab) {
            0 -> if (isStudent) {
                UserManualTooltipDialog.Companion.TooltipsActions.STUDENT_RESULTS.getAction()
            } else {
                UserManualTooltipDialog.Companion.TooltipsActions.CLASS_RESULTS_OVERVIEW.getAction()
            }
            else -> UserManualTooltipDialog.Companion.TooltipsActions.CLASS_RESULTS_STUDENTS.getAction()

        }

        userManualTooltipDialog.apply {
            setAction(action)
            show(fragment.childFragmentManager, tag)
        }
    }

    //Logic

    fun initClassAndStudentView(showTooltip: Boolean, isStudent: Boolean) {
        this.isStudent = isStudent

        // Order matters here. The tabs must be linked to the pager before the width is computed
        // from tabCount, and the scroll listener moves the indicator using that width.
        initTabLayout(showTooltip)
        calculateIndicatorWidth()
        setPagerLayoutListener()
    }

    fun populateClassView(info: Info) {
        layout.findViewById<TextView>(R.id.title).text = info.class_name
        // The subtitle joins the count with the lowercased translated word, for example "25
        // students".
        layout.findViewById<TextView>(R.id.subTitle).text = "${info.students_count} ${SessionManager.strings.students.toLowerCase()}"
    }

    fun populateStudentView(info: Info) {
        // The student name is shown only when a class name exists. Otherwise the title reads
        // notAvailable and the subtitle is hidden.
        if (!info.class_name.isNullOrEmpty()) {
            layout.findViewById<TextView>(R.id.title).text = info.student_name
            layout.findViewById<TextView>(R.id.subTitle).text = info.class_name
            layout.findViewById<TextView>(R.id.subTitle).show()
        } else {
            layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.notAvailable
            layout.findViewById<TextView>(R.id.subTitle).text = SessionManager.strings.notAvailable
            layout.findViewById<TextView>(R.id.subTitle).hide()
        }
    }

    fun initViewPager(fragments: List<FragmentDetails>) {
        // The adapter uses the child fragment manager, so the page fragments are tied to this
        // fragment.
        layout.findViewById<ViewPager>(R.id.viewPager).adapter = ViewPagerAdapter(fragment.childFragmentManager, fragments)
    }

    /**
     * The default of true selects the remove-student wording, and false selects the remove-class
     * wording. The user's answer is emitted on selectionSubject.
     */
    fun showWarningDialog(selectionSubject: PublishSubject<Boolean>, removeStudent: Boolean = true) {
        val dynamicQuestionText = if (removeStudent) SessionManager.strings.remove_student_confirmation else SessionManager.strings.remove_class_confirmation

        warningDialog.setDialogResources(
                selectionSubject,
                SessionManager.strings.warning,
                dynamicQuestionText,
                SessionManager.strings.leave,
                SessionManager.strings.stay
        )
        warningDialog.show(fragment.childFragmentManager, fragment.tag)
    }

    /**
     * Gives the caller the fragment's view lifecycle for scoping its observers.
     */
    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    //Actions

    fun actionClose() = RxView.clicks(layout.findViewById(R.id.actionText))
    /**
     * Each call returns a click stream bound to the button found in the layout.
     */
    fun actionRemoveClass() = RxView.clicks(layout.findViewById(R.id.removeClass))
    fun actionChangeClass() = RxView.clicks(layout.findViewById(R.id.changeClass))
    /**
     * Leaves this screen through the shared transition helper.
     */
    fun closeFragment() = MainFragmentTransitionHelper.backDownToParent(fragment)

    //Translations
    fun translateInterface() {
        layout.findViewById<TextView>(R.id.actionText).text = SessionManager.strings.close
        // The label follows the same class-selected check used in init: "remove class" when a
        // class is selected, otherwise "remove from class".
        layout.findViewById<Button>(R.id.removeClass).text = if (SessionManager.selectedClassAndStudent.isClassSelected) SessionManager.strings.remove_class else SessionManager.strings.remove_from_class
        layout.findViewById<Button>(R.id.changeClass).text = SessionManager.strings.change_class
    }

    /**
     * The list is copied into a mutable list, and the chosen entry is emitted on orderSubject.
     */
    fun showOrderDialog(orderSubject: PublishSubject<String>, list: List<String>) {
        orderDialog.apply {
            this.orderSubject = orderSubject
            title = SessionManager.strings.change_class
            this.list = list.toMutableList()
            show(fragment.childFragmentManager, tag)
        }
    }

}
