/*
 * Runs the association exercise. It picks steps from the session's association sets by level,
 * fills the view's gap and answer grids for the current step, and moves a progress bar with one
 * dot per step. A single button cycles through CHECK, NEXT and GOTO in handleState, and a solved
 * last step sends the score to the API or saves it locally. The grids report back through the
 * shared notifySubject. onCreate must run once before any click, and onDestroy clears every
 * subscription.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.database.entities.lsf.AssociationStep
import com.galvitro.eaandroid.data.database.entities.lsf.AssociationVocab
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ButtonState
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class AssociationVocabPresenter(
    private val context: Context,
    private val view: AssociationVocabView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val studyApi: StudyApi,
    private val mediaLocalRepository: MediaLocalRepository,
    private val compositeDisposables: CompositeDisposable,
    private val videoVocabRepository: VideoVocabRepository,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository
) {

    /**
     * Becomes NEXT after a correct check while dots remain, GOTO after the last one, and CHECK
     * again on each new step.
     */
    private var buttonState = ButtonState.CHECK

    /**
     * Indexes both videos and dots, and only ever grows by one on each NEXT.
     */
    var step = 0

    /**
     * Shared by both grids from updateAdapter; an emitted true shows the check button and false is
     * ignored.
     */
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Read once when the presenter is built, so the session's videoVocab must already be loaded by
     * then.
     */
    private var sets: AssociationVocab = SessionManager.videoVocabSession.videoVocab.association

    var videos = mutableListOf<AssociationStep>()

    /**
     * One entry per step dot: four by default, eight at the full level. The adapter gets a copy,
     * so later changes reach it only through advanceDotAdapter.
     */
    var dots: MutableList<String> = mutableListOf(
        State.Default.toString(),
        State.Default.toString(),
        State.Default.toString(),
        State.Default.toString()
    )
    var stepOneSelected = false
    var stepTwoSelected = false

    /**
     * Stays true until a wrong check on the current step, and decides whether the step's dot ends
     * as Correct or Wrong.
     */
    var stepSelectedFirstTime = true

    fun onCreate() {
        Timber.w(sets.objectToString())
        // Must run before updateAdapter, which reads videos[step]. Any level other than basic,
        // advanced or full leaves videos empty, so videos[0] throws.
        decideList()
        if (SessionManager.videoVocabSession.selectedLevel == "full") {
            // the full level covers both sets, so the dots are doubled
            dots = (dots + dots).toMutableList()
            view.initDotsAdapter(dots.toMutableList())
        } else view.initDotsAdapter(dots.toMutableList())
        view.advanceDotAdapter(0, State.Selected.toString())
        view.initView(SessionManager.videoVocabSession.videoVocab.association)
        // initialization and coordination grid views
        updateAdapter()
        onNotifySubject()
        onCheckAnswerClicked()
        onShowInstructionsClicked()
    }

    private fun onShowInstructionsClicked() {
        view
            .actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }.disposeBy(compositeDisposables)
    }

    fun decideList() {
        when (SessionManager.videoVocabSession.selectedLevel) {
            "basic" -> {
                videos = sets.basic.toMutableList()
            }
            "advanced" -> {
                videos = sets.advanced.toMutableList()
            }
            "full" -> {
                // Basic steps come first, then advanced ones, in step with the doubled dots.
                videos = (sets.basic + sets.advanced).toMutableList()
            }
        }
    }

    fun updateAdapter() {
        // Three empty gap slots are paired with the step's videos, split into parallel lists of
        // video path, name and image path in the same order.
        view.initGaps(mutableListOf("", "", ""), videos[step].videos.map { it.expr_video_path }.toMutableList(), videos[step].videos.map { it.expr_name }.toMutableList(), videos[step].videos.map { it.expr_img_path }.toMutableList(), notifySubject, mediaLocalRepository)
        // initialization and coordination grid views
        view.initAnswers(videos[step].terms, 3, notifySubject)
        view.bondAdapters()
    }

    fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({
                Timber.w("WORD_LIST click CTA")
                handleState()
            }, {}).disposeBy(compositeDisposables)
    }

    private fun handleState() {
        when (buttonState) {
            ButtonState.CHECK -> buttonCheckFunctionality()
            ButtonState.NEXT -> buttonNextFunctionality()
            ButtonState.GOTO -> view.openGames()
        }
    }

    private fun buttonCheckFunctionality() {
        // Touch is disabled and the button hidden before branching, so the grids cannot change
        // while the result shows.
        val isCorrect = view.checkAnswerIsCorrect()
        view.disableTouch()
        view.hideCheckBtn()
        when (isCorrect) {
            true -> {
                // Example: a step answered wrong once and then right gets Wrong, because the first
                // failure cleared stepSelectedFirstTime.
                if (stepSelectedFirstTime) view.advanceDotAdapter(step, State.Correct.toString()) else view.advanceDotAdapter(step, State.Wrong.toString())
                stepSelectedFirstTime = true
                showCheckButtonWithDelay()
                // The end is set by the dot count. With four dots lastIndex is 3, so steps 0 to 2
                // lead to NEXT and step 3 to GOTO; at the full level, with eight dots, the end
                // moves to step 7.
                if (step < dots.lastIndex) {
                    view.setCheckBtnText(SessionManager.strings.next)
                    buttonState = ButtonState.NEXT
                } else {
                    sendScoreToApiAndUpdateStep()
                    view.setCheckBtnText(SessionManager.strings.go_to_game_zone)
                    buttonState = ButtonState.GOTO
                }
            }
            false -> {
                // The button stays hidden until a grid emits true on notifySubject, and touch
                // comes back after one second.
                stepSelectedFirstTime = false
                enableTouchWithDelay()
            }
        }
    }

    private fun buttonNextFunctionality() {
        // Incremented before updateAdapter, so the grids are rebuilt from the next step's data.
        step++
        view.enableTouch()
        updateAdapter()
        stepSelectedFirstTime = true
        buttonState = ButtonState.CHECK
        view.hideCheckBtn()
        view.advanceDotAdapter(step, State.Selected.toString())
    }

    private fun showCheckButtonWithDelay() {
        // Posted on the main looper, so the view call runs on the UI thread after 1000 ms,
        // whatever thread calls this.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            view.showCheckBtn()
        }, 1000)
    }

    private fun enableTouchWithDelay() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            view.enableTouch()
        }, 1000)
    }

    private fun sendScoreToApiAndUpdateStep() {
        // The session score is updated before either branch, so both the API call and the local
        // save read the new videoVocabScore.
        SessionManager.videoVocabSession.updateScoreForPhotoVocab(
            "exercises",
            SessionManager.videoVocabSession.selectedLevel,
            0
        )
        if (Utils.isNetworkConnected(context)) {
            Timber.w("WORD_LIST online")
            // Without observeOn, the success callback runs on the network scheduler. On failure
            // the score is stored locally, as in offline mode.
            studyApi.updatePhotoVocabScore(SessionManager.videoVocabSession.videoVocabScore)
                .subscribeOn(rxSchedulers.network())
                .subscribe({
                    // Both success and failure end in updateWithScoreObject and saveVVinDB; only
                    // the failure path also writes to localPhotoVocabRepository.
                    SessionManager.videoVocabSession.updateWithScoreObject()
                    // Save in DB
                    SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
                }, {
                    Timber.e(it)
                    storeLocallyInOfflineMode()
                })
                .disposeBy(compositeDisposables)
        } else {
            Timber.w("WORD_LIST offline")
            storeLocallyInOfflineMode()
        }
    }

    private fun storeLocallyInOfflineMode() {
        // Any exception here is printed and swallowed, so a failed local save leaves no sign in
        // the UI and the button still turns to GOTO.
        try {
            SessionManager.videoVocabSession.updateWithScoreObject()
            SessionManager.videoVocabSession.saveVVinDB(videoVocabRepository)
            localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.videoVocabSession.videoVocabScore)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onNotifySubject() {
        notifySubject
            .doOnNext {
                if (it) view.showCheckAnswer()
            }
            .subscribe().disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // Players are released before subscriptions are cleared; clear, unlike dispose, leaves the
        // CompositeDisposable usable.
        view.releasePlayers()
        compositeDisposables.clear()
    }
}
