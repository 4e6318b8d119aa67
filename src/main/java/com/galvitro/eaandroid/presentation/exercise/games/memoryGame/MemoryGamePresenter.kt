/*
 * Runs a memory matching game in which the player pairs image cards with word cards for the
 * current photo-vocabulary level. onCreate loads the level's "memory_game" entry and hands two
 * separately shuffled copies of its expressions to the view, then subscribes to the view's
 * subjects for flips, settings, instruction and finish dialogs. Each flip is counted in
 * bothSelected, and every second flip compares the last image and word names, which updates score,
 * lives, the remaining-expression list and, at the end, the shared SessionManager totals. The
 * finish path posts a delayed callback that picks the next screen and sends the score, falling
 * back to local storage on failure; onDestroy cancels that callback and clears the subscriptions.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleWithCheck
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Random
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MemoryGamePresenter(private var context: Context,
                          private val view: MemoryGameView,
                          private val rxSchedulers: RxSchedulers,
                          private val studyApi: StudyApi,
                          private val welcomeDataRepository: OfflineWelcomeDataRepository,
                          val localPhotoVocabRepository: LocalPhotoVocabRepository,
                          public val mediaLocalRepository: MediaLocalRepository,
                          private val compositeDisposables: CompositeDisposable
) : GamesBasePresenter(rxSchedulers, compositeDisposables) {

    /**
     * Read once at construction; the next property dereferences it with !!, so building the
     * presenter without a stored user throws.
     */
    val user: User? = welcomeDataRepository.getUser()
    /**
     * Counts flips since the last comparison, from either subject alike; it is reset to 0 each
     * time it reaches 2.
     */
    var bothSelected = 0
    /**
     * Compared against the full currentGame.expressions size to detect a won game.
     */
    var numberOfCorrectMatches = 0
    /**
     * Each wrong pair costs one life; reaching NUMBER_OF_LIVES ends the game.
     */
    var numberOfWrongMatches = 0
    /**
     * The view pushes an ExpressionModel for a flipped word card; any other value asks for a joker
     * reveal.
     */
    public val onWordFlippedListener = PublishSubject.create<Any>()
    /**
     * The view pushes an ExpressionModel for a flipped image card; any other value asks to reveal
     * all cards.
     */
    public val onImageFlippedListener = PublishSubject.create<Any>()
    val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
    public var selectedImageExpression: String = ""
    public var selectedWordExpression: String = ""
    /**
     * Unmatched expressions only: matched ones are removed, and joker picks are drawn from what is
     * left.
     */
    private var listOfExpressions: MutableList<ExpressionModel> = mutableListOf()
    /**
     * Expressions already chosen in the current joker draw, so one draw never repeats a card;
     * emptied after every draw.
     */
    private var listOfRandomExpressions: MutableList<ExpressionModel> = mutableListOf()
    private var onDialogPressStartSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Finish dialog codes: 0 moves on to the advanced set, 1 restarts, 3 goes back.
     */
    private var finishDialogPublishSubject: PublishSubject<Int> = PublishSubject.create()
    // During the game
    private val gameSettingsPublishSubject = PublishSubject.create<Int>()
    /**
     * Kept as a field so onDestroy can remove the pending end-of-game callback posted by
     * logicRedirectToNext.
     */
    private val finishHandler = Handler(Looper.getMainLooper())

    companion object {
        // Throttle window in seconds for buttons, dialogs and card flips.
        const val DELAY_DURATION = 1L
        const val NUMBER_OF_LIVES = 5
        // Number of distinct cards a single joker reveals.
        const val NUMBER_OF_TRIES = 2
        // TIMES
        const val TRANSITION_TIME = 300
        // Milliseconds all cards stay revealed; a tenth of it (1000 ms) is the pause after each
        // pair is judged.
        const val SHOW_SOLUTION_TIME = 10000L
        const val SHOW_JOKER_TIME = 3000L
        const val START_GAME_TIME = 10000L
    }

    /**
     * The order matters: the instructions row must exist before any later !! read of it, and
     * localExerciseType must be set before logicRedirectToNext uses it. The data load is
     * asynchronous, so the subscriptions below are in place before the adapters are filled.
     */
    fun onCreate() {
        checkExistLocalGameInstructions()
        translateInterface()
        localExerciseType = ExerciseType.PHOTO_VOCAB
        getLocalPhotoVocabData() // includes populateAdapters()

        onSettingsButtonPressed()
        onImageFlippedListener()
        // During the game
        onSettingsOptionSelected()
        onDialogPressStartSubject()
        onWordFlippedListener()
        finishDialogButtonPressed()
        openGameTypeInstructionDialog()
    }

    private fun openGameTypeInstructionDialog(){
        val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
        // The dialog shows only when the session flag is non-empty and the stored instructions
        // allow it; clearing the flag makes it appear once per flag set.
        if(SessionManager.openGameTypeInstructionDialog.length > 0 && gameInstructions.isDisableInstruction){
            Handler(Looper.getMainLooper()).postDelayed({
                view.showInstructionsDialog(onDialogPressStartSubject, false)
                SessionManager.openGameTypeInstructionDialog = ""
            }, TRANSITION_TIME.toLong())
        }

        else{
            view.hideFirstLoader()
        }
    }

    private fun finishDialogButtonPressed() {
        // A two-second throttle drops repeated taps on the end dialog; codes other than 0, 1 and 3
        // do nothing.
        finishDialogPublishSubject.throttleFirst(2L, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ result ->
                when (result) {
                    0 -> changeCurrentLevelAndListOfAvailableLevels(welcomeDataRepository) {
                        view.openAdvancedExercisesSet()
                    }
                    1 -> view.startNewGame()
                    3 -> view.onBackPressed()
                }
            }, { error -> Timber.e(error) }).disposeBy(compositeDisposables)
    }

    public fun onBackPressed() {
        view.onBackPressed()
    }

    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .doOnError{err -> view.showErrorMessage(err.localizedMessage)}
            .subscribe { localPhotoVocab ->
                this.localPhotoVocab = localPhotoVocab
                this.currentLevel = localPhotoVocab.level

                // first throws if the level has no game with this key.
                this.currentGame = localPhotoVocab.games.first { game -> game.key == "memory_game" }
                // A separate mutable copy, so removing matched expressions leaves
                // currentGame.expressions at full size for the win check.
                this.listOfExpressions = this.currentGame.expressions.toMutableList()
                view.initGameProgressBar(SessionManager.totalGamesScore, localPhotoVocab.maxPoints)
                populateAdapters()
            }.disposeBy(compositeDisposables)
    }

    private fun populateAdapters() {
        // getListOfExpressions shuffles afresh on each call, so image and word cards are laid out
        // in different orders.
        view.initImagesFlipAdapter(getListOfExpressions(), mediaLocalRepository)
        view.initWordsFlipAdapter(getListOfExpressions())
        view.updateStartGameProgressBar()
    }

    private fun getListOfExpressions(): List<ExpressionModel> {
        val clonedList = this.currentGame.expressions.shuffleWithCheck().toMutableList()
        // A blank ExpressionModel is inserted at index 4, so the game needs at least four
        // expressions or add throws; with eight expressions it becomes the fifth of nine items.
        clonedList.add(4, ExpressionModel())
        return clonedList
    }

    // During the game
    private fun onSettingsButtonPressed() {
        // retry resubscribes after an error, so the button keeps working; the sound flag is read
        // fresh on each press.
        view.settingsButtonAction()
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .retry()
            .subscribe({
                val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
                view.openSettingsDialog(
                    gameSettingsPublishSubject,
                    gameInstructions.isEnableSounds
                )
            },
                { error -> Timber.e(error) }).disposeBy(compositeDisposables)
    }

    private fun onSettingsOptionSelected() {
        gameSettingsPublishSubject.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ result ->
                when (result) {
                    0 -> view.showInstructionsDialog(onDialogPressStartSubject, true)
                    1 -> view.startNewGame()
                    2 -> {
                        // The sound toggle is written back to the repository, so later reads in
                        // expressionsAreMatches and expressionsNotMatches see it.
                        val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
                        gameInstructions.isEnableSounds = !gameInstructions.isEnableSounds
                        localPhotoVocabRepository.updateGameInstructions(gameInstructions)
                    }
                    3 -> view.onBackPressed()
                }
            }, { error ->
                Timber.e(error)
            }).disposeBy(compositeDisposables)
    }

    private fun onImageFlippedListener(){
        // Flips arriving within DELAY_DURATION of the previous accepted one are dropped.
        onImageFlippedListener
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({ expressions ->
                if (expressions is ExpressionModel) {
                    selectedImageExpression = expressions.expressionName.toString()
                    checkExpressionsMatch()
                }
                else {
                    flipAllExpressions()
                }
            }, { error ->  Timber.e(error)})
            .disposeBy(compositeDisposables)
    }

    private fun onWordFlippedListener(){
        onWordFlippedListener
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({ expressions ->

                if (expressions is ExpressionModel) {
                    selectedWordExpression = expressions.expressionName.toString()
                    checkExpressionsMatch()
                }
                else {
                    flipJokersExpressions()
                }
            }, { error -> Timber.e(error)})
            .disposeBy(compositeDisposables)
    }

    /**
     * The eye control is turned off on every flip and turned back on 1800 ms after each second
     * flip, whatever the result.
     */
    private fun checkExpressionsMatch() {
        view.changeStateEyesShow(false)
        bothSelected++
        if (bothSelected == 2) {
            Handler().postDelayed({
                view.changeStateEyesShow(true)
                view.changeBackgroundForViews()
            }, 1800L)

            // Names are compared as strings; for example, image "apple" with word "apple" counts
            // as a match, after which the first expression with that name is removed from the
            // remaining list.
            if (selectedImageExpression == selectedWordExpression) {
                expressionsAreMatches()
                listOfExpressions.remove(listOfExpressions.first {
                    it.expressionName.toString() == selectedImageExpression })
                // With one or no expressions left, a joker draw could not find NUMBER_OF_TRIES
                // distinct cards, so the eye control's state is changed through the view here.
                if (listOfExpressions.size <= 1) {
                    view.changeDisableStateEyesShow()
                }
            }
            else {
                expressionsNotMatches()
            }
            bothSelected =  0
        }
    }

    private fun expressionsAreMatches() {
        val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
        numberOfCorrectMatches++

        if (gameInstructions.isEnableSounds) {
            playGameSound(true)
        }
        // The score grows by a fixed amount per pair; with points_per_correct_answer 10, three
        // matches give totalScore 30.
        totalScore += currentGame.points_per_correct_answer
        view.updateProgressBar(currentGame.points_per_correct_answer)
        if (numberOfCorrectMatches == currentGame.expressions.size) {
            logicRedirectToNext()
        }
        // Correct cards are highlighted after 1000 ms (10000 / 10).
        Handler(Looper.getMainLooper()).postDelayed({
            view.highlightsAndDisableCorrectAnswers()
        }, SHOW_SOLUTION_TIME / 10)
    }

    private fun expressionsNotMatches() {
        val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
        numberOfWrongMatches++
        view.removeLiveFromAdapter()
        if (gameInstructions.isEnableSounds) {
            playGameSound(false)
        }
        // The fifth wrong pair ends the game through the same redirect as a win; the touch
        // listener is switched 1000 ms later.
        if (numberOfWrongMatches == NUMBER_OF_LIVES) {
            view.changeStateGameOver(true)
            view.scrollViewToBottom()
            logicRedirectToNext()
            // to delay the freeze 1000ms
            Handler().postDelayed({
                view.changeRecyclerItemTouchListener(true)
            }, 1000L)
        }
        else {
            // Otherwise the wrong pair is flipped back after 1000 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                view.flipExpressionsBack()
            }, SHOW_SOLUTION_TIME/10)
        }
    }

    /**
     * The same view call is made twice, first to show every card and again after
     * SHOW_SOLUTION_TIME to turn them back; the touch-listener flag is true for the whole reveal.
     */
    private fun flipAllExpressions() {
        view.flipAllExpressions()
        view.changeRecyclerItemTouchListener(true)
        Handler(Looper.getMainLooper()).postDelayed({
            view.flipAllExpressions()
            view.changeRecyclerItemTouchListener(false)
        }, SHOW_SOLUTION_TIME)
    }

    /**
     * Shows two distinct unmatched cards for SHOW_JOKER_TIME. The chosen-list is cleared at once,
     * after the picks have been copied into jokersExpressions, so a later joker may show the same
     * cards again.
     */
    private fun flipJokersExpressions(){
        val jokersExpressions = getJokerExpressions()
        view.flipJokerExpressions(jokersExpressions, true)
        view.changeRecyclerItemTouchListener(true)
        Handler(Looper.getMainLooper()).postDelayed({
            view.flipJokerExpressions(jokersExpressions, false)
            view.changeRecyclerItemTouchListener(false)
        }, SHOW_JOKER_TIME)
        listOfRandomExpressions.clear()
    }

    private fun getJokerExpressions(): List<ExpressionModel>{
        val jokerExpressionList = mutableListOf<ExpressionModel>()
        var index = 0
        while (index < NUMBER_OF_TRIES){
            jokerExpressionList.add(getUniqueRandomExpression())
            index++
        }
        return jokerExpressionList
    }

    /**
     * Draws until it gets an expression not yet chosen in this draw; this only ends if
     * listOfExpressions holds enough distinct items.
     */
    private fun getUniqueRandomExpression(): ExpressionModel {
        var expressions = this.getRandomExpression()
        while (listOfRandomExpressions.contains(expressions)) {
            expressions = getRandomExpression()
        }
        return expressions.also { listOfRandomExpressions.add(it) }
    }

    private fun getRandomExpression(): ExpressionModel {
        // nextInt throws on an empty list, so at least one unmatched expression must remain.
        val index = Random().nextInt(listOfExpressions.size)
        return listOfExpressions[index]
    }

    /**
     * Called for both a win and a game over. It adds this game's score to the session total and
     * removes the first queued game, so randomGameExercises must not be empty. After 2000 ms, an
     * empty queue saves the level score and shows the end dialog; otherwise the current scores are
     * stored and the intermediate screen opens. The score is sent in both cases.
     */
    private fun logicRedirectToNext() {
        SessionManager.currentExerciseType = localExerciseType!!
        SessionManager.totalGamesScore += totalScore
        SessionManager.randomGameExercises.removeAt(0)

        finishHandler.postDelayed({
            if (SessionManager.randomGameExercises.isEmpty()) {
                SessionManager.photoVocabSession.updateScoreForPhotoVocab("games", SessionManager.totalGamesScore, this.currentLevel)
                view.showEndGameDialog(finishDialogPublishSubject)
            }
            else {
                SessionManager.totalCurrentScore = currentGame.max_points
                SessionManager.currentGameScore = totalScore
                view.openIntermediateScreen()
            }
            sendScoreToApi()
        }, 2000L)
    }

    private fun sendScoreToApi() {
        // On success the local photo-vocab data is saved; on failure the score is stored locally
        // instead, so it is kept without a network.
        val getInstructionsDisposable = studyApi.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            .subscribe({
                localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab!!)
            },
                { error ->
                    // save games data
                    Timber.w(error.localizedMessage)
                    localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
                })
        getInstructionsDisposable.disposeBy(compositeDisposables)
    }

    public fun onDestroy() {
        // Removes only the end-of-game callback, so it cannot open a screen after the presenter is
        // destroyed.
        finishHandler.removeCallbacksAndMessages(null)
        compositeDisposables.clear()
    }

    /**
     * "start" restarts the game and "resume" closes the settings dialog; other strings are
     * ignored.
     */
    private fun onDialogPressStartSubject() {
        onDialogPressStartSubject.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnError{error -> Timber.e("SettingsOption --> onOptionSelected -> onError --> " + error.localizedMessage)  }
            .subscribe({ result ->
                when (result) {
                    "start"   -> view.startNewGame()
                    "resume"  -> view.dismissSettingsDialog()
                }
            }, { error -> Timber.e(error) }).disposeBy(compositeDisposables)
    }

    /**
     * Creates a default instructions row for the user when none exists, so the later !! reads of
     * it do not throw.
     */
    private fun checkExistLocalGameInstructions() {
        val localGameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)
        if (localGameInstructions == null) {
            val newGameInstructions = LocalGameInstructions()
            newGameInstructions.userId = user.id
            localPhotoVocabRepository.saveGameInstructions(newGameInstructions)
        }
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * Picks the correct or wrong sound resource and plays it with the stored context.
     */
    private fun playGameSound(isCorrectAnswer: Boolean) {

        val audioResourceId = if(isCorrectAnswer) {
            R.raw.memory_game_correct
        } else{
            R.raw.memory_game_wrong
        }
        Utils.playAudioResource(context, audioResourceId)
    }
}
