/*
 * Hosts the connection skills test screen by building its Dagger component in onCreate, which
 * injects the view and presenter, and then forwarding lifecycle events to the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class ConnectionSkillsTestFragment : Fragment() {

    @Inject
    lateinit var view: ConnectionSkillsTestView

    @Inject
    lateinit var presenter: ConnectionSkillsTestPresenter


    /**
     * Returns the injected view's layout, so it depends on injection in onCreate, which Android
     * runs before onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return view.layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws if the fragment is not attached; Android attaches the fragment before
        // onCreate, so the context is set here.
        DaggerConnectionSkillsTestComponent
                .builder()
                .appComponent(EaApp.appComponent(context!!))
                .connectionSkillsTestModule(ConnectionSkillsTestModule(this))
                .build()
                .inject(this)

        presenter.onCreate()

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
