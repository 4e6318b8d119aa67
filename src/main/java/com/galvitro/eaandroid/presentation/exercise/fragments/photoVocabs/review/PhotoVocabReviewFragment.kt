/*
 * Hosts the photo-vocab review screen as a back-aware fragment. onCreate records the screen,
 * builds a per-fragment Dagger component, injects the presenter and view, and then calls
 * presenter.onCreate. After that, lifecycle and back events are forwarded to the presenter. The
 * layout returned from onCreateView comes from the injected view object, so injection must finish
 * before the view is created.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._base.BackableFragment
import javax.inject.Inject

class PhotoVocabReviewFragment : BackableFragment() {

    @Inject lateinit var presenter: PhotoVocabReviewPresenter
    // Getter renamed so it does not clash with Fragment.getView()
    @Inject @get:JvmName("getReviewView") lateinit var view: PhotoVocabReviewView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("PV Review")
        // This must run before presenter.onCreate and onCreateView, which both read the injected
        // fields; context!! throws if the fragment is not attached yet.
        DaggerPhotoVocabReviewComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .photoVocabReviewModule(PhotoVocabReviewModule(activity = this))
                .build()
                .inject(this)
        presenter.onCreate()
    }

    override fun onBackButtonPressed() {
        presenter.onBackPressed()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = this.view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
