/*
 * Fragment that hosts the connection exercise: it builds its own Dagger component, gets a
 * presenter and a view injected, and forwards lifecycle steps to the presenter, which subscribes
 * on create, translates on view creation and clears its subscriptions on destroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class ConnectionExerciseFragment : Fragment() {
    @Inject
    lateinit var presenter: ConnectionExercisePresenter
    @Inject
    lateinit var view: ConnectionExerciseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish before presenter.onCreate below, and context!! throws unless the
        // fragment is attached.
        DaggerConnectionExerciseComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .connectionExerciseModule(ConnectionExerciseModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view object's prebuilt layout, so the inflater and container are not used.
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
