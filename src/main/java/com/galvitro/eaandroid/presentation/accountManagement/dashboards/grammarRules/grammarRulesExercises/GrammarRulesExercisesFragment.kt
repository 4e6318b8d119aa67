/*
 * Hosts the grammar-rule exercises screen. onCreate builds the Dagger graph, injects the presenter
 * and view, and starts the presenter before onCreateView returns the view's already inflated
 * layout; onDestroy stops the presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class GrammarRulesExercisesFragment : Fragment() {

    @Inject
    lateinit var presenter: GrammarRulesExercisesPresenter
    @Inject
    lateinit var view: GrammarRulesExercisesView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because presenter and view are lateinit and throw if they are
        // read before inject().
        DaggerGrammarRulesExercisesComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .grammarRulesExercisesModule(GrammarRulesExercisesModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
