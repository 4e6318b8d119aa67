/*
 * Runs the letters-drop word game for either a photo-vocab or a video-booster exercise, connecting
 * the view, the local and remote repositories and the shared SessionManager state. onCreate loads
 * the current exercise, picks its "letters_drop" game and gives the view the subjects through
 * which it reports letter drops, answers, dialog choices and settings choices. Button streams from
 * the view are throttled and handled on the UI scheduler. During play the view calls back through
 * GameInterface to fill gaps in the example text, add points and play stars or sounds. finishGame
 * adds the game score to SessionManager, moves the queue of remaining games on and saves the score
 * locally and to the API.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBasePresenter
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBaseView
import com.galvitro.eaandroid.views.chinese.getPinyin
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class LettersDropPresenter(
    private val context: Context,
    private val view: LettersDropView,
    private val studyRepo: StudyRepository,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
    private val compositeDisposables: CompositeDisposable,
    private val exerciseInfoRepository: ExerciseInfoRepository
) : GamesBasePresenter(rxSchedulers, compositeDisposables), GameInterface {

    // region Variables
    companion object {
        /**
         * Folder inside the app assets that holds the star frame images; each frame is opened as
         * STARS_ASSETS_DIRECTORY + "/" + file name.
         */
        const val STARS_ASSETS_DIRECTORY: String = "StarsAnimationImages"
        /**
         * Throttle windows in seconds: once a click passes, further clicks within the window are
         * dropped, so the next, settings, finish-dialog and instruction buttons fire at most once
         * per window.
         */
        const val BUTTON_DELAY_TWO_SECONDS = 2L
        const val BUTTON_DELAY_ONE_SECOND = 1L
    }

    /**
     * Released in onDestroy.
     */
    var audioPlayer: MediaPlayer = MediaPlayer()
    /**
     * Read once when the presenter is built; the game-instruction lookups below use its id with a
     * non-null assertion.
     */
    val user: User? = welcomeDataRepository.getUser()

    /**
     * Handed to the settings dialog, which emits the chosen option index; onSettingsOptionSelected
     * handles it.
     */
    private val gameSettingsPublishSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * This subject and answerSubject are passed to initLetrisView once the game model has loaded.
     */
    private var letterDropPublishSubject: PublishSubject<Int> = PublishSubject.create()
    private val answerSubject: PublishSubject<WordsPosition> = PublishSubject.create()
    /**
     * Handed to the instructions dialog, which emits "start" or "resume".
     */
    private var onDialogPressStartSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Handed to the end-game dialog; finishDialogButtonPressed maps its indices to actions.
     */
    private var finishDialogPublishSubject: PublishSubject<Int> = PublishSubject.create()

    // endregion

    fun onCreate() {
        // Registers this presenter first so the view can call the GameInterface callbacks during
        // the setup below.
        view.setGameController(this)
        // Creates a default instructions record when none exists, so the instruction and sound
        // settings read later have a record to find.
        checkExistLocalGameInstructions()
        openGameTypeInstructionDialog()
        translateInterface()
        // The exercise type is read from SessionManager; the restart paths set
        // SessionManager.currentExerciseType to localExerciseType before startNewGame so a new
        // game loads the same type.
        if (SessionManager.currentExerciseType == ExerciseType.PHOTO_VOCAB) {
            getLocalPhotoVocabData()
            localExerciseType = ExerciseType.PHOTO_VOCAB
        } else {
            getLocalVideoBoosterData()
            localExerciseType = ExerciseType.VIDEO_BOOSTER
        }

        // Subscribes to the view's button streams and to the dialog subjects; every subscription
        // goes into compositeDisposables.
        initObservers()
    }

    fun onResume() {
        view.onResume()
    }

    fun onDestroy() {
        // clear() also stops a star animation that is still playing.
        audioPlayer.release()
        compositeDisposables.clear()
    }

    private fun initObservers() {
        onDialogPressStartSubject()
        finishDialogButtonPressed()
        onSettingsButtonPressed()
        onFirstJokerButtonPressed()
        onSecondJokerButtonPressed()
        onSettingsOptionSelected()
        onNextButtonPressed()

    }

    private fun onNextButtonPressed() {
        // First click passes, then clicks within two seconds are ignored.
        view.nextButtonAction()
            .throttleFirst(BUTTON_DELAY_TWO_SECONDS, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.onNextExpression()
            }, { error ->
                Timber.e("Error:${error.localizedMessage}")
            })
            .disposeBy(compositeDisposables)
    }

    /**
     * Photo vocab stores the game score under "games" with the current level and then posts it;
     * video booster runs the background save followed by the network call.
     */
    private fun sendScoreByExercisesType(totalSessionScore: Int) {
        if (localExerciseType == ExerciseType.PHOTO_VOCAB) {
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

    private fun startUpdateVideoBoosterScoreProcess(totalSessionScore: Int) {
        // The steps run in order on the background scheduler: add the session score to the game
        // zone, refresh its data, store the exercise, then clear currentLevel. If any step throws,
        // the API call is skipped and only a warning is logged.
        Observable.just("") // Use a dummy argument
            .observeOn(rxSchedulers.background()) // Explicitly get background scheduler
            .doOnNext { SessionManager.videoBoosterSession.updateScoreForGameZone(totalSessionScore) }
            .doOnNext { SessionManager.videoBoosterSession.updateGameZoneData() }
            .doOnNext { SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository) }
            .doOnNext { SessionManager.currentLevel = "" } // Also a background operation
            .observeOn(rxSchedulers.network()) // Switch to network scheduler for the API call
            .subscribe({ _ ->
                sendVideoBoosScoreToApi()
            }, { error ->
                Timber.w(error.localizedMessage)
            }).disposeBy(compositeDisposables)
    }

    private fun sendPhotoVocabScoreToApi() {
        // On success the whole local photo vocab is saved offline; on failure only the local score
        // is updated, so the score is kept either way.
        studyRepo.updatePVScore(SessionManager.photoVocabSession.photoVocabScore)
            .doOnNext { response ->
                Timber.i("Score Response ${response.id}")
            }
            .subscribe({
                localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab!!)
            }, { error ->
                Timber.e(error)
                localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            }).disposeBy(compositeDisposables)
    }

    private fun sendVideoBoosScoreToApi() {
        // Only on success is the local score for this booster id replaced with the total including
        // games and the booster saved offline. A failure is only logged, and nothing happens when
        // localVideoBooster is null.
        studyRepo.updateVBScore(SessionManager.videoBoosterSession.videoBoosterScore)
            .subscribe({ _ ->
                localVideoBooster?.let {
                    exerciseInfoRepository.replaceVideoBoosterScore(
                        it.id,
                        SessionManager.videoBoosterSession.videoBooster.getTotalIncludingGamesWithCheck()
                    )
                    videoBoosterRepository.saveOfflineVideoBoosterData(it)
                }
            }, { error ->
                Timber.e(error)
            }).disposeBy(compositeDisposables)
    }

    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { localPhotoVocab ->
                run loop@{
                    // Finds the first game keyed "letters_drop"; return@loop leaves the run block
                    // once it is found, so the throw only runs when no game matches. The error
                    // then reaches the onError handler and is shown to the user.
                    localPhotoVocab.games.forEach {
                        if (it.key == "letters_drop") {
                            currentGame = it
                            view.initGameModel(currentGame)
                            this@LettersDropPresenter.localPhotoVocab = localPhotoVocab
                            currentLevel = localPhotoVocab.level
                            view.initGameProgressBar(
                                SessionManager.totalGamesScore,
                                localPhotoVocab.maxPoints
                            )
                            return@loop
                        }
                    }
                    throw NoSuchElementException("Collection contains no element matching the predicate.")
                }
            }
            .subscribe({
                // Runs only after doOnNext has set up the game model and progress bar.
                view.initLetrisView(letterDropPublishSubject, answerSubject)
            }, { error ->
                view.showErrorMessage(error.localizedMessage)
            })
            .disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        videoBoosterRepository.getCurrentLocalVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { localVideoBooster ->
                this@LettersDropPresenter.localVideoBooster = removeLine(localVideoBooster)
                this@LettersDropPresenter.localVideoBooster?.let { video ->
                    run loop@{
                        video.gameZone.games.forEach {
                            if (it.key == "letters_drop") {
                                currentGame = it
                                // In video booster mode the points per correct answer come from
                                // the game zone, overriding the game's own value.
                                currentGame.points_per_correct_answer =
                                    video.gameZone.points_per_correct_answer
                                view.initGameModel(currentGame)
                                val totalGamesScore: Int = SessionManager.totalGamesScore
                                view.initGameProgressBar(totalGamesScore, video.gameZone.max_points)
                                return@loop
                            }
                        }
                        // Reached only when no "letters_drop" game exists; the error is shown and
                        // logged.
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }
                }
            }
            .subscribe({
                view.initLetrisView(letterDropPublishSubject, answerSubject)
            }, { error ->
                view.showErrorMessage(error.localizedMessage)
                Timber.e("Error:${error.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    /**
     * Mutates every expression of every game in place and returns the same object: hyphens become
     * spaces in name and example, so "well-known" becomes "well known".
     */
    private fun removeLine(localVideoBooster: LocalVideoBooster): LocalVideoBooster {
        localVideoBooster.gameZone.games.forEach { gameModel ->
            gameModel.expressions.forEach { expression ->
                expression.expressionName =
                    expression.expressionName.toString().replace("-", " ")
                expression.example =
                    expression.example.toString().replace("-", " ")
            }
        }
        return localVideoBooster
    }

    private fun populateAdapterWithHardcodedData(
        gamesModel: ExpressionModel,
        wordsPosition: List<WordsPosition>
    ) {
        // Builds the example text by filling each "[gap]" in turn with colored underscores plus
        // the word length, and records where each fill sits.
        view.setExpressionTitle(gamesModel)
        exampleText = view.createTextExample(gamesModel.example.toString(), gamesModel)
        var text: String
        wordsPosition.forEach {
            val color = it.highlightColor
            val word: String = it.word.toLowerCase()
            val underscore: String = getUnderscorePlaceholderFromWord(word)
            text =
                "<font color=" + color + ">" + underscore + "(" + word.length + ")</font>"
            // Start and end are taken before the replacement, so [position, endGap) covers exactly
            // the inserted markup. For "cat" with color 5 the text "<font color=5>___(3)</font>"
            // is 27 characters long, so a gap at index 10 gives the range 10 to 37. Because
            // indexOf always finds the earliest remaining gap, later fills land after earlier
            // ranges and leave them unchanged. If no gap remains, indexOf gives -1 and the text
            // stays as it was.
            val position = exampleText.indexOf("[gap]")
            val endGap = position + text.length

            replacedWords.add(
                WordsPosition(
                    word,
                    it.pos,
                    position,
                    endGap,
                )
            )
            exampleText = exampleText.replaceFirst(
                "[gap]",
                text,
                true
            ) // example text for letters drop is joined with all highlighted words with underscores
        }

        // The last argument is true only in photo vocab mode.
        view.setDefinitionText(
            exampleText,
            false,
            localExerciseType!!.name.equals(ExerciseType.PHOTO_VOCAB.name, true)
        )
    }

    /*
      get Underscore placeholder from word
     */
    private fun getUnderscorePlaceholderFromWord(word: String): String {
        // One underscore per character, so "cat" gives "___" and an empty word gives "".
        var result = ""
        for (i in word.indices) {
            @Suppress("UNUSED_VALUE") val char = word[i]
            result += "_"
        }
        return result
    }

    private fun onFirstJokerButtonPressed() {
        // Both jokers throttle clicks to one per 500 ms.
        view.firstJokerButtonAction().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI()).subscribe({
                // When showHint returns true a hint was shown and this joker is disabled;
                // otherwise the view reports that no letters are available for it.
                if (view.showHint()) {
                    view.disableFirstJoker()
                } else {
                    view.firstJokerUnavailableLetters()
                }
            }, { error ->
                Timber.e("onSecondJokerButtonPressed onFirstJokerButtonPressed ${error.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    private fun onSecondJokerButtonPressed() {
        view.secondJokerAction().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI()).subscribe({
                // Same as the first joker, but it disables or reports on the second joker.
                if (view.showHint()) {
                    view.disableSecondJoker()
                } else {
                    view.secondJokerUnavailableLetters()
                }
            }, {
                Timber.e("onSecondJokerButtonPressed ${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    override fun setCurrentPhrase(wordPositions: List<CharactersPosition>, color: Int) {
        var word = ""
        // Picks the first gap whose recorded character positions share any position with the
        // dropped word's positions; if none match, nothing changes.
        val wordWithMatchedIndex =
            replacedWords.firstOrNull { it.pos.any { pos -> wordPositions.contains(pos) } }
        wordWithMatchedIndex?.let { wordIndex ->
            word = wordIndex.word.toLowerCase()
            var fontColor = "<font color=" + color + ">" + word + "</font>"
            // For Chinese, the matching expression is the one whose pinyin equals the word
            // regardless of case. Every remaining "[gap]" is replaced with its pinyin, and the
            // hanzi text, without a font tag, replaces the underscore markup.
            if (SessionManager.isLinguaChinese()) {
                val expression =
                    getGameExpression().firstOrNull {
                        wordIndex.word.equals(
                            it.expressionName.getPinyin().pinyin.trim()
                                .toString(), ignoreCase = true
                        )
                    }
                expression?.let {
                    exampleText =
                        exampleText.replace(
                            "[gap]",
                            expression.expressionName.getPinyin().pinyin
                        ) // Need to get pinyimn text
                    fontColor = expression.expressionName.getPinyin().hanzi // Need to get hanzi text
                }
            }
            // Replaces the underscore markup recorded for this gap with the colored word.
            // updateReplacedWords is then called with the filled entry.
            exampleText = exampleText.replaceRange(wordIndex.startIndex, wordIndex.endIndex, fontColor)
            view.setDefinitionText(
                exampleText,
                true,
                localExerciseType!!.name.equals(ExerciseType.PHOTO_VOCAB.name, true),
                wordIndex.word,
                color
            )
            updateReplacedWords(wordIndex)
        }
    }

    /**
     * Both counters advance on the same 30 ms tick, so the two star animations play frame for
     * frame together; 20 images take about 600 ms. The interval completes after the last frame. A
     * missing asset ends the animation through onError.
     */
    override fun playStarsAnimation(positions: List<CharactersPosition>) {
        // Both star positions are set from the same character positions before any frame is shown.
        view.setStartImagePosition(positions)
        view.setEndImagePosition(positions)
        val starImages = view.getListOfStarImages()
        var startPosition = 0
        var endPosition = 0

        // Because take stops after one tick per image, each counter visits each image exactly
        // once. An empty image list completes at once without showing a frame.
        Observable.interval(30, TimeUnit.MILLISECONDS)
            .take(starImages.size.toLong())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if (startPosition < starImages.size) {
                    val resource =
                        view.context.assets.open(STARS_ASSETS_DIRECTORY + "/" + starImages[startPosition]).use {
                            Drawable.createFromStream(it, null)
                        }
                    view.showFirstStarsAnimation(resource)
                    startPosition++
                }
                if (endPosition < starImages.size) {
                    val resource =
                        view.context.assets.open(STARS_ASSETS_DIRECTORY + "/" + starImages[endPosition]).use {
                            Drawable.createFromStream(it, null)
                        }
                    view.showEndStarsAnimation(resource)
                    endPosition++
                }
            }, { error ->
                Timber.e("playStarsAnimSubsError:${error.localizedMessage}")
            })
            .disposeBy(compositeDisposables)
    }

    // region Settings menu
    private fun onSettingsButtonPressed() {
        view.settingsButtonAction().throttleFirst(BUTTON_DELAY_TWO_SECONDS, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI()).subscribe({
                // The sound toggle shows the stored value, or off when there is no instructions
                // record; the pause layer stays up until the dialog is dismissed.
                val gameInstruction = getLocalGameInstructions()
                view.openSettingsDialog(
                    gameSettingsPublishSubject,
                    gameInstruction?.isEnableSounds ?: false
                )
                view.showLayerPause(true)
            }, {
                Timber.e("ExercisePresenter --> onStepsClick -> onError --> ${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    private fun onSettingsOptionSelected() {
        gameSettingsPublishSubject.observeOn(rxSchedulers.androidUI()).subscribe({
            // 0 reopens the instructions in resume mode, 1 restarts the same exercise type, 2
            // toggles sounds, 3 goes back, and the dismiss option resumes play. Any other value is
            // ignored.
            when (it) {
                0 -> {
                    view.onPause()
                    view.showInstructionsDialog(onDialogPressStartSubject, true)
                }
                1 -> {
                    SessionManager.currentExerciseType = localExerciseType!!
                    view.startNewGame()
                }
                2 -> {
                    val settings = getLocalGameInstructions()
                    // The new value is true only when the stored value was false, so the toggle
                    // flips it; with no record nothing is saved.
                    settings?.isEnableSounds = settings?.isEnableSounds == false
                    settings?.let { localPhotoVocabRepository.updateGameInstructions(it) }
                }
                3 -> view.onBackPressed()
                Constants.DISMISS_GAME_OPTION -> onDismissDialog()
            }
        }, {
            Timber.e("SettingsOption --> onOptionSelected -> onError --> ${it.localizedMessage}")
        }).disposeBy(compositeDisposables)
    }

    // endregion

    // region Finish game dialog

    private fun finishDialogButtonPressed() {
        finishDialogPublishSubject.throttleFirst(BUTTON_DELAY_TWO_SECONDS, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI()).subscribe({
                // 0 moves to the next level and opens the advanced set on success, 1 replays, and
                // 3 leaves: back for photo vocab, the congratulations screen for video booster.
                // Other indices do nothing.
                when (it) {
                    0 -> changeCurrentLevelAndListOfAvailableLevels(
                        welcomeDataRepository,
                        onSuccess = { view.openAdvancedExercisesSet() })
                    1 -> {
                        if (localExerciseType == ExerciseType.PHOTO_VOCAB) {
                            SessionManager.currentExerciseType = localExerciseType!!
                            view.startNewGame()
                        } else getVideoBooster()
                    }
                    3 -> {
                        if (localExerciseType == ExerciseType.PHOTO_VOCAB) {
                            view.onBackPressed()
                        } else {
                            view.openCongratulationsActivity()
                        }
                    }
                }
            }, {
                Timber.i("Error:${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    private fun getVideoBooster() {
        val user = welcomeDataRepository.getUser()
        val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        // Flow: the selected booster on the background scheduler, then getVB for it with extra
        // emissions dropped under backpressure, then the UI scheduler, where the booster is stored
        // and the game queue refilled.
        welcomeDataRepository
            .getSelectedVideoBooster()
            .observeOn(rxSchedulers.background())
            .flatMap { selectedVideo ->
                studyRepo.getVB(
                    userPreferences.uid.toInt(),
                    selectedVideo.videoBooster.nid.toInt(),
                    true,
                    version = SessionManager.welcomeVersion
                ).toFlowable(BackpressureStrategy.DROP)
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { video: LocalVideoBooster ->
                localVideoBooster = video
                SessionManager.randomGameExercises.clear()
                val games = video.gameZone.games
                // The queue holds every game key in the order of gameZone.games, and its size is
                // stored alongside it.
                SessionManager.randomGameExercises =
                    games.map { it.key }.toMutableList() // Get random games exercise
                SessionManager.sizeRandomGameExercises =
                    video.gameZone.games.size
                intermediateRedirectGame()
            }
            .doOnError {
                view.showErrorMessage(it.localizedMessage)
            }
            .subscribe().disposeBy(compositeDisposables)
    }

    private fun intermediateRedirectGame() {
        // Resets the three session scores, then opens the first queued game. Its key is stored so
        // the next game screen shows its instructions dialog. first() throws when the queue is
        // empty.
        SessionManager.totalGamesScore = 0
        SessionManager.totalCurrentScore = 0
        SessionManager.currentGameScore = 0
        SessionManager.openGameTypeInstructionDialog =
            SessionManager.randomGameExercises.first() // GAME KEY
        // Only "letters_drop" and "letters_box" are routed; any other key leaves the current
        // screen unchanged.
        when (SessionManager.randomGameExercises.first()) {
            "letters_drop" -> {
                SessionManager.currentExerciseType = localExerciseType!!
                view.startNewGame()
            }

            "letters_box" -> {
                view.startLettersBoxGame()
            }
        }
    }
    // endregion

    fun onPause() {
        view.onPause()
    }

    fun onBackPressed() {
        view.onBackPressed()
    }

    // region Instructions menu

    private fun onDialogPressStartSubject() {
        // "start" resumes play and "resume" closes the settings dialog; other strings are ignored.
        onDialogPressStartSubject.throttleFirst(BUTTON_DELAY_TWO_SECONDS, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnError {
                Timber.e("SettingsOption --> onOptionSelected -> onError --> ${it.localizedMessage}")
            }
            .subscribe({ optionSelected ->
                when (optionSelected) {
                    "start" -> view.resumeGame()
                    "resume" -> view.dismissSettingsDialog()
                }
            }, {
                Timber.e("Error:${it.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    private fun onDismissDialog() {
        // Resumes play and hides the pause layer that the settings button turned on.
        view.resumeGame()
        view.showLayerPause(false)
    }

    // endregion

    override fun initJokers() {
        view.initJokers()
    }

    override fun updateJokers(position: Int) {
        view.updateJokers(position)
    }

    /**
     * Shows the pending game type instructions dialog after a short delay,
     * otherwise hides the first loader.
     */
    private fun openGameTypeInstructionDialog() {
        // The dialog appears only when a game key is pending and the user's record has
        // isDisableInstruction set. The key is cleared after it is shown, so the dialog appears
        // once per pending key.
        if (SessionManager.openGameTypeInstructionDialog.isNotEmpty()) {
            val gameInstruction = getLocalGameInstructions()
            if (gameInstruction != null && gameInstruction.isDisableInstruction) {
                Handler(Looper.getMainLooper()).postDelayed({
                    view.onPause()
                    view.showInstructionsDialog(onDialogPressStartSubject, false)
                    SessionManager.openGameTypeInstructionDialog =
                        ""
                }, 300L)
            } else view.hideFirstLoader()
        } else view.hideFirstLoader()
    }

    private fun checkExistLocalGameInstructions() {
        val localGameInstructions =
            localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)
        // A new record is saved with its defaults and the loader is left to
        // openGameTypeInstructionDialog; an existing record hides the loader after 500 ms.
        if (localGameInstructions == null) {
            val gameInstructions = LocalGameInstructions()
            gameInstructions.userId = user!!.id
            localPhotoVocabRepository.saveGameInstructions(gameInstructions)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ view.hideFirstLoader() }, 500L)
        }
    }

    private fun getLocalGameInstructions(): LocalGameInstructions? {
        return localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)
    }

    override fun resizeSurfaceContainer(height: Int, col: Int, row: Int) {
        view.resizeSurfaceContainer(height, col, row)
    }

    override fun setDefinitionText(gamesModel: ExpressionModel, wordsPosition: List<WordsPosition>) {
        // The gap text must be built first, because setCurrentPhrase later depends on the recorded
        // ranges.
        populateAdapterWithHardcodedData(gamesModel, wordsPosition)
        view.initLettersSelected(gamesModel, GamesBaseView.GameType.LETTERS_DROP)
    }

    override fun finishGame() {
        SessionManager.currentExerciseType = localExerciseType!!
        // Order matters: the game score is added to the session total, the finished game is
        // removed from the head of the queue, and then the screen is chosen. For example, a total
        // of 40 plus a game score of 15 gives 55; a queue of [letters_drop, letters_box] becomes
        // [letters_box], so the intermediate screen opens. With an empty queue the end-game dialog
        // opens.
        SessionManager.totalGamesScore = SessionManager.totalGamesScore + totalScore
        if (SessionManager.randomGameExercises.isNotEmpty()) SessionManager.randomGameExercises.removeAt(
            0
        )
        if (SessionManager.randomGameExercises.isEmpty()) {
            view.showEndGameDialog(finishDialogPublishSubject)
        } else {
            SessionManager.totalCurrentScore = currentGame.max_points
            SessionManager.currentGameScore = totalScore
            view.openIntermediateScreen()
        }
        // Sends the updated session total, not only this game's score.
        sendScoreByExercisesType(SessionManager.totalGamesScore)
    }

    override fun hideTimeOutMessage() {
        view.hideTimeOutMessage()
    }

    override fun showTimeOutMessage() {
        // A timeout also reveals the correct answer.
        view.showTimeOutMessage()
        view.showCorrectAnswer()
    }

    override fun playGameSoundIfEnabled(isTimeout: Boolean) {
        view.let {
            // The setting is read on every call; sound plays only when a record exists and sounds
            // are enabled.
            val gameInstruction = getLocalGameInstructions()
            if (gameInstruction != null && gameInstruction.isEnableSounds) {
                playGameSound(isTimeout)
            }
        }
    }

    private fun playGameSound(isTimeOut: Boolean) {
        if (isTimeOut) {
            // A timeout plays the timeout sound; any other call plays the stars sound.
            Utils.playAudioResource(context, R.raw.timeout)
        } else {
            Utils.playAudioResource(context, R.raw.letter_games_stars)
        }
    }

    override fun updateScore(pointsPerCorrectAnswer: Int) {
        // totalScore accumulates across correct answers and is added to the session total in
        // finishGame.
        totalScore += pointsPerCorrectAnswer
        view.updateProgressBar(pointsPerCorrectAnswer)
        view.showCorrectAnswer()
    }

    private fun translateInterface() {
        view.translateInterface()
    }


    override fun newPositionsAdded(charPositions: List<CharactersPosition>) {
        // Passes the newly placed character positions to the view to be highlighted.
        view.addNewHighlightedCharacter(charPositions)
    }
}
