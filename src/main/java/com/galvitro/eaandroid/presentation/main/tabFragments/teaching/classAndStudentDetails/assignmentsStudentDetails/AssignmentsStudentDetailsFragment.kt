/*
 * Hosts the assignments details screen. onCreate builds a component from the app component,
 * injects the presenter and view, then starts the presenter. onCreateView returns the injected
 * view's layout, and onDestroy stops the presenter's subscriptions. Injection has to finish before
 * the presenter is started and before view.layout is read.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class AssignmentsStudentDetailsFragment : Fragment() {
    @Inject
    lateinit var presenter: AssignmentsStudentDetailsPresenter

    @Inject
    lateinit var view: AssignmentsStudentDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerAssignmentsDetailsDagger
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .assignmentsDetailsModule(AssignmentsDetailsModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
