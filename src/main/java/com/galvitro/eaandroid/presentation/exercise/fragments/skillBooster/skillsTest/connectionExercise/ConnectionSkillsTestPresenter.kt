/*
 * Drives a two-part connection skills test. It loads the current skill booster's test from the
 * local repository, shows part 0 and wires the view's button streams. Each check click scores the
 * shown part from the view's count of correct answers, then marks it done and moves on. After part
 * 1 it opens the gap test with the total points. All subscriptions share one CompositeDisposable,
 * which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise

import android.os.Handler

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class ConnectionSkillsTestPresenter(
        private val view: ConnectionSkillsTestView,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val localSkillBoosterRepository: LocalSkillBoosterRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository) {

    /**
     * Holds the test once the repository emits; the check and populate steps read its parts by
     * step.
     */
    private var localSkillsTest: SkillsTest = SkillsTest()
    /**
     * Index into localSkillsTest.parts of the part on screen; it goes from 0 to 1 only, because
     * the check handler advances only while step < 1.
     */
    var step = 0
    /**
     * Running score, passed to openGapSkillsTestView after the last part.
     */
    var points = 0
    /**
     * Given to the connection adapter; each Boolean it carries becomes the check button's enabled
     * state 200 ms later.
     */
    val onClickSubject: PublishSubject<Boolean> = PublishSubject.create()

    fun onCreate() {
        // Initialises the session's skill test score before any part is loaded.
        SessionManager.skillBoosterSession.initScoreForSkillTest()
        getLocalVideoBoosterData()
        onClickItem()
        onShowInstructionsClicked()
        onCheckAnswerClicked()
    }

    fun onViewCreated() {
        translateInterface()
    }

    private fun onShowInstructionsClicked() {
        val disposable = view.actionShowInstructionsButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.changeVisibilityDescriptionAndInstructions()
                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        val disposable = localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
                .observeOn(rxSchedulers.androidUI())
                .subscribe { localVideoBooster ->
                    /* save skill test */
                    localSkillsTest = localVideoBooster.skillsTest
                    view.populateSkillsTestView(localVideoBooster.skillsTest)

                    // Shows part 0 and disables the check button until an item click enables it.
                    populateConnectionSkillsTest()
                    view.changeEnableButton(false)
                }
        disposable.disposeBy(compositeDisposables)

    }

    // enables or disables the check button shortly after each item click
    private fun onClickItem() {
        val disposable: Disposable = onClickSubject.observeOn(rxSchedulers.androidUI())
                .subscribe {
                    // Handler() with no looper argument binds to the calling thread's looper,
                    // which is the UI thread after observeOn, so the delayed update runs there.
                    Handler().postDelayed({
                        view.changeEnableButton(it)
                    }, 200)

                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        val disposable = view.actionCheckAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .retry { _: Throwable ->
                    true
                }
                .subscribe {
                    // Scoring runs before step changes, so points come from the part just
                    // answered.
                    getScoreStatus()
                    // Example: a check at step 0 marks part 0 Blue, moves to step 1 and shows part
                    // 1; the next check scores part 1 and opens the gap test with the total.
                    if (step < 1) {
                        view.changeEnableButton(false)
                        localSkillsTest.parts[step].state = State.Blue.toString()
                        view.initStepsDotsAdapter(localSkillsTest.parts)
                        step++
                        populateConnectionSkillsTest()
                    } else {
                        view.openGapSkillsTestView(points)
                    }
                }
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Uses the correct-answer count as an index into the current part's points_per_correct_answer;
     * for example, 2 correct adds element 2 of that list. Counts not matched by the when add
     * nothing.
     */
    private fun getScoreStatus() {
        val positivePoints = view.getNumberOfCorrectAnswers()

        when (positivePoints) {
            0 -> points += 0
            1 -> points += localSkillsTest.parts[step].points_per_correct_answer[1]
            2 -> points += localSkillsTest.parts[step].points_per_correct_answer[2]
            4 -> points += localSkillsTest.parts[step].points_per_correct_answer[4]
        }
    }

    private fun populateConnectionSkillsTest() {
        // Marks the current part Selected before the dots adapter is rebuilt from all parts.
        localSkillsTest.parts[step].state = State.Selected.toString()
        view.populateConnectionView(localSkillsTest.parts[step].subtitle)
        view.initStepsDotsAdapter(localSkillsTest.parts)
        // The adapter gets a shuffled copy and also the dialogues in their original order.
        val list: MutableList<Dialogues> = localSkillsTest.parts[step].dialogues.shuffleTotalRandomWithCheck().toMutableList()
        view.initConnectionAdapter(list, localSkillsTest.parts[step].dialogues, onClickSubject)

    }

    private fun translateInterface() {
        view.translateInterface()
    }

    fun onDestroy() {
        // clear() disposes every subscription but, unlike dispose(), leaves the container usable.
        compositeDisposables.clear()
    }

}
