/*
 * Builds and drives the screen of a card-swipe matching game for one TinderGameActivity. It
 * inflates the layout, sets up a CardStackLayoutManager that reports swipe events to the
 * activity's presenter, and fills a CardStackAdapter with expressions. The other methods either
 * expose button clicks and touches as Rx Observables or push results back into the views: swiping
 * the top card, moving the score bar, flashing a correct or wrong background, and blocking input.
 * initialize() must run before initCardStackAdapter, the swipe animations and lockScrollView,
 * because they all read the lateinit manager; changeStateForMachText also needs
 * initCardStackAdapter to have run first. The navigation methods write SessionManager globals and
 * then finish the activity.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame

import android.content.DialogInterface
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseStepsDialog
import com.galvitro.eaandroid.presentation.exercise.games.adapters.LockableNestedScrollView
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog.DialogEndGame
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog.DialogGamesInstructions
import com.galvitro.eaandroid.presentation.exercise.games.intermediateGames.IntermediateGamesActivity
import com.galvitro.eaandroid.presentation.exercise.games.tinderGame.adapter.CardStackAdapter
import com.galvitro.eaandroid.views.chinese.ChineseTextView
import com.galvitro.eaandroid.views.chinese.configureTextForTinderGame
import com.galvitro.eaandroid.views.chinese.setText
import com.jakewharton.rxbinding2.view.RxView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Keeps the activity as the single source for inflating views, reaching the presenter, showing
 * dialogs through its fragment manager, and starting or finishing screens.
 */
class TinderGameView(private val activityVisual: TinderGameActivity) {
    /**
     * Inflated without a parent; every findViewById below searches only this tree.
     */
    val layout: View = View.inflate(activityVisual, R.layout.activity_tinder_game, null)
    private var stepDialog = ExerciseStepsDialog()
    private val MIN_HEIGHT: Int = 1000
    /**
     * Set once in init to the display height minus the space_tinder dimension, floored at
     * MIN_HEIGHT.
     */
    private var restViewHeight: Int = 0
    private lateinit var adapter: CardStackAdapter
    private lateinit var manager: CardStackLayoutManager

    init {
        val displayMetrics = DisplayMetrics()
        activityVisual.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        // Example: a 1920 px display with a 600 px dimension gives 1320; a 1280 px display gives
        // 680, which the check below raises to 1000.
        restViewHeight =
            displayHeight - activityVisual.resources.getDimensionPixelSize(R.dimen.space_tinder)
        if (restViewHeight < MIN_HEIGHT)
            restViewHeight = MIN_HEIGHT
    }

    fun initialize() {
        // The presenter is passed as the manager's listener, so drags, swipes and card changes are
        // reported to it rather than handled here.
        manager = CardStackLayoutManager(activityVisual, activityVisual.presenter)
        manager.stackFrom = StackFrom.None
        // At most three cards are laid out at once; each card behind the top one is offset by 8
        // and scaled by 0.95.
        manager.visibleCount = 3
        manager.translationInterval = 8.0f
        manager.scaleInterval = 0.95f
        // A card counts as swiped once dragged past 30% of the stack's width, and it tilts by up
        // to 20 degrees while dragged.
        manager.swipeThreshold = 0.3f
        manager.maxDegree = 20.0f
        manager.directions = Direction.HORIZONTAL
        manager.canScrollHorizontal = true
        manager.canScrollVertical = false
        // Allows both finger drags and the programmatic swipe() calls used by the swipe animations
        // below.
        manager.swipeableMethod = SwipeableMethod.AutomaticAndManual
        manager.overlayInterpolator = LinearInterpolator()
        // Turns off scrolling of the enclosing scroll view so it does not take over card drags.
        layout.findViewById<LockableNestedScrollView>(R.id.game_nestedScrollView).isScrollingEnabled =
            false

    }

    /**
     * Sets the starting score; the text view shows the same number as the bar.
     */
    fun initGameProgressBar(progress: Int, maxPoints: Int) {
        layout.findViewById<ProgressBar>(R.id.game_progressBar).progress = progress
        layout.findViewById<ProgressBar>(R.id.game_progressBar).max = maxPoints
        layout.findViewById<TextView>(R.id.gameScore_textView).text = progress.toString()
    }

    fun initCardStackAdapter(
        localExpressions: List<ExpressionModel>,
        mediaLocalRepository: MediaLocalRepository,
        localPhotoVocab: LocalPhotoVocab
    ) {
        // Card height passed to the adapter for each card view.
        val height = getPx(380)
        // The presenter's drag listener goes into the adapter, so each card reports drag events
        // back to the presenter.
        adapter =
            CardStackAdapter(
                activityVisual,
                localExpressions,
                activityVisual.presenter.onDragListener,
                height,
                mediaLocalRepository,
                localPhotoVocab
            )
        // Throws UninitializedPropertyAccessException if initialize() has not created the manager
        // yet.
        layout.findViewById<CardStackView>(R.id.card_stack_view2).layoutManager = manager
        layout.findViewById<CardStackView>(R.id.card_stack_view2).adapter = adapter
        (layout.findViewById<CardStackView>(R.id.card_stack_view2).itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            true
    }

    /**
     * Fills the top and bottom names of the given expression and applies the game's text setup to
     * each.
     */
    fun populateNameImages(expression: ExpressionModel) {
        val textTop = layout.findViewById<ChineseTextView>(R.id.textTop)
        textTop.setText(expression.topName)
        textTop.configureTextForTinderGame()
        textTop.removeVerticalBias()
        val textBottom = layout.findViewById<ChineseTextView>(R.id.textBottom)
        textBottom.setText(expression.bottomName)
        textBottom.configureTextForTinderGame()
        textBottom.removeVerticalBias()
    }

    /**
     * swipe() animates the top card with the manager's current swipeAnimationSetting, so the
     * setting must be assigned first: rightward, 1000 ms, speeding up toward the end.
     */
    fun swipeToRightAnimation() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .build()

        manager.swipeAnimationSetting = setting
        manager.maxDegree = 20.0f
        layout.findViewById<CardStackView>(R.id.card_stack_view2).swipe()

    }

    /**
     * Same as the right swipe but leftward; maxDegree is reset to 20 in both.
     */
    fun swipeToLeftAnimation() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .build()

        manager.swipeAnimationSetting = setting
        manager.maxDegree = 20.0f
        layout.findViewById<CardStackView>(R.id.card_stack_view2).swipe()
    }

    /**
     * Each call wraps the same view in a new Observable; the click listener is installed only when
     * a subscriber attaches.
     */
    fun onCorrectMatchAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<FrameLayout>(R.id.correctMatch))

    fun onIncorrectMatchAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<FrameLayout>(R.id.incorrectMatch))

    /**
     * Reads the bar's value now and posts the write to the bar's message queue. Example: progress
     * 40 with pointsPerAnswer 10 shows 50 on both the bar and the text.
     */
    fun updateProgressBar(pointsPerAnswer: Int) {
        var currentValue = layout.findViewById<ProgressBar>(R.id.game_progressBar).progress

        currentValue += pointsPerAnswer
        layout.findViewById<ProgressBar>(R.id.game_progressBar).post {
            layout.findViewById<ProgressBar>(R.id.game_progressBar).progress = currentValue
            layout.findViewById<TextView>(R.id.gameScore_textView).text =
                currentValue.toString()
        }
    }

    /**
     * true shows viewDisableLayout over the game and false hides it.
     */
    fun changeRecyclerItemTouchListener(state: Boolean) {
        when (state) {
            true -> layout.findViewById<View>(R.id.viewDisableLayout).show()
            false -> layout.findViewById<View>(R.id.viewDisableLayout).hide()
        }
    }

    /**
     * Swaps in a transition drawable matching the result, fades it in over 300 ms, then after 500
     * ms fades it back over 300 ms.
     */
    fun changeBackGroundForView(state: Boolean) {
        layout.findViewById<ConstraintLayout>(R.id.gameLayout).background = when (state) {
            true -> ContextCompat.getDrawable(
                activityVisual,
                R.drawable.tinder_game_transition_correct
            )
            false -> ContextCompat.getDrawable(
                activityVisual,
                R.drawable.tinder_game_transition_wrong
            )
        }
        // The cast only succeeds because both drawable resources are TransitionDrawables; any
        // other type would throw ClassCastException.
        val transition =
            layout.findViewById<ConstraintLayout>(R.id.gameLayout).background as TransitionDrawable
        transition.startTransition(300)

        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one.
        Handler().postDelayed({
            transition.reverseTransition(300)
        }, 500)
    }

    /**
     * Forwards to the adapter; it needs initCardStackAdapter to have run first.
     */
    fun changeStateForMachText(position: Int, state: Boolean, view: View? = null) =
        adapter.changeStateForMachText(
            position,
            state,
            view
        )

    /**
     * Uses touches rather than clicks, so every MotionEvent (down, move, up) is emitted and the
     * subscriber must pick the action it wants.
     */
    fun settingsButtonAction(): Observable<MotionEvent> =
        RxView.touches(layout.findViewById<ImageView>(R.id.gameSetting_button))

    /**
     * The GAME_ZONE exercise type is written to the session even when the dialog is already
     * showing.
     */
    fun openSettingsDialog(
        gameSettingsPublishSubject: PublishSubject<Int>,
        enableSounds: Boolean
    ) {
        SessionManager.currentExerciseType = ExerciseType.GAME_ZONE
        // The isAdded check stops the same fragment instance from being shown twice, which the
        // fragment manager rejects.
        if (!stepDialog.isAdded) {
            stepDialog.apply {
                itemClickSubject = gameSettingsPublishSubject
                item = ExerciseType.GAME_ZONE.toString()
                isSoundGamesEnable = enableSounds
                getExerciseType(ExerciseType.GAME_ZONE.toString())
                show(activityVisual.supportFragmentManager, stepDialog.tag)
            }
        }
    }

    /**
     * Moves the session to the advanced level and opens the photo-vocab exercise in place of this
     * screen.
     */
    fun openAdvancedExercisesSet() {
        SessionManager.currentLevel = "advanced"
        ExerciseActivity.start(activityVisual, ExerciseType.PHOTO_VOCAB.toString())
        activityVisual.finish()
    }

    fun openIntermediateScreen() {
        IntermediateGamesActivity.start(activityVisual)
        activityVisual.finish()
    }

    /**
     * Restarts the game by relaunching this activity with its own intent and finishing the current
     * one; the !! throws if the presenter has no exercise type.
     */
    fun startNewGame() {
        SessionManager.currentExerciseType = activityVisual.presenter.localExerciseType!!
        activityVisual.startActivity(activityVisual.intent)
        activityVisual.finish()
    }

    /**
     * Both !! operators throw if the presenter has no user or no instructions record exists for
     * that user.
     */
    fun onBackPressed() {
        val game = activityVisual.presenter.localPhotoVocabRepository.getGameInstructionsByIdSimple(
            activityVisual.presenter.user!!.id
        )!!
        // Clears the list only when it holds 1 to 3 entries: a size of 3 is cleared, while 0 or 4
        // and more are left as they are.
        if ((1 until 4).contains(game.listOfGames.size))
            game.listOfGames.clear()
        SessionManager.currentExerciseType = activityVisual.presenter.localExerciseType!!
        activityVisual.finish()
    }

    fun getLifecycleOwner(): LifecycleOwner = activityVisual

    fun showEndGameDialog(finishDialogPublishSubject: PublishSubject<Int>) {
        DialogEndGame().apply {
            this.finishDialogPublishSubject = finishDialogPublishSubject
            show(activityVisual.supportFragmentManager, tag)
        }
    }

    fun dismissSettingsDialog() = stepDialog.dismiss()

    /**
     * A new instructions dialog is built on each call, with the repository, user and description
     * taken from the presenter and the session.
     */
    fun showInstructionsDialog(onPressStartSubject: PublishSubject<String>, isFromSettings: Boolean) {
        val dialogGamesInstructions = DialogGamesInstructions().apply {
            this.onPressStartSubject = onPressStartSubject
            this.isFromSettings = isFromSettings
            setLocalPhotoVocabRepository(activityVisual.presenter.localPhotoVocabRepository)
            setUser(activityVisual.presenter.user)
            description = SessionManager.strings.tinderTermsInstructions
        }
        dialogGamesInstructions.show(activityVisual.supportFragmentManager, dialogGamesInstructions.tag)
        // The listener is attached after show(), and it returns true for every key, so the dialog
        // swallows all key events.
        dialogGamesInstructions.keyListener = DialogInterface.OnKeyListener { di: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            val onBack = keyCode == KeyEvent.KEYCODE_BACK
            // 1 is KeyEvent.ACTION_UP, so only the release of Back triggers the exit, not the
            // press.
            val isActionUp = event?.action == 1
            val activityName = activityVisual::class.java.name
            if (onBack && (event != null && isActionUp)) {
                val message = ("activity name "
                        + activityName)
                Timber.e(message)
                // Runs the same exit path as the screen's Back handling, which finishes the
                // activity behind the dialog.
                onBackPressed()
            }
            true
        }
    }

    fun hideFirstLoader() = layout.findViewById<LinearLayout>(R.id.startLoader).hide()

    /**
     * true allows sideways card drags and false blocks them.
     */
    fun lockScrollView(state: Boolean) {
        manager.canScrollHorizontal = state
    }

    /**
     * Shows the message as a long toast on the activity.
     */
    fun showErrorMessage(message: String) =
        Toast.makeText(activityVisual, message, Toast.LENGTH_LONG).show()
}
