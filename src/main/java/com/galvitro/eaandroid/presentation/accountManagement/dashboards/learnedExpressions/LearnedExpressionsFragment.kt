/*
 * Hosts the learned expressions screen. onCreate builds the Dagger component, injects the
 * presenter and view, then starts the presenter, and onCreateView returns the layout the view
 * already inflated.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions.DaggerLearnedExpressionsFragmentComponent
import com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions.LearnedExpressionsFragmentModule

import javax.inject.Inject

class LearnedExpressionsFragment : Fragment() {

    @Inject lateinit var presenter: LearnedExpressionsPresenter
    @Inject lateinit var learnedExpressionsView: LearnedExpressionsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before presenter.onCreate, which subscribes to the view's clicks.
        // context!! holds here because onCreate runs after the fragment is attached.
        DaggerLearnedExpressionsFragmentComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .learnedExpressionsFragmentModule(LearnedExpressionsFragmentModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return learnedExpressionsView.layout
    }

    override fun onDestroy() {
        // The presenter releases its subscriptions before the fragment runs its own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }
}
