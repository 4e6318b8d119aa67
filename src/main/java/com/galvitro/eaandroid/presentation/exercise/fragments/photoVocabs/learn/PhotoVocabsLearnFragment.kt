/*
 * Fragment that builds its Dagger graph in onCreate, then passes lifecycle and back events to the
 * injected presenter and uses the injected view's layout as its content.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._base.BackableFragment
import javax.inject.Inject

class PhotoVocabsLearnFragment : BackableFragment() {

    @Inject lateinit var presenter: PhotoVocabsLearnPresenter
    @Inject lateinit var view: PhotoVocabsLearnView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("PV Learn")
        // Injection must finish before presenter.onCreate and onCreateView, since both read
        // lateinit fields; context!! throws if the fragment is not attached yet.
        DaggerPhotoVocabsLearnComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .photoVocabsLearnModule(PhotoVocabsLearnModule(this))
                .build()
                .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        view.getLayout()

    override fun onBackButtonPressed() {
        presenter.onBackPressed()
    }

    /**
     * Clearing the presenter's subscriptions here stops callbacks into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
