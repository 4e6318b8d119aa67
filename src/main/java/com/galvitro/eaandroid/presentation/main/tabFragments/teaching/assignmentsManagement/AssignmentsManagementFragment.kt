/*
 * Hosts the assignments management screen. It builds its own Dagger component in onCreate, hands
 * the injected view's prebuilt layout to the framework, and forwards the view-created and destroy
 * events to the presenter, which does the actual work.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class AssignmentsManagementFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onCreateView reads the view property; requireContext
        // throws if the fragment is not attached.
        DaggerAssignmentsManagementComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .assignmentsManagementModule(AssignmentsManagementModule(this))
            .build().inject(this)
    }

    @Inject
    lateinit var presenter: AssignmentsManagementPresenter

    @Inject
    lateinit var view: AssignmentsManagementView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the layout held by the injected view object instead of inflating one, so
        // inflater and container go unused.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parameter named view shadows the injected property here; the presenter keeps its own
        // view object.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the presenter's subscriptions and shows the bottom menu again.
        presenter.onDestroy()
    }
}
