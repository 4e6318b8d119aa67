/*
 * Builds and drives the screen of a falling-letters word game around one inflated layout and a
 * GameController that draws on the layout's SurfaceView. Surface callbacks start and stop a
 * background thread running the controller's draw loop, while touches on the surface and the speed
 * button are forwarded to the controller. Button presses leave as Rx observables, and answers and
 * letter drops reach the controller through the subjects given to initLetrisView. The controller's
 * progress updates come back through updateJokers and updateProgressBar to unlock jokers and move
 * the score bar. The class also opens the game's dialogs, places the star overlays and navigates
 * to other screens by finishing this activity.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.data.files.Screenshot
import com.galvitro.eaandroid.domain.models.HtmlParser
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseStepsDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations.VideoBoosterCongratulationsActivity
import com.galvitro.eaandroid.presentation.exercise.games.adapters.LockableNestedScrollView
import com.galvitro.eaandroid.presentation.exercise.games.base.GamesBaseView
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog.DialogEndGame
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog.DialogGamesInstructions
import com.galvitro.eaandroid.presentation.exercise.games.intermediateGames.IntermediateGamesActivity
import com.galvitro.eaandroid.presentation.exercise.games.lettersBox.SearchWordGameActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Implements SurfaceHolder.Callback so the lifetime of the drawing thread follows the lifetime of
 * the game surface.
 */
class LettersDropView(private val activity: LettersDropActivity) : GamesBaseView(activity),
    SurfaceHolder.Callback {

    /**
     * Both getters hand back the owning activity, so callers needing a Context or LifecycleOwner
     * get the same object.
     */
    val context: Context
        get() = activity

    val lifecycleOwner: LifecycleOwner
        get() = activity

    /**
     * Inflated with no parent, and every later findViewById in this class searches this one tree.
     */
    val layout: View =
        View.inflate(activity, R.layout.activity_letters_drop_game, null)

     /**
      * Built during construction from the surface in the freshly inflated layout, so it exists
      * before either init block runs.
      */
     var gameController: GameController =
        GameController(context, layout.findViewById(R.id.letrisGameSurface))

    /**
     * Keeps the current controller and only replaces the interface it reports game events through.
     */
    fun setGameController(gameInterface: GameInterface) {
        gameController.gameInterface = gameInterface
    }

    /**
     * One dialog instance is assigned in the first init block and reused for every settings
     * opening.
     */
    private val stepDialog: ExerciseStepsDialog
    private var drawingThread: Thread? = null
    /**
     * Rebuilt from the speed button's bounds on every touch event it receives.
     */
    private var rect: Rect? = null
    private lateinit var instructionsDialog: DialogGamesInstructions

    /**
     * Holds 8 while the speed button is held and 1 otherwise; speedButtonPressed is its only
     * writer.
     */
    var speedIndex: Int = 1

    /**
     * Kotlin runs this block after the property initializers above it, so layout and
     * gameController are ready. The surface starts invisible and stays so until
     * resizeSurfaceContainer shows it.
     */
    init {
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).invisible()
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).holder.addCallback(this)
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).isFocusable = true
        stepDialog = ExerciseStepsDialog()
        speedButtonAction()
    }

    /**
     * Runs after the first init block, so the surface callback and the speed button listener are
     * already attached when GamesBaseView's initView sees the layout.
     */
    init {
        initView(layout)
    }


    /**
     * Resetting first puts both jokers back to inactive and not enabled before the maxima change.
     * Example: a min value of 2 and a drop time of 500 give a max of 1700.
     */
    fun initJokers() {
        resetJokers()
        // Each joker becomes available after its minimum value (600 ticks per unit) plus its letter drop time
        layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).max =
            (gameController.firstJokerMinValue * 600) + gameController.getFirstJokerLetterDropTime()
                .toInt()
        // Uses the same formula as the first bar, with the second joker's values.
        layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).max =
            (gameController.secondJokerMinValue * 600) + gameController.getSecondJokerLetterDropTime()
                .toInt()
    }

    /**
     * Positions below 2 pass 0. Since setJokersProgress only ever raises progress, a 0 never
     * lowers a bar.
     */
    fun updateJokers(position: Int) {
        if (position >= 2) setJokersProgress(position) else setJokersProgress(0)
    }

    /**
     * The second bar is written only inside the first bar's check, so it always mirrors the first.
     * Activation compares the argument itself with each bar's own max. Example: with a first max
     * of 1700 and a second max of 2900, a progress of 1800 unlocks only the first joker.
     */
    private fun setJokersProgress(progress: Int) {
        if (layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).progress < progress) {
            layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).progress = progress
            layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).progress = progress
        }
        if (progress >= layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).max) activateFirstJokerButton()
        if (progress >= layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).max) activateSecondJokerButton()
    }

    /**
     * Setting the inactive image also clears isClickable. The activate methods check that flag, so
     * a spent joker cannot light up again until resetJokers restores it.
     */
    private fun setJokersDrawables(active: Boolean, jokerButton: AppCompatImageButton) {
        var drawable: Drawable?
        if (active) drawable = ContextCompat.getDrawable(context, R.drawable.icon_joker)
        else {
            jokerButton.isClickable = false
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_joker_inactive)
        }
        jokerButton.setImageDrawable(drawable)
    }

    /**
     * Buttons stay clickable but disabled, so they ignore taps while still being eligible for
     * activation once their bar fills.
     */
    private fun resetJokers() {
        val drawable =
            ContextCompat.getDrawable(layout.context, R.drawable.icon_joker_inactive)
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).setImageDrawable(drawable)
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).setImageDrawable(drawable)
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).isClickable = true
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).isClickable = true
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).isEnabled = false
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).isEnabled = false
        layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).progress = 0
        layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).progress = 0
        layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).show()
        layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).show()
    }

    /**
     * The isClickable guard skips a joker already spent through disableFirstJoker. A filled bar is
     * hidden and replaced by the active icon.
     */
    private fun activateFirstJokerButton() {
        if (layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).isClickable) {
            layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).invisible()
            layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).isEnabled = true
            setJokersDrawables(true, layout.findViewById(R.id.jokerOneButton))
        }
    }

    /**
     * Same steps as the first joker, but wrapped in runOnUiThread so the view changes run on the
     * main thread.
     */
    private fun activateSecondJokerButton() {
        activity.runOnUiThread {
            if (layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).isClickable) {
                layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).invisible()
                layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).isEnabled = true
                setJokersDrawables(true, layout.findViewById(R.id.jokerTwoButton))
            }
        }
    }


    /**
     * Disabling plus the inactive drawable leaves the joker unusable for the rest of this round of
     * jokers.
     */
    fun disableFirstJoker() {
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).isEnabled = false
        setJokersDrawables(false, layout.findViewById(R.id.jokerOneButton))
    }

    /**
     * Gives a toast and a long-press haptic pulse on the first joker's button.
     */
    fun firstJokerUnavailableLetters() {
        showLettersUnavailableToast()
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS
        )

    }

    /**
     * Same feedback as the first joker, but on the second joker's button.
     */
    fun secondJokerUnavailableLetters() {
        showLettersUnavailableToast()
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS
        )

    }

    private fun showLettersUnavailableToast() {
        Toast.makeText(activity, "Letters not available yet!", Toast.LENGTH_SHORT).show()

    }

    fun disableSecondJoker() {
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).isEnabled = false
        setJokersDrawables(false, layout.findViewById(R.id.jokerTwoButton))
    }

    /**
     * Sets the bar and the score text to the same starting value.
     */
    fun initGameProgressBar(progress: Int, maxPoints: Int) {
        layout.findViewById<ProgressBar>(R.id.game_progressBar).progress = progress
        layout.findViewById<ProgressBar>(R.id.game_progressBar).max = maxPoints
        layout.findViewById<TextView>(R.id.gameScore_textView).text = progress.toString()
    }

    /**
     * Must run before play. It hands the answer and letter-drop subjects to the controller and
     * computes joker maxima, which read the controller's joker values.
     */
    fun initLetrisView(
        letterDropPublishSubject: PublishSubject<Int>,
        answer: PublishSubject<WordsPosition>
    ) {
        gameController.answerSubject = answer
        gameController.letterDropPublishSubject = letterDropPublishSubject
        // Every touch on the game surface locks the outer scroll view first, so finger drags move
        // letters instead of scrolling. Returning true keeps the whole gesture on the surface.
        // Scrolling is unlocked again in showTimeOutMessage.
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).setOnTouchListener { view, motionEvent ->
            layout.findViewById<LockableNestedScrollView>(R.id.game_nestedScrollView).setScrollingEnabled(
                false
            )
            gameController.touch(motionEvent, view)
            true
        }

        initJokers()
    }

    /**
     * Holding the button speeds up the drop. Lifting, cancelling or sliding off the button ends
     * it.
     */
    private fun speedButtonAction() {
        layout.findViewById<AppCompatImageButton>(R.id.speedButton).setOnTouchListener { view, event ->
            rect = Rect(
                view.left,
                view.top,
                view.right,
                view.bottom
            )
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    speedButtonPressed(true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    speedButtonPressed(false)
                }
                // event.x and event.y are relative to the button, so adding left and top moves
                // them into the same parent coordinates as rect. Example: a button spanning 100 to
                // 160 with the finger at x 70 gives 170, which is outside, so the speed-up stops.
                MotionEvent.ACTION_MOVE -> {
                    // Release the speed-up once the finger leaves the button bounds
                    if (!rect?.contains(
                            view.left + event.x.toInt(), view.top + event.y.toInt()
                        )!!
                    ) {
                        speedButtonPressed(false)
                    }

                }
            }
            // Returning false leaves the event to the button's own touch handling as well.
            false
        }
    }

    /**
     * RxView.touches emits every MotionEvent, including down, move and up, so subscribers must
     * filter by action themselves.
     */
    fun settingsButtonAction(): Observable<MotionEvent> {
        return RxView.touches(layout.findViewById(R.id.gameSetting_button))
    }

    fun nextButtonAction(): Observable<MotionEvent> {
        return RxView.touches(layout.findViewById(R.id.nextButton))
    }

    /**
     * Clicks only fire while the button is enabled, which the joker activation methods control.
     */
    fun firstJokerButtonAction(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.jokerOneButton))
    }

    fun secondJokerAction(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.jokerTwoButton))
    }

    fun showHint() = gameController.showHint()

    /**
     * Reads the current progress now and writes the sum in a posted runnable, so the bar and score
     * text change together on the UI thread. Example: 40 plus 10 shows 50 in both.
     */
    fun updateProgressBar(pointsPerAnswer: Int) {
        var newProgress = layout.findViewById<ProgressBar>(R.id.game_progressBar).progress
        newProgress += pointsPerAnswer

        layout.findViewById<ProgressBar>(R.id.game_progressBar).post {
            layout.findViewById<ProgressBar>(R.id.game_progressBar).progress = newProgress
            layout.findViewById<TextView>(R.id.gameScore_textView).text = newProgress.toString()
        }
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

    fun openIntermediateScreen() {
        IntermediateGamesActivity.start(activity)
        activity.finish()
    }

    /**
     * Relaunches this same activity with its original intent after restoring the session's
     * exercise type from the presenter.
     */
    fun startNewGame() {
        SessionManager.currentExerciseType = activity.presenter.localExerciseType!!
        activity.startActivity(activity.intent)
        activity.finish()
    }

    /**
     * Requires a logged-in user and a stored game record, since both are force-unwrapped. The list
     * of completed games is cleared only when it holds 1 to 3 entries. Example: 2 entries are
     * cleared and 4 are kept.
     */
    fun onBackPressed() {
        val localPhotoVocab =
            activity.presenter.localPhotoVocabRepository
        val currentUser =
            activity.presenter.user
        val localGameCompletedTime = localPhotoVocab.getGameInstructionsByIdSimple(currentUser!!.id)!!
        val numberOfCompletedGames = localGameCompletedTime.listOfGames.size

        if (numberOfCompletedGames in 1..3) {
            localGameCompletedTime.listOfGames.clear()
        }
        SessionManager.currentExerciseType = activity.presenter.localExerciseType!!
        activity.finish()
    }

    /**
     * Waits one second on the main looper, then finishes this activity and starts the
     * congratulations screen from it.
     */
    fun openCongratulationsActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            activity.finish()
            VideoBoosterCongratulationsActivity.start(activity)
        }, 1000)
    }

    /**
     * A new dialog is created on each call, and its result is passed back through the caller's
     * subject.
     */
    fun showEndGameDialog(finishDialogPublishSubject: PublishSubject<Int>) {
        val dialogCPLifes = DialogEndGame()
        dialogCPLifes.finishDialogPublishSubject = finishDialogPublishSubject
        dialogCPLifes.show(activity.supportFragmentManager, dialogCPLifes.tag)
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun setExpressionTitle(expressionModel: ExpressionModel) {
        layout.findViewById<TextView>(R.id.wordGame_title).text =
            expressionModel.expressionNameTranslation
    }

    /**
     * Photo-vocab exercises get the parsed HTML alone. Every other type hides the title and passes
     * the localized definition label and the expression's definition to the parser.
     */
    fun createTextExample(htmlText: String, expressionModel: ExpressionModel): String {
        return when (activity.presenter.localExerciseType) {
            ExerciseType.PHOTO_VOCAB -> {
                HtmlParser.getHtmlFromString(htmlText)
            }
            else -> {
                layout.findViewById<TextView>(R.id.wordGame_title).invisible()
                HtmlParser.getHtmlFromString(
                    htmlText, SessionManager.strings.definition,
                    expressionModel.definition.toString()
                )
            }
        }
    }

    /**
     * Sends the state to the controller before animating. On press the scale grows by 0.2 over 300
     * ms; on release any running animation is cancelled and the scale returns to 1 over 150 ms.
     */
    private fun speedButtonPressed(isPressed: Boolean) {
        gameController.speedUp(isPressed)
        if (isPressed) {
            layout.findViewById<AppCompatImageButton>(R.id.speedButton).animate().scaleXBy(0.2f)
                .setDuration(300).start()
            layout.findViewById<AppCompatImageButton>(R.id.speedButton).animate().scaleYBy(0.2f)
                .setDuration(300).start()
            speedIndex = 8
        } else {
            layout.findViewById<AppCompatImageButton>(R.id.speedButton).animate().cancel()
            layout.findViewById<AppCompatImageButton>(R.id.speedButton).animate().scaleX(1f)
                .setDuration(150).start()
            layout.findViewById<AppCompatImageButton>(R.id.speedButton).animate().scaleY(1f)
                .setDuration(150).start()
            speedIndex = 1
        }
    }

    /**
     * Ends the round's controls. Scrolling is unlocked, surface clicks are disabled, timeout and
     * next are shown, play controls and jokers are hidden, and the view scrolls down to show the
     * new buttons.
     */
    fun showTimeOutMessage() {
        Utils.animationTransition(layout.findViewById(R.id.letrisContainer_constraintLayout))
        layout.findViewById<LockableNestedScrollView>(R.id.game_nestedScrollView).isScrollingEnabled =
            true
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).disableClick()
        layout.findViewById<Button>(R.id.timeOut_button).show()
        layout.findViewById<Button>(R.id.nextButton).show()
        layout.findViewById<AppCompatImageButton>(R.id.speedButton).hide()
        layout.findViewById<Button>(R.id.skipButton).hide()
        layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).hide()
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).hide()
        layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).hide()
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).hide()

        scrollViewToBottom()
    }

    /**
     * Reverses showTimeOutMessage except for scrolling, which stays unlocked until the next touch
     * on the surface. The skip button is hidden in both states.
     */
    fun hideTimeOutMessage() {
        Utils.animationTransition(layout.findViewById(R.id.letrisContainer_constraintLayout))
        layout.findViewById<Button>(R.id.timeOut_button).hide()
        layout.findViewById<Button>(R.id.nextButton).hide()
        layout.findViewById<AppCompatImageButton>(R.id.speedButton).show()
        layout.findViewById<ProgressBar>(R.id.progressbar_FirstJoker).show()
        layout.findViewById<Button>(R.id.skipButton).hide()
        layout.findViewById<AppCompatImageButton>(R.id.jokerOneButton).show()
        layout.findViewById<ProgressBar>(R.id.progressbar_SecondJoker).show()
        layout.findViewById<AppCompatImageButton>(R.id.jokerTwoButton).show()
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).enableClick()

    }

    /**
     * Also switches the session's exercise type to GAME_ZONE. The isAdded guard stops the reused
     * dialog from being shown again while it is already attached.
     */
    fun openSettingsDialog(
        gameSettingsPublishSubject: PublishSubject<Int>,
        enableSounds: Boolean
    ) {
        SessionManager.currentExerciseType = ExerciseType.GAME_ZONE
        if (!stepDialog.isAdded) {
            stepDialog.itemClickSubject = gameSettingsPublishSubject
            stepDialog.item = ExerciseType.GAME_ZONE.toString()
            stepDialog.isSoundGamesEnable = enableSounds
            stepDialog.getExerciseType(ExerciseType.GAME_ZONE.toString())
            stepDialog.show(activity.supportFragmentManager, stepDialog.tag)
        }
    }

    /**
     * A new dialog replaces the lateinit field on each call. Its key listener is set after show
     * and returns true for every key. Only a back-key release runs this view's onBackPressed.
     */
    fun showInstructionsDialog(
        onPressStartSubject: PublishSubject<String>,
        isFromSettings: Boolean
    ) {
        instructionsDialog = DialogGamesInstructions()
        instructionsDialog.onPressStartSubject = onPressStartSubject
        instructionsDialog.isFromSettings = isFromSettings
        instructionsDialog.setLocalPhotoVocabRepository(activity.presenter.localPhotoVocabRepository)
        instructionsDialog.setUser(activity.presenter.user)
        instructionsDialog.description = SessionManager.strings.lettersDropInstructions
        instructionsDialog.show(activity.supportFragmentManager, instructionsDialog.tag)
        instructionsDialog.keyListener = android.content.DialogInterface.OnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK) {
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        Timber.e("activity name ${activity::class.java.name}")
                        onBackPressed()
                    }
                }
            }
            true
        }
    }

    fun dismissSettingsDialog() {
        stepDialog.dismiss()
    }

    fun onResume() {
        resumeGame()
    }

    /**
     * onResume and resumeGame both end in the controller's resume, so either entry point restarts
     * play the same way.
     */
    fun resumeGame() {
        gameController.resume()
    }

    fun onPause() {
        gameController.pause()
    }

    fun translateInterface() {
        layout.findViewById<Button>(R.id.timeOut_button).text =
            SessionManager.strings.timeOut
        layout.findViewById<Button>(R.id.nextButton).text = SessionManager.strings.next
        layout.findViewById<Button>(R.id.skipButton).text = SessionManager.strings.skip
    }

    /**
     * Hands FileUtil the StarsAnimationImages folder name and returns the array it gives.
     */
    fun getListOfStarImages(): Array<String> = FileUtil.getFiles(activity, "StarsAnimationImages")

    /**
     * The image is set after a 100 ms delay on a Handler bound to the calling thread's looper.
     */
    fun showFirstStarsAnimation(stars: Drawable?) {
        Handler().postDelayed({
            layout.findViewById<ImageView>(R.id.starsImageView_start).setImageDrawable(stars)
        }, 100)
    }

    fun showEndStarsAnimation(stars: Drawable?) {
        Handler().postDelayed({
            layout.findViewById<ImageView>(R.id.starsImageView_end).setImageDrawable(stars)
        }, 100)
    }

    /**
     * Must run before setEndImagePosition, which clears the controller's coordinates. x is the
     * surface's on-screen x plus the first letter's column scaled to the surface width, minus 50.
     * Example: screen x 20, column 3, width 700 and rowsNo 7 give 20 + 2100/7 - 50 = 270. y comes
     * from the controller's first coordinate converted from dp, minus 50.
     */
    fun setStartImagePosition(wordPositions: List<CharactersPosition>) {
        layout.findViewById<ImageView>(R.id.starsImageView_start).invisible()

        val x =
            Screenshot.getLocationOnScreen(layout.findViewById(R.id.letrisGameSurface), activity).x + (
                    wordPositions[0].x * layout.findViewById<SurfaceView>(R.id.letrisGameSurface).width / gameController.rowsNo) - 50

        val y = Utils.convertDpTOPixel(
            gameController.coordinates[0].y.toFloat(), activity
        ) - 50
        val layoutParams = RelativeLayout.LayoutParams(250, 300)
        layoutParams.setMargins(x, y.toInt(), 0, 0)
        layout.findViewById<ImageView>(R.id.starsImageView_start).layoutParams = layoutParams
        layout.findViewById<ImageView>(R.id.starsImageView_start).show()


    }

    /**
     * Uses the last letter's column and the coordinate at the word's last index, so the controller
     * must hold at least as many coordinates as the word has letters. The list is cleared once it
     * has been read.
     */
    fun setEndImagePosition(wordPositions: List<CharactersPosition>) {
        layout.findViewById<ImageView>(R.id.starsImageView_end).invisible()

        val x =
            Screenshot.getLocationOnScreen(layout.findViewById(R.id.letrisGameSurface), activity).x + (
                    wordPositions[wordPositions.lastIndex].x * layout.findViewById<SurfaceView>(
                        R.id.letrisGameSurface
                    ).width / gameController.rowsNo) - 50

        val y = (Utils.convertDpTOPixel(
            gameController.coordinates[wordPositions.lastIndex].y.toFloat(), activity
        )) - 50
        val layoutParams = RelativeLayout.LayoutParams(250, 300)
        layoutParams.setMargins(x, y.toInt(), 0, 0)
        layout.findViewById<ImageView>(R.id.starsImageView_end).layoutParams = layoutParams
        gameController.coordinates.clear()
        layout.findViewById<ImageView>(R.id.starsImageView_end).show()


    }

    /**
     * The transition is started before the visibility change so the pause layer animates in or
     * out.
     */
    fun showLayerPause(state: Boolean) {
        Utils.animationTransition(layout.findViewById(R.id.letrisContainer_constraintLayout))
        if (state) {
            layout.findViewById<FrameLayout>(R.id.pauseLayer).show()

        } else {
            layout.findViewById<FrameLayout>(R.id.pauseLayer).hide()
        }
    }

    /**
     * Posted so the scroll runs after pending layout and reaches the real bottom.
     */
    fun scrollViewToBottom() {
        layout.findViewById<LockableNestedScrollView>(R.id.game_nestedScrollView).post {
            layout.findViewById<LockableNestedScrollView>(R.id.game_nestedScrollView).fullScroll(
                View.FOCUS_DOWN
            )
        }
    }

    /**
     * Stopping first ensures at most one thread runs the controller's execute loop.
     */
    private fun startDrawingThread() {
        stopDrawingThread()
        drawingThread = Thread { gameController.execute() }
        drawingThread!!.start()
    }

    /**
     * Interrupts and then joins, so the caller waits until execute has returned before the
     * reference is dropped.
     */
    private fun stopDrawingThread() {
        drawingThread?.interrupt()
        try {
            drawingThread?.join()
        } catch (e: InterruptedException) {
            Timber.e(e.localizedMessage)
        }

        drawingThread = null
    }

    /**
     * Ignores the reported width and height and takes size from the view's right and bottom. The
     * canvas width is pinned to the same 352 that resizeSurfaceContainer passes to setFixedSize.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        gameController.canvasWidth = 352
        gameController.surfaceHeight = layout.findViewById<SurfaceView>(R.id.letrisGameSurface).bottom
        gameController.surfaceWidth = layout.findViewById<SurfaceView>(R.id.letrisGameSurface).right
        gameController.setSurfaceSize(
            layout.findViewById<SurfaceView>(R.id.letrisGameSurface).right,
            layout.findViewById<SurfaceView>(R.id.letrisGameSurface).bottom
        )
    }

    /**
     * Joining here keeps the draw loop from touching the surface after the callback returns.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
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

    /**
     * Fixes the drawing buffer at 352 by height. The container height is corrected once layout has
     * a width. Example: width 700, 7 columns and 5 rows give cells of 100 and a height of 700 -
     * 2*100 = 500. The surface is shown last, in a post, and a SurfaceView's surface, and so the
     * drawing thread, appears only while visible.
     */
    fun resizeSurfaceContainer(height: Int, col: Int, row: Int) {
        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).holder.setFixedSize(352, height)
        layout.findViewById<CardView>(R.id.letrisSurfaceView_container).post {
            // Shrink the container by one cell for each column/row difference
            val size = layout.findViewById<CardView>(R.id.letrisSurfaceView_container)
                .width / col
            layout.findViewById<CardView>(R.id.letrisSurfaceView_container).layoutParams.height =
                layout.findViewById<CardView>(R.id.letrisSurfaceView_container).width - ((maxOf(
                    col,
                    row
                ) - minOf(
                    col, row
                )) * size)
            layout.findViewById<CardView>(R.id.letrisSurfaceView_container).requestLayout()
        }

        gameController.canvasHeight = height
        gameController.canvasWidth = 352
        gameController.surfaceHeight = layout.findViewById<SurfaceView>(R.id.letrisGameSurface).bottom
        gameController.surfaceWidth = layout.findViewById<SurfaceView>(R.id.letrisGameSurface).right

        layout.findViewById<SurfaceView>(R.id.letrisGameSurface).post {
            layout.findViewById<SurfaceView>(R.id.letrisGameSurface).show()
        }
    }

    /**
     * Hides the loader that covers the screen on first entry.
     */
    fun hideFirstLoader() {
        layout.findViewById<LinearLayout>(R.id.startLoader).hide()
    }
}
