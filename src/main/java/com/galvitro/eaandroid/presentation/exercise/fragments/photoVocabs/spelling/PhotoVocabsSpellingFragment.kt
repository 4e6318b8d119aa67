/*
 * Hosts the photo-vocab spelling screen and forwards its lifecycle to the presenter. onCreate
 * records the screen, builds a Dagger component from the app component and a module holding this
 * fragment, injects presenter and view, then calls presenter.onCreate. The layout returned from
 * onCreateView belongs to the injected view object, so injection must come first. Back presses and
 * destruction are passed on to the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._base.BackableFragment
import javax.inject.Inject

class PhotoVocabsSpellingFragment : BackableFragment() {

    @Inject
    lateinit var presenter: PhotoVocabsSpellingPresenter

    // Getter renamed so it does not clash with Fragment.getView()
    @get:JvmName("getView_2")
    @Inject
    lateinit var view: PhotoVocabsSpellingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("PV Spelling")
        // context!! throws if the fragment has no context yet; injecting here sets presenter and
        // view before presenter.onCreate and before onCreateView reads view.layout.
        DaggerPhotoVocabsSpellingComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .photoVocabsSpellingModule(
                PhotoVocabsSpellingModule(
                    this
                )
            ).build()
            .inject(
                this
            )
        presenter.onCreate()
    }

    /**
     * The inflater is not used, because the injected view object already owns the layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = this.view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onBackButtonPressed() = presenter.onBackPressed()

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
