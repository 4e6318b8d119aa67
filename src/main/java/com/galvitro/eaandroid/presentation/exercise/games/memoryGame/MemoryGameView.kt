/*
 * Drives the memory game screen: a grid of picture cards and a grid of word cards, a column of
 * lives, a score bar and a ten-second preview countdown, all inside one inflated layout. Most
 * public methods relay a presenter command to the image adapter and then the word adapter, so both
 * grids change together. The two card adapters are lateinit, so initImagesFlipAdapter and
 * initWordsFlipAdapter must run before preview, flip, joker or highlight calls. It also opens the
 * settings, instructions and end-game dialogs and moves to other activities, finishing this one.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseStepsDialog
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog.DialogEndGame
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog.DialogGamesInstructions
import com.galvitro.eaandroid.presentation.exercise.games.intermediateGames.IntermediateGamesActivity
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.adapter.MemoryGameImageAdapter
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.adapter.MemoryGameLivesAdapter
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.adapter.MemoryGameWordAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import timber.log.Timber

@SuppressLint("InflateParams", "CheckResult")
class MemoryGameView(private val activity: MemoryGameActivity) {

    /**
     * Inflated once with no parent, so every findViewById in this class searches this tree; the
     * views show only once the activity attaches this layout.
     */
    val layout: View = View.inflate(activity, R.layout.activity_memory_game, null)

    /**
     * Using any of these before its init method has run throws
     * UninitializedPropertyAccessException; the lives adapter is the only one set in the
     * constructor.
     */
    private lateinit var memoryGameImageAdapter: MemoryGameImageAdapter
    private lateinit var memoryGameLivesAdapter: MemoryGameLivesAdapter
    private lateinit var memoryGameWordAdapter: MemoryGameWordAdapter

    /**
     * One dialog instance is reused; openSettingsDialog checks isAdded so a second tap does not
     * show the same fragment twice.
     */
    private val stepDialog = ExerciseStepsDialog()

    init {
        layout.findViewById<ProgressBar>(R.id.progressbar_timerView).progress = 0
        // The max of 10000 equals the countdown length in milliseconds, so progress set to elapsed
        // milliseconds fills the bar exactly when the timer ends.
        layout.findViewById<ProgressBar>(R.id.progressbar_timerView).max = 10000

        // Five placeholder entries give five lives; each removeLiveFromAdapter call drops one.
        initMemoryGameLivesAdapter(mutableListOf("", "", "", "", ""))
    }

    fun initGameProgressBar(progress: Int, maxPoints: Int) {
        layout.findViewById<ProgressBar>(R.id.game_progressBar).progress = progress
        layout.findViewById<ProgressBar>(R.id.game_progressBar).max = maxPoints
        // The score label shows the same number that the bar's progress is set to.
        layout.findViewById<TextView>(R.id.gameScore_textView).text = progress.toString()
    }

    private fun initMemoryGameLivesAdapter(dotsStateList: List<String>) {
        // The list is copied into a mutable list so removeLiveFromAdapter can remove entries
        // through getList().
        memoryGameLivesAdapter = MemoryGameLivesAdapter(activity, dotsStateList.toMutableList())
        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.livesRecycler).layoutManager = manager
        val alphaAdapter = AlphaInAnimationAdapter(memoryGameLivesAdapter)
        // The real adapter sits inside the alpha adapter, which sits inside the scale adapter, so
        // rows fade and scale in with an overshoot; setFirstOnly(true) animates a row only on its
        // first appearance, not when it is bound again.
        layout.findViewById<RecyclerView>(R.id.livesRecycler).adapter =
                ScaleInAnimationAdapter(alphaAdapter).apply {
                    setDuration(1000)
                    setInterpolator(OvershootInterpolator(2f))
                    setFirstOnly(true)
                }
    }

    /**
     * Removes the first life and rebinds the whole list; after five calls the list is empty and a
     * sixth call throws IndexOutOfBoundsException.
     */
    fun removeLiveFromAdapter() {
        memoryGameLivesAdapter.getList().removeAt(0)
        memoryGameLivesAdapter.notifyDataSetChanged()
    }

    fun initImagesFlipAdapter(
            expressions: List<ExpressionModel>,
            mediaLocalRepository: MediaLocalRepository
    ) {

        // Taps on picture cards go to the presenter's onImageFlippedListener; the grid has three
        // columns.
        memoryGameImageAdapter = MemoryGameImageAdapter(
                activity,
                expressions,
                activity.presenter.onImageFlippedListener,
                mediaLocalRepository
        )

        layout.findViewById<RecyclerView>(R.id.imageCellsRecycler).layoutManager =
                GridLayoutManager(
                        activity,
                        3
                )

        val alphaAdapter = AlphaInAnimationAdapter(memoryGameImageAdapter)
        layout.findViewById<RecyclerView>(R.id.imageCellsRecycler).adapter =
                ScaleInAnimationAdapter(alphaAdapter).apply {
                    setDuration(1000)
                    setInterpolator(OvershootInterpolator(2f))
                    setFirstOnly(true)
                }

        addSpaceFlipAdapter(layout.findViewById(R.id.imageCellsRecycler))
    }

    fun initWordsFlipAdapter(expressions: List<ExpressionModel>) {
        // Word cards report taps through onWordFlippedListener and use the same three-column grid
        // and entry animation as the picture grid.
        memoryGameWordAdapter = MemoryGameWordAdapter(
                activity,
                expressions,
                activity.presenter.onWordFlippedListener
        )

        layout.findViewById<RecyclerView>(R.id.wordsCellsRecycler).layoutManager =
                GridLayoutManager(activity, 3)

        val alphaAdapter = AlphaInAnimationAdapter(memoryGameWordAdapter)
        layout.findViewById<RecyclerView>(R.id.wordsCellsRecycler).adapter =
                ScaleInAnimationAdapter(alphaAdapter).apply {
                    setDuration(1000)
                    setInterpolator(OvershootInterpolator(2f))
                    setFirstOnly(true)
                }

        addSpaceFlipAdapter(layout.findViewById(R.id.wordsCellsRecycler))
    }

    /**
     * Applies the same 6dp pixel offset on both axes to either card grid.
     */
    private fun addSpaceFlipAdapter(recyclerView: RecyclerView) {
        recyclerView.spaceBetweenElementsVertical(
                activity,
                activity.resources.getDimensionPixelOffset(R.dimen.space_6dp)
        )

        recyclerView.spaceBetweenElementsHorizontal(
                activity,
                activity.resources.getDimensionPixelOffset(R.dimen.space_6dp)
        )
    }

    fun settingsButtonAction(): Observable<MotionEvent> {
        // Emits every touch event on the settings button (down, move, up); the caller subscribes
        // and chooses which actions to act on.
        return RxView.touches(layout.findViewById<ImageView>(R.id.gameSetting_button))
    }

    fun openSettingsDialog(
            gameSettingsPublishSubject: PublishSubject<Int>,
            enableSounds: Boolean
    ) {
        // The global exercise type is set to GAME_ZONE even when the dialog is already showing and
        // nothing else happens.
        SessionManager.currentExerciseType = ExerciseType.GAME_ZONE
        if (!stepDialog.isAdded) {
            stepDialog.itemClickSubject = gameSettingsPublishSubject
            stepDialog.item = ExerciseType.GAME_ZONE.toString()
            stepDialog.isSoundGamesEnable = enableSounds
            stepDialog.getExerciseType(ExerciseType.GAME_ZONE.toString())
            stepDialog.show(activity.supportFragmentManager, stepDialog.tag)
        }
    }


    // Shows all cards during a 10 second preview, then turns them back and starts the game
    fun updateStartGameProgressBar() {

        // Runs 10000 ms with a tick every 10 ms. Example: with 4500 ms left, the bar shows 5500
        // and the label shows 4 because of integer division, so the label counts whole seconds
        // rounded down.
        val countDownTimer = object : CountDownTimer(10000,10) {

            override fun onTick(millisUntilFinished: Long) {
                layout.findViewById<ProgressBar>(R.id.progressbar_timerView)
                        .progress = (10000 - millisUntilFinished).toInt()
                layout.findViewById<TextView>(R.id.time_timerView).text =
                        ((millisUntilFinished / 1000).toString())
            }

            // At the end the cards turn back, the overlay is hidden, and the start bar fades out.
            // 250 ms later the game bar fades in and both adapters switch to started mode.
            override fun onFinish() {
                flipAllExpressions()
                changeRecyclerItemTouchListener(false)

                Utils.animateViewVisibility(
                        layout.findViewById(R.id.progressStartGame),
                        View.GONE
                )

                Handler().postDelayed({

                    Utils.animateViewVisibility(
                            layout.findViewById(R.id.progressGame),
                            View.VISIBLE
                    )
                    setupStartedGame()
                }, 250)
            }
        }

        // Preview setup runs 10 ms after the timer is started, so the cards turn face up just
        // after the countdown begins.
        Handler().postDelayed({
            startAndFlipExpressions()
        }, 10)

        countDownTimer.start()
    }

    private fun startAndFlipExpressions() {
        // Adapters enter preview mode before all cards flip. Passing true then shows the overlay
        // view, which stays until the countdown's onFinish hides it.
        setupPreviewStartGame()
        flipAllExpressions()
        changeRecyclerItemTouchListener(true)
    }

    private fun setupPreviewStartGame() {
        memoryGameImageAdapter.setupPreviewStartGame()
        memoryGameWordAdapter.setupPreviewStartGame()
    }

    fun setupStartedGame() {
        memoryGameImageAdapter.setupStartedGame()
        memoryGameWordAdapter.setupStartedGame()
    }

    fun updateProgressBar(pointsPerAnswer: Int) {
        // The new total comes from the bar's current value, for example 40 + 10 = 50. The bar and
        // label are then set together in a post on the bar.
        val newProgressBarScore = layout.findViewById<ProgressBar>(R.id.game_progressBar).progress + pointsPerAnswer

        layout.findViewById<ProgressBar>(R.id.game_progressBar)
                .post {
                    layout.findViewById<ProgressBar>(R.id.game_progressBar)
                            .progress = newProgressBarScore
                    layout.findViewById<TextView>(R.id.gameScore_textView).text =
                            newProgressBarScore.toString()
                }
    }

    fun flipExpressionsBack() {
        memoryGameImageAdapter.flipViewBack()
        memoryGameWordAdapter.flipViewBack()
    }

    fun flipAllExpressions() {
        memoryGameImageAdapter.flipAllImagesExpressions()
        memoryGameWordAdapter.flipAllWordsExpressions()
    }

    /**
     * The picture grid receives only the first expression, while the word grid receives the whole
     * list; an empty list makes first() throw NoSuchElementException.
     */
    fun flipJokerExpressions(
            expressions: List<ExpressionModel>,
            isFlip: Boolean
    ) {
        memoryGameImageAdapter.flipJokerExpression(
                expressions.first(),
                isFlip
        )

        memoryGameWordAdapter.flipJokerExpressions(
                expressions,
                isFlip
        )
    }

    fun changeBackgroundForViews() {
        // Both adapters are called with false.
        memoryGameImageAdapter.changeBackGroundForViews(false)
        memoryGameWordAdapter.changeBackGroundForViews(false)
    }

    fun highlightsAndDisableCorrectAnswers() {
        memoryGameImageAdapter.highlightsAndDisableCorrectAnswer()
        memoryGameWordAdapter.highlightsAndDisableCorrectAnswer()
    }

    /**
     * true shows the viewDisableRecycler view and false hides it; the preview shows it and the
     * countdown's end hides it.
     */
    fun changeRecyclerItemTouchListener(state: Boolean) {
        if (state) layout.findViewById<View>(R.id.viewDisableRecycler).show()
        else layout.findViewById<View>(R.id.viewDisableRecycler).hide()
    }

    fun changeStateEyesShow(state: Boolean) {
        memoryGameImageAdapter.changeStateImagesShow(state)
        memoryGameWordAdapter.changeStateWordsShow(state)
    }

    fun changeDisableStateEyesShow() {
        memoryGameImageAdapter.changeDisableStateImagesShow()
        memoryGameWordAdapter.changeDisableStateWordsShow()
    }

    /**
     * Fades the game-over button in or out instead of switching its visibility at once.
     */
    fun changeStateGameOver(state: Boolean) {
        if (state) Utils.animateViewVisibility(
                layout.findViewById(R.id.gameOver_button),
                View.VISIBLE
        )
        else Utils.animateViewVisibility(
                layout.findViewById(R.id.gameOver_button),
                View.GONE
        )
    }

    /**
     * The cast succeeds because the activity has a supportFragmentManager, which makes it a
     * FragmentActivity and so a LifecycleOwner.
     */
    fun getLifecycleOwner() = activity as LifecycleOwner

    /**
     * This activity finishes right after the next one starts, so back navigation does not return
     * to this game.
     */
    fun openIntermediateScreen() {
        IntermediateGamesActivity.start(activity)
        activity.finish()
    }

    fun translateInterface() {
        layout.findViewById<TextView>(R.id.startInText).text = SessionManager.strings.startsIn
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun openAdvancedExercisesSet() {
        ExerciseActivity.start(activity, ExerciseType.PHOTO_VOCAB.toString())
        activity.finish()
    }

    fun startNewGame() {
        // Restarts the game by relaunching this activity's own intent and finishing the current
        // instance; a null localExerciseType throws NullPointerException first.
        SessionManager.currentExerciseType = activity.presenter.localExerciseType!!
        activity.startActivity(activity.intent)
        activity.finish()
    }

    fun onBackPressed() {

        // Both !! operators throw NullPointerException if the presenter has no user or no stored
        // instructions for that user id.
        val instructions =
                activity.presenter.localPhotoVocabRepository.getGameInstructionsByIdSimple(activity.presenter.user!!.id)!!

        val gamesCount = instructions.listOfGames.size

        // A stored list of one to three games is cleared, while an empty list or one with four or
        // more games is left unchanged. The exercise type is then restored before finishing.
        if (gamesCount in 1..3) {
            instructions.listOfGames.clear()
        }

        SessionManager.currentExerciseType = activity.presenter.localExerciseType!!
        activity.finish()
    }

    fun showEndGameDialog(finishDialogPublishSubject: PublishSubject<Int>) {
        // A new dialog is created per call and reports the user's choice through the given
        // subject.
        val endGameDialog = DialogEndGame()
        endGameDialog.finishDialogPublishSubject = finishDialogPublishSubject
        endGameDialog.show(activity.supportFragmentManager, endGameDialog.tag)
    }

    fun dismissSettingsDialog() {
        stepDialog.dismiss()
    }

    fun showInstructionsDialog(
            onPressStartSubject: PublishSubject<String>,
            isFromSettings: Boolean
    ) {

        // The key listener is assigned after show() is called. The lambda returns true for every
        // key, so the dialog consumes all key events. Back runs onBackPressed only on its
        // ACTION_UP event, and its ACTION_DOWN event is consumed without action.
        DialogGamesInstructions().apply {
            this.onPressStartSubject = onPressStartSubject
            this.isFromSettings = isFromSettings
            setLocalPhotoVocabRepository(this@MemoryGameView.activity.presenter.localPhotoVocabRepository)
            setUser(this@MemoryGameView.activity.presenter.user)
            description = 
                    SessionManager.strings.memoryGameInstructions
            
            show(this@MemoryGameView.activity.supportFragmentManager, tag)

            keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_UP) {

                            Timber.e("activity name ${this@MemoryGameView.activity.javaClass.name}")
                            onBackPressed()
                        }
                    }
                true
            }
        }

    }

    fun hideFirstLoader() {
        layout.findViewById<LinearLayout>(R.id.startLoader).hide()
    }

    fun scrollViewToBottom() {
        val scrollView = layout.findViewById<NestedScrollView>(R.id.game_nestedScrollView)

        // Posting delays the scroll until pending layout work has run, so fullScroll reaches the
        // bottom of the updated content.
        scrollView.post {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

}
