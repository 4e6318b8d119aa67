/*
 * Hosts the advanced comprehension screen. onCreate builds a fresh component from the app
 * component and this fragment, injects the presenter and view, and then forwards lifecycle steps
 * to the presenter. The injected view's layout becomes the fragment's root view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class SkillBoosterAdvancedComprehensionFragment : Fragment() {

    @Inject
    lateinit var presenter: AdvancedComprehensionPresenter

    /**
     * The getter is renamed because a property called view would compile to getView(), which
     * clashes with Fragment.getView().
     */
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: AdvancedComprehensionView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Advanced Comprehension")
        DaggerAdvancedComprehensionViewComponent
            .builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .advancedComprehensionViewModule(AdvancedComprehensionViewModule(this))
            .build()
            .inject(this)

        // Runs only after inject, because presenter is lateinit and reading it earlier throws.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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
