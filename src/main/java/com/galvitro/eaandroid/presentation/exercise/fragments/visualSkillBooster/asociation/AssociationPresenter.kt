/*
 * Runs a two-round matching exercise in which the user pairs sign videos with terms, using one
 * button whose role is held in buttonState. The button cycles through CHECK, NEXT and GOTO. The
 * step field and two flags decide which progress dot is marked, and only a correct first check of
 * a round adds score. Media downloads start on a background scheduler. Solving the second round
 * triggers a chain that updates the score, stores it, and sends it to the API only when it grew.
 * Every subscription joins one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.enums.ButtonState
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AssociationPresenter(
    private val context: Context,
    private val view: AssociationView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val studyApi: StudyApi,
    private val compositeDisposables: CompositeDisposable,
    private val mediaLocalRepository: MediaLocalRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
) {
    /**
     * 0 while the first three signs are shown and 1 after NEXT; any other value makes a check do
     * nothing.
     */
    var step = 0
    /**
     * Set on the first check of round one, right or wrong, so retries never re-mark the dot or add
     * score again.
     */
    var stepOneSelected = false
    var stepTwoSelected = false

    /**
     * Chooses what the shared check button does; every check starts in CHECK.
     */
    private var buttonState = ButtonState.CHECK

    /**
     * Handed to both adapters; a true emission makes the check answer button appear.
     */
    private val notifySubject = PublishSubject.create<Boolean>()
    private val signList = SessionManager.visualSkillBoosterSession.skillBooster.association.signs

    fun onCreate() {
        // Shuffling before initAdapters makes the signs picked by take and takeLast vary between
        // runs.
        signList.shuffle()
        SessionManager.visualSkillBoosterSession.initScoreForAssociation()
        // One dot per round; index 0 is marked Selected for the current round.
        view.initDotsAdapter(
            mutableListOf(State.Default.toString(), State.Default.toString())
        )
        view.advanceDotAdapter(0, State.Selected.toString())
        view.initView(SessionManager.visualSkillBoosterSession.skillBooster.association)
        downloadAssociationStep()
        initAdapters()
        onNotifySubject()
        onCheckAnswerClicked()
        onShowInstructionsClicked()
        onWatchVideoClicked()
        // calling function to save each media file download
        downloadExpressionStep()
    }

    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openVideoDialogVisual(
                    mediaLocalRepository.getLocalLink(SessionManager.visualSkillBoosterSession.skillBooster.video.url),
                    SessionManager.visualSkillBoosterSession.skillBooster.video.description
                )
            }
            .disposeBy(compositeDisposables)
    }

    fun initAdapters() {
        // Round one shows the first three signs as gaps and the first four terms as answers, so
        // the fourth term is a distractor.
        view.initGaps(
            mutableListOf("", "", ""),
            signList.take(3).map { it.video_url }.toMutableList(),
            signList.take(3).map { it.term }.toMutableList(),
            signList.take(3).map { it.thumbnail_url }.toMutableList(),
            notifySubject,
            mediaLocalRepository,
        )
        view.initAnswers(
            signList.take(4).map { it.term }.toMutableList(),
            3,
            notifySubject
        )

        view.bondAdapters()
    }

    fun updateAdapter() {
        // Players from round one are released before the gaps are rebuilt with new videos.
        view.releasePlayers()
        // Round two uses the last three signs plus the first sign's term as a fourth answer; with
        // four signs, round one shows signs 0–2 with term 3, and round two shows signs 1–3 with
        // term 0.
        view.initGaps(
            mutableListOf("", "", ""),
            signList.takeLast(3).map { it.video_url }.toMutableList(),
            signList.takeLast(3).map { it.term }.toMutableList(),
            signList.takeLast(3).map { it.thumbnail_url }.toMutableList(),
            notifySubject,
            mediaLocalRepository,
        )
        view.initAnswers(
            signList.takeLast(3).map { it.term }.toMutableList()
                .apply { add(signList[0].term) },
            3,
            notifySubject
        )
        view.bondAdapters()
    }

    private fun downloadAssociationStep() {
        // Emitting one item and observing it on the background scheduler runs the download off the
        // calling thread; any error is ignored.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .subscribe({
                mediaLocalRepository.downloadAssociationVSB(
                    view.context,
                    SessionManager.visualSkillBoosterSession.skillBooster
                )
            }, {
            })
            .disposeBy(compositeDisposables)
    }

    private fun downloadExpressionStep() {
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .subscribe({
                mediaLocalRepository.downloadExpressionVSB(
                    view.context,
                    SessionManager.visualSkillBoosterSession.skillBooster
                )
            }, {
            })
            .disposeBy(compositeDisposables)
    }

    fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({
                handleState()
            }, {

            }).disposeBy(compositeDisposables)
    }

    private fun handleState() {
        when (buttonState) {
            ButtonState.CHECK -> buttonCheckFunctionality()
            ButtonState.NEXT -> buttonNextFunctionality()
            ButtonState.GOTO -> view.openAdvancedComprehensionExercise()
            else -> {
            }
        }
    }

    private fun buttonCheckFunctionality() {
        // The pairing is read before touch is disabled and the button hidden for the one-second
        // delay.
        val pairResultContent: Boolean = view.checkAnswerIsCorrect()
        view.disableTouch()
        view.hideCheckBtn()

        // In round one, a right answer turns the button into NEXT, while a wrong answer re-enables
        // touch after one second so the user can retry.
        if (step == 0) {
            if (pairResultContent) {
                view.setCheckBtnText(SessionManager.strings.next)
                showCheckButtonWithDelay()
                buttonState = ButtonState.NEXT
                if (!stepOneSelected) {
                    SessionManager.visualSkillBoosterSession.addScoreForAssociation() // we add the score for the first part
                    view.advanceDotAdapter(0, State.Correct.toString())
                    stepOneSelected = true
                }

            } else {
                // buttonState stays CHECK, so the next press checks again.
                enableTouchWithDelay()
                if (!stepOneSelected) {
                    view.advanceDotAdapter(0, State.Wrong.toString())
                    stepOneSelected = true
                }
            }
        } else if (step == 1) {
            // In round two, a right answer turns the button into GOTO and starts the score
            // process.
            if (pairResultContent) {

                view.setCheckBtnText(SessionManager.strings.goToAdvancedComprehension)
                view.hideWatchAgain()
                showCheckButtonWithDelay()
                buttonState = ButtonState.GOTO
                if (!stepTwoSelected) {
                    SessionManager.visualSkillBoosterSession.addScoreForAssociation() // we add the score for the last part
                    view.advanceDotAdapter(1, State.Correct.toString())
                    stepTwoSelected = true
                }

                // Runs on each correct round-two check, even when the score was already added
                // earlier.
                startUpdateScoreProcessVisual()
            } else {
                enableTouchWithDelay()
                if (!stepTwoSelected) {
                    view.advanceDotAdapter(1, State.Wrong.toString())
                    stepTwoSelected = true
                }
            }
        }
    }

    private fun buttonNextFunctionality() {
        // Moves to round two before updateAdapter swaps in the last three signs.
        step++
        view.enableTouch()
        updateAdapter()
        buttonState = ButtonState.CHECK
        view.hideCheckBtn()
        // Dot 1 becomes the current round's marker.
        view.advanceDotAdapter(1, State.Selected.toString())
    }

    private fun showCheckButtonWithDelay() {
        // The one-second post goes to the main looper directly and is not tracked by
        // compositeDisposables.
        Handler(Looper.getMainLooper()).postDelayed({
            view.showCheckBtn()
        }, 1000)

    }

    private fun enableTouchWithDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            view.enableTouch()
        }, 1000)
    }

    /** Score Functions */
    private fun startUpdateScoreProcessVisual() {
        // The score is updated and the next step unlocked on the background scheduler, then the UI
        // is updated and the result stored on the UI scheduler. The filter stops the chain when
        // the score did not grow, so only a positive difference reaches the network call.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.visualSkillBoosterSession.updateAssociationScore() }
            .doOnNext { SessionManager.visualSkillBoosterSession.unlockAdvancedComprehensionStep() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUIVisual() }
            .doOnNext { SessionManager.visualSkillBoosterSession.storeVSB(visualSkillBoosterRepository) }
            .filter { SessionManager.visualSkillBoosterSession.getScoreDifference() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApiVisual() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({
            }, {
            })
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUIVisual() {
        // A zero difference sends no bus event and shows no points.
        if (SessionManager.visualSkillBoosterSession.getScoreDifference() == 0) return
        rxBus.send(IncreaseScoreEvent(SessionManager.visualSkillBoosterSession.getScoreDifferenceForAssociation()))
        view.correctResponsePoints(SessionManager.visualSkillBoosterSession.getScoreDifferenceForAssociation())

    }

    private fun sendScoreToApiVisual() {
        Timber.w("ScoreUpdateObjectVisual: ${SessionManager.visualSkillBoosterSession.skillBoosterScore}")
        // Success broadcasts a badge update, while failure logs the error and keeps the score in
        // the local repository.
        studyApi.updateSkillBoosterScore(SessionManager.visualSkillBoosterSession.skillBoosterScore)
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.e(it)
                SessionManager.visualSkillBoosterSession.storeVSBScore(localSkillBoosterRepository)

            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }
            .disposeBy(compositeDisposables)
    }

    fun onNotifySubject() {
        // False emissions are ignored, and the button is never hidden from here.
        notifySubject.doOnNext {
            if (it) {
                view.showCheckAnswer()
            }
        }.subscribe().disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        view.releasePlayers()
        // clear disposes every subscription added with disposeBy but leaves the container usable.
        compositeDisposables.clear()
    }
}
