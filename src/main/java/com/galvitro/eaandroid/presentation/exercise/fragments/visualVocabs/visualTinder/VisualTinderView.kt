/*
 * Drives the screen of a swipe-card vocabulary game: it inflates the layout, configures a card
 * stack of video expressions, shows score and feedback, and opens dialogs or other screens on
 * request. The card stack manager passes swipe events to the activity's presenterVisual, and the
 * presenter drives this view through its methods. The manager, adapter and settings dialog are
 * kept in fields and reused across calls. initialize() must run before initStackAdapter(), the
 * swipe methods or lockScrollView(), and initStackAdapter() before playVideo(), because those read
 * lateinit fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder

import android.content.DialogInterface
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocabMedia
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseStepsDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.endScreenDialog.DialogEndGameVisual
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder.adapter.VideoStackAdapter
import com.galvitro.eaandroid.presentation.exercise.games.adapters.LockableNestedScrollView
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog.DialogGamesInstructions
import com.galvitro.eaandroid.presentation.exercise.games.intermediateGames.IntermediateGamesActivity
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

class VisualTinderView(private val activity: VisualTinderActivity) {

    /**
     * Inflated without a parent, so every findViewById below searches only this tree.
     */
    val layout: View = View.inflate(activity, R.layout.activity_visual_tinder, null)
    /**
     * One dialog instance is kept for the view's life, so the isAdded check in openSettingsDialog
     * can tell whether it is already showing.
     */
    private var stepDialog = ExerciseStepsDialog()


    private val MIN_HEIGHT = 1000
    /**
     * Computed once at construction as screen height minus the space_tinder dimension, floored at
     * MIN_HEIGHT: 1920 - 600 gives 1320, while 1600 - 700 = 900 is raised to 1000.
     */
    private var restViewHeight = run {
        val defaultDisplay =
            activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        val tinderSpace = activity.resources.getDimensionPixelSize(R.dimen.space_tinder)
        val restHeight = screenHeight - tinderSpace
        if (restHeight < MIN_HEIGHT) MIN_HEIGHT else restHeight
    }

    private lateinit var manager: CardStackLayoutManager
    private lateinit var adapter: VideoStackAdapter

    fun initialize() {
        // presenterVisual is passed as the card stack listener, so drag and swipe callbacks for
        // every card go to the presenter.
        manager = CardStackLayoutManager(activity, activity.presenterVisual)

        manager.apply {
            setStackFrom(StackFrom.None)
            // Three cards are drawn, and each card behind the top one is scaled by 0.95 and offset
            // by 8.
            setVisibleCount(3)
            setTranslationInterval(8.0f)
            setScaleInterval(0.95f)
            // A drag has to pass 0.3 of the card width before release counts as a swipe; shorter
            // drags snap back.
            setSwipeThreshold(0.3f)
            setMaxDegree(20.0f)
            setDirections(Direction.HORIZONTAL)
            setCanScrollHorizontal(true)
            setCanScrollVertical(false)
            // Automatic lets a card be swiped both by dragging and by the swipe() calls below.
            setSwipeableMethod(SwipeableMethod.Automatic)
            setOverlayInterpolator(LinearInterpolator())
        }

        // Page scrolling is turned off so vertical finger movement on a card does not scroll the
        // surrounding layout.
        layout.findViewById<LockableNestedScrollView>(R.id.game_nestedScrollView)
            .setScrollingEnabled(false)

    }

    fun initStackAdapter(
        expressions: List<VideoVocabMedia>,
        mediaLocalRepository: MediaLocalRepository
    ) {
        // Logs the correct flags and names in deck order at warning level.
        Timber.w("EXPRESSIONS: ${expressions.map { it.isCorrect }.objectToString()}")
        Timber.w("TINDER: ${expressions.map { it.expr_name }.objectToString()}")
        adapter = VideoStackAdapter(activity, expressions, mediaLocalRepository)

        layout.findViewById<CardStackView>(R.id.card_stack_view2).apply {
            // Needs manager from initialize(); calling this first throws
            // UninitializedPropertyAccessException.
            layoutManager = manager
            // The qualified this is required because a plain adapter inside apply refers to the
            // CardStackView's own adapter property.
            adapter = this@VisualTinderView.adapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = true
            }
        }
    }

    /**
     * Delegates to the adapter, so it only works after initStackAdapter().
     */
    fun playVideo(position: Int) {
        adapter.playVideoAtPosition(position)
    }

    fun initGameProgressBar(progress: Int, maxPoints: Int) {
        layout.findViewById<ProgressBar>(R.id.game_progressBar).apply {
            // max is set before progress so a start value above the old maximum is not clamped:
            // with the default max of 100, setting 150 first would stick at 100.
            max = maxPoints
            setProgress(progress)
        }
        layout.findViewById<TextView>(R.id.gameScore_textView).text = progress.toString()
    }

    fun updateProgressBar(currentScore: Int) {
        layout.findViewById<ProgressBar>(R.id.game_progressBar).apply {
            progress = currentScore
        }
        layout.findViewById<TextView>(R.id.gameScore_textView).text = currentScore.toString()
    }

    fun swipeToRightAnimation() {
        // A programmatic swipe uses whatever animation setting the manager holds, so the setting
        // is replaced before each swipe(): here one second to the right, speeding up.
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .build()

        manager.setSwipeAnimationSetting(setting)
        manager.setMaxDegree(20.0f)

        layout.findViewById<CardStackView>(R.id.card_stack_view2).swipe()
    }

    fun swipeToLeftAnimation() {
        // Same as swipeToRightAnimation but leftward; the max tilt is set back to the 20 degrees
        // from initialize().
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.setSwipeAnimationSetting(setting)

        manager.setMaxDegree(20.0f)

        layout.findViewById<CardStackView>(R.id.card_stack_view2).swipe()
    }

    fun onCorrectMatchAction(): Observable<Any> {
        return RxView.clicks(layout.findViewById<FrameLayout>(R.id.correctMatch))
    }

    fun onIncorrectMatchAction(): Observable<Any> {
        return RxView.clicks(layout.findViewById<FrameLayout>(R.id.incorrectMatch))
    }

    fun showExpression(expression: String) {
        layout.findViewById<TextView>(R.id.expression).text = expression
    }

    /**
     * true shows the viewDisableLayout overlay and false hides it.
     */
    fun changeRecyclerItemTouchListener(state: Boolean) {
        if (state) {
            layout.findViewById<View>(R.id.viewDisableLayout).show()
        } else {
            layout.findViewById<View>(R.id.viewDisableLayout).hide()
        }
    }

    fun changeBackGroundForView(state: Boolean) {
        // A new drawable is loaded on each call, so a repeated answer starts its flash from the
        // beginning.
        layout.findViewById<ConstraintLayout>(R.id.gameLayout).apply {
            background = if (state) {
                ContextCompat.getDrawable(activity, R.drawable.tinder_game_transition_correct)
            } else {
                ContextCompat.getDrawable(activity, R.drawable.tinder_game_transition_wrong)
            }
        }
        // The cast needs both drawable resources to be TransitionDrawable; any other type throws
        // ClassCastException.
        val transition = layout.findViewById<ConstraintLayout>(R.id.gameLayout).background as TransitionDrawable
        transition.startTransition(300)
        val handler = Handler(Looper.getMainLooper())
        // Fades in over 300 ms, waits until 500 ms, then fades back over 300 ms, so one flash
        // lasts about 800 ms; the main looper keeps the reversal on the UI thread.
        handler.postDelayed ({ transition.reverseTransition(300) }, 500)

    }

    fun settingsButtonAction(): Observable<MotionEvent> {
        // Emits every MotionEvent on the button (down, move, up), not just clicks, so subscribers
        // must pick the action they react to.
        return RxView.touches(layout.findViewById<ImageView>(R.id.gameSetting_button))
    }

    fun openSettingsDialog(
        gameSettingsPublishSubject: PublishSubject<Int>,
        enableSounds: Boolean
    ) {
        // The exercise type is set even when the dialog is already showing.
        SessionManager.currentExerciseType = ExerciseType.GAME_ZONE
        // Showing a fragment instance that is already added throws IllegalStateException, so a
        // second tap does nothing.
        if (!stepDialog.isAdded) {

            stepDialog.itemClickSubject = gameSettingsPublishSubject
            stepDialog.item = ExerciseType.GAME_ZONE.toString()
            stepDialog.isSoundGamesEnable = enableSounds
            stepDialog.getExerciseType(ExerciseType.GAME_ZONE.toString())
            stepDialog.show(activity.supportFragmentManager, stepDialog.tag)
        }
    }

    fun goToNextAlbum() {
        // Each navigation method starts its target and then finishes this activity, so back does
        // not return to a finished game.
        ExerciseActivity.start(activity, ExerciseType.VISUAL_VOCAB.toString())
        activity.finish()
    }

    fun openIntermediateScreen() {
        IntermediateGamesActivity.start(activity)
        activity.finish()
    }

    fun reopenActivityForReplay() {
        // Restarting with the same intent gives a new game with the same extras.
        activity.startActivity(activity.intent)
        activity.finish()
    }

    fun onBackPressed() {
        activity.finish()
    }

    fun getLifecycleOwner(): LifecycleOwner = activity

    fun showEndGameDialog(
        finishDialogPublishSubject: PublishSubject<Int>,
        currentLevelNoUpdate: String,
        score: Int
    ) {
        // A new dialog is made per call; its tag is null before it is added, so it is shown
        // without a tag.
        DialogEndGameVisual().apply {
            this.finishDialogPublishSubject = finishDialogPublishSubject
            currentLevelWithNoUpdate = currentLevelNoUpdate
            scoreText = score.toString()
            show(this@VisualTinderView.activity.supportFragmentManager, tag)
        }
    }

    fun dismissSettingsDialog(){
        stepDialog.dismiss()
    }

    fun showInstructionsDialog(onPressStartSubject: PublishSubject<String>, isFromSettings: Boolean) {
        val instructions = DialogGamesInstructions()
        // The local copy shadows the dialog fragment's own activity property inside run, so the
        // calls below reach VisualTinderActivity and its presenterVisual.
        val activity = this.activity

        instructions.run {
            this.onPressStartSubject = onPressStartSubject
            this.isFromSettings = isFromSettings
            setLocalPhotoVocabRepository(activity.presenterVisual.localPhotoVocabRepository)
            setUser(activity.presenterVisual.user)
            description = SessionManager.strings.tinderTermsInstructions
            show(activity.supportFragmentManager, tag)

            // Back key release closes the game; every key event is consumed
            keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                    // Logs the name of the VisualTinderActivity class captured above.
                    Timber.e("activity name ${activity.javaClass.name}")
                    this@VisualTinderView.onBackPressed()
                }
                return@OnKeyListener true
            }
        }
    }

    fun lockScrollView(state: Boolean) {
        // The flag goes straight through: true allows horizontal card dragging, false blocks it;
        // the swipe() calls use swipeable method Automatic.
        manager.setCanScrollHorizontal(state)
    }

    fun showErrorMessage(message: String) {
        // Shown as a long toast on the activity.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
