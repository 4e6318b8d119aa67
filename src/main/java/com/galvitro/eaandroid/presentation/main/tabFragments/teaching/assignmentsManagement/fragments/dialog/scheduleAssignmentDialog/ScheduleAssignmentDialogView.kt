/*
 * Builds and drives the view side of a dialog for creating, editing and duplicating assignments.
 * It inflates one layout, fills its labels from SessionManager strings, and shows or hides its
 * sections on request from the owning dialog: the exercise chooser, the class wheel picker, the
 * calendar, students progress and the button rows. Beyond the layout and three adapters it keeps
 * no selection state; the chosen class and date are read back from the wheel, the calendar adapter
 * or the row TextViews. User input leaves mostly as RxBinding click Observables that the dialog
 * subscribes to, while exercise tiles start WrapperActivity directly and the confirmation dialogs
 * report through a PublishSubject the caller supplies. onCreateView must run before anything else,
 * and initAdapter and populateCalendarData must run before the methods that use their adapters.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.engagedStudents
import com.galvitro.eaandroid.data.api.response.totalStudents
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.models.calendar.CalendarUtil
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.adapter.CalendarAdapter
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.makeMeShake
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter.AssignmentExercisesAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.AssignmentStudentsEngagedDialog
import com.jakewharton.rxbinding2.view.RxView
import com.super_rabbit.wheel_picker.WheelPicker
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * Takes the owning dialog as its only dependency: context, parentFragment and dismiss all come
 * from it, and each method that reads dialog.context returns early, doing nothing, when that
 * context is null.
 */
class ScheduleAssignmentDialogView(private val dialog: ScheduleAssignmentDialogRefactored) {

    /**
     * Root of the inflated layout, set only by onCreateView; every method looks child views up
     * again with findViewById on each call rather than caching them.
     */
    private lateinit var layout: View
    /**
     * Set by initAdapter; updateExerciseList throws UninitializedPropertyAccessException if it
     * runs first, or if initAdapter returned early for lack of a context.
     */
    private lateinit var assignmentAdapter: AssignmentExercisesAdapter
    /**
     * Set by populateCalendarData, which runs only after showSelectDatePicker finds dates;
     * getSelectedDateFromAdapter needs it set.
     */
    private lateinit var calendarAdapter: CalendarAdapter
    /**
     * Left unset when initClassPicker gets an empty list while the context is null, because that
     * path returns before the adapter is built.
     */
    private lateinit var classAdapter: SimpleWheelAdapter
    /**
     * One instance serves both showWarningDialog and showWarningChangesDialog; each call
     * overwrites its texts and result subject before showing it.
     */
    private var warningDialog = WarningDialog()
    private var assignmentStudentsEngagedDialog = AssignmentStudentsEngagedDialog()

    /**
     * Inflates with attachToRoot false so the host fragment returns the view itself; every other
     * method reads layout, so this must run first.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        layout = inflater.inflate(R.layout.dialog_schedule_test, container, false)
        return layout
    }

    //Exercise Chooser

    fun initializeExerciseChooser() {
        // Texts and icons are filled before the tile listeners are attached; both steps need
        // layout to exist.
        populateContent()
        setClickListeners()
    }

    private fun populateContent() {
        // Without a context no drawables or string resources can be resolved, so the chooser is
        // left unpopulated.
        val context = dialog.context ?: return

        determineLanguageForSubtitle(context)

        layout.findViewById<TextView>(R.id.actionClose).text = SessionManager.strings.close
        layout.findViewById<TextView>(R.id.actionCloseMirrorStart).text =
            SessionManager.strings.close
        layout.findViewById<View>(R.id.selectExercise)
            .findViewById<TextView>(R.id.exerciseSelectionTitle).text = SessionManager.strings.exercises
        // Three tile titles are fixed literals rather than SessionManager strings, so they stay
        // the same in every interface language.
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB)
            .findViewById<TextView>(R.id.exerciseTitle).text = "Video Boosters"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV)
            .findViewById<TextView>(R.id.exerciseTitle).text = "Photo Vocabs"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL)
            .findViewById<TextView>(R.id.exerciseTitle).text = "Starter Labs"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites)
            .findViewById<TextView>(R.id.exerciseTitle).text =
            SessionManager.strings.favorites
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB)
            .findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.video_booster
                )
            )
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV)
            .findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.photo_vocabs
                )
            )
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL)
            .findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.starter_labs
                )
            )
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites)
            .findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_favorite_no_margin
                )
            )
        // The SB tile is hidden each time the chooser is populated, while its subtitle and click
        // listener are still set up.
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).hide()
    }

    private fun determineLanguageForSubtitle(context: Context) {
        // Only an exact "fr" interface language selects the French subtitles; any other value
        // selects the English resources.
        when (SessionManager.userPreferences.interfaceLanguage == "fr") {
            true -> {
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_vb_fr)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_pv_fr)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_sb_fr)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_sl_fr)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_favorites_fr)
            }
            false -> {
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_vb_en)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_pv_en)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_sb_en)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_sl_en)
                layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites)
                    .findViewById<TextView>(R.id.exerciseSubtitle).text =
                    context.resources.getString(R.string.exercise_description_favorites_en)
            }
        }
    }

    /**
     * Each tile gets its own ExerciseSelectListener with an integer flag (SB 0, VB 1, PV 2, SL 3,
     * favorites 4) that is passed unchanged to WrapperActivity.start; only favorites sets
     * removeBooster to true.
     */
    fun setClickListeners() {
        // The close icon uses the shared delayed-click helper with the same THROTTLE_DURATION
        // window as the tile listeners.
        layout.findViewById<ImageView>(R.id.exerciseClose).setClickListenerWithDelay(THROTTLE_DURATION) {
            hideExerciseSelectionLayout()
        }
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB)
            .setOnClickListener(ExerciseSelectListener(1))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB)
            .setOnClickListener(ExerciseSelectListener(0))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV)
            .setOnClickListener(ExerciseSelectListener(2))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL)
            .setOnClickListener(ExerciseSelectListener(3))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites)
            .setOnClickListener(
                ExerciseSelectListener(
                    4,
                    true
                )
            )
    }

    /**
     * An inner class, so each listener can reach the enclosing view's dialog and
     * hideExerciseSelectionLayout.
     */
    inner class ExerciseSelectListener(
        private val flag: Int,
        private val removeBooster: Boolean = false
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val context = dialog.context ?: return
            // Locks the tapped tile for THROTTLE_DURATION so a double tap cannot start
            // WrapperActivity twice; the no-argument Handler posts the unlock to the Looper of the
            // thread delivering the click.
            view.isClickable = false
            Handler().postDelayed({ view.isClickable = true }, THROTTLE_DURATION)

            // The chooser is hidden before WrapperActivity starts, so it is no longer showing when
            // the user comes back to this dialog.
            hideExerciseSelectionLayout()
            WrapperActivity.start(context, flag, removeBooster)
        }
    }

    //Scheduler

    fun initializeAssignmentScheduler() {
        // Resets the scheduler to its new-assignment state: placeholders on the class and date
        // rows, the one-assignment-per-day hint, and the students and changes sections hidden.
        val context = dialog.context ?: return

        layout.findViewById<View>(R.id.studentsLayout).hide()
        layout.findViewById<LinearLayout>(R.id.changesWrapper).hide()

        layout.findViewById<TextView>(R.id.pickerDone).text = SessionManager.strings.done
        // The class and date rows start with the same placeholder as label and selection;
        // getSelectedClass returns that placeholder text until setClassName replaces it.
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.select_a_class
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text =
            SessionManager.strings.select_a_class
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.select_a_due_date
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text =
            SessionManager.strings.select_a_due_date
        layout.findViewById<TextView>(R.id.pickerTitle)
            .setTextColor(ContextCompat.getColor(context, R.color.dot_checked))
        layout.findViewById<TextView>(R.id.pickerTitle).text = SessionManager.strings.select_a_class
        layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.create_new_assignment
        layout.findViewById<TextView>(R.id.pickerInfo).show()
        layout.findViewById<TextView>(R.id.pickerInfo).text = SessionManager.strings.one_assignment_per_day
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.assign
        layout.findViewById<Button>(R.id.deleteBtn).text = SessionManager.strings.delete_assignment
        layout.findViewById<Button>(R.id.saveChangesBtn).text = SessionManager.strings.update_assignment
        layout.findViewById<Button>(R.id.cancelChangesBtn).text = SessionManager.strings.discard_changes
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).text = SessionManager.strings.create_assignment
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.add_exercises
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).text =
            SessionManager.strings.add_exercises
        layout.findViewById<TextView>(R.id.addExercisesInfoText).text =
            SessionManager.strings.your_assignment_has_been_created

        // The info text, the assign error and the assign row stay hidden until
        // setupForAssignmentEditing or the matching show methods bring them back.
        layout.findViewById<TextView>(R.id.addExercisesInfoText).hide()
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).hide()
        layout.findViewById<LinearLayout>(R.id.assignWrapper).hide()
    }

    /**
     * Shows the creation block and hides the assign button row; setupForAssignmentEditing does the
     * reverse for an existing assignment.
     */
    fun setupForNewAssignment() {
        layout.findViewById<LinearLayout>(R.id.newAssignmentLayout).show()
        layout.findViewById<LinearLayout>(R.id.assignWrapper).hide()
    }

    fun setupForAssignmentEditing(assignment: OrgAssignment) {
        // Editing starts with both pickers and all overlays closed, and the exercises, students
        // and info sections shown.
        layout.findViewById<View>(R.id.classOverlay).hide()
        layout.findViewById<View>(R.id.dateOverlay).hide()
        layout.findViewById<View>(R.id.emptySpaceOverlay).hide()
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()
        layout.findViewById<View>(R.id.addExercises).show()
        layout.findViewById<View>(R.id.studentsLayout).show()
        layout.findViewById<TextView>(R.id.addExercisesInfoText).show()

        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.simple_class
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.due_date
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.exercises

        layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.assignment
        layout.findViewById<TextView>(R.id.addExercisesInfoText).text =
            SessionManager.strings.assignment_communicated_to_students
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.name).text =
            SessionManager.strings.add_exercises
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).text =
            SessionManager.strings.add_exercises
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text =
            assignment.class_name
        // The due date is shown through DateUtil.getDateTime with pattern dd/MM/yyyy, so
        // getFormatedDate later returns this formatted text, not the raw due_date.
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text =
            DateUtil.getDateTime(assignment.due_date, "dd/MM/yyyy")

        // Swaps the creation block for the assign button row.
        layout.findViewById<LinearLayout>(R.id.newAssignmentLayout).hide()
        layout.findViewById<LinearLayout>(R.id.assignWrapper).show()
    }

    //Exercise Adapters
    fun initAdapter(exercises: MutableList<Exercise>, removeItem: (position: Int) -> Unit) {
        val context = dialog.context ?: return
        assignmentAdapter = AssignmentExercisesAdapter(context, exercises, removeItem)
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter is wrapped twice, alpha inside scale, so new rows fade and scale in
        // together; setFirstOnly(true) plays the 1000 ms overshoot animation only the first time
        // each position appears, not when a row scrolls back into view.
        val scaleAdapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(assignmentAdapter))
        layout.findViewById<RecyclerView>(R.id.recyclerAddedExercises).run {
            this.layoutManager = layoutManager
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2.0f))
            scaleAdapter.setFirstOnly(true)
            adapter = scaleAdapter
        }
    }

    fun updateExerciseList(exercises: List<Exercise>) {
        // Passes the list straight to the inner adapter; the RecyclerView keeps the animated
        // wrappers set up by initAdapter.
        assignmentAdapter.updateAdapter(exercises)
    }

    //Class Picker
    fun setupClassPicker() {
        // Opening the class picker hides classOverlay and shows dateOverlay, the reverse of
        // showSelectDatePicker, and also closes the calendar and students sections.
        layout.findViewById<View>(R.id.classOverlay).hide()
        layout.findViewById<View>(R.id.customCalendar).hide()
        layout.findViewById<View>(R.id.studentsLayout).hide()
        layout.findViewById<View>(R.id.dateOverlay).show()
        layout.findViewById<View>(R.id.emptySpaceOverlay).show()
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).show()
    }

    fun initClassPicker(classesNames: List<String>) {
        // With no classes, Done is disabled and greyed and the empty-class message replaces the
        // wheel; setup continues below, so the wheel still gets an empty adapter. A null context
        // here returns before any of this, leaving the wheel without an adapter.
        if (classesNames.isEmpty()) {
            val context = dialog.context ?: return
            layout.findViewById<TextView>(R.id.pickerDone).isEnabled = false
            layout.findViewById<TextView>(R.id.pickerDone).setTextColor(context.getColor(R.color.gray_filter_title))
            layout.findViewById<TextView>(R.id.tvEmptyClasses).show()
            layout.findViewById<TextView>(R.id.tvEmptyClasses).text = SessionManager.strings.teacher_empty_class_list
            layout.findViewById<WheelPicker>(R.id.picker).hide()
        }

        // Exactly one class shows a single wheel row; every other size, zero included, shows
        // three. For example, 5 names give 3 visible rows.
        when (classesNames.size) {
            1 -> layout.findViewById<WheelPicker>(R.id.picker).setWheelItemCount(1)
            else -> layout.findViewById<WheelPicker>(R.id.picker).setWheelItemCount(3)
        }

        layout.findViewById<WheelPicker>(R.id.picker).setSelectorRoundedWrapPreferred(false)
        // A fresh adapter replaces any earlier one, so calling this again with a new list rebuilds
        // the wheel contents.
        classAdapter = SimpleWheelAdapter(classesNames)
        layout.findViewById<WheelPicker>(R.id.picker).setAdapter(classAdapter)
    }

    //Date Picker
    fun showSelectDatePicker(unavailableDates: List<String>) {
        // Covers the class row and uncovers the date row while the calendar is open;
        // areOverlaysVisible stays true as long as either overlay shows.
        layout.findViewById<View>(R.id.classOverlay).show()
        layout.findViewById<View>(R.id.dateOverlay).hide()
        layout.findViewById<View>(R.id.emptySpaceOverlay).show()
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).show()
        layout.findViewById<View>(R.id.studentsLayout).hide()
        layout.findViewById<View>(R.id.customCalendar)
            .findViewById<TextView>(R.id.selectCalendarDate).text = SessionManager.strings.select_a_due_date
        layout.findViewById<View>(R.id.customCalendar)
            .findViewById<TextView>(R.id.selectionWarning).text =
            SessionManager.strings.some_dates_unavailable

        // When DateUtil has no dates, the whole dialog is dismissed instead of opening an empty
        // calendar, and calendarAdapter is not built or replaced.
        if (DateUtil.getDates().isNullOrEmpty()) {
            dismiss()
            return
        }

        layout.findViewById<View>(R.id.customCalendar).show()
        populateCalendarData(unavailableDates)
    }

    private fun populateCalendarData(unavailableDates: List<String>) {
        val context = dialog.context ?: return

        // startCalculatingDays(true) runs before CalendarUtil.months is read; keep that order when
        // changing this method.
        CalendarUtil.startCalculatingDays(true)
        val months = CalendarUtil.months
        // The lambda handed to CalendarAdapter enables the calendar's confirm text; the lookup
        // starts at the layout root, which also finds the view nested inside customCalendar.
        calendarAdapter = CalendarAdapter(
            months,
            unavailableDates
        ) { layout.findViewById<TextView>(R.id.selectCalendarDate).isEnabled = true }

        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val scaleAdapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(calendarAdapter))
        layout.findViewById<View>(R.id.customCalendar).findViewById<RecyclerView>(R.id.recyclerMonths).run {
            this.layoutManager = layoutManager
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2.0f))
            scaleAdapter.setFirstOnly(true)
            adapter = scaleAdapter
        }
    }

    //Dialogs
    fun showWarningDialog(selectionSubject: PublishSubject<Boolean>) {
        val context = dialog.context ?: return

        // Shown only when the context is an AppCompatActivity, because it needs that activity's
        // supportFragmentManager; otherwise no dialog appears.
        if (context is AppCompatActivity) {
            warningDialog.setDialogResources(
                selectionSubject,
                SessionManager.strings.warning,
                SessionManager.strings.delete_assignment_confirmation,
                SessionManager.strings.confirm,
                SessionManager.strings.cancel
            )
            warningDialog.show(
                context.supportFragmentManager,
                warningDialog.tag
            )
        }
    }

    fun showWarningChangesDialog(selectionSubject: PublishSubject<Boolean>) {
        val context = dialog.context ?: return

        if (context is AppCompatActivity) {
            // Same shared WarningDialog with other texts: continue_editing takes the confirm slot
            // and discard_changes the cancel slot, so the subscriber reads the Boolean against
            // that order.
            warningDialog.setDialogResources(
                selectionSubject,
                SessionManager.strings.warning,
                SessionManager.strings.warning_changes_assignments,
                SessionManager.strings.continue_editing,
                SessionManager.strings.discard_changes
            )
            warningDialog.show(
                context.supportFragmentManager,
                warningDialog.tag
            )
        }
    }


    fun showDialogForDuplicateAssignment(config: ScheduleAssignmentConfig) {
        // Opens a new ScheduleAssignmentDialogRefactored on the parent fragment's
        // childFragmentManager, passing the same config and the source assignment_id, then closes
        // this one. Nothing happens without a parent fragment, and a null config.assignment
        // returns before anything is shown or dismissed.
        dialog.parentFragment?.run {
            val fragmentManager = this.childFragmentManager

            val assignment = config.assignment ?: return
            val exercises = assignment.exercises.map { it.nid }
            ScheduleAssignmentDialogRefactored.newInstance(
                config,
                null,
                assignment.assignment_id
            ).run {
                this.show(fragmentManager, this.tag)
            }
            // This call resolves to the view's own dismiss(), since the receiver of the outer run
            // is a plain Fragment, so it closes this dialog and not the one just shown.
            dismiss()
        }
    }

    fun showStudentsEngagedDialog() {
        val context = dialog.context ?: return

        // Like the warning dialogs, this one is shown only from an AppCompatActivity context, and
        // the same instance is reused on every call.
        if (context is AppCompatActivity) {
            assignmentStudentsEngagedDialog.show(
                context.supportFragmentManager,
                assignmentStudentsEngagedDialog.tag
            )
        }
    }

    //Update Views
    fun showStudentsEngaged() {
        // Labels are filled first; then either the no-students text or the engaged-over-total
        // figure is shown.
        layout.findViewById<View>(R.id.studentsLayout)
            .findViewById<TextView>(R.id.engagedStudents).text = SessionManager.strings.engagedStudents
        layout.findViewById<View>(R.id.studentsLayout)
            .findViewById<TextView>(R.id.details).text = SessionManager.strings.details
        layout.findViewById<View>(R.id.studentsLayout)
            .findViewById<TextView>(R.id.noStudentsText).text = SessionManager.strings.teacher_empty_class

        // assignmentProgressResponse must be set before this runs, or the !! throws
        // NullPointerException. A null or empty students list only shows the empty text and leaves
        // the progress views as they were.
        when (SessionManager.assignmentProgressResponse!!.students.isNullOrEmpty()) {
            true -> layout.findViewById<View>(R.id.studentsLayout)
                .findViewById<TextView>(R.id.noStudentsText).show()
            false -> {
                // Example: 3 engaged out of 10 gives the text 3/10, a ProgressBar max of 10 and
                // progress 3, so the bar is 30 percent full.
                val answerCount = SessionManager.assignmentProgressResponse!!.engagedStudents
                val totalSubmissionCount = SessionManager.assignmentProgressResponse!!.totalStudents()
                layout.findViewById<View>(R.id.studentsLayout)
                    .findViewById<TextView>(R.id.noStudentsText).hide()
                layout.findViewById<View>(R.id.studentsLayout)
                    .findViewById<TextView>(R.id.progressText).text = "$answerCount/$totalSubmissionCount"
                layout.findViewById<View>(R.id.studentsLayout)
                    .findViewById<ProgressBar>(R.id.progress).max = totalSubmissionCount
                layout.findViewById<View>(R.id.studentsLayout)
                    .findViewById<ProgressBar>(R.id.progress).progress = answerCount
            }
        }
    }

    /**
     * Reads the wheel's current item, while getSelectedClass reads the row text, which changes
     * only through setClassName or setupForAssignmentEditing.
     */
    fun getSelectedClassFromAdapter(): String = layout.findViewById<WheelPicker>(R.id.picker).currentItem
    fun getSelectedClass(): String =
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text.toString()
    fun setClassName(className: String) {
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text = className
    }

    fun setSelectedDate(selectedDate: String) {
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text = selectedDate
    }

    /**
     * Needs calendarAdapter, so it is only valid after showSelectDatePicker has built the
     * calendar.
     */
    fun getSelectedDateFromAdapter(): String = calendarAdapter.getDateSelected()
    fun getFormatedDate(): String =
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text.toString()

    /**
     * These one-line toggles let the dialog show or hide each region on its own, without going
     * through the larger setup methods.
     */
    fun hideClassOverlay() = layout.findViewById<View>(R.id.classOverlay).hide()
    fun showClassOverlay() = layout.findViewById<View>(R.id.classOverlay).show()
    fun hideDateOverlay() = layout.findViewById<View>(R.id.dateOverlay).hide()
    fun showDateOverlay() = layout.findViewById<View>(R.id.dateOverlay).show()
    fun hideEmptySpaceOverlay() = layout.findViewById<View>(R.id.emptySpaceOverlay).hide()
    fun showEmptySpaceOverlay() = layout.findViewById<View>(R.id.emptySpaceOverlay).show()
    fun hidePicker() = layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()
    fun showPicker() = layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).show()
    fun hideCustomCalendar() = layout.findViewById<View>(R.id.customCalendar).hide()
    fun showCustomCalendar() = layout.findViewById<View>(R.id.customCalendar).show()
    fun shakeSelectDate() = layout.findViewById<View>(R.id.customCalendar)
        .findViewById<TextView>(R.id.selectCalendarDate).makeMeShake(30, 6f)

    fun hideExerciseSelectionLayout() = layout.findViewById<View>(R.id.selectExercise).hide()

    /**
     * Tiles hidden here stay hidden, since no method in this class shows select_SL or select_SB
     * again.
     */
    fun hideStarterLabsOption() =
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).hide()
    fun hideSkillBoosterOption() =
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).hide()

    /**
     * showSelectDatePicker and showDialogForDuplicateAssignment also close the dialog through this
     * method.
     */
    fun dismiss() = dialog.dismiss()
    fun showNoStudentsErrorMessage() {
        // tvErrorMessage and tvAssignErrorMessage carry the same text but are separate views;
        // initializeAssignmentScheduler resets only the assign one.
        layout.findViewById<TextView>(R.id.tvErrorMessage).text = SessionManager.strings.teacher_empty_class
        layout.findViewById<TextView>(R.id.tvErrorMessage).show()
    }

    fun hideNoStudentsErrorMessage() = layout.findViewById<TextView>(R.id.tvErrorMessage).hide()

    fun showAssignNoStudentsErrorMessage() {
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).text = SessionManager.strings.teacher_empty_class
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).show()
    }

    fun hideAssignNoStudentsErrorMessage() = layout.findViewById<TextView>(R.id.tvAssignErrorMessage).hide()

    fun hideNewAssignmentLayout() = layout.findViewById<LinearLayout>(R.id.newAssignmentLayout).hide()

    fun showAddExercise() = layout.findViewById<View>(R.id.addExercises).show()
    fun hideAddExercise() = layout.findViewById<View>(R.id.addExercises).hide()

    fun showAssignWrapper() = layout.findViewById<LinearLayout>(R.id.assignWrapper).show()
    fun hideAssignWrapper() = layout.findViewById<LinearLayout>(R.id.assignWrapper).hide()

    fun showAddExercisesInfoText() = layout.findViewById<TextView>(R.id.addExercisesInfoText).show()
    fun hideAddExercisesInfoText() = layout.findViewById<TextView>(R.id.addExercisesInfoText).hide()

    fun showExerciseSelectionLayout() = layout.findViewById<View>(R.id.selectExercise).show()

    fun showStudentsLayout() = layout.findViewById<View>(R.id.studentsLayout).show()
    fun hideStudentsLayout() = layout.findViewById<View>(R.id.studentsLayout).hide()

    fun showLoader() = layout.findViewById<LinearLayout>(R.id.loader).show()
    fun hideLoader() = layout.findViewById<LinearLayout>(R.id.loader).hide()

    /**
     * Compares against View.VISIBLE, so an overlay that is INVISIBLE and one that is GONE both
     * count as hidden.
     */
    fun areOverlaysVisible(): Boolean =
        layout.findViewById<View>(R.id.classOverlay).visibility == View.VISIBLE ||
                layout.findViewById<View>(R.id.dateOverlay).visibility == View.VISIBLE

    fun applyChangeLayout() {
        // The assign and delete buttons are relabelled in place; onAssignClick and onDeleteClick
        // keep emitting for the same views, so what a click means depends on which layout the
        // subscriber last applied.
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.update_assignment
        layout.findViewById<Button>(R.id.deleteBtn).text = SessionManager.strings.discard_changes
    }

    fun applyAssignLayout() {
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.assign
        layout.findViewById<Button>(R.id.deleteBtn).text = SessionManager.strings.delete_assignment
    }

    fun showDuplicateBtn() {
        // Only assignBtn changes here; deleteBtn keeps whichever label was set last.
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.duplicate_and_assign
    }

    fun disableCreateNewAssignmentBtn() {
        // Disabled buttons get the grey badge border and separator colour; enabled ones get the
        // blue rounded border with white text. Each method sets background, text colour and
        // isEnabled together, so changing just one step leaves a button whose look and state
        // disagree.
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).background =
            context.getDrawable(R.drawable.border_badge_gray)
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).setTextColor(context.getColor(R.color.separator_stats))
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).isEnabled = false
    }

    fun enableCreateNewAssignmentsBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).background =
            context.getDrawable(R.drawable.border_blue_round_corners)
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).setTextColor(context.getColor(R.color.white))
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).isEnabled = true
    }

    fun disableAssignedButton() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.assignBtn).background = context.getDrawable(R.drawable.border_badge_gray)
        layout.findViewById<Button>(R.id.assignBtn).setTextColor(context.getColor(R.color.separator_stats))
        layout.findViewById<Button>(R.id.assignBtn).isEnabled = false
    }

    fun enableAssignedButton() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.assignBtn).background =
            context.getDrawable(R.drawable.border_blue_round_corners)
        // The assign and delete buttons use white_full for enabled text, while the create button
        // uses white.
        layout.findViewById<Button>(R.id.assignBtn).setTextColor(context.getColor(R.color.white_full))
        layout.findViewById<Button>(R.id.assignBtn).isEnabled = true
    }

    fun disableCancelBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.deleteBtn).background = context.getDrawable(R.drawable.border_badge_gray)
        layout.findViewById<Button>(R.id.deleteBtn).setTextColor(context.getColor(R.color.separator_stats))
        layout.findViewById<Button>(R.id.deleteBtn).isEnabled = false
    }

    fun enableCancelBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.deleteBtn).background =
            context.getDrawable(R.drawable.border_blue_round_corners)
        layout.findViewById<Button>(R.id.deleteBtn).setTextColor(context.getColor(R.color.white_full))
        layout.findViewById<Button>(R.id.deleteBtn).isEnabled = true
    }

    //Click events
    fun onActionClose(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.actionClose))
    /**
     * Each of these returns a new RxBinding Observable on every call; subscribing sets the view's
     * click listener, so a second subscription on the same view takes clicks away from the first,
     * and disposing clears it.
     */
    fun onStudentsDetailsClick(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.details))
    fun onSelectClassClick(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection))
    fun onSelectDateClick(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection))
    fun onDeleteClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.deleteBtn))
    fun onClassPickerDoneClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.pickerDone))
    /**
     * Bound to the addExerciseText label inside the addExercises row, not to the row itself.
     */
    fun onAddExerciseClick(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.addExerciseText))
    fun onSelectCalendarDateClick(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate))
    fun onCreateNewAssignmentClick(): Observable<Any> =
        RxView.clicks(layout.findViewById<Button>(R.id.createNewAssignmentBtn))
    fun onAssignClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.assignBtn))

    /**
     * THROTTLE_DURATION is in milliseconds, as Handler.postDelayed expects, and also sets the
     * window of the close icon's setClickListenerWithDelay.
     */
    companion object {
        // Also the lock time used by ExerciseSelectListener.
        const val THROTTLE_DURATION = 500L
    }
}
