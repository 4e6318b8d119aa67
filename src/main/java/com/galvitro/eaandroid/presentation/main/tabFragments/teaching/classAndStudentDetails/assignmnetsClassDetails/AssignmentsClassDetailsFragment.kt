/*
 * Hosts the assignments class-details screen: it builds a Dagger component in onCreate and then
 * forwards lifecycle callbacks to the presenter. Injection has to finish before the presenter is
 * first called. The injected view supplies the layout, and onDestroy lets the presenter drop its
 * subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class AssignmentsClassDetailsFragment : Fragment() {
    @Inject
    lateinit var presenter: AssignmentsClassDetailsPresenter

    // The getter is renamed so it does not clash with Fragment.getView()
    @Inject
    @get:JvmName("getAssignmentsView")
    lateinit var view: AssignmentsClassDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built from the application-wide component plus a module given this
        // fragment, and injection fills both fields; context!! throws if the fragment is not
        // attached yet.
        DaggerAssignmentsDetailsDagger.builder()
                .appComponent(EaApp.appComponent(context!!))
                .assignmentsDetailsModule(AssignmentsDetailsModule(this)).build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout comes from the injected view object, not from the inflater.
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
