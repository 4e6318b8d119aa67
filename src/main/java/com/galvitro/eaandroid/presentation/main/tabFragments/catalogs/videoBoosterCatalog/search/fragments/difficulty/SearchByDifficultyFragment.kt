/*
 * Android fragment for the difficulty search screen that holds no logic of its own. It builds its
 * Dagger graph, forwards lifecycle calls to the presenter and returns the view object's layout.
 * Injection must finish in onCreate, because presenter.onCreate, onCreateView and onViewCreated
 * all use the injected fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.utils.views.startCircularReveal
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SearchByDifficultyFragment : Fragment() {

    @Inject
    lateinit var presenter: SearchByDifficultyPresenter

    @Inject
    lateinit var view: SearchByDifficultyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built on each onCreate, so each fragment instance gets its own scoped
        // view and presenter. context!! throws if the fragment is not attached.
        DaggerSearchByDifficultyComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .searchByDifficultyModule(SearchByDifficultyModule(this))
                .build()
                .inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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

    companion object {

        @JvmStatic
        fun newInstance(): SearchByDifficultyFragment = SearchByDifficultyFragment()
    }
}
