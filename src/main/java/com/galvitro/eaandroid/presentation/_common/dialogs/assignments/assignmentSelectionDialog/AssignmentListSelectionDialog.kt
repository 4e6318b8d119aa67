/*
 * Shows a dialog anchored to the bottom of the screen, in which the user picks assignments to add
 * a given exercise to. selectedExercise must be set before onCreate, because the Dagger component
 * built there passes it to the presenter through AssignmentSelectionModule. The injected view
 * inflates the content, and the presenter starts its work once that content exists. The window is
 * sized and placed in onStart, and its animation is set after the activity is created.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import javax.inject.Inject

class AssignmentListSelectionDialog : AppCompatDialogFragment() {

    @Inject
    lateinit var presenter: AssignmentSelectionPresenter

    /**
     * Must hold a value before onCreate runs, because the module reads it when it provides the
     * presenter.
     */
    lateinit var selectedExercise: Exercise

    @Inject
    lateinit var view: AssignmentSelectionView


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system rebuilds has no exercise, which the module needs, so it closes.
        if (!::selectedExercise.isInitialized) return dismiss()

        // The presenter and view fields are set only from this point on, so later lifecycle
        // callbacks rely on this injection having run.
        DaggerAssignmentSelectionComponent
            .builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .assignmentSelectionModule(AssignmentSelectionModule(this))
            .build()
            .inject(this)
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
        // Runs after the content exists, so the presenter can register its handlers on the view
        // and load lists into it.
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart, when the dialog window exists: full width, content height, pinned to
        // the bottom.
        configureDialogLayout()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private fun configureDialogLayout() {
        val window = dialog!!.window!!

        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
        // Clears the default window background, so only the inflated content is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        /**
         * In milliseconds: after an add-button tap, the presenter ignores further taps within this
         * window.
         */
        const val LISTENER_DELAY = 500L
    }
}
