/*
 * Drives a two-part gap-fill test. It loads the current skill booster from local storage and shows
 * parts 2 and 3 of its skills test in turn. It totals points from the bundle value plus the
 * correct answers in each part. Clicks and gap changes arrive as Rx streams from the view, and
 * each subscription goes into the shared CompositeDisposable. After the last part, non-Chinese
 * sessions pass the points to the listening test. Chinese sessions instead save and upload the
 * score, then open the next activity.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils
import com.galvitro.eaandroid.views.dragAndDrop.FormattedParagraph
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class GapSkillsTestPresenter(
    private val view: GapSkillsTestView,
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val fragment: GapSkillsTestFragment
) {

    /**
     * Running total: it starts at the bundle value and grows by the score of each checked part.
     */
    var points = 0
    /**
     * Handed to both the gap list and the answers adapter, so each emission re-runs
     * checkIfShowValidateButton through onNotifySubject.
     */
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()
    private var keysVocabulary: MutableList<String> = mutableListOf()
    private var localSkillsTest = SkillsTest()
    /**
     * Index into localSkillsTest.parts. The gap test uses parts 2 and 3, and parts 0 and 1 are
     * marked Blue on load.
     */
    var step = 2
    /**
     * Set once the final part is checked, so later clicks can neither add points nor navigate a
     * second time.
     */
    private var isLastStepChecked = false

    fun onCreate() {
        getBundleArguments()
        SessionManager.skillBoosterSession.initScoreForSkillTest()
        getLocalVideoBoosterData()
        onShowInstructionsClicked()
        onCheckAnswerClicked()
        onNotifySubject()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    private fun getBundleArguments() {
        fragment.arguments?.let {
            // Adds to points instead of replacing it; with no arguments, points stays 0.
            points += it.getInt(ARG_PARAM_GAP)
        }
    }

    //Click Listener
    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }.disposeBy(compositeDisposables)
    }

    // Local Data Base Service
    private fun getLocalVideoBoosterData() {
        localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { booster ->
                localSkillsTest = booster.skillsTest
                view.populateSkillsTestView(booster.skillsTest)
                // Marks parts 0 and 1 as done before part 2 is shown; this throws if parts has
                // fewer than two entries.
                for (skillsTest in 0..1) booster.skillsTest.parts[skillsTest].state = State.Blue.toString()
                populateGapSkillsTest()
                view.addSpaceAnswersWordDragAndDropAdapter()
            }.disposeBy(compositeDisposables)
    }

    private fun populateGapSkillsTest() {

        // Flags the current part for the step dots. Reaching step 3 requires parts to hold at
        // least four entries.
        localSkillsTest.parts[step].state = State.Selected.toString()

        view.populateGapView(localSkillsTest.parts[step].subtitle)

        var paragraphGapList = FormattedParagraph()

        // Chinese sessions use a separate parser. Either parser yields paragraphWithGaps and
        // correctWordList, which are used below.
        paragraphGapList =
            if (!SessionManager.isLinguaChinese()) AdapterUtils.convertListToGapListAndCorrectOrder(
                localSkillsTest.parts[step].data_for_exercise.paragraph.toString()
            ) else AdapterUtils.convertListToGapListAndCorrectOrderChinese(
                localSkillsTest.parts[step].data_for_exercise.paragraph.toString()
            )

        view.initGaps(paragraphGapList.paragraphWithGaps, paragraphGapList.correctWordList, notifySubject)

        // The answer choices are the correct words shuffled, so their order differs from the gap
        // order.
        view.initAnswersAdapter(
            paragraphGapList.correctWordList.shuffled().toMutableList(),
            notifySubject
        )

        view.bondAdapters(paragraphGapList.correctWordList.size)

        view.initStepsDotsAdapter(localSkillsTest.parts)
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Throttling only spaces clicks apart; this guard stops every click after the
                // final check.
                if (isLastStepChecked) return@subscribe
                getScoreStatus()
                // Trace: the first click at step 2 scores part 2 and moves to step 3. The second
                // click scores part 3 and takes the else branch.
                if (step < 3) {
                    localSkillsTest.parts[step].state = State.Blue.toString()
                    view.initStepsDotsAdapter(localSkillsTest.parts)
                    keysVocabulary.clear()
                    step++
                    populateGapSkillsTest()
                    // The button stays off until the notify stream re-checks the newly shown part.
                    view.changeEnableButton(false)
                } else {
                    isLastStepChecked = true
                    if (!SessionManager.isLinguaChinese()) {
                        view.openListenSkillsTestView(points)
                    } else {
                        startUpdateScoreProcess()
                    }
                }
            }.disposeBy(compositeDisposables)
    }

    private fun startUpdateScoreProcess() {
        // Session updates run on the background scheduler and the upload on the network scheduler.
        // The score events and navigation then run on the UI thread. The single empty item only
        // carries the chain across these threads.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.skillBoosterSession.addScore(points) }
            .doOnNext { SessionManager.skillBoosterSession.updateSkillTestScore() }
            .doOnNext { SessionManager.skillBoosterSession.storeCurrentSessionExercise(localSkillBoosterRepository) }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI(SessionManager.skillBoosterSession.getScoreDifferenceForSkillTest()) }
            .doOnNext { view.correctResponsePoints(SessionManager.skillBoosterSession.getScoreDifferenceForSkillTest()) }
            .subscribe({
                // Success and error both open the next activity, so a failed score update still
                // moves the user on.
                view.openActivity()
            }, { error ->
                view.openActivity()
                Timber.w(error.localizedMessage)
            })
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI(increaseValue: Int) {
        rxBus.send(IncreaseScoreEvent(increaseValue))
    }

    private fun sendScoreToApi() {

        Timber.w("SBScore Sent To API ===> ${SessionManager.skillBoosterSession.skillBoosterScore.score}")

        // The request's result does not feed back into the outer chain. Success triggers a badge
        // update, and failure stores the session score locally.
        studyApi.updateSkillBoosterScore(SessionManager.skillBoosterSession.getScoreObjectWithChineseCase())
            .doOnNext {
                Timber.w("Score Response ${it.id}")
                rxBus.send(SbBadgeUpdate())
            }.doOnError { e ->
                Timber.w(e.localizedMessage)
                localSkillBoosterRepository.updateSkillBoosterScore(
                    SessionManager.skillBoosterSession.skillBoosterScore
                )
            }.subscribe({}, {})

    }

    private fun getScoreStatus() {
        Timber.w("Gap Skill Test SB - number of correct answers: ${view.getNumberOfCorrectAnswer()}")
        // For example, 4 correct answers at 5 points per correct answer add 20. Only the first
        // entry is used, and an empty points_per_correct_answer throws.
        points += view.getNumberOfCorrectAnswer() *
                (localSkillsTest.parts[step].points_per_correct_answer.first().toInt())
    }

    private fun onNotifySubject() {
        // Each emission from the gap or answer adapters re-evaluates whether the check button
        // shows.
        notifySubject
            .doOnNext { view.checkIfShowValidateButton() }
            .subscribe().disposeBy(compositeDisposables)
    }

    /**
     * clear disposes the current subscriptions but, unlike dispose, leaves the container usable.
     */
    fun onDestroy() = compositeDisposables.clear()
}
