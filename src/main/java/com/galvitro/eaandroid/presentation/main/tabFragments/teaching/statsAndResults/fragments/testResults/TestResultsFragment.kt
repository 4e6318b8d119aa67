/*
 * Hosts the test results screen without doing its own UI work: onCreate builds the Dagger graph,
 * injects the presenter and view, then starts the presenter. onCreateView returns the injected
 * view's layout, and later lifecycle events go to the presenter. Injection must finish in onCreate
 * before onCreateView reads testResultsView.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class TestResultsFragment : Fragment() {

    @Inject
    lateinit var presenter: TestResultsPresenter

    @Inject
    lateinit var testResultsView: TestResultsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not yet attached; passing this lets the module build
        // the view from the fragment.
        DaggerTestResultsDagger.builder()
            .appComponent(EaApp.appComponent(context!!))
            .testResultsModule(TestResultsModule(this))
            .build()
            .inject(this)
        // Must follow inject, because reading the lateinit presenter earlier would throw.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // The layout is built by TestResultsView, not inflated here, and comes from the single
        // scoped view instance.
        return testResultsView.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        presenter.onViewCreated()

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // May be called before injection has happened
        if (::testResultsView.isInitialized) testResultsView.searchViewClearFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the framework's own teardown in onDestroy.
        presenter.onDestroy()
    }
}
