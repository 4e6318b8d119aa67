/*
 * Hosts the grammar multiple-choice exercise. In onCreate it builds the Dagger component, injects
 * the presenter and view, and starts the presenter. The injected view's layout becomes the
 * fragment's view, and the presenter's hooks follow view creation and destruction.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class MultipleChoiceExerciseFragment : Fragment() {

    @Inject
    lateinit var presenter: MultipleChoiceExercisePresenter

    @Inject
    lateinit var exerciseView: MultipleChoiceExerciseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before presenter.onCreate, because both lateinit fields stay unset
        // until inject returns. context!! throws if the fragment has no context yet.
        DaggerMultipleChoiceComponent.builder()
            .appComponent(EaApp.appComponent(context!!))
            .multipleChoiceModule(MultipleChoiceModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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
