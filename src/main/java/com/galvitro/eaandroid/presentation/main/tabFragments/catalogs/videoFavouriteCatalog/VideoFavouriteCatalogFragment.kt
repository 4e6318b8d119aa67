/*
 * Hosts the favourite videos catalog. onCreate logs the screen, injects presenter and view, and
 * starts the presenter; onViewCreated and onDestroy forward to it too. Unlike the other catalog
 * fragments it overrides no onResume, so the presenter gets no resume callback.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class VideoFavouriteCatalogFragment : Fragment() {

    @Inject
    lateinit var presenter: VideoFavouriteCatalogPresenter

    @Inject
    lateinit var view: VideoFavouriteCatalogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged on each onCreate, including after the fragment is recreated.
        ScreenTracker.trackMyScreen("Favourite Catalog")

        // Injection happens here because onCreateView reads view.
        DaggerVideoFavouriteCatalogComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .videoFavouriteCatalogModule(VideoFavouriteCatalogModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflater and container are ignored because the injected view owns the layout.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the last presenter call this fragment makes.
        presenter.onDestroy()
    }
}
