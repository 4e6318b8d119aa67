/*
 * Builds a bottom-anchored dialog in which the user picks a class from a wheel picker and then a
 * due date from a scrolling month calendar, filling one ClassTestsRequest along the way.
 * setupDialog inflates the layout, sets the labels, opens the class picker first and then wires
 * the listeners. The class list and the date step share one picker wrapper and one WheelPicker,
 * and classPickerShown records which mode that shared area is in. The overlays on the class row
 * and the date row are swapped at each step. Pressing assign pushes the request through
 * dismissSubject and closes the dialog.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.domain.models.calendar.CalendarUtil
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentCalls
import com.galvitro.eaandroid.presentation._common.adapter.CalendarAdapter
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.SimpleWheelAdapter
import com.super_rabbit.wheel_picker.WheelPicker

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import timber.log.Timber

class ScheduleTestAssesmentDialog : AppCompatDialogFragment() {

    lateinit var contentView: View
    private lateinit var calendarAdapter: CalendarAdapter

    /**
     * Becomes true only after a calendar date is confirmed; handleClassSelection reads it to
     * decide whether picking a class should go on to the calendar.
     */
    var dateSelected = false
    /**
     * True while the shared wheel lists class names and false in date mode; the picker's done
     * button acts only while this is true.
     */
    var classPickerShown = true
    /**
     * Only its size is read here, to choose how many wheel rows the class picker shows; the names
     * themselves come from the repository.
     */
    var myClasses : MutableList<OrgClass> = mutableListOf()
    /**
     * Receives the same request instance that the selections mutated, once per assign press and
     * just before the dialog closes.
     */
    var dismissSubject: PublishSubject<ClassTestsRequest> = PublishSubject.create()
    /**
     * Filled in piece by piece: class_id by determineClassId and due_date by
     * handleCalendarSelection; any field not yet chosen keeps the default from ClassTestsRequest.
     */
    private var classTestRequest: ClassTestsRequest =
        ClassTestsRequest()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window exists by this callback, so the enter and exit animation style can be
        // set on its attributes.
        this.dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation

    }

    /**
     * contentView must be inflated first because every later step looks its views up through it.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        contentView = View.inflate(context, R.layout.dialog_schedule_test_assessment, null)
        dialog.setContentView(contentView)
        configureDialogLayout()
        populateDialog()
        showSelectClassPicker()
        setListeners()
    }

    /**
     * Full width with wrap-content height, pinned to the bottom, on a transparent window
     * background so only the layout's own drawing is visible.
     */
    fun configureDialogLayout() {
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

    }

    /**
     * The selection fields start out showing the prompt text, which later choices overwrite with
     * the chosen class name or date.
     */
    fun populateDialog(){
        contentView.findViewById<TextView>(R.id.title).text = SessionManager.strings.schedule_a_test
        // Select a class item
        contentView.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.name).text = SessionManager.strings.select_a_class
        contentView.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text = SessionManager.strings.select_a_class
        // Class picker
        contentView.findViewById<TextView>(R.id.pickerTitle).text = SessionManager.strings.select_a_class
        // Select a date item
        contentView.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.name).text = SessionManager.strings.select_a_due_date
        contentView.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text = SessionManager.strings.select_a_due_date
        contentView.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.assign
    }

    fun showSelectClassPicker() {
        contentView.findViewById<View>(R.id.classOverlay).hide()
        contentView.findViewById<View>(R.id.dateOverlay).show()
        contentView.findViewById<View>(R.id.emptySpaceOverlay).show()
        contentView.findViewById<ConstraintLayout>(R.id.pickerWrapper).show()
        classPickerShown = true
        contentView.findViewById<TextView>(R.id.pickerTitle).text = SessionManager.strings.select_a_class

        // The class names are reloaded from the repository each time the picker opens, so this
        // list always matches what determineClassId later searches.
        val allSchoolClasses = getAllSchoolClasses()
        val classNames = allSchoolClasses.map { myclass-> myclass.class_name }.toMutableList()
        // For example, a single entry in myClasses gives a one-row wheel, while zero or two or
        // more give three rows.
        if (myClasses.size==1){
            contentView.findViewById<WheelPicker>(R.id.picker).wheelItemCount = 1
        } else {
            contentView.findViewById<WheelPicker>(R.id.picker).wheelItemCount = 3
        }

        contentView.findViewById<WheelPicker>(R.id.picker).isSelectorRoundedWrapPreferred = true
        // With no classes the adapter is not replaced, so the wheel keeps whatever adapter it had
        // before, such as the date list from calendar mode.
        if (classNames.isEmpty()) return
        contentView.findViewById<WheelPicker>(R.id.picker).adapter = SimpleWheelAdapter(classNames, true)

    }

    /**
     * Both the picker and the name-to-id lookup call this, so each call reads the current database
     * contents.
     */
    fun getAllSchoolClasses(): List<OrgClass>  = AssignmentCalls.organizationRepo.loadMyClassesFromDB()

    private fun showCalendar() {
        contentView.findViewById<View>(R.id.classOverlay).show()
        contentView.findViewById<View>(R.id.dateOverlay).hide()
        contentView.findViewById<View>(R.id.emptySpaceOverlay).show()
        contentView.findViewById<ConstraintLayout>(R.id.pickerWrapper).show()
        classPickerShown = false
        contentView.findViewById<TextView>(R.id.pickerTitle).text = SessionManager.strings.select_a_due_date
        contentView.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).text =
            SessionManager.strings.select_a_due_date

        contentView.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectionWarning).text =
            SessionManager.strings.some_dates_unavailable

        // The shared wheel is switched to date entries with five visible rows, shown alongside the
        // calendar view.
        val datesForPicker = DateUtil.getDates()
        contentView.findViewById<WheelPicker>(R.id.picker).wheelItemCount = 5
        contentView.findViewById<WheelPicker>(R.id.picker).isSelectorRoundedWrapPreferred = true
        contentView.findViewById<WheelPicker>(R.id.picker).adapter = SimpleWheelAdapter(datesForPicker, true)

        contentView.findViewById<View>(R.id.customCalendar).show()
        populateCalendarData()
    }

    private fun populateCalendarData() {
        CalendarUtil.startCalculatingDays(true)
        val months = CalendarUtil.months
        // A fresh adapter is built each time the calendar opens, so any date picked in an earlier
        // calendar session is not carried over; taps on days need no extra handling here.
        this.calendarAdapter = CalendarAdapter(months, ArrayList()) { }
        val mLayoutManager: RecyclerView.LayoutManager = SpeedyLinearLayoutManager(
            context!!,
            RecyclerView.VERTICAL, false
        )
        var animationAdapter = AlphaInAnimationAdapter(calendarAdapter)

        contentView.findViewById<View>(R.id.customCalendar)
            .findViewById<RecyclerView>(R.id.recyclerMonths).apply {
                layoutManager = mLayoutManager
                // The alpha adapter is wrapped in a scale adapter, so month items fade and scale
                // in over 1000 ms with an overshoot, and only the first time each item appears.
                adapter = ScaleInAnimationAdapter(animationAdapter).apply {
                    setDuration(1000)
                    setInterpolator(OvershootInterpolator(2f))
                    setFirstOnly(true)
                }
            }
    }

    private fun handleCalendarSelection() {
        // If no day has been picked, the selected-date text is empty and the dialog stays in
        // calendar mode with nothing changed.
        if (calendarAdapter.getDateSelected().isEmpty()) return
        dateSelected = true
        contentView.findViewById<View>(R.id.customCalendar).hide()
        contentView.findViewById<View>(R.id.classOverlay).hide()

        contentView.findViewById<View>(R.id.dateOverlay).hide()
        contentView.findViewById<View>(R.id.emptySpaceOverlay).hide()
        contentView.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()

        contentView.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text =
            calendarAdapter.getDateSelected()
        // The due date is parsed back from the text just written, so the format returned by
        // getDateSelected must be one that getUnixTimeInGMT accepts.
        classTestRequest.due_date =
            DateUtil.getUnixTimeInGMT(contentView.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text.toString())
    }

    fun setListeners() {

        // Tapping either selection row reopens its step; every listener here goes through the
        // WAIT_CLICK delay so repeated taps are throttled.
        contentView.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).setClickListenerWithDelay(
            Constants.WAIT_CLICK
        ) {
            showSelectClassPicker()
        }
        contentView.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).setClickListenerWithDelay(
            Constants.WAIT_CLICK
        ) {
            showCalendar()
        }
        contentView.findViewById<TextView>(R.id.actionClose).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            dismiss()
        }
        // The request is emitted whether or not a class and a date were chosen, carrying whatever
        // values it holds at that moment.
        contentView.findViewById<Button>(R.id.assignBtn).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            Timber.w("Class Test Request ${objectToString(classTestRequest)}")
            dismissSubject.onNext(classTestRequest)
            dismiss()

        }

        // In date mode this button does nothing; a date is confirmed through the calendar's own
        // selectCalendarDate button instead.
        contentView.findViewById<TextView>(R.id.pickerDone).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            if (classPickerShown) handleClassSelection()
        }

        // The calendar button is made clickable before its listener is attached.
        contentView.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).enableClick()
        contentView.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).setClickListenerWithDelay(Constants.WAIT_CLICK) { handleCalendarSelection() }

    }

    fun handleClassSelection() {
        contentView.findViewById<View>(R.id.classOverlay).show()
        contentView.findViewById<View>(R.id.dateOverlay).hide()
        // The wheel's current item is the chosen name string. It is shown on the class row and
        // then used to look up the matching id.
        contentView.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection)
            .text =
            contentView.findViewById<WheelPicker>(R.id.picker).currentItem

        determineClassId(contentView.findViewById<WheelPicker>(R.id.picker).currentItem)
        // The first class choice leads straight into the calendar; later re-picks, made after a
        // date is already set, simply close the picker.
        if(!dateSelected) showCalendar() else {
            contentView.findViewById<View>(R.id.classOverlay).hide()
            contentView.findViewById<View>(R.id.dateOverlay).hide()
            contentView.findViewById<View>(R.id.emptySpaceOverlay).hide()
            contentView.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()
        }


    }

    /**
     * Classes are matched by name and the first match wins. For example, if two classes are both
     * named "Math" with ids 7 and 9 in that order, class_id becomes 7. When no class matches,
     * class_id is set to 0.
     */
    fun determineClassId(className: String) {
        val allSchoolClasses = getAllSchoolClasses()
        val matchingClassNames =
            allSchoolClasses.filter { schoolClass -> schoolClass.class_name == className }
        if (matchingClassNames.isEmpty()) {
            classTestRequest.class_id = 0
        }else{
            classTestRequest.class_id = matchingClassNames[0].class_id.toLong()
        }
    }

    /**
     * Supplies the bottom-sheet style used for this dialog's window.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
