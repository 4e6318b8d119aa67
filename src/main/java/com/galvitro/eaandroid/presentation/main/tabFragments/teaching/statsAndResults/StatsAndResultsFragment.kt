/*
 * Hosts the stats-and-results screen and forwards its lifecycle to the presenter. Each onCreate
 * builds a new component, so the presenter and view live as long as this fragment instance. The
 * view inflates its layout during injection, which lets the presenter bind click streams in
 * onCreate before onCreateView returns that layout.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class StatsAndResultsFragment : Fragment() {

    @Inject lateinit var presenter: StatsAndResultsPresenter
    @Inject lateinit var view: StatsAndResultsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate uses the lateinit fields; context!!
        // holds because onCreate runs after the fragment is attached.
        DaggerStatsAndResultsDagger.builder()
            .appComponent(EaApp.appComponent(context!!))
            .statsAndResultsModule(StatsAndResultsModule(this))
            .build()
            .inject(this)

        presenter.onCreate()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onViewCreated()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
