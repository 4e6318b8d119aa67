/*
 * Shows mission details in a full-screen dialog fragment anchored to the bottom of the screen. The
 * layout comes from an injected view object and the behaviour from an injected presenter. Dagger
 * injection runs in onCreate before presenter.onCreate and before onCreateView, so both lateinit
 * properties are set before any other callback uses them. newInstance sets config as a plain field
 * and puts the IDs, the ongoing flag and the mission type in the arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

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
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import javax.inject.Inject

class MissionDetailsDialog : AppCompatDialogFragment() {
    @Inject
    lateinit var presenter: MissionDetailsDialogPresenter
    // Getter renamed so it does not clash with Fragment.getView()
    @get:JvmName("getView_2")
    @Inject
    lateinit var view: MissionDetailsDialogView
    /**
     * Set by newInstance before the fragment is shown and passed unchanged, possibly null, to
     * presenter.onCreate.
     */
    var config: ScheduleAssignmentConfig? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window or its attributes may be null, and the animation style is applied only
        // when both exist.
        requireDialog().window?.attributes?.run {
            windowAnimations = R.style.BottomSheetDialogThemeAnimation
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before presenter.onCreate, because reading a lateinit property before
        // injection throws UninitializedPropertyAccessException.
        DaggerMissionDetailsDialogComponent
            .builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .missionDetailsDialogModule(MissionDetailsDialogModule(this))
            .build()
            .inject(this)

        presenter.onCreate(config)

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the full-screen size, bottom gravity and transparent background
        // are applied again each time the dialog becomes visible.
        configureDialogLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The injected view object inflates the layout. In onViewCreated, the view parameter
        // shadows this property.
        return view.onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told only when SessionManager holds a selected exercise, such as one
        // picked on another screen before this dialog resumed.
        if (SessionManager.selectedAssignmentExercise != null) {
            presenter.handleAddedExercise()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.onDismiss()
    }

    private fun configureDialogLayout() {
        val window = requireDialog().window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.BOTTOM)
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        const val DUPLICATE_ASSIGNMENT_KEY = "duplicate_assignment"
        const val ASSIGNMENT_ID = "assignment_id"

        private const val IS_ONGOING_KEY = "is_ongoing"

        fun newInstance(scheduleAssignmentConfig: ScheduleAssignmentConfig, assignmentId: String?, duplicatedAssignmentId: String?, missionType: MissionType): MissionDetailsDialog {
            val fragment = MissionDetailsDialog()

            fragment.apply {
                config = scheduleAssignmentConfig
            }

            val bundle = Bundle().apply {
                putString(DUPLICATE_ASSIGNMENT_KEY, duplicatedAssignmentId)
                putString(ASSIGNMENT_ID, assignmentId)
                putBoolean(IS_ONGOING_KEY, scheduleAssignmentConfig.isOngoing)
                // This key is a literal string, while the other three keys are constants.
                putSerializable("mission_type", missionType)
            }

            fragment.arguments = bundle
            return fragment
        }

    }
}
