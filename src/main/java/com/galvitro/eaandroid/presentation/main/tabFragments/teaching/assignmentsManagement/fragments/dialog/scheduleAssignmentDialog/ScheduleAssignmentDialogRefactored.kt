/*
 * Hosts the schedule-assignment screen as a full-screen dialog anchored to the bottom, and
 * forwards its lifecycle to a presenter while a separate view object builds its layout.
 * newInstance stores the config on the instance and the ids in the arguments. onCreate then builds
 * the Dagger component, which injects the presenter and the view, and hands the config to the
 * presenter. After that, onCreateView, onViewCreated, onResume, onDismiss and onDetach each call
 * into the view or the presenter, so the component must be built in onCreate before any of them
 * runs.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager

import javax.inject.Inject

class ScheduleAssignmentDialogRefactored : AppCompatDialogFragment() {

    /**
     * Built by ScheduleAssignmentDialogModule with the ids from the arguments; it receives the
     * config only through onCreate.
     */
    @Inject
    lateinit var presenter: ScheduleAssignmentDialogPresenter

    /**
     * The same scoped instance that is handed to the presenter; onCreateView returns whatever
     * layout it inflates.
     */
    @Inject
    lateinit var view: ScheduleAssignmentDialogView

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireDialog().window?.attributes?.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * Set by newInstance and passed to the presenter in onCreate; it is not in the arguments
     * bundle, so a dialog the system rebuilds has none and onStart closes it.
     */
    var config: ScheduleAssignmentConfig? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate below, because presenter is lateinit and
        // would throw if read first.
        DaggerScheduleAssignmentDialogComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .scheduleAssignmentDialogModule(ScheduleAssignmentDialogModule(this))
            .build().inject(this)

        presenter.onCreate(config)
    }

    override fun onStart() {
        super.onStart()
        // The sizing runs on every start, once the dialog window exists, and fills the screen in
        // both directions.
        configureDialogLayout()
        // Closed once shown, so onDismiss still resets what the presenter set up.
        if (config == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return view.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDetach() {
        super.onDetach()
        // Tells the presenter about detachment after the fragment has left its activity.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, whenever SessionManager holds a selected
        // exercise.
        if (SessionManager.selectedAssignmentExercise != null)
            presenter.handleAddedExercise()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.onDismiss()
    }

    private fun configureDialogLayout() {
        requireDialog().window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        requireDialog().window?.setGravity(Gravity.BOTTOM)
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        const val IS_ONGOING_KEY = "is_ongoing"
        const val THROTTLE_DURATION = 500L
        const val ASSIGNMENT_ID = "assignment_id"
        const val DUPLICATE_ASSIGNMENT_KEY = "duplicate_assignment"
        const val SELECTED_EXERCISE_KEY = "duplicate_exercises"


        fun newInstance(
            config: ScheduleAssignmentConfig,
            assignmentId: String?,
            duplicatedAssignmentId: String?
        ): ScheduleAssignmentDialogRefactored {
            val instance = ScheduleAssignmentDialogRefactored()
            instance.config = config

            val bundle = Bundle()
            bundle.putString(ScheduleAssignmentDialogRefactored.DUPLICATE_ASSIGNMENT_KEY, duplicatedAssignmentId)
            bundle.putString(ScheduleAssignmentDialogRefactored.ASSIGNMENT_ID, assignmentId)
            // isOngoing is copied into the bundle alongside the two ids; the module reads only the
            // two ids from it.
            bundle.putBoolean(ScheduleAssignmentDialogRefactored.IS_ONGOING_KEY, config.isOngoing)
            instance.arguments = bundle
            return instance
        }

    }

}
