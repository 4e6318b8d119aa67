/*
 * Hosts the vocab academy screen. onCreate records the screen, builds the Dagger graph and injects
 * the presenter and view. Later lifecycle callbacks forward to the presenter, and the view
 * supplies the layout.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class VocabAcademyFragment : Fragment() {

    @Inject
    lateinit var presenter: VocabAcademyPresenter

    @Inject
    lateinit var view: VocabAcademyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VB VocabAcademy")

        // Injection has to finish before presenter.onCreate runs and before onCreateView reads
        // view.layout, because both lateinit fields are unset until then; each onCreate builds a
        // new component.
        DaggerVocabAcademyComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .vocabAcademyModule(VocabAcademyModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
