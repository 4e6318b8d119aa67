/*
 * Hosts the career list screen. On creation it reads the mission flag from its arguments, builds
 * the Dagger graph and passes lifecycle events to the presenter. The view it returns is the layout
 * that CareerListView inflated when it was built.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class CareerListFragment : Fragment() {

    companion object {
        const val ASSIGN_LEARNING_TRACK: String = "assign learning track"
    }

    @Inject
    lateinit var presenter: CareerListPresenter

    @Inject
    lateinit var view: CareerListView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key gives false, so the back button returns to the home
        // tab.
        val isMission = arguments?.getBoolean(ASSIGN_LEARNING_TRACK) ?: false
        // Injection must finish before presenter.onCreate is called, because both lateinit fields
        // stay unset until inject runs.
        DaggerCareerListComponent.builder()
                .appComponent(EaApp.appComponent(context!!)).careerListModule(
                        CareerListModule(this, isMission))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = view.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
