/*
 * Fragment that hosts the comprehension screen. In onCreate it builds the Dagger component,
 * injects the presenter and view, and starts the presenter. It then returns the view's layout,
 * which was inflated ahead of time, and forwards its lifecycle events to the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VideoBoosterComprehensionFragment : Fragment() {

    @Inject
    lateinit var presenter: ComprehensionPresenter
    @Inject
    lateinit var comprehensionView: ComprehensionView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VB Comprehension")
        // context!! throws if the fragment is not attached, and a new component, view and
        // presenter are built on every onCreate.
        DaggerComprehensionViewComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .comprehensionViewModule(ComprehensionViewModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = comprehensionView.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, once the layout is attached as this fragment's view.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards the fragment's destruction to the presenter.
        presenter.onDestroy()
    }
}
