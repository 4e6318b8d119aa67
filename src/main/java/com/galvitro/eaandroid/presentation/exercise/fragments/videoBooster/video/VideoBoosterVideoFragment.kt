/*
 * Hosts the video booster video screen as a fragment. In onCreate it builds its own Dagger
 * component to inject a presenter and a view, and it returns that view's layout from onCreateView.
 * It passes onCreate, onViewCreated, onStart, onResume, onPause and onDestroy on to the presenter,
 * each after the framework call.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VideoBoosterVideoFragment : Fragment() {

    @Inject
    lateinit var presenter: VideoPresenter
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VB Video")

        // Injection has to happen here, before presenter.onCreate() and before onCreateView reads
        // view.layout, because reading either lateinit field earlier throws.
        DaggerVideoComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .videoModule(VideoModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater and container are ignored, since the injected view object already holds the
        // layout that becomes the fragment's root.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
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
