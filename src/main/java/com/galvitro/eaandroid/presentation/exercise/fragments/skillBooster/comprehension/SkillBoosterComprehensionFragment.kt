/*
 * Hosts the skill booster comprehension screen. The fragment records the screen with
 * ScreenTracker, builds a Dagger component from the app component and a module holding itself, and
 * injects its presenter and view. It then passes its lifecycle events to the presenter. The
 * screen's content is the injected view's prebuilt layout rather than an inflated one.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class SkillBoosterComprehensionFragment : Fragment() {

    @Inject
    lateinit var presenter: ComprehensionPresenter

    // Renamed getter avoids clashing with Fragment.getView()
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: ComprehensionView

    /**
     * Injection must finish before presenter.onCreate, because both lateinit fields throw if they
     * are read before they are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Comprehension")
        DaggerComprehensionViewComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .comprehensionViewModule(ComprehensionViewModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    /**
     * The inflater and container go unused, because the layout comes from the view object injected
     * in onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.view.layout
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
