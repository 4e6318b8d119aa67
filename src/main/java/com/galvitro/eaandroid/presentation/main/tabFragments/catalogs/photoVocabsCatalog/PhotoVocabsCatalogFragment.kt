/*
 * Hosts the photo vocab catalog screen by building its own Dagger graph in onCreate, returning the
 * injected view's layout as its content, and forwarding lifecycle callbacks to the presenter.
 * Injection in onCreate must finish before onCreateView reads catalogView.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class PhotoVocabsCatalogFragment : Fragment() {

    @Inject
    lateinit var presenter: PhotoVocabsCatalogPresenter

    @Inject
    lateinit var catalogView: PhotoVocabsCatalogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("PV Catalog")

        val appComponent = EaApp.appComponent(context!!)
        // Both lateinit fields are filled here, so this has to run before presenter.onCreate() and
        // before onCreateView; reading either field earlier throws
        // UninitializedPropertyAccessException.
        DaggerPhotoVocabsCatalogComponent
            .builder()
            .appComponent(appComponent)
            .photoVocabsCatalogModule(PhotoVocabsCatalogModule(this))
            .build()
            .inject(this)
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
        // The hierarchy comes from the injected view object, so inflater and container go unused.
        return catalogView.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the layout returned above has become the fragment's view.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
