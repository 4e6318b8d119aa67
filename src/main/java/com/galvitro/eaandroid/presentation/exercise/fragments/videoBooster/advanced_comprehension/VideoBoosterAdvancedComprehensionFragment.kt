/*
 * Hosts the video booster advanced comprehension screen as a thin shell around an injected
 * presenter and view. onCreate records the screen, injects both through a Dagger component built
 * with this fragment, and then starts the presenter. The injected view supplies the layout that
 * onCreateView returns. The presenter is notified once that layout exists and again on destroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import javax.inject.Inject

class VideoBoosterAdvancedComprehensionFragment : Fragment() {

    @Inject lateinit var presenter: AdvancedComprehensionPresenter
    @Inject lateinit var view: AdvancedComprehensionView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // track this screen
        ScreenTracker.trackMyScreen("VB Advanced Comprehension")
        // dependency injection
        DaggerAdvancedComprehensionViewComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .advancedComprehensionViewModule(AdvancedComprehensionViewModule(this))
            .build().inject(this)
        // init presenter module
        presenter.onCreate()
    }

    /**
     * Returns the already-injected layout. The inflater and container are not used, so injection
     * in onCreate must have completed first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // init view
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified after the fragment's own destroy handling.
        presenter.onDestroy()
    }
}
