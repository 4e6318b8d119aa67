/*
 * Runs a swipe-card vocabulary game in which each card plays a video with an expression, and the
 * player accepts or rejects it through view event streams. onCreate must run once; it creates the
 * per-user game instructions if missing, builds the card list with a trailing placeholder, and
 * subscribes to view and dialog streams in the shared CompositeDisposable that onDestroy clears.
 * Each accept or reject checks the card's isCorrect flag, may add points, advances count and
 * queues the next video. When count reaches the placeholder, the score is posted if it meets the
 * level threshold, and the end dialog is shown.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocabMedia
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBasePresenter
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VisualTinderPresenter (private val context: Context,
                             private val view: VisualTinderView,
                             private val rxSchedulers: RxSchedulers,
                             private val studyApi: StudyApi,
                             private val welcomeDataRepository: OfflineWelcomeDataRepository,
                             val localPhotoVocabRepository: LocalPhotoVocabRepository,
                             private val videoVocabRepository: VideoVocabRepository,
                             private val mediaLocalRepository: MediaLocalRepository,
                             private val compositeDisposables: CompositeDisposable) : GamesBasePresenter(rxSchedulers, compositeDisposables), CardStackListener {

    /**
     * Index of the card on screen; only the match handlers advance it, and it stops at
     * expressions.lastIndex, the placeholder.
     */
    var count = 0
    /**
     * Points earned in this round, starting from zero whatever score is already stored for the
     * level.
     */
    private var score = 0
    val user = welcomeDataRepository.getUser()
    /**
     * Other code pushes drag state here, and each value is passed to view.lockScrollView.
     */
    val onDragListener = PublishSubject.create<Boolean>()
    /**
     * Read once at construction and passed unchanged to the end dialog.
     */
    var currentLevelWithNoUpdate: String = SessionManager.videoVocabSession.selectedLevel
    private var onDialogPressStartSubject = PublishSubject.create<String>()
    private var finishDialogPublishSubject = PublishSubject.create<Int>()
    private val gameSettingsPublishSubject = PublishSubject.create<Int>()
    /**
     * initViewComponents appends a placeholder to this list, so the last index never holds a real
     * expression.
     */
    private val expressions = SessionManager.videoVocabSession.videoVocab.getTinderByLevel()
    /**
     * Stored score for the level when the presenter was built; the progress bar moves only once
     * the round score goes above it.
     */
    private var initialScore = SessionManager.videoVocabSession.getCurrentScoreForSelectedLevel()

    /**
     * checkExistLocalGameInstructions runs first because the settings and instruction handlers
     * read the stored instructions with !!, and initViewComponents adds the placeholder before the
     * match handlers read lastIndex.
     */
    fun onCreate() {
        checkExistLocalGameInstructions()
        translateInterface()
        localExerciseType = ExerciseType.PHOTO_VOCAB
        initViewComponents()
        finishDialogButtonPressed()
        onCorrectMatchAction()
        onDragListener()
        onDialogPressStartSubject()
        onSettingsOptionSelected()
        onSettingsButtonPressed()
        onIncorrectMatchAction()
        openGameTypeInstructionDialog()
    }

    fun initViewComponents() {
        // Empty placeholder card appended after the last expression
        expressions.add(VideoVocabMedia())
        view.initialize()
        // toMutableList hands the adapter a separate list from the one the presenter indexes.
        view.initStackAdapter(expressions.toMutableList(), mediaLocalRepository)
        // The first video starts at once, without the one-second delay playVideo adds for later
        // cards.
        view.playVideo(0)
        view.showExpression(expressions[0].expr_name)
        view.initGameProgressBar(SessionManager.videoVocabSession.getCurrentScoreForSelectedLevel(),
                SessionManager.videoVocabSession.getMaxScoreForSelectedLevel())
    }

    private fun onSettingsButtonPressed(){
        view.settingsButtonAction()
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .retry()
                .subscribe({
                    // The !! throws if no row exists for the user, which the earlier
                    // checkExistLocalGameInstructions call in onCreate prevents.
                    val gameInstructions =  localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
                    view.openSettingsDialog(gameSettingsPublishSubject, gameInstructions.isEnableSounds)
                },{ Timber.e(it) }).disposeBy(compositeDisposables)
    }

    private fun onCorrectMatchAction(){
        view.onCorrectMatchAction()
               .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
               .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    // Once count points at the placeholder, the round is over and further taps are
                    // ignored.
                    if (count >= expressions.lastIndex) return@subscribe
                    view.swipeToRightAnimation()
                    // An accept is right only when the card is marked correct, so only then are
                    // points added.
                    if(expressions[count].isCorrect) {
                        view.changeBackGroundForView(true)
                        handleIncreaseScore()
                    }
                    else
                        view.changeBackGroundForView(false)

                    // The pre-increment moves to the next card before its text is read: with 3
                    // expressions plus the placeholder, the third answer sets count to 3, which
                    // equals lastIndex and triggers the end screen.
                    view.showExpression(expressions[++count].expr_name)
                    checkShowEndScreen()
                    playVideo()
                }.disposeBy(compositeDisposables)

    }

    private fun onIncorrectMatchAction(){
        view.onIncorrectMatchAction()
                .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    if (count >= expressions.lastIndex) return@subscribe
                    view.swipeToLeftAnimation()
                    // This mirrors the accept handler: points are added only when the card is not
                    // marked correct.
                    if(expressions[count].isCorrect)
                        view.changeBackGroundForView(false)
                    else {
                        view.changeBackGroundForView(true)
                        handleIncreaseScore()
                    }

                view.showExpression(expressions[++count].expr_name)
                checkShowEndScreen()
                playVideo()
                }.disposeBy(compositeDisposables)

    }

    /**
     * The "full" level gives 100 per right answer and other levels give 50, but the bar is updated
     * only above initialScore; with initialScore 150 on a 50-point level, scores 50, 100 and 150
     * leave the bar unchanged and 200 updates it.
     */
    private fun handleIncreaseScore(){
        if (SessionManager.videoVocabSession.selectedLevel == "full"){
            if (score + 100 > initialScore) {
                score += 100
                view.updateProgressBar(score)
            }else{
                score = score + 100
            }
        }else{
            if (score + 50 > initialScore) {
                score += 50
                view.updateProgressBar(score)
            }else{
                score = score + 50
            }
        }

    }

    /**
     * count is read when the task runs, one second later, not when it is posted.
     */
    fun playVideo(){
        Handler(Looper.getMainLooper()).postDelayed({ view.playVideo(count)}, 1000L)
    }

    /**
     * Runs after each answer and acts only when the placeholder card has been reached.
     */
    private fun checkShowEndScreen() {
        if (count == expressions.lastIndex) {
            // The score is sent only when it reaches the level's threshold from getScoreByLevel;
            // the end dialog is shown either way, 700 ms later.
            if(score >= SessionManager.videoVocabSession.videoVocab.getScoreByLevel()){
                sendScoreToApiAndUpdateStep()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                view.showEndGameDialog(finishDialogPublishSubject, currentLevelWithNoUpdate, score)
            }, 700L)
        }
    }

    private fun onDragListener() {
        onDragListener
                .doOnNext { view.lockScrollView(it) }
                .doOnError(Timber::w)
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onSettingsOptionSelected() {
        // The codes come from the settings dialog: 0 shows the instructions, 1 restarts the game,
        // 2 toggles sounds and 3 goes back.
        gameSettingsPublishSubject.throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    when(it){
                        0 -> view.showInstructionsDialog(onDialogPressStartSubject, true)
                        1 -> view.reopenActivityForReplay()
                        2 -> {
                            val gameInstructions =  localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
                            // Flips the stored sound flag and writes the row back.
                            gameInstructions.isEnableSounds = !gameInstructions.isEnableSounds
                            localPhotoVocabRepository.updateGameInstructions(gameInstructions)
                        }
                        3 -> onBackPressed()
                    }
                }, { Timber.e(it)}).disposeBy(compositeDisposables)
    }

    /**
     * Writes the round score into the session's score object first, then posts that object; both
     * success and failure refresh the session and save it to the database, and a failure also
     * stores the score object through localPhotoVocabRepository.
     */
    private fun sendScoreToApiAndUpdateStep(){
        SessionManager.videoVocabSession.updateScoreForPhotoVocab( "games", SessionManager.videoVocabSession.selectedLevel, score)
        Timber.w("Score object -> ${objectToString(SessionManager.videoVocabSession.videoVocabScore)}")
        studyApi.updatePhotoVocabScore(SessionManager.videoVocabSession.videoVocabScore)
                .subscribe({
                    SessionManager.videoVocabSession.updateWithScoreObject()
                    SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
                },{
                    SessionManager.videoVocabSession.updateWithScoreObject()
                    SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
                    localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.videoVocabSession.videoVocabScore)
                    Timber.e(it)
                }).disposeBy(compositeDisposables)
    }

    private fun finishDialogButtonPressed(){
        // End-dialog codes: 0 opens the next album, 1 replays and 3 goes back.
        finishDialogPublishSubject.throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    when(it){
                        0 -> view.goToNextAlbum()
                        1 -> view.reopenActivityForReplay()
                        3 -> view.onBackPressed()
                    }
                }, { Timber.e(it) })
                .disposeBy(compositeDisposables)
    }

    private fun onDialogPressStartSubject() {
        // "start" restarts the activity, and "resume" only closes the settings dialog.
        onDialogPressStartSubject.throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe ({
                    when(it) {
                        "start" -> {
                            view.reopenActivityForReplay()
                        }
                        "resume" -> {
                            view.dismissSettingsDialog()
                        }
                    }
                }, { Timber.i(it) }).disposeBy(compositeDisposables)
    }

    private fun openGameTypeInstructionDialog() {
        val gameInstructions = localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id)!!
        // The dialog opens only when the session flag is non-empty and the user's
        // isDisableInstruction is set; clearing the flag after the 300 ms delay keeps it from
        // showing again.
        if (SessionManager.openGameTypeInstructionDialog.isNotEmpty() && gameInstructions.isDisableInstruction) {
            Handler(Looper.getMainLooper()).postDelayed({
                view.showInstructionsDialog(onDialogPressStartSubject, false)
                SessionManager.openGameTypeInstructionDialog = ""
            }, TRANSITION_TIME.toLong())
        }
    }

    private fun checkExistLocalGameInstructions(){
        // Creates a default instructions row for the user the first time, so later !! reads find
        // one.
        if (localPhotoVocabRepository.getGameInstructionsByIdSimple(user!!.id) == null) {
            val localGameInstructions = LocalGameInstructions()
            localGameInstructions.userId = user.id
            localPhotoVocabRepository.saveGameInstructions(localGameInstructions)
        }
    }

    /**
     * The card-stack callbacks do nothing; answers arrive through the view's match observables
     * instead.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {}

    override fun onCardSwiped(direction: Direction?) {}

    override fun onCardRewound() {}

    override fun onCardCanceled() {}

    override fun onCardAppeared(view: View?, position: Int) {}

    override fun onCardDisappeared(view: View?, position: Int) {}

    fun onBackPressed() {
        view.onBackPressed()
    }

    fun onDestroy() {
        // clear disposes every subscription made in onCreate but leaves the composite usable.
        compositeDisposables.clear()
    }

    private fun translateInterface() {}

    companion object {
        /**
         * BUTTON_DELAY_DURATION is in seconds for throttleFirst, which drops repeat taps within 2
         * seconds; TRANSITION_TIME is in milliseconds.
         */
        const val BUTTON_DELAY_DURATION = 2L
        const val TRANSITION_TIME = 300
    }
}
