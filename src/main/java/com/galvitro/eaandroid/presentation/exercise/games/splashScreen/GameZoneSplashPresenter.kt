/*
 * Drives the splash screen. onCreate starts the intro video, subscribes to the start button and
 * sets its label. A click picks a path by SessionManager.currentExerciseType. For video booster
 * and photo vocab, the presenter loads the saved game list from a repository, stores it and its
 * keys in SessionManager, and routes to the activity for the first key. Visual vocab opens its
 * tinder screen directly, and other types do nothing. Every subscription goes into
 * compositeDisposables, which onDestroy clears along with the video player.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen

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

class GameZoneSplashPresenter(
    private val view: GameZoneSplashView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
) : GamesBasePresenter(rxSchedulers, compositeDisposables) {

    /**
     * Called once by the activity after injection and setContentView. The click subscription made
     * here is the only trigger for loading game data.
     */
    fun onCreate() {
        view.playGameZoneVideo()
        onStartButtonPressed()
        view.initView()
    }

    private fun getLocalPhotoVocabData() {
        // Results are delivered on the UI thread because the callback writes SessionManager and
        // may start an activity.
        val dataGame = localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                localPhotoVocab = it
                // currentGame is the game whose key comes first in the list; an empty list
                // starts nothing.
                val game = it.games.firstOrNull() ?: return@subscribe
                currentGame = game
                SessionManager.randomGameExercises.clear()
                // Keys keep the repository's order. The redirect opens whichever key is first,
                // which is currentGame.
                SessionManager.randomGameExercises =
                    it.games.map { it.key }.toMutableList()
                // Both SessionManager fields are filled before the redirect, which reads
                // randomGameExercises to choose the game.
                SessionManager.sizeRandomGameExercises =
                    it.games.size
                intermediateRedirectGame()
            }
        // Tying the subscription to compositeDisposables lets onDestroy cancel a load that is
        // still in flight.
        dataGame.disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        // Follows the same steps as getLocalPhotoVocabData, but the games sit under the booster
        // record's gameZone.
        val dataGame = videoBoosterRepository.getCurrentLocalVideoBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                localVideoBooster = it
                // currentGame is the game whose key comes first, the one the redirect opens; an
                // empty list starts nothing.
                val game = it.gameZone.games.firstOrNull() ?: return@subscribe
                currentGame = game
                SessionManager.randomGameExercises.clear()
                SessionManager.randomGameExercises =
                    it.gameZone.games.map { it.key }.toMutableList()
                SessionManager.sizeRandomGameExercises =
                    it.gameZone.games.size
                intermediateRedirectGame()
            }
        dataGame.disposeBy(compositeDisposables)
    }

    private fun onStartButtonPressed() {
        // throttleFirst passes a tap and drops any others for the next 2 seconds. For example,
        // taps at 0 s, 1 s and 2.5 s trigger only the first and third, so a double tap cannot
        // start two loads.
        val disposable =
            view.startButtonAction().throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // The type is read at click time, not in onCreate, so the value current when
                    // the button is pressed decides the path.
                    when (SessionManager.currentExerciseType) {
                        ExerciseType.VIDEO_BOOSTER -> getLocalVideoBoosterData()
                        ExerciseType.PHOTO_VOCAB -> getLocalPhotoVocabData()
                        // Visual vocab skips the repositories and SessionManager setup and opens
                        // its screen at once.
                        ExerciseType.VISUAL_VOCAB -> view.startVideoTinderGame()
                        else -> {}
                    }
                }, {
                    // After an error the click subscription ends, and later taps do nothing.
                    Timber.e("Error:" + it.localizedMessage)
                })
        disposable.disposeBy(compositeDisposables)
    }

    private fun intermediateRedirectGame() {
        // Resets all three scores before a new run. Both callers set randomGameExercises first,
        // and their firstOrNull guard keeps it non-empty, so first() below cannot throw.
        SessionManager.totalGamesScore = 0
        SessionManager.totalCurrentScore = 0
        SessionManager.currentGameScore = 0
        SessionManager.openGameTypeInstructionDialog = SessionManager.randomGameExercises.first()
        // Frees the intro video before leaving this screen. onDestroy releases it again, and
        // releasePlayer catches any error from that second call.
        view.releasePlayer()
        // Keys are matched as exact strings. A key outside these four starts no game and leaves
        // the splash on screen.
        when (SessionManager.randomGameExercises.first()) {
            "letters_box" -> view.startLettersBoxGame()
            "tinder_of_terms" -> view.startTinderGame()
            "letters_drop" -> {
                // setLettersDropThreadLists from the base presenter runs before the letters-drop
                // activity starts.
                setLettersDropThreadLists()
                view.startLettersDropGame()
            }
            "memory_game" -> view.startMemoryGame()
        }
    }

    fun onDestroy() {
        view.releasePlayer()
        // Clearing cancels every click and load subscription, so no callback reaches the view
        // after the activity is gone.
        compositeDisposables.clear()
    }

    companion object {
        const val BUTTON_DELAY_DURATION = 2L
    }
}
