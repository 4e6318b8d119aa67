/*
 * Fragment for the Starter Lab comprehension screen. It builds its Dagger component in onCreate,
 * hands each lifecycle callback to the presenter, and shows the injected view's layout. Injection
 * must finish before any presenter call, and the presenter's onCreate runs before the view
 * hierarchy exists.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class StarterLabBoosterComprehensionFragment : Fragment() {

    @Inject
    lateinit var presenterStarterLab: StarterLabComprehensionPresenter

    @Inject
    lateinit var viewStarterLab: StarterLabComprehensionView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen is tracked on every onCreate, including after recreation.
        ScreenTracker.trackMyScreen("SL Comprehension")

        // Each onCreate builds a new component, so a new view and presenter. context!! throws if
        // the fragment is not attached yet.
        DaggerComprehensionViewComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .comprehensionViewModule(ComprehensionViewModule(this))
                .build()
                .inject(this)

        presenterStarterLab.onCreate()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The injected view supplies the layout, so inflater and container go unused.
        return viewStarterLab.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterStarterLab.onViewCreated()
    }

    override fun onPause() {
        super.onPause()
        presenterStarterLab.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterStarterLab.onDestroy()
    }
}
