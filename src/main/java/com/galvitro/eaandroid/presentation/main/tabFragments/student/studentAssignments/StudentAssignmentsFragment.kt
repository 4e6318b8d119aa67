/*
 * Hosts the student assignments screen. onCreate builds the component, injects the view, the
 * presenter and the exercise data manager, and hands that manager to the presenter; later
 * callbacks forward to the presenter. Unlike the catalog, home and more fragments, it logs no
 * screen and calls no presenter.onCreate.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class StudentAssignmentsFragment : Fragment() {

    @Inject
    lateinit var view: StudentAssignmentsView

    @Inject
    lateinit var presenter: StudentAssignmentsPresenter

    @Inject
    lateinit var exercisesDataManager: StudentExerciseDataManager

    /**
     * Injection runs here, so the fields are set before onCreateView reads the view. The presenter
     * reloads missing exercises through the injected data manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws IllegalStateException if the fragment is not attached.
        DaggerStudentAssignmentsComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .studentAssignmentsModule(StudentAssignmentsModule(this))
            .build()
            .inject(this)
        // The manager is set by hand, so the presenter has none until this line runs.
        presenter.dataManager = exercisesDataManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // The fragment disposes the data manager itself, after the presenter's onDestroy has run.
        exercisesDataManager.dispose()
    }
}
