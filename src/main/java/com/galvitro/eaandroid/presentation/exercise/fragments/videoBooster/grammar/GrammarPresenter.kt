/*
 * Drives the grammar screen. It loads the current video booster from the local repository, picks
 * the exercise fragment by the grammar exercise type, marks the first sentence as selected and
 * feeds the sentences to the step dots. After setup it reacts to the instructions button and to
 * bus events that either advance a step or show and hide the top section. Every subscription goes
 * into one CompositeDisposable: onCreate starts them and onDestroy clears them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseTypeEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise.ChoseCorrectExerciseFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.GapExerciseFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise.ConnectionExerciseFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise.MultipleChoiceExerciseFragment

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class GrammarPresenter constructor(
    private val view: GrammarView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val videoBoosterRepository: LocalVideoBoosterRepository) {

    companion object {
        const val CHOSE_CORRECT_TYPE = "correct_or_incorrect"
        const val GAP_TYPE = "gap"
        const val MULTIPLE_CHOICE_TYPE = "mcq"
        const val BUTTON_DELAY_DURATION = 1L
    }

    fun onCreate() {
        getLocalVideoBoosterData()
        onShowInstructionsClicked()
        eventBusListener()
    }

    private fun onShowInstructionsClicked(){
        // throttleFirst passes the first click, then drops further clicks for
        // BUTTON_DELAY_DURATION seconds, so a quick double tap toggles the section only once.
        view.actionShowInstructionsButton().throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.changeVisibilityDescriptionAndInstructions()
        }.disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        // If the Maybe completes without a value, the consumer is never called and nothing on the
        // screen is populated.
        videoBoosterRepository.getCurrentLocalVideoBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { boosterDB ->
                view.populateGrammarView(boosterDB.grammar)
                initCorrectFragment(boosterDB.grammar.exercise.type)
                // Assumes at least one sentence. The first sentence is marked Selected before the
                // dots are built, so step one shows as the current step.
                boosterDB.grammar.exercise.sentences[0].state = State.Selected.toString()
                populateStateStepsDotsData(boosterDB.grammar.exercise.sentences)
            }.disposeBy(compositeDisposables)
    }

    /**
     * Any type other than the three known constants falls back to the connection exercise.
     */
    private fun initCorrectFragment(type: String) {
        when(type){
            CHOSE_CORRECT_TYPE -> {
                view.initFragmentExercise(ChoseCorrectExerciseFragment())
            }
            GAP_TYPE -> {
                view.initFragmentExercise(GapExerciseFragment())
            }
            MULTIPLE_CHOICE_TYPE -> {
                view.initFragmentExercise(MultipleChoiceExerciseFragment())
            }
            else -> {
                view.initFragmentExercise(ConnectionExerciseFragment())
            }
        }
    }

    private fun eventBusListener(){
        // Events of other types are ignored. For ExerciseTypeEvent, isNext marks the sentence at
        // index step as Selected, and the dots are rebuilt from the event's list in either case.
        // ShowInstructionsEvent shows or hides the top section.
        rxBus.toObservable().subscribe {
            when(it){
                is ExerciseTypeEvent -> {
                    if(it.isNext){
                        it.sentences[it.step].state = State.Selected.toString()
                    }
                    populateStateStepsDotsData(it.sentences)
                }
                is ShowInstructionsEvent -> {
                    if (it.showInstructions){
                        view.showTopSection()
                    }else{
                        view.hideTopSection()
                    }
                }
            }
        }.disposeBy(compositeDisposables)
    }

    private fun populateStateStepsDotsData(sentences: List<Sentences>) {
        view.initStepsDotsAdapter(sentences)
    }

    fun onDestroy() {
        // clear disposes every subscription but, unlike dispose, leaves the container usable for
        // new subscriptions.
        compositeDisposables.clear()
    }
}
