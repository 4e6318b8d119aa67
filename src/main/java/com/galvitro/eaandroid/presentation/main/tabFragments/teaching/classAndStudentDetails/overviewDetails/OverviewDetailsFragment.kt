/*
 * Builds the screen's Dagger graph in onCreate and injects itself before starting the presenter.
 * onCreateView then returns the injected view's layout, and onDestroy lets the presenter drop its
 * subscriptions. Injection has to run first, because both the presenter call and onCreateView use
 * the lateinit fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class OverviewDetailsFragment : Fragment() {

    @Inject
    lateinit var presenter: OverviewDetailsPresenter

    @Inject
    lateinit var view: OverviewDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generated builder needs both the application component and a module holding this
        // fragment. `context!!` throws if the fragment has no context yet.
        DaggerOverviewDetailsDagger
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .overviewDetailsModule(OverviewDetailsModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflater and container are not used. The layout comes from the scoped
        // OverviewDetailsView, so the same view object is returned for the life of this component.
        return view.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
