/*
 * Hosts the visual-vocabulary review screen. In onCreate it logs the screen, builds the Dagger
 * component and injects the presenter and view. It then forwards create, view-created and destroy
 * events to the presenter. The injected view object supplies an already built layout from
 * onCreateView instead of inflating one here.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._base.BackableFragment

import javax.inject.Inject

class VisualVocabReviewFragment : BackableFragment() {

    @Inject
    lateinit var presenter: VisualVocabReviewPresenter
    @Inject
    lateinit var view: VisualVocabReviewView

    /**
     * Back presses are deliberately ignored on this screen.
     */
    override fun onBackButtonPressed() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VV Review")

        // Injection has to finish before presenter.onCreate runs and before onCreateView reads
        // view.layout; a new component is built on every onCreate.
        DaggerVisualVocabReviewComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .visualVocabReviewModule(VisualVocabReviewModule(this))
            .build().inject(this)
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
