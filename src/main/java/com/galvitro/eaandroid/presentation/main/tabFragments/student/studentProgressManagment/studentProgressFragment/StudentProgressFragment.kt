/*
 * Hosts the student progress screen. In onCreate it builds a Dagger component and receives a
 * scoped presenter and view, then passes lifecycle events to the presenter while the view supplies
 * the layout. Injection must finish before presenter.onCreate or any later callback runs, because
 * both fields are lateinit.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class StudentProgressFragment : Fragment() {

    @Inject
    lateinit var presenter: StudentProgressPresenter
    @Inject
    lateinit var view: StudentProgressView


    companion object {
        const val IS_ONGOING_KEY = "isOngoing"
        /**
         * Stores isOngoing under IS_ONGOING_KEY in the arguments, and onCreate later passes those
         * arguments to the presenter.
         */
        fun newInstance(isOngoing: Boolean): StudentProgressFragment {
            val fragment = StudentProgressFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(IS_ONGOING_KEY, isOngoing)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerStudentProgressComponent
            .builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .studentProgressModule(
                StudentProgressModule(
                    this
                )
            )
            .build()
            .inject(this)
        presenter.onCreate(arguments)

    }
    /**
     * Returns the layout the view already inflated during injection in onCreate, so no inflation
     * happens here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return view.layout
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
