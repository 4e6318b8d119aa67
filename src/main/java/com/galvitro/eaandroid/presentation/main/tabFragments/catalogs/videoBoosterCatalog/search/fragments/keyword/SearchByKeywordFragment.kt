/*
 * Hosts the keyword search screen. In onCreate it builds its own Dagger graph, which injects a
 * scoped presenter and view. It then hands the view's prebuilt layout to the framework and
 * forwards lifecycle callbacks to the presenter. Injection must finish in onCreate, before
 * onCreateView reads view.layout.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.utils.views.startCircularReveal

import javax.inject.Inject

class SearchByKeywordFragment : Fragment() {

    @Inject
    lateinit var presenter: SearchByKeywordPresenter

    @Inject
    lateinit var view: SearchByKeywordView

    companion object {
        @JvmStatic
        fun newInstance(): SearchByKeywordFragment {
            return SearchByKeywordFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built for each fragment instance, so the scoped presenter and view
        // are never shared between instances.
        DaggerSearchByKeywordComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .searchByKeywordModule(SearchByKeywordModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the layout the injected view already inflated, so inflater and container are
        // unused and the view's own references stay valid.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.startCircularReveal()
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
