/*
 * Runs the word-search letter-grid game screen and hands its SurfaceView to a
 * GameLetterController, which draws on a background thread started in surfaceCreated and stopped
 * in surfaceDestroyed. The activity's presenter drives the screen by calling these methods to
 * update the score bar, timer, joker buttons and star image positions, and to move to other
 * activities; button presses go back to it as RxJava Observables. Touches on the grid go to the
 * controller, and found words are reported through the PublishSubject set in initLettersView.
 * Joker state lives in the views themselves: progress bars fill through updateJokers, and
 * isClickable marks a joker that has not yet been spent.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.data.files.Screenshot
import com.galvitro.eaandroid.domain.models.HtmlParser
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseStepsDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations.VideoBoosterCongratulationsActivity
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBaseView
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog.DialogEndGame
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog.DialogGamesInstructions
import com.galvitro.eaandroid.presentation.exercise.games.intermediateGames.IntermediateGamesActivity
import com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame.GameLetterController
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.GameInterface
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.LettersDropActivity
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.TimerInterface
import com.jakewharton.rxbinding2.view.RxView
import com.transitionseverywhere.TransitionManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import kotlinx.android.synthetic.main.activity_game_search_word.view.*

import timber.log.Timber

/**
 * Lint's ClickableViewAccessibility warning is suppressed because the touch listener in
 * initLettersView consumes events without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class SearchWordGameView(private val activity: SearchWordGameActivity)
    : GamesBaseView(activity), SurfaceHolder.Callback {


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this root must
     * stay above the init block that reads letrisGameSurface through it.
     */
    val layout: View = View.inflate(activity, R.layout.activity_game_search_word, null)

    /**
     * Assigned in the init block. The controller draws onto letrisGameSurface and owns the grid
     * state, coordinates and joker thresholds read here.
     */
    var gameController: GameLetterController
    /**
     * One dialog instance is reused for every open, and openSettingsDialog checks isAdded so the
     * same fragment is never shown twice.
     */
    private var stepDialog = ExerciseStepsDialog()
    /**
     * Read once at construction, so later changes to SessionManager.strings do not reach this
     * screen.
     */
    private var interfaceTranslations: InterfaceTranslations = SessionManager.strings

    private var selectedView: View? = null

    /**
     * Holds at most one render thread, because startDrawingThread always stops the previous one
     * before creating another.
     */
    private var drawingThread: Thread? = null


    /**
     * The surface stays invisible until resizeSurfaceContainer has sized it, and the registered
     * callback ties the drawing thread to the surface's lifetime.
     */
    init {
        gameController = GameLetterController(activity, layout.letrisGameSurface)
        layout.letrisGameSurface.invisible()
        layout.letrisGameSurface.holder.addCallback(this)
        layout.letrisGameSurface.isFocusable = true
        initView(layout)
        selectedView = null
    }


    /**
     * Max is set before progress because ProgressBar clamps progress to the current max; progress
     * 30 against an old max of 10 would otherwise stay at 10.
     */
    fun initGameProgressBar(progress: Int, maxPoints: Int) {
        layout.game_progressBar.max = maxPoints
        layout.game_progressBar.progress = progress
        layout.gameScore_textView.text = progress.toString()
    }

    /**
     * Each touch turns off scrolling of game_nestedScrollView so a drag selects letters instead of
     * moving the page, and returning true consumes the event. Calling this again also resets both
     * jokers through initJokers.
     */
    fun initLettersView(answer: PublishSubject<WordsPosition>) {
        gameController.answerSubject = answer
        layout.letrisGameSurface.setOnTouchListener { v, event ->
            layout.game_nestedScrollView.setScrollingEnabled(false)
            gameController.touch(event, v)
            true
        }
        initJokers()
    }

    /**
     * Touches, not clicks, so subscribers get every MotionEvent (down, move, up) and must filter
     * on the action themselves.
     */
    fun settingsButtonAction(): Observable<MotionEvent> = RxView.touches(layout.gameSetting_button)


    /**
     * For PHOTO_VOCAB only the parsed HTML is returned. Any other type hides the title and adds
     * the translated definition label and the model's definition.
     */
    fun createTextExample(htmlText: String, expressionModel: ExpressionModel): String {
        return if (activity.presenter.localExerciseType == ExerciseType.PHOTO_VOCAB) {
            HtmlParser.getHtmlFromString(htmlText)
        } else {
            layout.wordGame_title.invisible()
            HtmlParser.getHtmlFromString(
                htmlText, interfaceTranslations.definition,
                expressionModel.definition.toString()
            )
        }

    }

    fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }


    /**
     * Time is in milliseconds and integer division drops partial seconds: 125000 gives 125 s,
     * which is 2 min 5 s and shows "02:05", while 59999 shows "00:59". Minutes are not wrapped, so
     * 3600000 shows "60:00".
     */
    fun updateTimerText(time: Long) {
        val sec = time / 1000
        val minutes: Long = sec / 60
        val seconds = sec % 60
        val timeString = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        layout.timerText.text = timeString
    }

    /**
     * showTimerOut and hideTimeOutMessage toggle the same eight views in opposite directions.
     */
    fun showTimerOut() {
        layout.timeOut_button.show()
        layout.nextButton.show()
        layout.skipButton.hide()
        layout.timerText.hide()
        layout.progressbar_FirstJoker.hide()
        layout.jokerOneButton.hide()
        layout.progressbar_SecondJoker.hide()
        layout.jokerTwoButton.hide()
    }


    fun hideTimeOutMessage() {
        val parent = layout.gameParent_constrantLayout
        // The transition helper runs before the visibility changes, which showTimerOut makes
        // without it.
        Utils.animationTransition(parent)
        layout.timeOut_button.hide()
        layout.nextButton.hide()
        layout.skipButton.show()
        layout.timerText.show()
        layout.progressbar_FirstJoker.show()
        layout.jokerOneButton.show()
        layout.progressbar_SecondJoker.show()
        layout.jokerTwoButton.show()
    }

    /**
     * The sum is taken from the bar at call time, and the bar and the score text are then set
     * together in a runnable posted to the bar. For example, progress 40 plus 10 points shows 50.
     */
    fun updateProgressBar(pointsPerAnswer: Int) {
        var currentProgress = layout.game_progressBar.progress
        currentProgress += pointsPerAnswer
        val finalProgress = currentProgress
        layout.game_progressBar.post {
            layout.game_progressBar.progress = finalProgress
            layout.gameScore_textView.text = finalProgress.toString()
        }
    }

    /**
     * RxView.clicks installs the view's single click listener, so each new subscription to one of
     * these streams replaces the previous one.
     */
    fun skipButtonAction(): Observable<Any> {
        return RxView.clicks(layout.skipButton)
    }

    fun nextButtonAction(): Observable<Any> {
        return RxView.clicks(layout.nextButton)
    }

    fun firstJokerButtonAction(): Observable<Any> {
        return RxView.clicks(layout.jokerOneButton)
    }

    fun secondJokerAction(): Observable<Any> {
        return RxView.clicks(layout.jokerTwoButton)
    }


    fun highlightCorrectAnswer() {
        gameController.autoHighlightCorrectWord()
    }


    /**
     * In non-PHOTO_VOCAB mode createTextExample hides this title view, so the text set here is not
     * visible there.
     */
    fun setExpressionTitle(expressionModel: ExpressionModel) {
        layout.wordGame_title.text = expressionModel.expressionNameTranslation
    }



    /***
     * open settings dialog
     */
     fun openSettingsDialog(gameSettingsPublishSubject: PublishSubject<Int>,enableSounds:Boolean) {
         // The global exercise type is set to GAME_ZONE on every call, even when the dialog is
         // already showing and nothing else happens.
         SessionManager.currentExerciseType = ExerciseType.GAME_ZONE
          if (!stepDialog.isAdded) {
            stepDialog.itemClickSubject = gameSettingsPublishSubject
            stepDialog.isSoundGamesEnable = enableSounds
            stepDialog.item = ExerciseType.GAME_ZONE.toString()
            stepDialog.getExerciseType(ExerciseType.GAME_ZONE.toString())
            stepDialog.show(activity.supportFragmentManager, stepDialog.tag)
        }
    }

    fun dismissSettingsDialog(){
        stepDialog.dismiss()
    }

    /**
     * Only these three labels are translated here. The title and the instructions text are set by
     * other methods.
     */
    fun translateInterface() {
        layout.skipButton.text = interfaceTranslations.skip
        layout.nextButton.text = interfaceTranslations.next
        layout.timeOut_button.text = interfaceTranslations.timeOut

    }

    /*** show instruction dialog
     * */
    fun showInstructionsDialog(onPressStartSubject: PublishSubject<String>, isFromSettings: Boolean) {

        // A new instructions dialog is created for each call, unlike the reused settings dialog.
        val instructions = DialogGamesInstructions()
        instructions.onPressStartSubject = onPressStartSubject
        instructions.isFromSettings = isFromSettings
        instructions.setLocalPhotoVocabRepository(activity.presenter.localPhotoVocabRepository)
        instructions.setUser(activity.presenter.user)
        instructions.description = interfaceTranslations.pvGameSearchLetterGrid
        instructions.show(activity.supportFragmentManager, instructions.tag)
        // The listener returns true for every key, so all keys are consumed. Back runs
        // onBackPressed, which finishes the activity, only on ACTION_UP.
        instructions.keyListener = android.content.DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                Timber.e("activity name " + activity.javaClass.name)
                onBackPressed()
            }
            true
        }
    }

    /**
     * constraintSetId is a layout resource. ConstraintSet.clone reads its constraints, which are
     * then applied to the root ConstraintLayout.
     */
    fun updateConstraints(constraintSetId: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(activity, constraintSetId)
        constraintSet.applyTo(layout.gameParent_constrantLayout)
        TransitionManager.beginDelayedTransition(layout.gameParent_constrantLayout)
    }

    fun setStartImagePosition(wordPositions: MutableList<CharactersPosition>) {
        layout.starsImageView_start.invisible()
        val xCord: Int
        // x is the surface's screen x plus the column offset minus 50, with multiplication done
        // before integer division. For a surface at x 100, width 704, rowsNo 8 and column 3, x =
        // 100 + 3*704/8 - 50 = 314. Both wordPositions and gameController.coordinates must be
        // non-empty.
        xCord = (Screenshot.getLocationOnScreen(layout.letrisGameSurface, activity).x) +
                wordPositions[0].x * layout.letrisGameSurface.width / gameController.rowsNo - 50


        // The controller's coordinate y is in dp and is converted to pixels before the same 50
        // offset is taken off.
        val yCord =
            Utils.convertDpTOPixel(gameController.coordinates[0].y.toFloat(), activity) - 50


        val params = RelativeLayout.LayoutParams(250, 300)

        params.setMargins(xCord, yCord.toInt(), 0, 0)
        layout.starsImageView_start.layoutParams = params
        layout.starsImageView_start.show()

    }

    fun setEndImagePosition(wordPositions: MutableList<CharactersPosition>) {
        layout.starsImageView_end.invisible()
        val xCord: Int
        xCord = (Screenshot.getLocationOnScreen(layout.letrisGameSurface, activity).x
                + wordPositions[wordPositions.lastIndex].x * layout.letrisGameSurface.width / gameController.rowsNo - 50)


        // The last index of wordPositions also indexes coordinates, so coordinates must hold at
        // least as many entries as the word has letters.
        val yCord = Utils.convertDpTOPixel(
            gameController.coordinates[wordPositions.lastIndex].y.toFloat(),
            activity
        ) - 50


        val params = RelativeLayout.LayoutParams(250, 300)

        params.setMargins(xCord, yCord.toInt(), 0, 0)
        layout.starsImageView_end.layoutParams = params
        // Coordinates are cleared after use, so setStartImagePosition must run before this.
        // Calling it afterwards, before the controller refills coordinates, throws
        // IndexOutOfBoundsException at coordinates[0].
        gameController.coordinates.clear()
        layout.starsImageView_end.show()

    }

    fun getListOfStarImages(): Array<String> = FileUtil.getFiles(activity, "StarsAnimationImages")


    fun showFirstStarsAnimation(stars: Drawable) {
        layout.starsImageView_start.setImageDrawable(stars)
    }

    fun showEndStarsAnimation(stars: Drawable) {
        layout.starsImageView_end.setImageDrawable(stars)
    }


    /**
     * The activity is exposed as Context and LifecycleOwner to callers that need either one.
     */
    fun getContext(): Context = activity
    fun getLifecycleOwner(): LifecycleOwner = activity


    /**
     * The controller is paused and the drawing thread joined before leaving, so rendering stops
     * before the activity finishes.
     */
    fun openIntermediateScreen() {
        gameController.pause()
        stopDrawingThread()
        IntermediateGamesActivity.start(activity)
        activity.finish()
    }

    fun openAdvancedExercisesSet() {
        ExerciseActivity.start(activity, ExerciseType.PHOTO_VOCAB.toString())
        activity.finish()
    }

    fun startLettersDropGame() {
        LettersDropActivity.start(activity)
        activity.finish()
    }

    fun startLettersBoxGame() {
        SearchWordGameActivity.start(activity)
        activity.finish()
    }

    /**
     * The screen restarts by relaunching the activity's own intent. The `!!` throws if the
     * presenter has no exercise type.
     */
    fun startNewGame() {
        SessionManager.currentExerciseType = activity.presenter.localExerciseType!!
        activity.startActivity(activity.intent)
        activity.finish()
    }

    fun onBackPressed() {
        // Both `!!` throw if there is no user or no stored instructions record for that user.
        val gameInstructions =
            activity.presenter.localPhotoVocabRepository.getGameInstructionsByIdSimple(activity.presenter.user!!.id)!!
        val i = gameInstructions.listOfGames.size
        // Only a list of one to three games is cleared. Empty lists and lists with more than three
        // entries are left as they are.
        if (i in 1..3) {
            gameInstructions.listOfGames.clear()
        }
        SessionManager.currentExerciseType = activity.presenter.localExerciseType!!
        activity.finish()
    }

    fun openCongratulationsActivity() {
        // After a 1000 ms delay on the main looper, the activity is finished and the
        // congratulations screen is then started from it.
        Handler(Looper.getMainLooper()).postDelayed({
            activity.finish()
            VideoBoosterCongratulationsActivity.start(activity)
        }, 1000)
    }

    fun showEndGameDialog(finishDialogPublishSubject: PublishSubject<Int>) {
        val dialogEndGame = DialogEndGame()
        dialogEndGame.finishDialogPublishSubject = finishDialogPublishSubject
        dialogEndGame.show(activity.supportFragmentManager, dialogEndGame.tag)
    }

    /**
     * Unlike the second joker, this runs on the caller's thread, so it must be called on the UI
     * thread. isClickable is false once a joker has been spent, so a spent joker is not
     * reactivated until resetJokers.
     */
    private fun activateFirstJokerButton() {
        if (layout.jokerOneButton.isClickable) {
            layout.progressbar_FirstJoker.invisible()
            layout.jokerOneButton.isEnabled = true
            setJokersDrawables(true, layout.jokerOneButton)
        }
    }

    /**
     * Enables the second joker button on the UI thread if it is still clickable
     */
    private fun activateSecondJokerButton() {
        // Posted to the UI thread so it may be reached from a non-UI caller.
        activity.runOnUiThread {
            if (layout.jokerTwoButton.isClickable) {
                layout.progressbar_SecondJoker.invisible()
                layout.jokerTwoButton.isEnabled = true
                setJokersDrawables(true, layout.jokerTwoButton)
            }
        }
    }

    private fun setJokersDrawables(active: Boolean, jokerButton: AppCompatImageButton) {
        // The inactive branch also clears isClickable, which is what keeps activate*JokerButton
        // from turning the joker back on later.
        val drawable = if (active) {
            ContextCompat.getDrawable(getContext(), R.drawable.icon_joker)
        } else {
            jokerButton.isClickable = false
            ContextCompat.getDrawable(getContext(), R.drawable.icon_joker_inactive)

        }

        jokerButton.setImageDrawable(drawable)
    }

    fun showLayerPause(state: Boolean) {
        val parent = layout.gameParent_constrantLayout
        Utils.animationTransition(parent)
        if (state) {
            layout.pauseLayer.show()
        } else {
            layout.pauseLayer.hide()
        }
    }
    /**
     * Posted so the scroll happens after the pending layout pass, once the content height is
     * known.
     */
    fun scrollViewToBottom(){
        layout.game_nestedScrollView.post {
            layout.game_nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun startDrawingThread() {
        // Any running thread is stopped first, so two threads never call execute() at the same
        // time.
        stopDrawingThread()
        drawingThread = Thread {
            gameController.execute()
        }
        drawingThread!!.start()
    }

    /**
     * join() blocks the calling thread, usually the UI thread from the surface callbacks, until
     * gameController.execute() returns after the interrupt or pause.
     */
    private fun stopDrawingThread() {
        if (drawingThread != null) {
            drawingThread!!.interrupt()
            try {
                drawingThread!!.join()
            } catch (e: InterruptedException) {
                // If the waiting thread is itself interrupted, the reference is still cleared
                // below even though the render thread may still be running.
                Timber.e(e.localizedMessage)
            }
            drawingThread = null
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Canvas width is the same 352 used in resizeSurfaceContainer. The surface size comes from
        // the view's right and bottom edges in its parent, not from the width and height
        // arguments.
        gameController.canvasWidth = 352
        gameController.surfaceHeight = layout.letrisGameSurface.bottom
        gameController.surfaceWidth = layout.letrisGameSurface.right
        gameController.setSurfaceSize(layout.letrisGameSurface.right, layout.letrisGameSurface.bottom)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The drawing thread only lives while the surface exists. It is started in surfaceCreated
        // and stopped here.
        stopDrawingThread()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startDrawingThread()
    }

    fun initGameModel(gameModel: GameZoneGames) {
         gameController.currentGame = gameModel

    }

    fun onNextExpression() {
        gameController.onNextExpression()
    }


    fun resizeSurfaceContainer(targetHeight: Int, col: Int, row: Int) {
        // The buffer is fixed at 352 by targetHeight pixels while the view itself can be larger.
        layout.letrisGameSurface.holder.setFixedSize(352, targetHeight)

        layout.letrisSurfaceView_container.post {

            // Posted so the container has a measured width. With width 700, col 7 and row 5,
            // heightValue is 100 and the height becomes 700 - 2*100 = 500. A col of 0 throws
            // ArithmeticException.
            val heightValue = layout.letrisSurfaceView_container.width / col
            layout.letrisSurfaceView_container.layoutParams.height =
                layout.letrisSurfaceView_container.width - (max(col, row) - min(col, row)) * heightValue
            layout.letrisSurfaceView_container.requestLayout()
        }
        // right and bottom are read now and may predate the requested layout; surfaceChanged sets
        // them again.
        gameController.canvasHeight = targetHeight
        gameController.canvasWidth = 352
        gameController.surfaceHeight = layout.letrisGameSurface.bottom
        gameController.surfaceWidth = layout.letrisGameSurface.right
        layout.letrisGameSurface.post {
            // The surface is shown only in a posted runnable, after the container resize has been
            // queued.
            layout.letrisGameSurface.show()
        }
    }

    fun initJokers() {
        // resetJokers zeroes progress and marks both jokers unspent, and the bar maxima then
        // become the controller's activation thresholds.
        resetJokers()
        layout.progressbar_FirstJoker.max = gameController.getFirstJokerMinValue()
        layout.progressbar_SecondJoker.max = gameController.getSecondJokerMinValue()
    }

    private fun resetJokers() {
        val drawable = ContextCompat.getDrawable(layout.context, R.drawable.icon_joker_inactive)
        layout.jokerOneButton.setImageDrawable(drawable)
        layout.jokerTwoButton.setImageDrawable(drawable)
        layout.jokerTwoButton.isClickable = true
        layout.jokerOneButton.isClickable = true
        layout.jokerTwoButton.isEnabled = false
        layout.jokerOneButton.isEnabled = false
        layout.progressbar_FirstJoker.progress = 0
        layout.progressbar_SecondJoker.progress = 0
        layout.progressbar_FirstJoker.show()
        layout.progressbar_SecondJoker.show()
    }

    fun updateJokers(position: Int) {
        // Positions below 2 count as 0. Position 1 passes 0, and position 4 passes 4.
        if (position >= 2) {
            setJokersProgress(position)
        } else {
            setJokersProgress(0)
        }
    }

    private fun setJokersProgress(progress: Int) {
        // Progress only rises. Both bars take the same value, and the comparison uses the first
        // bar's progress.
        if (layout.progressbar_FirstJoker.progress < progress) {
            layout.progressbar_FirstJoker.progress = progress
            layout.progressbar_SecondJoker.progress = progress
        }
        // Thresholds are checked against the argument, not the stored progress. With maxima 3 and
        // 5, progress 4 activates only the first joker. The isEnabled check stops a joker from
        // being activated twice.
        if (progress >= layout.progressbar_FirstJoker.max && !layout.jokerOneButton.isEnabled) {
            activateFirstJokerButton()
        }
        if (progress >= layout.progressbar_SecondJoker.max && !layout.jokerTwoButton.isEnabled) {
            activateSecondJokerButton()        }
    }

    /*** set values for interfaces for the controller*/
    fun setGameController(gameInterface: GameInterface, timeInterface: TimerInterface) {
        // These are the callbacks the controller uses to report game and timer events.
        gameController.gameInterface = gameInterface
        gameController.timerInterface = timeInterface
    }

    fun showHint(): Boolean {
        return gameController.showHint()
    }

    /**
     * Disabling also marks the joker spent through setJokersDrawables, so later progress cannot
     * re-enable it until initJokers runs.
     */
    fun disableFirstJoker() {
        layout.jokerOneButton.isEnabled = false
        setJokersDrawables(false, layout.jokerOneButton)
    }

    fun disableSecondJoker() {
        layout.jokerTwoButton.isEnabled = false
        setJokersDrawables(false, layout.jokerTwoButton)
    }

    fun enableSkipButton(state: Boolean) {
        // Only the enabled state changes here. Visibility of the skip button is handled by
        // showTimerOut and hideTimeOutMessage.
        layout.skipButton.isEnabled = state

    }

    fun hideFirstLoader() {
        layout.startLoader.hide()
    }
}
