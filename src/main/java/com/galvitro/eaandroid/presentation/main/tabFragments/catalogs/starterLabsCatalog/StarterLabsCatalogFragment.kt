/*
 * Hosts the starter labs catalog. onCreate logs the screen, injects presenter and view through a
 * component built from the app component and a module wrapping this fragment, then starts the
 * presenter; later callbacks only forward to the presenter. context!! throws if the fragment has
 * no host at that point.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class StarterLabsCatalogFragment : Fragment() {

    @Inject
    lateinit var presenter: StarterLabsCatalogPresenter

    @Inject
    lateinit var view: StarterLabsCatalogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("SL Catalog")

        // Injection happens here because onCreateView reads view.
        DaggerStarterLabsCatalogComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .starterLabsCatalogModule(StarterLabsCatalogModule(this))
            .build()
            .inject(this)
        // Called only after inject, since the presenter is an injected field.
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the view's prepared layout instead of inflating one here.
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
