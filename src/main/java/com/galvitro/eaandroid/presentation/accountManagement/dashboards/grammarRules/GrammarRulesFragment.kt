/*
 * Hosts the grammar rules screen. On creation it builds the scoped Dagger graph, injects the
 * presenter and view, and starts the presenter. The view's pre-inflated layout becomes the
 * fragment's view, and on destruction the presenter releases its subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class GrammarRulesFragment : Fragment() {

    @Inject
    lateinit var presenter: GrammarRulesPresenter
    @Inject
    lateinit var grammarRulesView: GrammarRulesView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerGrammarRulesComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .grammarRulesModule(GrammarRulesModule(this))
            .build()
            .inject(this)

        // Must run after injection, since presenter stays uninitialized until inject(this) fills
        // it.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        grammarRulesView.layout

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
