/*
 * Sets up the transcript focus screen of the skill booster. It builds a Dagger component that
 * injects the presenter and view, and records the screen name with the tracker. It then passes the
 * create, view-created and destroy lifecycle events on to the presenter. Injection must finish
 * before presenter.onCreate and before onCreateView reads view.layout, because both fields are
 * lateinit.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class SkillBoosterTranscriptFocusFragment : Fragment() {

    @Inject
    lateinit var presenter: TranscriptFocusPresenter
    @Inject
    lateinit var view: TranscriptFocusView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Transcript Focus")

        // context!! throws if the fragment is not attached, but onCreate runs after onAttach, so
        // context is set here.
        DaggerTranscriptFocusComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .transcriptFocusModule(TranscriptFocusModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hands back the injected view's prebuilt layout, so the inflater and container go unused.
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
