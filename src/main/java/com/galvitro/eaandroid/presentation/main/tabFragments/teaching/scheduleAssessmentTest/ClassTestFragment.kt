/*
 * Hosts the assessment-test screen. onCreate builds a ClassTestComponent and injects the presenter
 * and view. onCreateView returns the view's layout, the presenter starts once that layout is
 * attached, and it stops in onDestroy. Injection has to happen in onCreate, before onCreateView
 * reads view, or the lateinit access throws.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

/**
 * Assessment tests of the teacher's classes: ongoing and past tabs, scheduling and preview.
 */
class ClassTestFragment : Fragment() {

    @Inject
    lateinit var presenter: ClassTestPresenter

    // Getter renamed so it does not clash with Fragment.getView()
    @get:JvmName("getView_2")
    @Inject
    lateinit var view: ClassTestView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built on every onCreate, so a recreated fragment gets a fresh
        // presenter and view.
        DaggerClassTestComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .classTestModule(ClassTestModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the injected view's layout instead of inflating one; inflater and container go
        // unused.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter show the bottom menu again and clear its subscriptions once the
        // fragment is being destroyed.
        presenter.onDestroy()
    }
}
