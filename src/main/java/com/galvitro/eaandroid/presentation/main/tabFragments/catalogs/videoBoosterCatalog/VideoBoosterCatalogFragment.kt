/*
 * Hosts the video booster catalog in the same shape as the other catalog fragments. The screen is
 * logged and the component built in onCreate, and after that every lifecycle step it overrides is
 * forwarded to the presenter. The view object owns the layout and the presenter drives it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VideoBoosterCatalogFragment : Fragment() {

    @Inject
    lateinit var presenter: VideoBoosterCatalogPresenter

    @Inject
    lateinit var view: VideoBoosterCatalogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("VB Catalog")

        // Injection happens here because onCreateView reads view.
        DaggerVideoBoosterCatalogComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .videoBoosterCatalogModule(VideoBoosterCatalogModule(this))
            .build()
            .inject(this)
        // Starts the presenter before any view exists; its onViewCreated hook comes later.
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
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, once the fragment has already passed onDestroyView.
        presenter.onDestroy()
    }
}
