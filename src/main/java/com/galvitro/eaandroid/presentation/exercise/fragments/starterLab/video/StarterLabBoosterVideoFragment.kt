/*
 * Hosts the starter-lab booster video screen and passes its lifecycle to a presenter. In onCreate
 * it records the screen, builds a Dagger component from the application component and a module
 * wrapping this fragment, and injects the presenter and view. Only after that does it call
 * presenter.onCreate. The injected view supplies the layout, and onStart, onPause and onDestroy
 * forward to the presenter after the superclass call.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

import timber.log.Timber

class StarterLabBoosterVideoFragment : Fragment() {

    @Inject
    lateinit var presenter: StarterLabVideoPresenter
    @Inject
    lateinit var view: StarterLabVideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SL Video")
        // Injection must finish before presenter.onCreate runs, since both lateinit fields stay
        // unset until inject returns and reading them earlier throws.
        DaggerStarterLabVideoComponent
            .builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .starterLabVideoModule(StarterLabVideoModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
        Timber.w("SL Video -> onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.w("SL Video -> onCreateView")
        // The inflater and container are not used, because the injected view object owns the
        // layout.
        return view.layout
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        Timber.w("SL Video -> onStart")
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        Timber.w("SL Video -> onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        Timber.w("SL Video -> onDestroy")
    }
}
