/*
 * Fragment that hands its layout to an injected OngoingTestsView and its lifecycle events to an
 * OngoingTestsPresenter. Injection happens in onCreate, so both exist before onCreateView returns
 * view.layout and onViewCreated starts the presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class OngoingTestsFragment : Fragment() {
    companion object {
        /**
         * The flag travels in the arguments under the key that OngoingTestsModule reads, so it
         * survives the fragment being recreated from saved state.
         */
        fun newInstance(isOngoing: Boolean): OngoingTestsFragment {
            val f = OngoingTestsFragment()
            val args = Bundle()
            args.putBoolean("isOngoing", isOngoing)
            f.arguments = args
            return f
        }
    }

    @Inject
    lateinit var presenter: OngoingTestsPresenter

    @Inject
    lateinit var view: OngoingTestsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached; by onCreate the fragment is attached.
        DaggerOngoingTestsComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .ongoingTestsModule(OngoingTestsModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
