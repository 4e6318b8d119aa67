/*
 * Hosts the Gap exercise. onCreate builds the Dagger component and injects the presenter and the
 * view. The lifecycle callbacks then forward to the presenter's onCreate, onViewCreated and
 * onDestroy. The layout comes from the injected view instead of being inflated here.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class GapExerciseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached context. Injection must finish before presenter.onCreate below, or the
        // lateinit fields are unset.
        DaggerGapComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .gapModule(GapModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    @Inject lateinit var presenter: GapExercisePresenter
    @Inject lateinit var exerciseView: GapExerciseView

    /**
     * Returns the view's prebuilt layout and ignores the inflater and container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return exerciseView.layout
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
