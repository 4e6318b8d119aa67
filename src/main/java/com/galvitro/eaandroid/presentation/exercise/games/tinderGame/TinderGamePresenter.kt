/*
 * Presenter for a swipe card game. It loads the current photo vocab level, picks the game keyed
 * "tinder_of_terms" and hands its expressions to a card stack, then scores each left or right
 * swipe against the expression's isCorrect flag. onCreate wires the view's button streams and
 * three internal PublishSubjects that the settings, instruction and end dialogs emit into. The
 * CardStackListener callbacks drive play through expressionNumber, which counts swipes. After the
 * last card the score is written into SessionManager, and after a delay either the intermediate
 * screen or the end dialog opens, and the score is posted to the API. onDestroy clears all
 * subscriptions and pending main-thread posts.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBasePresenter
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * compositeDisposables is passed to the base presenter and also collects every subscription made
 * here, so clearing it in onDestroy ends them all.
 */
class TinderGamePresenter(
        private val context: Context,
        private val viewVisual: TinderGameView,
        private val rxSchedulers: RxSchedulers,
        private val studyApi: StudyApi,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        val localPhotoVocabRepository: LocalPhotoVocabRepository,
        val mediaLocalRepository: MediaLocalRepository,
        private val compositeDisposables: CompositeDisposable
) : GamesBasePresenter(rxSchedulers, compositeDisposables), CardStackListener {
    /**
     * Read once at construction; most methods below force-unwrap it with !!, so a null user makes
     * them throw.
     */
    val user = welcomeDataRepository.getUser()
    /**
     * Index of the card being played; onCardSwiped increments it once per swipe, and it is used
     * both to index currentGame.expressions and to tell the view which match text to highlight.
     */
    private var expressionNumber = 0
    /**
     * The view pushes drag state here; each value is forwarded to lockScrollView.
     */
    val onDragListener: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Passed to the instruction dialog, which emits "start" or "resume".
     */
    private var onDialogPressStartSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Passed to the end-game dialog, which emits the chosen option index.
     */
    private var finishDialogPublishSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Passed to the settings dialog, which emits the chosen option index.
     */
    private val gameSettingsPublishSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Holds the delayed end-of-game step so onDestroy can cancel it with
     * removeCallbacksAndMessages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // Milliseconds to wait before showing the instruction dialog.
        const val TRANSITION_TIME = 300
        // Seconds for throttleFirst: after one tap is taken, further taps within 2 seconds are
        // dropped.
        const val BUTTON_DELAY_DURATION = 2L
    }

    /**
     * checkExistLocalGameInstructions must run first, because the later steps force-unwrap the
     * instructions row it guarantees. The subjects are subscribed before
     * openGameTypeInstructionDialog, and a PublishSubject does not replay values sent before a
     * subscriber exists.
     */
    fun onCreate() {
        checkExistLocalGameInstructions()
        translateInterface()
        localExerciseType = ExerciseType.PHOTO_VOCAB
        getLocalPhotoVocabData()
        finishDialogButtonPressed()
        onCorrectMatchAction()
        onDragListener()
        onDialogPressStartSubject()
        onSettingsOptionSelected()
        onSettingsButtonPressed()
        onIncorrectMatchAction()
        openGameTypeInstructionDialog()
    }

    private fun hideFirstLoader() {
        Observable
                .timer(700, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    viewVisual.hideFirstLoader()
                }, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * retry resubscribes to the view stream if that stream errors. The sound flag is re-read from
     * storage on each tap, so the dialog shows the current setting.
     */
    private fun onSettingsButtonPressed() {
        viewVisual.settingsButtonAction()
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .retry()
                .subscribe({
                    val instructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
                    viewVisual.openSettingsDialog(gameSettingsPublishSubject, instructions.isEnableSounds)
                }, { Timber.e(it) })
                .disposeBy(compositeDisposables)
    }

    /**
     * currentGame must be set here before any card callback runs, since they all read it. first
     * throws if no game in the level has the key "tinder_of_terms".
     */
    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
                .observeOn(rxSchedulers.androidUI())
                .doOnError {
                    viewVisual.showErrorMessage(it.localizedMessage)
                }
                .subscribe { localPhotoVocab ->
                    this.localPhotoVocab = localPhotoVocab
                    currentLevel = localPhotoVocab.level
                    currentGame = localPhotoVocab.games.first { it.key == "tinder_of_terms" }
                    // The bar starts from the score gathered in earlier games of this session, out
                    // of the level's maxPoints.
                    viewVisual.initGameProgressBar(SessionManager.totalGamesScore, localPhotoVocab.maxPoints)
                    viewVisual.initialize()
                    viewVisual.initCardStackAdapter(currentGame.expressions, mediaLocalRepository, localPhotoVocab)
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Only starts the right-swipe animation; points are counted in onCardSwiped, not here.
     */
    private fun onCorrectMatchAction() {
        viewVisual.onCorrectMatchAction()
                .throttleFirst(BUTTON_DELAY_DURATION,  TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    viewVisual.swipeToRightAnimation()
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Only starts the left-swipe animation; points are counted in onCardSwiped, not here.
     */
    private fun onIncorrectMatchAction() {
        viewVisual.onIncorrectMatchAction()
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    viewVisual.swipeToLeftAnimation()
                }
                .disposeBy(compositeDisposables)
    }

    private fun onDragListener() {
        onDragListener
                .doOnNext {
                    viewVisual.lockScrollView(it)
                }
                .doOnError(Timber::w)
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    override fun onCardRewound() {
    }

    /**
     * Position size-1 is the last card, so the view's item touch handling changes once the stack
     * is used up.
     */
    override fun onCardDisappeared(view: View?, position: Int) {
        if (position == currentGame.expressions.size -1) {
            viewVisual.changeRecyclerItemTouchListener(true)
        }
    }

    /**
     * Marks the current card's match text as active while it is dragged; onCardCanceled turns it
     * off again.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
        viewVisual.changeStateForMachText(expressionNumber, true)
    }

    /**
     * Example with 5 expressions: swipes at expressionNumber 0 to 4 are scored and the one at 4
     * also runs the end block. The counter then reaches 5, so any later swipe is neither scored
     * nor ends the game again.
     */
    override fun onCardSwiped(direction: Direction?) {
        if (expressionNumber <= currentGame.expressions.size - 1) {
            if (direction == Direction.Right) {
                logicallyForResponseButtons(true)

            } else if (direction == Direction.Left) {
                logicallyForResponseButtons(false)
            }
        }

        // Last card: store the score and, after a short delay, move on to the next game or the end dialog
        if (expressionNumber == currentGame.expressions.size -1) {
            // Throws if localExerciseType is null; onCreate sets it before loading data.
            SessionManager.currentExerciseType = localExerciseType!!
            SessionManager.totalGamesScore = SessionManager.totalGamesScore + totalScore
            // Drops the first queued random game, so the delayed check below sees only the games
            // still to play.
            if (SessionManager.randomGameExercises.isNotEmpty()) SessionManager.randomGameExercises.removeAt(0)

            // Runs 500 ms later on the main thread; expressionNumber has already been incremented
            // by then.
            mainHandler.postDelayed({
                if (SessionManager.randomGameExercises.isNotEmpty()) {
                    // The intermediate screen reads this game's maximum and earned points from
                    // SessionManager.
                    SessionManager.totalCurrentScore = currentGame.max_points
                    SessionManager.currentGameScore = totalScore
                    viewVisual.openIntermediateScreen()
                } else {
                    (SessionManager.photoVocabSession).updateScoreForPhotoVocab("games",
                            SessionManager.totalGamesScore, currentLevel)
                    viewVisual.showEndGameDialog(finishDialogPublishSubject)
                }
                // Runs in both branches, after the session score has been updated.
                sendScoreToApi()
            }, 500)
        }

        expressionNumber++
    }

    fun onBackPressed() {
        viewVisual.onBackPressed()
    }

    override fun onCardCanceled() {
        viewVisual.changeStateForMachText(expressionNumber, false)
    }

    /**
     * The card is filled by its adapter position, while the highlight uses expressionNumber; the
     * two stay in step only while one swipe matches one card.
     */
    override fun onCardAppeared(view: View?, position: Int) {
        viewVisual.changeStateForMachText(expressionNumber, true, view)
        viewVisual.populateNameImages(currentGame.expressions[position])
    }

    // Swiping right on a correct expression or left on an incorrect one scores points
    private fun logicallyForResponseButtons(isCorrectSelected: Boolean) {
        val localGameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
        if (currentGame.expressions[expressionNumber].isCorrect) {
            if (isCorrectSelected) {
                totalScore += currentGame.points_per_correct_answer
                viewVisual.updateProgressBar(currentGame.points_per_correct_answer)
                viewVisual.changeBackGroundForView(true)
                if (localGameInstructions.isEnableSounds) playGameSound()
            } else if (!isCorrectSelected) {
                viewVisual.changeBackGroundForView(false)
            }
        } else {
            if (isCorrectSelected) {
                viewVisual.changeBackGroundForView(false)
            } else if (!isCorrectSelected) {
                totalScore += currentGame.points_per_correct_answer
                viewVisual.updateProgressBar(currentGame.points_per_correct_answer)
                viewVisual.changeBackGroundForView(true)
                if (localGameInstructions.isEnableSounds) playGameSound()
            }
        }
    }

    /**
     * 0 reopens instructions with the resume option, 1 restarts, 2 flips the sound flag and saves
     * it, 3 leaves the game; other values do nothing.
     */
    private fun onSettingsOptionSelected() {
        gameSettingsPublishSubject
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    when (it) {
                        0 -> {
                            viewVisual.showInstructionsDialog(onDialogPressStartSubject, true)
                        }
                        1 -> {
                            viewVisual.startNewGame()
                        }
                        2 -> {
                            val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
                            gameInstructions.isEnableSounds = !gameInstructions.isEnableSounds
                            localPhotoVocabRepository.updateGameInstructions(gameInstructions)
                        }
                        3 -> {
                            viewVisual.onBackPressed()
                        }
                    }
                }, { Timber.e(it) })
                .disposeBy(compositeDisposables)
    }

    /**
     * On success the level data is saved offline; on failure doOnError stores the score locally
     * and the error is logged. localPhotoVocab must already be loaded, or the !! throws.
     */
    private fun sendScoreToApi() {
        studyApi.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
                .doOnNext { Timber.i("Score Response ${it.id}") }
                .doOnError { localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore) }
                .subscribe({
                    localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab!!)
                }, { Timber.e(it) })
                .disposeBy(compositeDisposables)
    }

    /**
     * 0 moves to the next level through the base presenter and then opens the advanced exercise
     * set, 1 restarts, 3 leaves; 2 and any other value do nothing.
     */
    private fun finishDialogButtonPressed() {
        finishDialogPublishSubject
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    when (it) {
                        0 -> {
                            changeCurrentLevelAndListOfAvailableLevels(welcomeDataRepository) {
                                viewVisual.openAdvancedExercisesSet()
                            }
                        }
                        1 -> {
                            viewVisual.startNewGame()
                        }
                        3 -> {
                            viewVisual.onBackPressed()
                        }
                    }
                },{ Timber.e(it) })
                .disposeBy(compositeDisposables)
    }

    /**
     * Any string other than "start" or "resume" is ignored, and errors are logged at info level.
     */
    private fun onDialogPressStartSubject() {
        onDialogPressStartSubject
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    if (it == "start") {
                        viewVisual.startNewGame()
                    } else if (it == "resume") {
                        viewVisual.dismissSettingsDialog()
                    }
                }, { Timber.i(it) })
                .disposeBy(compositeDisposables)
    }

    /**
     * The dialog opens only when the session flag is non-empty and the stored isDisableInstruction
     * is true. Clearing the flag afterwards stops it from opening again until the flag is set
     * anew; in every other case the loader is hidden at once.
     */
    private fun openGameTypeInstructionDialog() {
        val localGameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
        if (SessionManager.openGameTypeInstructionDialog.isNotEmpty() && localGameInstructions.isDisableInstruction) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewVisual.showInstructionsDialog(onDialogPressStartSubject, false)
                SessionManager.openGameTypeInstructionDialog = ""
            }, TRANSITION_TIME.toLong())
        } else {
            viewVisual.hideFirstLoader()
        }
    }

    /**
     * Creates a default instructions row for the user on first play, so the later
     * getGameInstructionsByIdSimple(...)!! calls find one.
     */
    private fun checkExistLocalGameInstructions() {
        if (localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id) == null) {
            val localGameInstructions = LocalGameInstructions()
            localGameInstructions.userId = user.id
            localPhotoVocabRepository.saveGameInstructions(localGameInstructions)
        }
    }

    private fun playGameSound() {
        Utils.playAudioResource(context, R.raw.tinder_game_correct)
    }

    fun onResume() {

    }

    /**
     * clear disposes the current subscriptions but leaves the composite usable. Passing null
     * removes every pending post, including the delayed end-of-game step.
     */
    fun onDestroy() {
        compositeDisposables.clear()
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun translateInterface() {

    }
}
