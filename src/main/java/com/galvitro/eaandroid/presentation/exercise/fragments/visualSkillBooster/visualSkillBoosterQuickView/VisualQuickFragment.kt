/*
 * Hosts the visual skill booster quick view screen. In onCreate it logs the screen, builds a
 * Dagger component that injects the presenter and view, then starts the presenter; the screen's
 * content comes from VisualQuickView, and the presenter is told when the view is created and when
 * the fragment is destroyed.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VisualQuickFragment : Fragment() {
    @Inject
    lateinit var presenter: VisualQuickPresenter

    // Own getter name so it does not clash with Fragment.getView()
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: VisualQuickView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Vocab Quick")

        // Injection must finish before presenter.onCreate, since both fields are lateinit and
        // would throw if read first.
        DaggerVisualQuickViewComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .visualQuickViewModule(VisualQuickViewModule(this))
                .build()
                .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the layout VisualQuickView inflated when it was built, instead of inflating one
        // here.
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
