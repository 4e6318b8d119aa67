/*
 * Drives the screen between games: onCreate fills in the labels, loads the current photo vocab or
 * video booster depending on the session's exercise type, and starts listening for taps on the
 * start button. A tap launches the activity for the game named first in
 * SessionManager.randomGameExercises. All subscriptions go into one CompositeDisposable, which
 * onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBasePresenter

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class IntermediateGamesPresenter(
        private val view: IntermediateGamesView,
        private val rxSchedulers: RxSchedulers,
        private val localPhotoVocabRepository: LocalPhotoVocabRepository,
        private val videoBoosterRepository: LocalVideoBoosterRepository,
        private val compositeDisposables: CompositeDisposable
) : GamesBasePresenter(rxSchedulers, compositeDisposables) {

    companion object {
        /**
         * Seconds during which further button taps after the first are dropped.
         */
        const val BUTTON_DELAY_DURATION = 2L
    }

    fun onCreate() {
        translateInterface()
        // Any exercise type other than PHOTO_VOCAB loads video booster data.
        when (SessionManager.currentExerciseType) {
            ExerciseType.PHOTO_VOCAB -> getLocalPhotoVocabData()
            else -> {
                getLocalVideoBoosterData()
            }
        }
        onGoToGameButtonPressed()
    }


    private fun getLocalPhotoVocabData() {
        // Stores the result in localPhotoVocab; errors are only logged, and the field keeps its
        // previous value.
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ vocab ->
                    localPhotoVocab = vocab
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        videoBoosterRepository.getCurrentLocalVideoBooster()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ booster ->
                    localVideoBooster = booster
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }


    private fun onGoToGameButtonPressed() {
        // throttleFirst passes the first tap and then ignores taps for 2 seconds, so a double tap
        // starts only one game.
        view.goToGameButtonAction()
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    intermediateRedirectGame()
                }, { e ->
                    Timber.e(e)
                }).disposeBy(compositeDisposables)
    }


    private fun intermediateRedirectGame() {
        // Also stores the game name in openGameTypeInstructionDialog; first() throws
        // NoSuchElementException if the list is empty.
        SessionManager.openGameTypeInstructionDialog = SessionManager.randomGameExercises.first()
        // A name outside these four matches no branch, so nothing is launched and the screen stays
        // open.
        when (SessionManager.randomGameExercises.first()) {
            "letters_box" -> view.startLettersBoxGame()
            "tinder_of_terms" -> view.startTinderGame()
            "letters_drop" -> {
                // The lists are prepared before the letters drop activity starts.
                setLettersDropThreadLists(); view.startLettersDropGame()
            }
            "memory_game" -> view.startMemoryGameGame()
        }
    }


    private fun translateInterface() {
        view.translateInterface()
    }


    fun onDestroy() {
        // clear() disposes the subscriptions but leaves the container reusable.
        compositeDisposables.clear()
    }

}
