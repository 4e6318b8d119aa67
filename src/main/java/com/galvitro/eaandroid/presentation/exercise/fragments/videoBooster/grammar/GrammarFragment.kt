/*
 * Hosts the video booster grammar screen. onCreate tracks the screen, builds the Dagger component
 * to inject the presenter and view, then starts the presenter. onCreateView returns the layout the
 * view already built. Injection must happen in onCreate, before onCreateView reads grammarView. In
 * onDestroy the presenter is stopped before the fragment's own teardown runs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class GrammarFragment: Fragment() {

    @Inject
    lateinit var presenter: GrammarPresenter

    @Inject
    lateinit var grammarView: GrammarView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VB Grammar")
        DaggerGrammarComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .grammarModule(GrammarModule(this))
            .build()
            .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return grammarView.layout
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

}
