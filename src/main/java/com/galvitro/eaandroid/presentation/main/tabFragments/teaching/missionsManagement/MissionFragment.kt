/*
 * Hosts the missions screen for one MissionType. newInstance stores the type in the arguments, and
 * onCreate builds a MissionComponent that injects the view and presenter. onCreateView returns the
 * injected view's layout, and later lifecycle events are forwarded to the presenter. Injection in
 * onCreate has to happen before onCreateView, because the lateinit fields are read there.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class MissionFragment: Fragment() {
    companion object {
        const val MISSION_TYPE = "mission_type"

        fun newInstance(type: MissionType): MissionFragment {
            val missionFragment = MissionFragment()
            val args = Bundle()
            // MissionModule reads this entry with the literal key "mission_type", so the constant
            // and that literal must match.
            args.putSerializable(MISSION_TYPE, type)

            missionFragment.arguments = args
            return missionFragment
        }
    }

    @Inject
    lateinit var view: MissionView

    @Inject
    lateinit var presenter: MissionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MissionModule reads the fragment's arguments when it is constructed, so the fragment
        // must have been created through newInstance.
        DaggerMissionComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .missionModule(MissionModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter starts its loads and subscriptions only after the view's layout is
        // attached.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Lets the presenter clear its subscriptions and show the bottom view again.
        presenter.onDestroy()
    }
}
