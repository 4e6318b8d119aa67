/*
 * Runs the letters-box word-search game. It loads the current exercise from local photo-vocab or
 * video-booster storage, turns each expression's example into HTML with coloured underscore gaps,
 * and fills a gap when the letter grid reports a found word. Clicks from the view arrive as Rx
 * streams; each is throttled and handled on the UI scheduler, while the grid calls back through
 * the GameInterface and TimerInterface overrides. Per-expression state lives in fields such as
 * currentExercise, wordsList and replacedWords, and session-wide scores and the queue of games
 * live in SessionManager. After the last expression the score is sent to the API, and the player
 * either moves to the next queued game or sees the end dialog.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.api.response.UpdateStarterLabBoosterScoreResponse
import com.galvitro.eaandroid.data.api.response.UpdateVideoBoosterScoreResponse
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.GameWordModel
import com.galvitro.eaandroid.domain.models.LetterBlockState
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBasePresenter
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBaseView
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.GameInterface
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.TimerInterface
import com.galvitro.eaandroid.views.chinese.getPinyin
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SearchWordGamePresenter(
    private val context: Context,
    private val view: SearchWordGameView,
    private val studyApi: StudyApi,
    private val rxSchedulers: RxSchedulers,
    val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val compositeDisposables: CompositeDisposable,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
) : GamesBasePresenter(rxSchedulers, compositeDisposables), GameInterface, TimerInterface {

    /**
     * Read once at construction; checkExistLocalGameInstructions and localGameInstructions
     * dereference it with !!, so a missing user throws there.
     */
    val user = welcomeDataRepository.getUser()
    var audioPlayer: MediaPlayer = MediaPlayer()

    /**
     * Handed to the letters view in populateGame.
     */
    private val answerSubject = PublishSubject.create<WordsPosition>()
    /**
     * Carries the option codes of the settings dialog; onSettingsOptionSelected decodes them.
     */
    private val gameSettingsPublishSubject = PublishSubject.create<Int>()
    private var onDialogPressStartSubject: PublishSubject<String> = PublishSubject.create<String>()
    private var charactersHintsPosition = mutableListOf<CharactersPosition>()
    /**
     * Carries the end-dialog actions decoded in decideFinishClicked (0, 1 or 3).
     */
    private var finishDialogPublishSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    private var isSkipPress = false
    private var isFirstJokerActive = false
    private var isAutoHighlight = false
    private var isTimeOut = false
    private var timerLengthSeconds: Long = 0
    private val finishHandler = Handler(Looper.getMainLooper())

    companion object {
        // Seconds used by every throttleFirst here: the first tap in a 2 s window passes, and
        // later taps in that window are dropped.
        const val BUTTON_DELAY_DURATION = 2L
    }

    fun onCreate() {
        view.setGameController(this, this)

        // Must run before anything that reads the game instructions, since localGameInstructions()
        // uses !! and throws when no row exists; openGameTypeInstructionDialog at the end of this
        // method depends on it.
        checkExistLocalGameInstructions()
        translateInterface()
        // Sets localExerciseType, which decideFinishClicked, populateAdapterWithHardcodedData and
        // sendScoreByExercisesType branch on.
        detectExerciseType()

        onSkipButtonPressed()
        onSettingsButtonPressed()
        onDialogPressStartSubject()
        onSettingsOptionSelected()
        onNextButtonPressed()
        onFirstJokerButtonPressed()
        onSecondJokerButtonPressed()
        finishDialogButtonPressed()
        openGameTypeInstructionDialog()
    }

    /**
     *Check From session what the current exercise type is
     */
    private fun detectExerciseType() {
        // Only PHOTO_VOCAB takes the first branch; every other session type loads and is treated
        // as a video booster.
        localExerciseType = when (SessionManager.currentExerciseType) {
            ExerciseType.PHOTO_VOCAB -> {
                getLocalPhotoVocabData()
                ExerciseType.PHOTO_VOCAB
            }
            else -> {
                getLocalVideoBoosterData()
                ExerciseType.VIDEO_BOOSTER
            }
        }
    }

    private fun finishDialogButtonPressed() {
        finishDialogPublishSubject
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ action -> decideFinishClicked(action) }, { error -> Timber.e(error) })
            .disposeBy(compositeDisposables)
    }

    private fun decideFinishClicked(finishAction: Int) {
        // 1 starts a new round (the same photo-vocab game, or a new video booster from the API), 0
        // advances the level and then opens advanced exercises, and 3 leaves. Any other code is
        // ignored.
        when (finishAction) {
            1 -> {
                if (localExerciseType == ExerciseType.PHOTO_VOCAB) {
                    view.startNewGame()
                } else {
                    getVideoBooster()
                }
            }

            0 -> {
                changeCurrentLevelAndListOfAvailableLevels(
                    welcomeDataRepository
                ) {
                    view.openAdvancedExercisesSet()
                }
            }

            3 -> {
                if (localExerciseType == ExerciseType.PHOTO_VOCAB) {
                    view.onBackPressed()
                } else {
                    view.openCongratulationsActivity()
                }
            }
        }
    }

    /**
     * Make Api call for new video booster game
     */
    private fun getVideoBooster() {
        val user = welcomeDataRepository.getUser()
        // Both the user and their preferences are needed for the uid sent with the request; a null
        // user throws here.
        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

        val apiCall = welcomeDataRepository.getSelectedVideoBooster()
            .observeOn(rxSchedulers.background())
            .flatMap {
                // Maps each selected booster to one API request; the Single is turned into a
                // Flowable so it fits the flatMap chain.
                studyApi.getVideoBooster(
                    userPreferences.uid.toInt(),
                    it.videoBooster.nid.toInt(),
                    true,
                    SessionManager.welcomeVersion
                ).toFlowable(BackpressureStrategy.DROP)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                localVideoBooster = it
                // Rebuilds the game queue in the order of the response's games, e.g. keys
                // [letters_drop, letters_box] give a queue whose head is letters_drop, so that
                // game starts next.
                SessionManager.randomGameExercises.clear()
                SessionManager.randomGameExercises =
                    it.gameZone.games.map { it.key }.toMutableList()
                SessionManager.sizeRandomGameExercises = it.gameZone.games.size
                intermediateRedirectGame()
            }
            .doOnError { view.showErrorMessage(it.localizedMessage ?: "") }
            .subscribe({}, {})

        apiCall.disposeBy(compositeDisposables)
    }

    private fun intermediateRedirectGame() {
        // Each new booster starts with all three session scores back at zero.
        SessionManager.totalGamesScore = 0
        SessionManager.totalCurrentScore = 0
        SessionManager.currentGameScore = 0

        // Stores the head key so the next game screen's openGameTypeInstructionDialog shows its
        // instructions once; first() throws if the booster has no games.
        SessionManager.openGameTypeInstructionDialog = SessionManager.randomGameExercises.first()

        // Keys other than these two start no game.
        when (SessionManager.randomGameExercises.first()) {
            "letters_drop" -> {
                setLettersDropThreadLists()
                view.startLettersDropGame()
            }
            "letters_box" -> {
                view.startLettersBoxGame()
            }
        }
    }

    private fun onSkipButtonPressed() {
        view.skipButtonAction()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.enableSkipButton(false) }
            .doOnNext {
                // The answer is revealed first; the move to the next expression waits 1 s so the
                // player can see it.
                isSkipPress = true
                autoHighlightCorrectAnswer()
                view.showCorrectAnswer()
            }
            .delay(1000L, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ view.gameController.onNextExpression() }, { Timber.e(it) })
            .disposeBy(compositeDisposables)
    }

    private fun onNextButtonPressed() {
        view.nextButtonAction()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // On the last expression (e.g. index 4 of 5) Next ends the game; otherwise it
                // advances and restores the skip button.
                if (currentExercise == currentGame.expressions.size - 1) {
                    updateScoreForFinalExpression()
                } else {
                    getNextSearchWordExercise()
                    bringBackSkipButton()
                    view.onNextExpression()
                }
            }, { Timber.e("onNextBtnErrorSubs:" + it.localizedMessage) })
            .disposeBy(compositeDisposables)
    }

    private fun onFirstJokerButtonPressed() {
        view.firstJokerButtonAction()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // The joker is disabled only when the view reports that a hint was shown, so a
                // press that shows nothing keeps it available.
                if (view.showHint()) {
                    view.disableFirstJoker()
                }
            }, { Timber.e(it.localizedMessage) })
            .disposeBy(compositeDisposables)
    }

    private fun onSecondJokerButtonPressed() {
        view.secondJokerAction()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if (view.showHint()) {
                    view.disableSecondJoker()
                }
            }, { Timber.e(it.localizedMessage) })
            .disposeBy(compositeDisposables)
    }

    private fun bringBackSkipButton() {
        // Reapplies the constraints of the search-word layout, which brings back the skip button
        // hidden during the previous expression.
        view.updateConstraints(R.layout.activity_game_search_word)
    }

    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                localPhotoVocab = it
                currentLevel = it.level
                // Picks the letters_box game of the vocab set; first throws if there is none.
                currentGame = it.games.first { it.key == "letters_box" }
                view.initGameProgressBar(SessionManager.totalGamesScore, it.maxPoints)
                populateGame()
            }, { Timber.e(it, "Error on getting the photo vocab") })
            .disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        videoBoosterRepository.getCurrentLocalVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // Hyphens are turned into spaces before use, so placeholders and the found words
                // match spaced text.
                localVideoBooster = removeLine(it)
                currentGame =
                    localVideoBooster!!.gameZone.games.first { it.key == "letters_box" }
                // The video booster stores points per correct answer on the game zone, so it is
                // copied onto the chosen game here.
                currentGame.points_per_correct_answer =
                    localVideoBooster!!.gameZone.points_per_correct_answer
                view.initGameProgressBar(
                    SessionManager.totalGamesScore,
                    localVideoBooster!!.gameZone.max_points
                )
                populateGame()
            }, { Timber.e(it, "Error on getting the video Booster") })
            .disposeBy(compositeDisposables)
    }

    private fun removeLine(localVideoBooster: LocalVideoBooster): LocalVideoBooster {
        // Mutates the given booster in place and returns the same object, e.g. "make-up" becomes
        // "make up" in both the expression name and the example.
        localVideoBooster.gameZone.games.forEach { gamesModel ->
            gamesModel.expressions.forEach {
                it.expressionName = it.expressionName.toString().replace("-", " ")
                it.example = it.example.toString().replace("-", " ")
            }
        }

        return localVideoBooster
    }

    private fun populateGame() {
        // Builds the text only while the index is in range; initGameModel and initLettersView
        // still run past the end.
        if (currentExercise < currentGame.expressions.size) {
            // Lowercased so the words match the lowercased words used in the gaps.
            wordsList =
                currentGame.expressions[currentExercise].wordsList.map { it.lowercase() }
                    .toMutableList()
            currentGame.expressions[currentExercise].setWordColors(
                view.getWordsColorList(R.array.word_game))

            populateAdapterWithHardcodedData(currentGame.expressions[currentExercise])
            view.scrollViewToBottom()
        }

        view.initGameModel(currentGame)
        view.initLettersView(answerSubject)
    }

    private fun autoHighlightCorrectAnswer() {
        isAutoHighlight = true
        view.highlightCorrectAnswer()
    }

    private fun populateAdapterWithHardcodedData(gamesModel: ExpressionModel) {
        val listOfGameWordModels = mutableListOf<GameWordModel>()
        // Timer length for this expression, taken from its timeLimit.
        timerLengthSeconds = gamesModel.timeLimit.toLong()

        view.setExpressionTitle(gamesModel)
        exampleText = view.createTextExample(gamesModel.example.toString(), gamesModel)

        view.gameController.wordsPosition.forEach {
            val word = it.word.lowercase()
            val wordUnderscore =
                "<font color=" + it.highlightColor + ">" + getUnderscorePlaceholderFromWord(word) + "(" + word.length + ")" + "</font>"
            val startIndex = exampleText.indexOf("[gap]")
            val endIndex = (startIndex + wordUnderscore.length)

            val wordsPosition = WordsPosition(word, it.pos, startIndex, endIndex)
            replacedWords.add(wordsPosition)
            exampleText =
                exampleText.replaceFirst("[gap]", wordUnderscore.toString(), true)
        }

        view.setDefinitionText(
            exampleText,
            isPhotoVocab = (localExerciseType!!.name.equals(ExerciseType.PHOTO_VOCAB.name, true))
        )
        view.initLettersSelected(gamesModel, GamesBaseView.GameType.SEARCH_WORD)

        // The letter grid of the expression is turned into GameWordModel entries, each starting in
        // the DEFAULT state.
        gamesModel.gameState.forEach { word ->
            word.forEach { letter -> listOfGameWordModels.add(GameWordModel(letter, LetterBlockState.DEFAULT)) }
        }
    }

    private fun getUnderscorePlaceholderFromWord(word: String): String {
        // Builds one underscore per character, e.g. "cat" gives "___".
        var underscorePlaceholder = ""
        for (i in 0 until word.length) underscorePlaceholder += "_"
        return underscorePlaceholder
    }

    /**
     * Every 30 ms both star positions show the next asset frame. For example, 20 frames take about
     * 600 ms. The subscription completes once both indexes reach the frame count.
     */
    override fun playStarsAnimation(positions: List<CharactersPosition>) {
        var startIndex = 0
        var endIndex = 0

        view.setStartImagePosition(positions.toMutableList())
        view.setEndImagePosition(positions.toMutableList())

        val imageFiles = view.getListOfStarImages()

        // take limits the ticks to the number of frames, so each index advances once per tick;
        // with no frames the stream completes without emitting.
        Observable.interval(30, TimeUnit.MILLISECONDS)
            .take(imageFiles.size.toLong())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if (startIndex < imageFiles.size) {
                    val starImage = view.getContext().assets.open("StarsAnimationImages/${imageFiles[startIndex]}")
                    // use closes the asset stream once the drawable is decoded.
                    val drawable = starImage.use { Drawable.createFromStream(it, null) }
                    startIndex++
                    view.showFirstStarsAnimation(drawable)
                }

                if (endIndex < imageFiles.size) {
                    val starImage = view.getContext().assets.open("StarsAnimationImages/${imageFiles[endIndex]}")
                    val drawable = starImage.use { Drawable.createFromStream(it, null) }
                    endIndex++
                    view.showEndStarsAnimation(drawable)
                }
            }, { Timber.e(it) })
            .disposeBy(compositeDisposables)
    }

    override fun playGameSoundIfEnabled(isTimeout: Boolean) {
        Timber.w("playGameSoundIfEnabled ${isTimeout}")
        // The sound setting is read from storage on each call, so toggling it in settings takes
        // effect at once.
        if (localGameInstructions().isEnableSounds) {
            playGameSound(isTimeout)
        }
    }

    override fun setCurrentPhrase(wordPositions: List<CharactersPosition>, color: Int) {
        // The found word is the first replaced word that shares at least one grid position with
        // the selection; if none matches, nothing changes.
        val chosenWord = replacedWords.firstOrNull {
            it.pos.any { it in wordPositions }
        }

        if (chosenWord == null) {
            Timber.e("Cannot find the word")
            return
        }

        var word = chosenWord.word.trim().lowercase()
        var wordToReplace = "<font color=" + color + ">" + word + "</font>"

        // For Chinese, the word in replacedWords is the pinyin of an expression. Any remaining gap
        // takes that pinyin, and the hanzi replaces the placeholder.
        if (SessionManager.isLinguaChinese()) {
            val expressionPinyin = getGameExpression().find {
                getPinyin(it.expressionName).pinyin.trim()
                    .equals(chosenWord.word.trim(), ignoreCase = true)
            }

            if (expressionPinyin.isNotNull()) {
                exampleText =
                    exampleText.replace(
                        "[gap]",
                        getPinyin(expressionPinyin!!.expressionName).pinyin
                    )
                wordToReplace = getPinyin(expressionPinyin.expressionName).hanzi
            }
        }

        // Clamps the range so replaceRange does not throw: with a text of 40 characters, an
        // endIndex of 45 becomes 40, and an end before the start collapses to the start.
        if (chosenWord.endIndex > exampleText.length) {
            chosenWord.endIndex = exampleText.length
        }

        if (chosenWord.endIndex < chosenWord.startIndex) {
            chosenWord.endIndex = chosenWord.startIndex
        }

        exampleText = exampleText.replaceRange(chosenWord.startIndex, chosenWord.endIndex, wordToReplace)

        view.setDefinitionText(exampleText, true, isPhotoVocab = (localExerciseType!!.name.equals(ExerciseType.PHOTO_VOCAB.name, true)), gapsWord =  chosenWord.word, color)
        view.showCorrectlySelectedAnswerForPV()

        // Run after the text is updated, so the last found word can trigger the move on or the
        // finish.
        timeOutLogic()

        updateReplacedWords(chosenWord)
    }

    override fun updateScore(pointsPerCorrectAnswer: Int) {
        // The running score and the progress bar advance by the same points.
        totalScore += pointsPerCorrectAnswer

        view.updateProgressBar(pointsPerCorrectAnswer)
    }

    override fun newPositionsAdded(charPositions: List<CharactersPosition>) {
        view.addNewHighlightedCharacter(charPositions)
    }

    private fun timeOutLogic() {
        // A timeout shows the timeout message instead of advancing. Otherwise, once every word is
        // found, the last expression finishes the game and any earlier one moves on: with 3
        // expressions, index 2 finishes and index 0 advances.
        if (isTimeOut) {
            view.showTimerOut()
        } else if (currentExercise == currentGame.expressions.size - 1 && wordsList.isEmpty()) {
            updateScoreForFinalExpression()
        } else if (currentExercise < currentGame.expressions.size - 1 && wordsList.isEmpty()) {
            getNextSearchWordExercise()
        }
    }

    /**
     * Calling this function when all the expressions are finished from a game
     */
    private fun updateScoreForFinalExpression() {
        // Stores the exercise type in the session and adds this game's points to the session total
        // before the delay.
        SessionManager.currentExerciseType = localExerciseType!!
        SessionManager.totalGamesScore += totalScore

        // Drops the game just played from the head of the queue, so an empty queue means this was
        // the last game.
        if (SessionManager.randomGameExercises.isNotEmpty()) {
            SessionManager.randomGameExercises.removeAt(0)
        }

        // Waits 2 s so the last answer stays visible. The score is sent in both branches, and
        // onDestroy cancels this callback when the screen goes away before it runs.
        finishHandler.postDelayed({
            if (SessionManager.randomGameExercises.isEmpty()) {
                view.showEndGameDialog(finishDialogPublishSubject)
            } else {
                SessionManager.totalCurrentScore = currentGame.max_points
                SessionManager.currentGameScore = totalScore
                view.openIntermediateScreen()
            }
            sendScoreByExercisesType(SessionManager.totalGamesScore)
        }, 2000)
    }

    /**
     * Base on exercise type send score to api.
     */
    private fun sendScoreByExercisesType(totalSessionScore: Int) {
        if (localExerciseType == ExerciseType.PHOTO_VOCAB) {
            // The session's photo-vocab score for games is updated before the API call reads it.
            SessionManager.photoVocabSession.updateScoreForPhotoVocab(
                "games",
                SessionManager.totalGamesScore,
                currentLevel
            )
            sendPhotoVocabScoreToApi()
        } else {
            startUpdateVideoBoosterScoreProcess(totalSessionScore)
        }
    }

    /**
     * update score for video booster
     */
    private fun startUpdateVideoBoosterScoreProcess(totalSessionScore: Int) {
        // The single item only triggers the steps, which run in order on the background scheduler;
        // the API call then runs on the network scheduler.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.videoBoosterSession.updateScoreForGameZone(totalSessionScore) }
            .doOnNext { SessionManager.videoBoosterSession.updateGameZoneData() }
            .doOnNext { SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository) }
            .doOnNext {
                // Clears the session level after the game-zone data is stored.
                SessionManager.currentLevel = ""
            }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendVideoBoosScoreToApi() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    /**
     * Send the photo vocab score to the api and save the photo vocab locally
     */
    private fun sendPhotoVocabScoreToApi() {
        studyApi.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            .doOnNext { response: UpdateStarterLabBoosterScoreResponse ->
                Timber.i("Score Response ${response.id}")
            }
            .doOnError {
                // When the API call fails, the score is kept locally; on success, the whole photo
                // vocab is saved for offline use.
                localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            }
            .subscribe({
                localPhotoVocabRepository.saveOfflinePhotoVocabData(
                    localPhotoVocab!!
                )
            }, {
                Timber.e(it)
            })
    }

    private fun sendVideoBoosScoreToApi() {
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
            .subscribe({ response: UpdateVideoBoosterScoreResponse ->
                localVideoBooster?.let {
                    exerciseInfoRepository.replaceVideoBoosterScore(
                        it.id,
                        SessionManager.videoBoosterSession.videoBooster.getTotalIncludingGamesWithCheck()
                    )
                }
                Timber.w("VB Score Response ${response.id}")
            }, {
                Timber.w(it.localizedMessage)
            })
    }

    private fun getNextSearchWordExercise() {
        // Resets after 1 s: per-expression flags, hint positions, found words and gap positions
        // are cleared, and currentExercise moves to the next index.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                charactersHintsPosition.clear()
                isTimeOut = false
                isSkipPress = false
                isAutoHighlight = false
                isFirstJokerActive = false
                currentExercise++
                wordsList.clear()

                view.hideTimeOutMessage()
                replacedWords.clear()
            },
            1000
        )
    }

    private fun onSettingsButtonPressed() {
        view.settingsButtonAction()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .retry()
            .subscribe({
                val localGameInstructions = localGameInstructions()
                view.openSettingsDialog(
                    gameSettingsPublishSubject,
                    localGameInstructions.isEnableSounds
                )
                // The pause layer stays up until the dialog sends DISMISS_GAME_OPTION.
                view.showLayerPause(true)
            }, {
                Timber.e("ExercisePresenter --> onStepsClick -> onError --> ${it.localizedMessage}")
            })
            .disposeBy(compositeDisposables)
    }

    private fun onSettingsOptionSelected() {
        gameSettingsPublishSubject
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.e("SettingsOption --> onOptionSelected -> onError --> ${it.localizedMessage}") }
            .subscribe(
                {
                    // 0 reopens the instructions in the mode that passes true, 1 restarts, 2 flips
                    // the sound flag and saves it, 3 leaves, and DISMISS_GAME_OPTION removes the
                    // pause layer.
                    when (it) {
                        0 -> {
                            view.showInstructionsDialog(onDialogPressStartSubject, true)
                        }
                        1 -> {
                            view.startNewGame()
                        }
                        2 -> {
                            val localGameInstructions = localGameInstructions()
                            localGameInstructions.isEnableSounds =
                                localGameInstructions.isEnableSounds.not()
                            localPhotoVocabRepository.updateGameInstructions(localGameInstructions)
                        }
                        3 -> {
                            view.onBackPressed()
                        }
                        Constants.DISMISS_GAME_OPTION -> {
                            onDismissDialog()
                        }
                    }
                },
                { Timber.e("Error:" + it.localizedMessage) },
                { }
            )
            .disposeBy(compositeDisposables)
    }

    private fun onDialogPressStartSubject() {
        onDialogPressStartSubject
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.e("SettingsOption --> onOptionSelected -> onError --> ${it.localizedMessage}") }
            .subscribe(
                {
                    // Any other string is ignored.
                    if (it == "start") view.startNewGame()
                    else if (it == "resume") view.dismissSettingsDialog()
                },
                { Timber.e("Error:" + it.localizedMessage) }
            )
            .disposeBy(compositeDisposables)
    }

    private fun onDismissDialog() {
        view.showLayerPause(false)
    }

    private fun openGameTypeInstructionDialog() {
        val localGameInstructions = localGameInstructions()
        // Instructions open only when a game key is pending and isDisableInstruction is set;
        // clearing the key after the 300 ms delay makes them show once per game.
        if (SessionManager.openGameTypeInstructionDialog.isNotEmpty() && localGameInstructions.isDisableInstruction) {
            Handler(Looper.getMainLooper()).postDelayed({
                view.showInstructionsDialog(onDialogPressStartSubject, false)
                SessionManager.openGameTypeInstructionDialog = ""
            }, 300)
        } else {
            view.hideFirstLoader()
        }
    }

    /**
     * Create new LocalGameInstruction entity if not exist in room
     */
    private fun checkExistLocalGameInstructions() {
        // Creates the row for this user when none exists, so the later !! lookups in
        // localGameInstructions() have a row to find.
        val foundLocalGameInstructions =
            localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)
        if (foundLocalGameInstructions == null) {
            val localGameInstructions = LocalGameInstructions()
            localGameInstructions.userId = user!!.id
            localPhotoVocabRepository.saveGameInstructions(localGameInstructions)
        }
    }

    /**
     * Plays the timeout sound or the stars sound
     */
    private fun playGameSound(isTimeOut: Boolean) {
        if (isTimeOut) {
            Utils.playAudioResource(context, R.raw.timeout)
        } else {
            Utils.playAudioResource(context, R.raw.letter_games_stars)
        }
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    private fun localGameInstructions(): LocalGameInstructions =
        localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!

    override fun updateJokers(position: Int) {
        view.updateJokers(position)
    }

    override fun resizeSurfaceContainer(height: Int, col: Int, row: Int) {
        view.resizeSurfaceContainer(height, col, row)
    }

    override fun initJokers() {
        view.initJokers()
        // Each new set of jokers comes with a usable skip button.
        view.enableSkipButton(true)
    }

    override fun setDefinitionText(gamesModel: ExpressionModel, wordsPosition: List<WordsPosition>) {
        // Rebuilds the gap text for the given expression and then selects its letters; the
        // wordsPosition argument is not read.
        populateAdapterWithHardcodedData(gamesModel)
        view.initLettersSelected(gamesModel, GamesBaseView.GameType.SEARCH_WORD)

    }

    override fun finishGame() {
        updateScoreForFinalExpression()
    }

    override fun hideTimeOutMessage() {
        view.hideTimeOutMessage()
    }

    override fun showTimeOutMessage() {
        // On timeout the answer is revealed along with the message.
        view.showTimerOut()
        view.showCorrectAnswer()
    }

    fun onPause() {
        view.gameController.pause()
    }

    fun onResume() {
        view.gameController.resume()
    }

    fun onDestroy() {
        // Releases the player, cancels the pending finish callback and clears, not disposes, the
        // subscriptions, so the composite can still take new ones.
        audioPlayer.release()
        finishHandler.removeCallbacksAndMessages(null)
        compositeDisposables.clear()
    }

    fun onBackPressed() {
        view.onBackPressed()
    }

    override fun updateTime(milis: Long) {
        // Forwards the remaining time in milliseconds to the timer text.
        view.updateTimerText(milis)
    }
}
