/*
 * Runs the skill booster video screen. onCreate logs the screen view, builds a VideoComponent from
 * the app component and a VideoModule holding this fragment, and injects the presenter and view.
 * Only then is the presenter told it was created. onCreateView returns the injected view's layout,
 * and the start, pause and destroy callbacks are passed on to the presenter in step with the
 * fragment's lifecycle.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class SkillBoosterVideoFragment : Fragment() {


    @Inject
    lateinit var presenter: VideoPresenter
    @Inject
    lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Video")

        // Injection has to finish before the presenter call below, because reading the lateinit
        // presenter before it is set throws.
        DaggerVideoComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .videoModule(VideoModule(this))
                .build()
                .inject(this)


        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return videoView.layout
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


}
