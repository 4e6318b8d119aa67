/*
 * Hosts the challenge objectives screen. In onCreate it builds its Dagger component, which injects
 * the presenter and view, and it then forwards each lifecycle callback to the presenter.
 * onCreateView does not inflate anything; it returns the layout owned by the injected view, so
 * injection must finish in onCreate before the view is requested.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class ChallengeObjectivesFragment : Fragment() {

    @Inject
    lateinit var presenter: ChallengeObjectivesPresenter

    // Getter renamed so it does not clash with Fragment.getView()
    @Inject
    @get:JvmName("getView_2")
    lateinit var view: ChallengeObjectivesView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws if the fragment is not yet attached; a new component, and so a new view
        // and presenter, is built on every onCreate.
        DaggerChallengeObjectivesComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .challengeObjectivesModule(ChallengeObjectivesModule(this))
                .build()
                .inject(this)

        // Runs before onCreateView, so the presenter must not rely on the fragment's view
        // hierarchy here.
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the same layout instance the view built, rather than inflating into the
        // container.
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
