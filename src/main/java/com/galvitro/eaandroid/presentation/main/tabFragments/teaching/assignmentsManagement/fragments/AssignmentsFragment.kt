/*
 * Hosts one page of assignments, ongoing or past, as set by the boolean that newInstance stores
 * under IS_ONGOING_KEY. In onCreate the fragment builds its Dagger component and gets an
 * AssignmentsView and an AssignmentsPresenter. The view supplies the layout, and the presenter
 * starts loading once the view exists and drops its subscriptions when the view is destroyed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class AssignmentsFragment : Fragment() {

    companion object {
        const val IS_ONGOING_KEY = "isOngoing"
        fun newInstance(isOngoing: Boolean) = AssignmentsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_ONGOING_KEY, isOngoing)
            }
        }
    }

    @Inject
    lateinit var view: AssignmentsView

    @Inject
    lateinit var presenter: AssignmentsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onCreateView reads view.layout.
        DaggerAssignmentsComponent
            .builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .assignmentsModule(AssignmentsModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated(arguments)
    }

    /**
     * The presenter's subscriptions are cleared before the view is torn down, so load results stop
     * being delivered to it.
     */
    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }
}
