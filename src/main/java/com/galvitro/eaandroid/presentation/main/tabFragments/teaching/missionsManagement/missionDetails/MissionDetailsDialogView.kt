/*
 * Drives the views of the mission details dialog: the owning MissionDetailsDialog supplies the
 * inflater in onCreateView, and every later method looks views up by id inside that one inflated
 * layout. prepareViewWithTranslatesAndExercises fills the labels for the exercise chooser and for
 * the class and date scheduler. The caller then moves the screen between create, edit, duplicate,
 * assign and update states through the display, setup and show state methods. User actions return
 * either as RxView click Observables that the caller subscribes to, or as direct starts of
 * WrapperActivity from the exercise tiles. Opening the class wheel hides the calendar, and opening
 * the calendar hides the wheel. Many methods read dialog.context first and return without touching
 * the views when it is null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

import android.content.Context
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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.hasOnlySkillBoosterRestriction
import com.galvitro.eaandroid.data.database.entities.hasOnlyStarterLabsRestriction
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterAndStarterLabsRestriction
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
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.SimpleWheelAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.enum_.ActionsEnum
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students.MissionStudentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students.MissionStudentsEngagedDialog
import com.jakewharton.rxbinding2.view.RxView
import com.super_rabbit.wheel_picker.WheelPicker

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * Keeps only view state: the chosen class and date live in the selection TextViews of the
 * selectClass and selectDate rows, and getSelectedClass and getFormattedDate read them back.
 * missionType chooses the titles and add labels for skill booster and learning track missions, and
 * any other value keeps the layout's own texts.
 */
class MissionDetailsDialogView(private val dialog: MissionDetailsDialog, private val missionType: MissionType) {

    /**
     * Set only by showExercisesList, and each call replaces it with a new adapter over the given
     * list.
     */
    private lateinit var assignmentAdapter: AssignmentExercisesAdapter
    /**
     * Set only by populateCalendarData, so getSelectedDateFromAdapter and hideSelectDatePicker
     * throw UninitializedPropertyAccessException until showSelectDatePicker has built the
     * calendar.
     */
    private lateinit var calendarAdapter: CalendarAdapter
    /**
     * Set by initClassPicker, but the chosen class is read from the WheelPicker itself and not
     * from this adapter.
     */
    private lateinit var classAdapter: SimpleWheelAdapter
    /**
     * Assigned in onCreateView and read by every other method, so onCreateView must run first or
     * the lateinit access throws.
     */
    private lateinit var layout: View
    /**
     * One instance serves both the delete prompt and the discard prompt, and each show call
     * overwrites its texts and subject first.
     */
    private val warningDialog = WarningDialog()
    /**
     * Reused for every details view, with the mission details set just before each show.
     */
    private val studentsEngagedDialog = MissionStudentsEngagedDialog()

    /**
     * Inflates without attaching to container, because attachToRoot is false, and keeps the root
     * for all later lookups.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        layout = inflater.inflate(R.layout.dialog_schedule_test, container, false)
        return layout
    }

    /**
     * The exercise chooser is filled before the scheduler, and both need onCreateView to have run.
     */
    fun prepareViewWithTranslatesAndExercises() {
        initializeExerciseChooser()
        initializeTrackScheduler()
    }

    private fun initializeExerciseChooser() {
        populateContent()
        setClickListeners()
    }

    /**
     * The four exercise type titles are fixed English strings, while the close and favorites
     * labels come from SessionManager.strings. With no context the method returns before setting
     * anything, subtitles included.
     */
    private fun populateContent() {
        val context = dialog.context ?: return
        determineLanguageForSubtitle(context)
        // Both close labels get the same text.
        layout.findViewById<TextView>(R.id.actionClose).text = SessionManager.strings.close
        layout.findViewById<TextView>(R.id.actionCloseMirrorStart).text = SessionManager.strings.close
        layout.findViewById<View>(R.id.selectExercise).findViewById<TextView>(R.id.exerciseSelectionTitle).text = SessionManager.strings.exercises
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB).findViewById<TextView>(R.id.exerciseTitle).text = "Video Boosters"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV).findViewById<TextView>(R.id.exerciseTitle).text = "Photo Vocabs"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).findViewById<TextView>(R.id.exerciseTitle).text = "Skill Boosters"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).findViewById<TextView>(R.id.exerciseTitle).text = "Starter Labs"
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites).findViewById<TextView>(R.id.exerciseTitle).text = SessionManager.strings.favorites
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB).findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_booster))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV).findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.photo_vocabs))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.starter_labs))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites).findViewById<ImageView>(R.id.exerciseIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_favorite_no_margin))
    }

    /**
     * Only an exact "fr" gets the French descriptions, and any other interface language falls back
     * to the English ones.
     */
    private fun determineLanguageForSubtitle(context: Context) {
        if (SessionManager.userPreferences.interfaceLanguage == "fr") {
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_vb_fr)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_pv_fr)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_sb_fr)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_sl_fr)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_favorites_fr)
        } else {
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_vb_en)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_pv_en)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_sb_en)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_sl_en)
            layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites).findViewById<TextView>(R.id.exerciseSubtitle).text = context.resources.getString(R.string.exercise_description_favorites_en)
        }
    }

    /**
     * Calling this again replaces each tile's listener, because setOnClickListener holds one
     * listener per view.
     */
    fun setClickListeners() {
        // Closing only hides the chooser, and the dialog itself stays open.
        layout.findViewById<ImageView>(R.id.exerciseClose).setClickListenerWithDelay(THROTTLE_DURATION) { hideExerciseSelectionLayout() }
        // The flag is the screen code handed to WrapperActivity for each exercise type
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_VB).setOnClickListener(ExerciseSelectListener(1))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).setOnClickListener(ExerciseSelectListener(0))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_PV).setOnClickListener(ExerciseSelectListener(2))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).setOnClickListener(ExerciseSelectListener(3))
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_favorites).setOnClickListener(ExerciseSelectListener(4))
    }

    /**
     * Resets the scheduler to its starting look: the students block, change buttons, info text,
     * error text and assign buttons are hidden, and both rows show their select prompts. With no
     * context the method returns and none of this is applied.
     */
    private fun initializeTrackScheduler() {
        val context = dialog.context ?: return
        layout.findViewById<View>(R.id.studentsLayout).hide()
        layout.findViewById<LinearLayout>(R.id.changesWrapper).hide()
        layout.findViewById<TextView>(R.id.pickerDone).text = SessionManager.strings.done
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.name).text = SessionManager.strings.select_a_class
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text = SessionManager.strings.select_a_class
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.name).text = SessionManager.strings.select_a_due_date
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text = SessionManager.strings.select_a_due_date
        layout.findViewById<TextView>(R.id.pickerTitle).setTextColor(ContextCompat.getColor(context, R.color.dot_checked))
        layout.findViewById<TextView>(R.id.pickerTitle).text = SessionManager.strings.select_a_class

        // Only SKILL_BOOSTER and LEARNING_TRACKS set the title, info texts and add labels. Any
        // other type keeps the layout's texts but still has pickerInfo shown below.
        when (missionType) {
            MissionType.SKILL_BOOSTER -> {
                layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.new_skill_booster_mission
                layout.findViewById<TextView>(R.id.addExercisesInfoText).text = SessionManager.strings.your_sb_mission_has_been_created
                layout.findViewById<TextView>(R.id.pickerInfo).text = SessionManager.strings.one_booster_day
                layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.name).text = SessionManager.strings.add_skill_booster
                layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).text = SessionManager.strings.add_skill_booster
            }

            MissionType.LEARNING_TRACKS -> {
                layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.new_learning_track_mission
                layout.findViewById<TextView>(R.id.addExercisesInfoText).text = SessionManager.strings.your_lt_mission_has_been_created
                layout.findViewById<TextView>(R.id.pickerInfo).text = SessionManager.strings.one_track_day
                layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.name).text = SessionManager.strings.add_learning_track
                layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).text = SessionManager.strings.add_learning_track
            }

            else -> {}
        }

        layout.findViewById<TextView>(R.id.pickerInfo).show()
        // These starting labels are the same ones applyAssignLayout sets later.
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.assign_mission
        layout.findViewById<Button>(R.id.deleteBtn).text = SessionManager.strings.delete_mission
        layout.findViewById<Button>(R.id.saveChangesBtn).text = SessionManager.strings.update_mission
        layout.findViewById<Button>(R.id.cancelChangesBtn).text = SessionManager.strings.discard_changes
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).text = SessionManager.strings.create_mission
        layout.findViewById<TextView>(R.id.addExercisesInfoText).hide()
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).hide()
        layout.findViewById<LinearLayout>(R.id.assignWrapper).hide()
    }

    /**
     * The reverse of the end of setupForAssignmentEditing: it shows the new assignment block and
     * hides the assign buttons.
     */
    private fun setupForNewAssignment() {
        layout.findViewById<LinearLayout>(R.id.newAssignmentLayout).show()
        layout.findViewById<LinearLayout>(R.id.assignWrapper).hide()
    }

    /**
     * Shows an existing mission. All overlays and the class picker are hidden so the rows can be
     * read, the exercises row and its info text are shown, and the rows show the assignment's
     * class and due date instead of prompts.
     */
    fun setupForAssignmentEditing(assignment: OrgAssignment) {
        layout.findViewById<View>(R.id.classOverlay).hide()
        layout.findViewById<View>(R.id.dateOverlay).hide()
        layout.findViewById<View>(R.id.emptySpaceOverlay).hide()
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()
        layout.findViewById<View>(R.id.addExercises).show()
        layout.findViewById<TextView>(R.id.addExercisesInfoText).show()

        // The title uses the same new mission strings as the create flow.
        when (missionType) {
            MissionType.SKILL_BOOSTER -> layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.new_skill_booster_mission
            MissionType.LEARNING_TRACKS -> layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.new_learning_track_mission
            else -> {}
        }

        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.name).text = SessionManager.strings.simple_class
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.name).text = SessionManager.strings.due_date
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.name).text = SessionManager.strings.exercises

        val exercisesDescription = SessionManager.strings.mission_communicated_to_students
        layout.findViewById<TextView>(R.id.addExercisesInfoText).text = exercisesDescription

        val addExerciseLabel = if (missionType == MissionType.SKILL_BOOSTER) SessionManager.strings.add_skill_booster else SessionManager.strings.add_learning_track
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).text = addExerciseLabel
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text = assignment.class_name
        // Edit mode formats due_date_formatted through DateUtil.getDateFromList, while
        // displayDuplicateMode formats due_date with a dd/MM/yyyy pattern, so the two paths read
        // different fields.
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text = DateUtil.getDateFromList(assignment.due_date_formatted)
        layout.findViewById<LinearLayout>(R.id.newAssignmentLayout).hide()
        layout.findViewById<LinearLayout>(R.id.assignWrapper).show()
    }

    /**
     * removeItem and disableRemoveItem go straight to AssignmentExercisesAdapter. With no context
     * the method returns and the list keeps its previous adapter.
     */
    fun showExercisesList(exercises: MutableList<Exercise>, removeItem: (Int) -> Unit, disableRemoveItem: Boolean) {
        val context = dialog.context ?: return
        assignmentAdapter = AssignmentExercisesAdapter(context, exercises, removeItem, disableRemoveItem)
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The wrapping order is adapter, then alpha fade, then scale. Because of
        // setFirstOnly(true), the 1000 ms overshoot with tension 2 runs only the first time each
        // position appears, not when items are bound again while scrolling.
        val animationAdapter = AlphaInAnimationAdapter(assignmentAdapter)
        val exercisesRecycler = layout.findViewById<RecyclerView>(R.id.recyclerAddedExercises)
        exercisesRecycler.layoutManager = layoutManager
        val scaleAdapter = ScaleInAnimationAdapter(animationAdapter)
        scaleAdapter.setDuration(1000)
        scaleAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleAdapter.setFirstOnly(true)
        exercisesRecycler.adapter = scaleAdapter
    }

    /**
     * Opens the class wheel: the calendar and students block are hidden, the date and empty space
     * overlays are shown, and the class overlay is hidden.
     */
    fun setupClassPicker(defaultClassIndex: Int = 0) {
        layout.findViewById<View>(R.id.classOverlay).hide()
        layout.findViewById<View>(R.id.customCalendar).hide()
        layout.findViewById<View>(R.id.studentsLayout).hide()
        layout.findViewById<View>(R.id.dateOverlay).show()
        layout.findViewById<View>(R.id.emptySpaceOverlay).show()
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).show()
        // The scroll is posted 200 ms later through a Handler on the calling thread's looper, so
        // it runs after this method returns. Index 0 is the first name given to initClassPicker.
        Handler().postDelayed({ layout.findViewById<WheelPicker>(R.id.picker).smoothScrollTo(defaultClassIndex) }, 200)
    }

    fun initClassPicker(classesNames: List<String>) {
        // For an empty list, the Done action is disabled and greyed, the picker is hidden and the
        // empty class message is shown. If the context is gone here, the whole method returns and
        // no adapter is set.
        if (classesNames.isEmpty()) {
            val context = dialog.context ?: return
            layout.findViewById<TextView>(R.id.pickerDone).isEnabled = false
            layout.findViewById<TextView>(R.id.pickerDone).setTextColor(context.getColor(R.color.gray_filter_title))
            layout.findViewById<TextView>(R.id.tvEmptyClasses).show()
            layout.findViewById<TextView>(R.id.tvEmptyClasses).text = SessionManager.strings.teacher_empty_class_list
            layout.findViewById<WheelPicker>(R.id.picker).hide()
        }

        // A list of exactly one name shows one wheel row, and both 0 and anything above 1 show
        // three.
        if (classesNames.size == 1) {
            layout.findViewById<WheelPicker>(R.id.picker).setWheelItemCount(1)
        } else {
            layout.findViewById<WheelPicker>(R.id.picker).setWheelItemCount(3)
        }

        // The adapter is attached only after the row count and wrap setting are applied.
        layout.findViewById<WheelPicker>(R.id.picker).setSelectorRoundedWrapPreferred(false)
        classAdapter = SimpleWheelAdapter(classesNames)
        layout.findViewById<WheelPicker>(R.id.picker).setAdapter(classAdapter)
    }

    /**
     * Switches to the calendar: the class overlay is shown, and the date overlay, class picker and
     * students block are hidden. The calendar labels are written before the date check, so they
     * are set even when the dialog is then dismissed.
     */
    fun showSelectDatePicker(unavailableDates: List<String>, defaultSelected: String? = null) {
        layout.findViewById<View>(R.id.classOverlay).show()
        layout.findViewById<View>(R.id.dateOverlay).hide()
        layout.findViewById<View>(R.id.emptySpaceOverlay).show()
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()
        layout.findViewById<View>(R.id.studentsLayout).hide()
        layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).text = SessionManager.strings.select_a_due_date
        layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectionWarning).text = SessionManager.strings.some_dates_unavailable

        // When DateUtil has no dates, the whole dialog is closed instead of showing an empty
        // calendar.
        if (DateUtil.getDates().isNullOrEmpty()) {
            dismiss()
            return
        }

        layout.findViewById<View>(R.id.customCalendar).show()
        populateCalendarData(unavailableDates)
    }

    /**
     * CalendarUtil.startCalculatingDays must run before months is read. The select button is
     * painted grey once the adapter is attached, and it turns blue and enabled from the adapter's
     * callback.
     */
    private fun populateCalendarData(unavailableDates: List<String>) {
        val context = dialog.context ?: return
        CalendarUtil.startCalculatingDays(true)
        val months = CalendarUtil.months
        // This callback runs when the adapter reports a chosen day.
        calendarAdapter = CalendarAdapter(months, unavailableDates, {
            layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).setBackgroundColor(dialog.resources.getColor(R.color.blue_sky))
            layout.findViewById<TextView>(R.id.selectCalendarDate).isEnabled = true
        })
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val animationAdapter = AlphaInAnimationAdapter(calendarAdapter)
        val recyclerView = layout.findViewById<View>(R.id.customCalendar).findViewById<RecyclerView>(R.id.recyclerMonths)
        recyclerView.layoutManager = layoutManager
        val scaleAdapter = ScaleInAnimationAdapter(animationAdapter)
        scaleAdapter.setDuration(1000)
        scaleAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleAdapter.setFirstOnly(true)
        recyclerView.adapter = scaleAdapter
        layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).setBackgroundColor(dialog.resources.getColor(R.color.gray_filter_title))
    }

    /**
     * The prompt appears only when the context is an AppCompatActivity, using its
     * supportFragmentManager, and otherwise nothing is shown.
     */
    fun showWarningRemoveDialog(selectionSubject: PublishSubject<Boolean>) {
        val context = dialog.context ?: return
        if (context is AppCompatActivity) {
            warningDialog.setDialogResources(
                    selectionSubject,
                    SessionManager.strings.delete_mission_message,
                    SessionManager.strings.delete_mission_confirmation,
                    SessionManager.strings.delete,
                    SessionManager.strings.cancel
            )
            warningDialog.show(context.supportFragmentManager, warningDialog.tag)
        }
    }

    /**
     * This uses the same shared instance as the delete prompt, so the texts and subject set here
     * replace those. Here continue_editing is the third label and discard_changes the fourth,
     * while the delete prompt puts its delete label third.
     */
    fun showWarningDismissDialog(selectionSubject: PublishSubject<Boolean>) {
        val context = dialog.context ?: return
        if (context is AppCompatActivity) {
            warningDialog.setDialogResources(
                    selectionSubject,
                    SessionManager.strings.warning,
                    SessionManager.strings.warning_changes_assignments,
                    SessionManager.strings.continue_editing,
                    SessionManager.strings.discard_changes
            )
            warningDialog.show(context.supportFragmentManager, warningDialog.tag)
        }
    }

    /**
     * Opens a new MissionDetailsDialog for the same assignment in the parent fragment's child
     * fragment manager, then closes this one. If there is no parent fragment, or config has no
     * assignment, nothing opens and this dialog stays.
     */
    fun showDialogForDuplicateAssignment(config: ScheduleAssignmentConfig) {
        val manager = dialog.parentFragment?.childFragmentManager
        if (manager != null) {
            val assignment = config.assignment ?: return
            val scheduleAssignmentDialog = MissionDetailsDialog.newInstance(config, null, assignment.assignment_id, missionType)
            scheduleAssignmentDialog.show(manager, scheduleAssignmentDialog.tag)
            dismiss()
        }
    }

    /**
     * The details are set on the reused dialog before it is shown.
     */
    fun showStudentsEngagedDialog(mission: MissionStudentDetails) {
        val context = dialog.context ?: return
        if (context is AppCompatActivity) {
            studentsEngagedDialog.setMissionDetails(mission)
            studentsEngagedDialog.show(context.supportFragmentManager, studentsEngagedDialog.tag)
        }
    }

    /**
     * Only a total of exactly 0 shows the empty class text, and any other value, null included,
     * takes the progress branch. For example, engaged 3 and total 10 give the text 3/10 with max
     * 10 and progress 3.
     */
    fun showStudentsEngaged(engaged: Int?, total: Int?) {
        layout.findViewById<View>(R.id.studentsLayout).show()
        layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.engagedStudents).text = SessionManager.strings.engagedStudents
        layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.details).text = SessionManager.strings.details
        layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.noStudentsText).text = SessionManager.strings.teacher_empty_class

        if (total == 0) {
            layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.noStudentsText).show()
        } else {
            layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.noStudentsText).hide()
            layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.progressText).text = "$engaged/$total"
            // A null count becomes 0 for the bar, though it still appears as null in the text
            // above.
            layout.findViewById<View>(R.id.studentsLayout).findViewById<ProgressBar>(R.id.progress).max = total ?: 0
            layout.findViewById<View>(R.id.studentsLayout).findViewById<ProgressBar>(R.id.progress).progress = engaged ?: 0
        }
    }

    /**
     * Works as the calendar's confirm step. With no day chosen it only shakes the select button.
     * Otherwise it closes the calendar, both picker overlays, the empty space overlay and the
     * class picker, then copies the chosen date into the date row. It needs populateCalendarData
     * to have run.
     */
    fun hideSelectDatePicker() {
        if (getSelectedDateFromAdapter().isEmpty()) shakeSelectDate() else {
            hideCustomCalendar()
            hideClassOverlay()
            hideDateOverlay()
            hideEmptySpaceOverlay()
            hidePicker()
            setSelectedDate(getSelectedDateFromAdapter())
        }
    }

    /**
     * Reads the wheel's current item, which can differ from getSelectedClass until the caller
     * copies it in with setClassName.
     */
    fun getSelectedClassFromAdapter(): String {
        return layout.findViewById<WheelPicker>(R.id.picker).getCurrentItem()
    }

    /**
     * Returns the row text, which stays the select_a_class prompt until a class is set.
     */
    fun getSelectedClass() = layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text.toString()
    /**
     * Writes any text into the class row, and nothing here checks it against the wheel's names.
     */
    fun setClassName(className: String) {
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text = className
    }

    private fun setSelectedDate(selectedDate: String) {
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text = selectedDate
    }

    /**
     * An empty string is what hideSelectDatePicker treats as no day chosen.
     */
    fun getSelectedDateFromAdapter(): String = calendarAdapter.getDateSelected()
    /**
     * Returns the date row text as shown, which is a prompt string until a date is set.
     */
    fun getFormattedDate() = layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text.toString()
    fun hideClassOverlay() {
        layout.findViewById<View>(R.id.classOverlay).hide()
    }

    fun showClassOverlay() {
        layout.findViewById<View>(R.id.classOverlay).show()
    }

    fun hideDateOverlay() {
        layout.findViewById<View>(R.id.dateOverlay).hide()
    }

    fun hideEmptySpaceOverlay() {
        layout.findViewById<View>(R.id.emptySpaceOverlay).hide()
    }

    fun hidePicker() {
        layout.findViewById<ConstraintLayout>(R.id.pickerWrapper).hide()
    }

    private fun hideCustomCalendar() {
        layout.findViewById<View>(R.id.customCalendar).hide()
    }

    private fun shakeSelectDate() {
        layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate).makeMeShake(30, 6f)
    }

    fun hideExerciseSelectionLayout() {
        layout.findViewById<View>(R.id.selectExercise).hide()
    }

    /**
     * Public, unlike hideSkillBoosterOption, and both are also applied by
     * displayUserUnrestrictedOptions.
     */
    fun hideStarterLabsOption() {
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SL).hide()
    }

    private fun hideSkillBoosterOption() {
        layout.findViewById<View>(R.id.selectExercise).findViewById<View>(R.id.select_SB).hide()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Reuses teacher_empty_class, the same string as the students block's empty message.
     */
    private fun showAssignNoStudentsErrorMessage() {
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).text = SessionManager.strings.teacher_empty_class
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).show()
    }

    private fun hideAssignNoStudentsErrorMessage() {
        layout.findViewById<TextView>(R.id.tvAssignErrorMessage).hide()
    }

    fun hideNewAssignmentLayout() {
        layout.findViewById<LinearLayout>(R.id.newAssignmentLayout).hide()
    }

    /**
     * Shows the exercises row together with its add icon and label, which hideAddExerciseAction
     * hides again.
     */
    fun showAddExercise() {
        layout.findViewById<View>(R.id.addExercises).show()
        layout.findViewById<View>(R.id.addExercises).findViewById<ImageView>(R.id.addImg).show()
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).show()
    }

    /**
     * Hides only the add icon and label, and the exercises row stays visible, as
     * displayDuplicateMode relies on.
     */
    fun hideAddExerciseAction() {
        layout.findViewById<View>(R.id.addExercises).findViewById<ImageView>(R.id.addImg).hide()
        layout.findViewById<View>(R.id.addExercises).findViewById<TextView>(R.id.addExerciseText).hide()
    }

    fun hideAddExercises() {
        layout.findViewById<View>(R.id.addExercises).hide()
    }

    fun showAssignWrapper() {
        layout.findViewById<LinearLayout>(R.id.assignWrapper).show()
    }

    fun hideAssignWrapper() {
        layout.findViewById<LinearLayout>(R.id.assignWrapper).hide()
    }

    fun showAddExercisesInfoText() {
        layout.findViewById<TextView>(R.id.addExercisesInfoText).show()
    }

    fun hideAddExercisesInfoText() {
        layout.findViewById<TextView>(R.id.addExercisesInfoText).hide()
    }

    /**
     * Closes the chooser at once, then starts WrapperActivity with screen code 6 after 200 ms. The
     * context is read when the delayed runnable runs, not at call time.
     */
    fun showLearningTrackSelection() {
        hideExerciseSelectionLayout()
        Handler().postDelayed({ WrapperActivity.start(dialog.context!!, 6) }, 200)
    }

    /**
     * Starts with the same code 0 as the Skill Boosters tile, but leaves the chooser open.
     */
    fun showSkillBoosterSelection() {
        Handler().postDelayed({ WrapperActivity.start(dialog.context!!, 0) }, 200)
    }

    fun showLoader() {
        layout.findViewById<LinearLayout>(R.id.loader).show()
    }

    fun hideLoader() {
        layout.findViewById<LinearLayout>(R.id.loader).hide()
    }

    /**
     * True when either picker overlay is VISIBLE. The empty space overlay is not checked, and
     * INVISIBLE or GONE both count as hidden.
     */
    fun areOverlaysVisible() = layout.findViewById<View>(R.id.classOverlay).visibility == View.VISIBLE || layout.findViewById<View>(R.id.dateOverlay).visibility == View.VISIBLE

    /**
     * Sets the edit labels, and applyAssignLayout restores the create labels on the same two
     * buttons.
     */
    private fun applyChangeLayout() {
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.update_mission
        layout.findViewById<Button>(R.id.deleteBtn).text = SessionManager.strings.discard_changes
    }

    private fun applyAssignLayout() {
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.assign_mission
        layout.findViewById<Button>(R.id.deleteBtn).text = SessionManager.strings.delete_mission
    }

    /**
     * Changes only the assign label, and showDuplicateState calls it after applyChangeLayout so
     * this text is the one that remains.
     */
    fun showDuplicateBtn() {
        layout.findViewById<Button>(R.id.assignBtn).text = SessionManager.strings.duplicate_and_assign
    }

    /**
     * Uses the same grey look as disableAssignedButton and disableCancelBtn.
     */
    fun disableCreateNewAssignmentBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).background = context.getDrawable(R.drawable.border_badge_gray)
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).setTextColor(context.getColor(R.color.separator_stats))
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).isEnabled = false
    }

    /**
     * The enabled text here uses R.color.white, while enableAssignedButton uses
     * R.color.white_full.
     */
    private fun enableCreateNewAssignmentsBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.createNewAssignmentBtn).background = context.getDrawable(R.drawable.border_blue_round_corners)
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
        layout.findViewById<Button>(R.id.assignBtn).background = context.getDrawable(R.drawable.border_blue_round_corners)
        layout.findViewById<Button>(R.id.assignBtn).setTextColor(context.getColor(R.color.white_full))
        layout.findViewById<Button>(R.id.assignBtn).isEnabled = true
    }

    /**
     * Acts on deleteBtn, the button labelled delete_mission or discard_changes depending on the
     * layout applied.
     */
    fun disableCancelBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.deleteBtn).background = context.getDrawable(R.drawable.border_badge_gray)
        layout.findViewById<Button>(R.id.deleteBtn).setTextColor(context.getColor(R.color.separator_stats))
        layout.findViewById<Button>(R.id.deleteBtn).isEnabled = false
    }

    /**
     * When enabled, deleteBtn gets a pink border and red text, unlike the blue background of the
     * other enabled buttons.
     */
    fun enableCancelBtn() {
        val context = dialog.context ?: return
        layout.findViewById<Button>(R.id.deleteBtn).background = context.getDrawable(R.drawable.border_pink)
        layout.findViewById<Button>(R.id.deleteBtn).setTextColor(context.getColor(R.color.red_wrong_answer))
        layout.findViewById<Button>(R.id.deleteBtn).isEnabled = true
    }

    /**
     * The three checks run independently. An option matched by both a combined and a single
     * restriction is simply hidden twice.
     */
    internal fun displayUserUnrestrictedOptions(user: User) {
        if (user.hasSkillBoosterAndStarterLabsRestriction()) {
            hideStarterLabsOption()
            hideSkillBoosterOption()
        }

        if (user.hasOnlySkillBoosterRestriction()) {
            hideSkillBoosterOption()
        }

        if (user.hasOnlyStarterLabsRestriction()) {
            hideStarterLabsOption()
        }
    }

    /**
     * Each on-click method wraps a view in RxView.clicks. This returns a new Observable on every
     * call, and it installs the view's click listener when subscribed, so a later subscription on
     * the same view replaces the earlier listener.
     */
    fun onActionClose(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.actionClose))
    }

    fun onStudentsDetailsClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.studentsLayout).findViewById<TextView>(R.id.details))
    }

    fun onSelectClassClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection))
    }

    fun onSelectDateClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection))
    }

    fun onDeleteClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.deleteBtn))
    }

    fun onClassPickerDoneClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.pickerDone))
    }

    /**
     * Listens on the addExerciseText label, which also carries the add skill booster text for
     * skill booster missions, and finds it by searching the whole layout.
     */
    fun onAddLearningTrackClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.addExerciseText))
    }

    fun onSelectCalendarDateClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.customCalendar).findViewById<TextView>(R.id.selectCalendarDate))
    }

    /**
     * Bound to createNewAssignmentBtn, the button labelled create_mission.
     */
    fun onDuplicateAssignmentClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.createNewAssignmentBtn))
    }

    fun onAssignClick(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.assignBtn))
    }

    /**
     * Builds on create mode, so the new assignment block and the class picker open first. Then the
     * rows are filled from the assignment, the add action is hidden while its row stays, and the
     * create button is enabled.
     */
    internal fun displayDuplicateMode(assignment: OrgAssignment) {
        displayCreateMode()
        layout.findViewById<View>(R.id.selectClass).findViewById<TextView>(R.id.selection).text = assignment.class_name
        layout.findViewById<View>(R.id.selectDate).findViewById<TextView>(R.id.selection).text = DateUtil.getDateTime(assignment.due_date, "dd/MM/yyyy")
        layout.findViewById<View>(R.id.addExercises).show()
        hideAddExerciseAction()
        enableCreateNewAssignmentsBtn()
        showAddExercisesInfoText()
    }

    /**
     * The class picker opens at index 0.
     */
    internal fun displayCreateMode() {
        setupForNewAssignment()
        setupClassPicker()
    }

    /**
     * Pairs with hideLoaderAndEnableDeleteAction, which enables only deleteBtn again. assignBtn
     * comes back through showAssignState, showUpdateState or showDuplicateState.
     */
    fun showLoaderAndDisableAssignActions() {
        showLoader()
        disableAssignedButton()
        disableCancelBtn()
    }

    /**
     * Hiding is delayed by THROTTLE_DURATION, 500 ms, so the loader stays up at least that long
     * after this call.
     */
    fun hideLoaderAndEnableDeleteAction() {
        Handler().postDelayed({
            hideLoader()
            enableCancelBtn()
        }, THROTTLE_DURATION)
    }

    fun showLoaderAndDisableCreateAction() {
        showLoader()
        disableCreateNewAssignmentBtn()
    }

    /**
     * As with the delete path, the loader hides and the create button is enabled only after
     * THROTTLE_DURATION.
     */
    fun dismissLoaderAndEnableCreateAction() {
        Handler().postDelayed({
            hideLoader()
            enableCreateNewAssignmentsBtn()
        }, THROTTLE_DURATION)
    }

    /**
     * The order matters: applyChangeLayout sets assignBtn to update_mission and showDuplicateBtn
     * then replaces it, while deleteBtn keeps discard_changes.
     */
    fun showDuplicateState() {
        enableAssignedButton()
        applyChangeLayout()
        showDuplicateBtn()
    }

    fun showError(it: String) {
        Toast.makeText(dialog.context, it, Toast.LENGTH_LONG).show()
    }

    /**
     * Switches both buttons to the assign labels, and assigning is enabled only when there are
     * exercises.
     */
    fun showAssignState(hasExercises: Boolean) {
        showAssignWrapper()
        applyAssignLayout()

        if (!hasExercises) {
            disableAssignedButton()
        } else {
            enableAssignedButton()
        }
    }

    /**
     * Always starts with the button enabled and the edit labels. Only CLASS_CHANGED is checked
     * further: a class without students disables assigning and shows the error, and one with
     * students hides the error. For any other action the error text keeps its earlier state.
     */
    fun showUpdateState(action: ActionsEnum?, hasStudents: Boolean) {
        enableAssignedButton()
        applyChangeLayout()

        if (action == ActionsEnum.CLASS_CHANGED) {
            if (!hasStudents) {
                showAssignNoStudentsErrorMessage()
                disableAssignedButton()
            } else {
                hideAssignNoStudentsErrorMessage()
                enableAssignedButton()
            }
        }
    }

    /**
     * Handles a tap on an exercise tile. The view ignores further clicks for THROTTLE_DURATION,
     * the chooser closes, and WrapperActivity starts with flag. With no context nothing happens
     * and the view stays clickable.
     */
    inner class ExerciseSelectListener(private val flag: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            val context = dialog.context ?: return
            view.isClickable = false
            Handler().postDelayed({ view.isClickable = true }, THROTTLE_DURATION)
            hideExerciseSelectionLayout()
            WrapperActivity.start(context, flag)
        }
    }

    companion object {
        /**
         * In milliseconds, used by the close icon, the tile click lock and both delayed loader
         * hides.
         */
        const val THROTTLE_DURATION = 500L
    }
}
