/*
 * Shows one class (an OrgClass passed in through setClass) as a full-screen bottom-sheet dialog.
 * It has a toolbar, summaries of teachers and assignments, and a student list run by
 * SchoolsEntitiesManager. The flags shouldAddStudents and shouldRemoveStudents make adding and
 * removing two-step: the first tap puts the list into a selection mode, and the second sends the
 * whole new member uid list through schoolDataCallsPanel.updateClassStudents and closes the
 * dialog. The toolbar action text either cancels a pending selection by rebuilding the views and
 * the manager, or opens a leave warning. A positive answer to that warning arrives on
 * leaveClassSubject and calls joinOrLeaveClass. Administrative classes, and classes whose my_class
 * is false, hide these action controls.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity
import com.galvitro.eaandroid.data.database.entities.organizationsV2.getOtherTeacherText
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setVerticalScrollListener
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments.ClassesAssignmentsDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.mocks.SchoolClassEntity
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog.TeacherDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntitiesManagerActions
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolsEntitiesManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the SchoolEntitiesManagerActions listener for its own SchoolsEntitiesManager, but both
 * callbacks are no-ops here; all list actions go through the buttons instead.
 */
class ClassDetailsDialog : DialogFragment(), SchoolEntitiesManagerActions {

    /**
     * Set in onCreate by the Dagger component. initManager, which runs in onViewCreated, already
     * reads student data through it, so injection must happen first.
     */
    @Inject
    lateinit var schoolDataCallsPanel: SchoolDataCallsPanel
    /**
     * One instance is reused for every tap on leave; setDialogResources is called again before
     * each show.
     */
    private val warningDialog = WarningDialog()
    private val compositeDisposables = CompositeDisposable()
    /**
     * Passed to the warning dialog as its result channel. Only true values lead to leaving the
     * class, because listenLeaveClass filters out false.
     */
    private val leaveClassSubject = PublishSubject.create<Boolean>()
    /**
     * Selection-mode flags: each becomes true after the first tap on its button. Cancel and
     * dismiss reset them to false.
     */
    private var shouldAddStudents = false
    private var shouldRemoveStudents = false
    private var totalStudents = 0
    /**
     * Created in initManager, and replaced by a new instance each time cancel rebuilds the screen.
     */
    private lateinit var schoolsEntitiesManager: SchoolsEntitiesManager
    /**
     * Starts as an empty OrgClass; nearly every method reads it, so setClass has to be called
     * before the dialog is shown.
     */
    var currentClass = OrgClass()

    lateinit var myView: View

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the dialog's component from the application component, which fills
        // schoolDataCallsPanel.
        DaggerClassDetailsDialogComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .classDetailsDialogModule(ClassDetailsDialogModule())
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // ADJUST_RESIZE makes the window shrink when the keyboard opens for the search field, so
        // the field stays visible instead of being covered.
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        myView = inflater.inflate(R.layout.dialog_class_details, container, false)
        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled first, then the manager binds the recycler and search, then click
        // listeners and the leave subscription are attached.
        initViews(view)
        initManager(view)
        initBtnClickListeners(view)
        listenLeaveClass()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resizes the dialog window after the view setup in onViewCreated has run.
        configureDialogLayout()
    }

    /**
     * Resets both modes and clears the manager, so any later show of this same instance starts in
     * plain view mode.
     */
    override fun dismiss() {
        super.dismiss()
        shouldAddStudents = false
        shouldRemoveStudents = false
        schoolsEntitiesManager.clear()
    }

    /**
     * Each call builds a fresh manager bound to the current view with this dialog as its listener.
     * displayStudentsOnly with an empty allStudents list shows only the class's own students.
     */
    private fun initManager(view: View) {
        schoolsEntitiesManager = SchoolsEntitiesManager(
            requireContext(),
            view,
            this
        )
        schoolsEntitiesManager.initStudentsRecycler(
            currentClass,
            displayStudentsOnly = true,
            allStudents = ArrayList()
        )
        Timber.w("Students in class ${currentClass.students.size}")
        // Search covers only the organization students who are members of this class; see
        // getListForSearch.
        schoolsEntitiesManager.initSearchListener(getListForSearch())
        view.findViewById<LinearLayoutCompat>(R.id.back).show()
        view.findViewById<ImageView>(R.id.toolbarSimpleBack).show()
        view.findViewById<TextView>(R.id.back_text).show()
        // With no students, the empty-class message replaces the search, sort and removal
        // controls.
        if(currentClass.students.isEmpty())
            hideSearch(view)
        else showSearch(view)

    }

    /**
     * Shows the localized empty-class message and hides the search, select-all, remove button,
     * assignments block and every sort element.
     */
    fun hideSearch(view:View){
        view.findViewById<TextView>(R.id.emptyClass).show()
        view.findViewById<TextView>(R.id.emptyClass).text = SessionManager.strings.teacher_empty_class
        view.findViewById<SearchView>(R.id.search).hide()
        view.findViewById<FrameLayout>(R.id.select_all).hide()
        view.findViewById<Button>(R.id.removeBtn).hide()
        view.findViewById<RelativeLayout>(R.id.assignmentsLayout).hide()
        view.findViewById<TextView>(R.id.sortExtraText).hide()
        view.findViewById<ImageView>(R.id.sortImg).hide()
        view.findViewById<TextView>(R.id.sortText).hide()
        view.findViewById<View>(R.id.bottomSortDivider).hide()
    }

    /**
     * Reverses most of hideSearch. addStudentsProcess calls it first so that an empty class gets
     * its list controls back once adding starts.
     */
    fun showSearch(view:View){
        view.findViewById<TextView>(R.id.emptyClass).hide()
        view.findViewById<SearchView>(R.id.search).show()
        view.findViewById<FrameLayout>(R.id.select_all).show()
        view.findViewById<Button>(R.id.removeBtn).show()
        view.findViewById<RelativeLayout>(R.id.assignmentsLayout).show()
        view.findViewById<TextView>(R.id.sortExtraText).show()
    }

    /**
     * Keeps the organization students whose uid belongs to the class. For example, class uids 3
     * and 7 against organization uids 1, 3, 5 and 7 give students 3 and 7. The order follows the
     * organization list, not the class.
     */
    private fun getListForSearch(): List<OrgEntity> {
        val studentsUids = currentClass.students.map { it.uid }
        return schoolDataCallsPanel.getAllOrganizationStudents().filter {
            studentsUids.contains(it.uid)
        }
    }

    /**
     * addTeacher passes a delay of 300, the action text uses the function's default, and the other
     * controls pass Constants.WAIT_CLICK.
     */
    private fun initBtnClickListeners(view: View) {
        view.findViewById<TextView>(R.id.actionText).setClickListenerWithDelay {
            handleCancelOrLeaveBtn(view)
        }
        view.findViewById<TextView>(R.id.addTeacher).setClickListenerWithDelay(300) {
            showTeachersDialog()
        }
        // The back container and the toolbar arrow both simply close the dialog.
        view.findViewById<LinearLayoutCompat>(R.id.back).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            dismiss()
        }
        view.findViewById<ImageView>(R.id.toolbarSimpleBack).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            dismiss()
        }
        view.findViewById<TextView>(R.id.seeAssignments).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            // The dialog gets no class data here. checkAssignments writes
            // SchoolSessionManager.currentAssignmentsInProgress whenever this class has ongoing
            // assignments.
            val dialog = ClassesAssignmentsDialog()
            dialog.show(childFragmentManager, dialog.tag)
        }
        view.findViewById<Button>(R.id.removeBtn).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            removeStudentsProcess()
        }
        view.findViewById<Button>(R.id.addBtn).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            addStudentsProcess(view)
        }
    }

    /**
     * While a selection mode is active, the action text works as cancel. It clears both flags,
     * then rebuilds the views and a new member-only manager, discarding any selections. Otherwise
     * it starts the leave flow.
     */
    private fun handleCancelOrLeaveBtn(view: View) {
        if (shouldAddStudents || shouldRemoveStudents) {
            shouldAddStudents = false
            shouldRemoveStudents = false
            initViews(view)
            initManager(view)
            return
        }
        showLeaveWarningDialog(currentClass.teachers.size, currentClass.class_name)
    }

    /**
     * The first tap only enters removal mode. The second tap builds the complete list of members
     * to keep and sends it, because updateClassStudents receives the whole new membership, not a
     * difference.
     */
    private fun removeStudentsProcess() {
        if (shouldRemoveStudents) {
            val studentsUidsToKeep = ArrayList<Int>()
            val studentsUidsToRemove = schoolsEntitiesManager.getAdapterList().filter {
                it.isSelected
            }
            // The comparison ignores case. For example, with members 3, 5 and 9 and a selected
            // item whose student_uid is 5, the list sent is [3, 9].
            currentClass.students.forEach {
                val shouldRemove =
                    studentsUidsToRemove.any { student ->
                        student.student_uid.equals(it.uid, true)
                    }
                if (!shouldRemove) {
                    studentsUidsToKeep.add(it.uid.toInt())
                }
            }
            schoolDataCallsPanel.updateClassStudents(
                currentClass.class_id.toInt(),
                studentsUidsToKeep
            )
            // Closes right away; no callback is passed, so the dialog does not wait for the update
            // to finish.
            dismiss()
        } else {
            shouldRemoveStudents = true
            changeAdapterState(true)
        }
    }

    /**
     * Mirrors removal: the first tap loads every organization student for picking, and the second
     * tap sends the merged membership.
     */
    private fun addStudentsProcess(view: View) {
        showSearch(view)
        if (shouldAddStudents) {
            val studentsUidsToKeep = ArrayList<Int>()
            val studentsUidsToAdd = schoolsEntitiesManager.getAdapterList().filter {
                it.isSelected
            }
            // Selected uids come first, then every current member's uid. For example, selected 4
            // with members 3 and 9 sends [4, 3, 9].
            studentsUidsToAdd.forEach { student ->
                studentsUidsToKeep.add(student.student_uid.toInt())
            }
            currentClass.students.map { orgStudent ->
                studentsUidsToKeep.add(orgStudent.uid.toInt())
            }
            // The empty trailing lambda is the completion callback; the dialog closes at once
            // without waiting for it.
            schoolDataCallsPanel.updateClassStudents(currentClass.class_id.toInt(), studentsUidsToKeep) {
            }
            dismiss()
        } else {
            shouldAddStudents = true
            changeAdapterState(false)
            // Builds one item per organization student. The last argument is true when that
            // student is already in the class, so the manager can tell existing members apart.
            val allStudents = ArrayList<SchoolEntityAdapterItem>()
            schoolDataCallsPanel.getAllOrganizationStudents().forEach {
                allStudents.add(
                    SchoolEntityAdapterItem(
                        it.name,
                        it.uid,
                        "",
                        "",
                        false,
                        currentClass.students.any { student -> student.uid == it.uid }
                    )
                )
            }
            schoolsEntitiesManager.updateList(allStudents, removeStudentsList = false)
        }
    }

    private fun openClassDetailsDialog(item: SchoolClassEntity) {
        val manageClassDialog = ClassDetailsDialog()
        manageClassDialog.show(childFragmentManager, manageClassDialog.tag)
    }

    /**
     * When the teacher dialog is dismissed, this dialog closes too, so the user leaves the class
     * screen after editing teachers.
     */
    private fun showTeachersDialog() {
        val teacherDialog = TeacherDialog(
            onDismissCallback = {
                dismiss()
            }
        )
        teacherDialog.setClass(currentClass)
        teacherDialog.show(childFragmentManager, teacherDialog.tag)
    }

    /**
     * Passes the mode (true for removal, false for adding) to the manager, together with the
     * organization's total number of students.
     */
    private fun changeAdapterState(shouldAllowRemoveStudents: Boolean = false) {
        schoolsEntitiesManager.updateAdapterState(
            shouldAllowRemoveStudents,
            schoolDataCallsPanel.getAllOrganizationStudentsCount()
        )
    }

    /**
     * Anchors the window to the bottom, stretches it to the full screen and makes the window
     * background transparent, so only the layout's own drawing shows.
     */
    fun configureDialogLayout() {
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val windows = dialog!!.window
        windows?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Must be called before show, because initViews and initManager read currentClass as soon as
     * the view is created.
     */
    fun setClass(schoolClassEntity: OrgClass) {
        currentClass = schoolClassEntity
    }

    /**
     * Runs on first display and again after cancel, so it sets every text and visibility it
     * depends on rather than relying on earlier state.
     */
    fun initViews(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.actionText).show()
        toolbar.findViewById<TextView>(R.id.back_text).text =
            SessionManager.strings.my_classes
        toolbar.findViewById<TextView>(R.id.actionText).text =
            SessionManager.strings.leave
        toolbar.findViewById<TextView>(R.id.actionText).setTextColor(
            toolbar.context.getColor(R.color.red_score)
        )
        toolbar.findViewById<TextView>(R.id.title).text =
            currentClass.class_name
        // The subtitle uses the class's students_count field, not the size of the loaded students
        // list.
        toolbar.findViewById<TextView>(R.id.subTitle).text =
            currentClass.students_count.toString()
        toolbar.findViewById<TextView>(R.id.subTitle).setTypeface(null, Typeface.ITALIC)

        view.findViewById<Button>(R.id.removeBtn).text =
            SessionManager.strings.remove_students
        view.findViewById<Button>(R.id.addBtn).text =
            SessionManager.strings.add_students
        view.findViewById<TextView>(R.id.sortText).text =
            SessionManager.strings.all_my_students
        view.findViewById<View>(R.id.students_management)
            .findViewById<SearchView>(R.id.search).queryHint =
            SessionManager.strings.search
        view.findViewById<Button>(R.id.removeBtn).show()
        view.findViewById<Button>(R.id.addBtn).show()
        view.findViewById<ConstraintLayout>(R.id.bottomNotification).hide()
        view.findViewById<LinearLayout>(R.id.classDetailsLayout).show()
        view.findViewById<TextView>(R.id.back_text).show()
        view.findViewById<ImageView>(R.id.toolbarSimpleBack).show()
        view.findViewById<TextView>(R.id.otherTeachers).text =
            currentClass.getOtherTeacherText()
        // With exactly one teacher, the link offers to add teachers and the other-teachers line is
        // hidden. With any other count, the link says edit and the line is shown.
        if (currentClass.teachers.size == 1) {
            view.findViewById<TextView>(R.id.addTeacher).text =
                SessionManager.strings.add_teachers
            view.findViewById<TextView>(R.id.otherTeachers).hide()
        } else {
            view.findViewById<TextView>(R.id.addTeacher).text =
                SessionManager.strings.edit
            view.findViewById<TextView>(R.id.otherTeachers).show()
        }
        // checkAssignments, called just below, always overwrites this text.
        view.findViewById<TextView>(R.id.currentAssignments).text =
            "2 Current Assignments"
        view.findViewById<TextView>(R.id.seeAssignments).text =
            SessionManager.strings.see_all

        checkAssignments(view)

        // Hides the class details block while the list scrolls down and shows it again on
        // scrolling up, giving the list more room.
        view.findViewById<RecyclerView>(R.id.studentsRecycler).setVerticalScrollListener(
            downFunction = {
                view.findViewById<LinearLayout>(R.id.classDetailsLayout).hide()
            },
            upFunction = {
                view.findViewById<LinearLayout>(R.id.classDetailsLayout).show()
            }
        )
        /**
         * School Classes won't display any action layouts
         */
        if(currentClass.administrative_class){
            handleAdministrativeClasses(view)
        }
        // Together with the check above, the action controls stay visible only for a class that is
        // not administrative and has my_class set.
        if(!currentClass.administrative_class){
            if(!currentClass.my_class)
                handleAdministrativeClasses(view)
        }
    }

    private fun checkAssignments(view: View) {
        val currentAssignments =
            SchoolSessionManager.assignmentsResponse.ongoing.unassigned.filter { it.class_id == currentClass.class_id }.toMutableList()
        currentAssignments.addAll(SchoolSessionManager.assignmentsResponse.ongoing.assigned.filter { it.class_id == currentClass.class_id })
        if (currentAssignments.isEmpty()) {
            view.findViewById<TextView>(R.id.seeAssignments).hide()
            view.findViewById<TextView>(R.id.currentAssignments).text =
                SessionManager.strings.x_assignments_in_progress.replace("@count", "0")
        } else {
            // Stores the list in shared session state for later readers. In the empty case the
            // earlier stored value is left unchanged.
            SchoolSessionManager.currentAssignmentsInProgress = currentAssignments
            view.findViewById<TextView>(R.id.seeAssignments).show()
            view.findViewById<TextView>(R.id.seeAssignments).text =
                SessionManager.strings.see_all
            view.findViewById<TextView>(R.id.currentAssignments).text =
                SessionManager.strings.x_assignments_in_progress.replace("@count", "${currentAssignments.size}")
        }
    }

    private fun showLeaveWarningDialog(teachersAmount: Int, className: String) {
        // Choose the warning depending on whether the teacher is the last one of the class
        val isTeacherAmountBiggerThanOne = (teachersAmount == 1)
        val warningText =
            if (isTeacherAmountBiggerThanOne)
                SessionManager.strings.leave_school_classes_last_teacher.replace(
                    "@class_name", className
                )
            else
                SessionManager.strings.leave_school_classes_not_last_teacher.replace(
                    "@class_name", className
                )

        // The localized text can hold HTML: each double break becomes a blank line and every other
        // tag is removed. For example, A<br><br><b>B</b> becomes A, a blank line, then B.
        warningDialog.setDialogResources(
            leaveClassSubject,
            SessionManager.strings.warning,
            warningText.replace("<br><br>", "\n\n").replace(Regex("<[^>]+>"), ""),
            SessionManager.strings.leave,
            SessionManager.strings.stay
        )
        // Shown on the activity's fragment manager rather than as a child dialog. The cast
        // requires the context to be an AppCompatActivity and throws otherwise.
        warningDialog.show(
            (context as AppCompatActivity).supportFragmentManager,
            warningDialog.tag
        )
    }

    /**
     * Relabels the back link to school classes and hides the action buttons, the leave text and
     * the add-teacher link.
     */
    private fun handleAdministrativeClasses(view: View) {
        view.findViewById<TextView>(R.id.back_text).text = SessionManager.strings.school_classes
        view.findViewById<View>(R.id.action_buttons).hide()
        view.findViewById<TextView>(R.id.actionText).hide()
        view.findViewById<TextView>(R.id.addTeacher).hide()
    }

    /**
     * Subscribes on every onViewCreated; the subscriptions are disposed only in onDestroy. A
     * confirmed leave sends "leave" with the class id, and the dialog closes in the completion
     * callback. Errors are only logged.
     */
    private fun listenLeaveClass() {
        leaveClassSubject
            .filter { it }
            .subscribe(
                {
                    schoolDataCallsPanel.joinOrLeaveClass(
                        "leave",
                        currentClass.class_id.toInt()
                    ) {
                        dismiss()
                    }
                },
                {
                    Timber.e(it)
                }
            ).disposeBy(compositeDisposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the leave subscription so the subject no longer triggers calls after the fragment
        // is destroyed.
        compositeDisposables.clear()
    }

    override fun onSchoolEntityClick(
        schoolEntityAdapterItem: SchoolEntityAdapterItem,
        adapterPosition: Int
    ) {
        // Not needed for this dialog
    }

    override fun onSchoolEntityClickRemove(
        schoolEntityAdapterItem: SchoolEntityAdapterItem,
        adapterPosition: Int
    ) {
        // Not needed for this dialog
    }

}
