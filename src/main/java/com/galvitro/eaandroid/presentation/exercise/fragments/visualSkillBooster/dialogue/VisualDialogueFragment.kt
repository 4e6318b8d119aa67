/*
 * Hosts the dialogue exercise. On creation it builds its own Dagger component, injects the
 * presenter and view, and then forwards lifecycle events to the presenter. The screen's content is
 * the view object's pre-inflated layout.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VisualDialogueFragment : Fragment() {

    @Inject
    lateinit var presenterVisual: VisualDialoguePresenter
    @Inject
    lateinit var viewVisual: VisualDialogueView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Analytics Tracker Screen
        ScreenTracker.trackMyScreen("SB Dialogue")
        // Injection
        DaggerDialogueComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .dialogueModule(DialogueModule(this))
                .build()
                .inject(this)
        presenterVisual.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the same layout each time; the inflater and container are not used.
        return viewVisual.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterVisual.onViewCreated()
    }

    override fun onPause() {
        super.onPause()
        presenterVisual.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterVisual.onDestroy()
    }
}
