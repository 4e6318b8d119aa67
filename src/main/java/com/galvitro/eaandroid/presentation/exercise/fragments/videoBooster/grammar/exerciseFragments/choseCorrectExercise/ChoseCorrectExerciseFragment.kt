/*
 * Fragment for the chose-correct exercise. It gets its presenter and view from Dagger in onCreate
 * and returns the view's prebuilt layout from onCreateView. It forwards the create, view-created
 * and destroy events to the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class ChoseCorrectExerciseFragment: Fragment() {

    @Inject lateinit var presenter : ChoseCorrectExercisePresenter
    @Inject lateinit var view : ChoseCorrectExerciseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because presenter.onCreate below and onCreateView both read
        // the lateinit fields; context!! throws if the fragment is not attached.
        DaggerChoseCorrectComponent.builder().appComponent(EaApp.appComponent(context!!)).choseCorrectModule(
            ChoseCorrectModule(this)).build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }


    override fun onDestroy() {
        // The presenter is told before super.onDestroy, while the fragment is still whole.
        presenter.onDestroy()
        super.onDestroy()
    }
}
