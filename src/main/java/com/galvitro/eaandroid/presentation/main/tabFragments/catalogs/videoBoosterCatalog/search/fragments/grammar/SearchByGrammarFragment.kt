/*
 * Hosts the grammar search screen. In `onCreate` it builds its own Dagger component to inject the
 * presenter and view, then passes lifecycle events to the presenter. The view supplies the
 * prebuilt layout returned from `onCreateView`.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.utils.views.startCircularReveal
import javax.inject.Inject

class SearchByGrammarFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SearchByGrammarFragment()
    }

    @Inject lateinit var presenter: SearchByGrammarPresenter
    @Inject
    lateinit var grammarView: SearchByGrammarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before `presenter.onCreate` and before `onCreateView` reads
        // `grammarView.layout`, otherwise the `lateinit` fields throw.
        DaggerSearchByGrammarComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .searchByGrammarModule(SearchByGrammarModule(this))
                .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view's prebuilt layout; the inflater and container are not used.
        return grammarView.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reveal animation is started before the presenter is told the view exists.
        view.startCircularReveal()
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
