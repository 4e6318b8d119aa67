/*
 * Hosts the starter lab dialogue screen. In onCreate it builds a Dagger component, injects a
 * scoped presenter and view, and starts the presenter. The view's prebuilt layout is returned as
 * the fragment view, and pause and destroy are forwarded to view and presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class StarterLabDialogueFragment : Fragment() {

    @Inject
    lateinit var presenter: StarterLabDialoguePresenter

    @Inject
    lateinit var dialogueView: StarterLabDialogueView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment and its injected objects across configuration changes, so onCreate
        // and onDestroy run once per retained instance.
        retainInstance = true
        ScreenTracker.trackMyScreen("SL Dialogue")
        DaggerStarterLabDialogueComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .starterLabDialogueModule(StarterLabDialogueModule(this))
                .build()
                .inject(this)
        // Must follow inject, since presenter is lateinit and unset until then.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return dialogueView.layout
    }


    override fun onPause() {
        dialogueView.onPause()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        // The view is torn down before the presenter.
        dialogueView.onDestroy()
        presenter.onDestroy()
        super.onDestroy()
    }


}
