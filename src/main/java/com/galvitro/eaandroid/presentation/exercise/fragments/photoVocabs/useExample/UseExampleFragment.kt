/*
 * Hosts the use-example screen. onCreate builds a fresh Dagger graph that injects a presenter and
 * a view object sharing one scope, then passes lifecycle and back-button events to the presenter.
 * The screen's content is the layout the view object inflated when it was built, returned
 * unchanged from onCreateView.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._base.BackableFragment
import javax.inject.Inject

class UseExampleFragment : BackableFragment() {
    @Inject
    lateinit var presenter: UseExamplePresenter

    // Getter renamed so it does not clash with Fragment.getView()
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: UseExampleView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("PV Example")
        // Injection must finish before presenter.onCreate() below, or the lateinit fields throw;
        // context!! fails if the fragment is not attached yet.
        DaggerUseExampleComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .useExampleModule(UseExampleModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return this.view.layout
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus lets the root view receive key events, which go to this fragment as its key
        // listener.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onBackButtonPressed() {
        presenter.onBackPressed()
    }
}
