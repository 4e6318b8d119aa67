/*
 * Hosts the mission-type screen. onCreate builds a MissionTypeComponent to inject a presenter and
 * a view, and the view supplies the layout. The presenter is started once the view exists and
 * stopped when the view is destroyed. Arguments built by newInstance carry the ongoing flag and
 * the MissionType, which the module and presenter read back.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType

import javax.inject.Inject

class MissionTypeFragment : Fragment() {

    @Inject
    lateinit var presenter: MissionTypePresenter
    @Inject
    lateinit var missionTypeView: MissionTypeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the injected view is ready when its layout is requested;
        // the module reads the arguments here, so they must already be set.
        DaggerMissionTypeComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .missionTypeModule(MissionTypeModule(this))
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = missionTypeView.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated(arguments)
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    companion object {

        const val IS_ONGOING_KEY = "isOngoing"

        fun newInstance(isOngoing: Boolean, missionType: MissionType) = MissionTypeFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(IS_ONGOING_KEY, isOngoing)
            bundle.putSerializable("mission_type", missionType)
            this.arguments = bundle
        }
    }
}
