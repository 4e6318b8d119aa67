/*
 * The fragment builds its Dagger component in onCreate and injects a presenter and view. It then
 * hands an RxPermissions instance to the presenter. Resume, back press and destroy events are
 * forwarded to the presenter, and the injected view supplies the layout.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._base.BackableFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import javax.inject.Inject

class PhotoVocabsListeningFragment: BackableFragment() {
    private var rxPermissions: RxPermissions? = null

    @Inject
    lateinit var presenter: PhotoVocabsListeningPresenter

    @Inject
    lateinit var view: PhotoVocabsListeningView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("PV Listening")

        // Injection must finish before presenter or view is touched, because the lateinit fields
        // would throw otherwise.
        DaggerPhotoVocabsListeningComponent
                .builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .photoVocabsListeningModule(PhotoVocabsListeningModule(this))
                .build()
                .inject(this)

        rxPermissions = RxPermissions(this)
        presenter.onCreate(rxPermissions!!)
    }

    /**
     * Returns the injected view's prebuilt layout instead of inflating one here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = view.layout

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onBackButtonPressed() {
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
