/*
 * Hosts the results-and-activity screen and forwards its lifecycle to the presenter. onCreate
 * builds the Dagger graph and injects the presenter and view before calling presenter.onCreate, so
 * injection must come first. onCreateView returns the layout the view already inflated,
 * onViewCreated starts loading, and onDestroy lets the presenter clean up.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class ResultsAndActivityFragment : Fragment() {

    @Inject
    lateinit var presenter: ResultsAndActivityPresenter

    @Inject
    lateinit var view: ResultsAndActivityView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerResultsAndActivityComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .resultsAndActivityModule(ResultsAndActivityModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The same layout instance is returned on every call, because the view is created once per
        // injection.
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
