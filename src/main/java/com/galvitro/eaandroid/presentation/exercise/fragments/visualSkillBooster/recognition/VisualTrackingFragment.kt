/*
 * Hosts the recognition exercise screen. On creation it builds the Dagger graph, receives the
 * presenter and view, and then starts the presenter. Its layout comes from the injected view, and
 * destruction is passed on to the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class VisualTrackingFragment : Fragment() {

    @Inject
    lateinit var presenter: VisualTrackingPresenter

    @Inject
    lateinit var visualTrackingView: VisualTrackingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because presenter and visualTrackingView are lateinit and
        // stay unset until inject runs.
        DaggerVisualTrackingComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .visualTrackingModule(VisualTrackingModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    /**
     * Returns the layout the injected view already holds rather than inflating one, so it relies
     * on onCreate having injected the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = visualTrackingView.layout

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
