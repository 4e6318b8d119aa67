/*
 * Drives the listening part of the skill test. Part 4 is the listening part, and its dialogues are
 * stepped through one at a time. Text emitted into onTextChanged is checked against the gap word.
 * Each check of the answer adds points for a correct answer and moves to the next dialogue. After
 * the last dialogue, the total is added to the session score, stored, and sent to the API, and
 * then the UI is updated and the next activity is opened. All subscriptions are collected in one
 * CompositeDisposable, which is cleared when the fragment is destroyed.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ListenSkillsTestPresenter(
    private val studyApi: StudyApi,
    private val view: ListenSkillsTestView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val fragment: ListenSkillsTestFragment
){
    private var localSkillsTest: SkillsTest = SkillsTest()
    private var dialogueStep : Int = 0
    var isCorrect : Boolean = false
    var points: Int = 0
    var isUpdateScoreProcessStarted: Boolean = false

    val onTextChanged = PublishSubject.create<Any>()
    /**
     * Index of the listening part, while parts 0 to 3 are marked as done when the data loads.
     */
    var step: Int = 4

    fun onCreate(){
        // Session scoring for the skill test is set up before the subscriptions and the data load
        // that later add to it and read from it.
        SessionManager.skillBoosterSession.initScoreForSkillTest()
        getBundleArguments()
        onClickItem()
        onCheckAnswerClicked()
        onAudioClicked()
        onShowInstructionsClicked()
        getLocalVideoBoosterData()

        view.translateInterface()
    }

    private fun getBundleArguments() {
        fragment.arguments?.let {
           points += it.getInt("paramListen")
        }
    }

    private fun onClickItem() {
        onTextChanged.observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.changeEnableButton(true)
                // Only an exact match with the gap filler counts, so the last emission before a
                // check decides the result.
                isCorrect = it.toString() == localSkillsTest.parts[step].dialogues[dialogueStep].secondCueGapFiller
            }.disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        // throttleFirst ignores repeated taps within BUTTON_DELAY_DURATION seconds.
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Scoring happens before the branch, so the answer to the last dialogue also
                // counts.
                updateScore()

                when{
                    // Dialogues 0 to 5 are shown. The check on dialogue 5 takes the else branch
                    // instead of advancing.
                    dialogueStep < 5 ->{
                        dialogueStep++
                        populateListenData()
                        // The button stays disabled until new text is emitted for the next
                        // dialogue.
                        view.changeEnableButton(false)
                    }

                    else ->{
                        // This flag keeps repeated checks on the last dialogue from starting the
                        // score process more than once.
                        if (!isUpdateScoreProcessStarted){
                            isUpdateScoreProcessStarted  = true
                            localSkillsTest.parts[step].state = State.Blue.toString()
                            startUpdateScoreProcess()
                        }
                    }
                }
            }.disposeBy(compositeDisposables)
    }




    private fun startUpdateScoreProcess() {
        // The work moves across threads in order. Local session updates run on background, the
        // upload runs on network, and UI changes run on androidUI, so the loader and the score
        // event come after the upload call.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.skillBoosterSession.addScore(points)
            }
            .doOnNext { SessionManager.skillBoosterSession.updateSkillTestScore() }
            .doOnNext { SessionManager.skillBoosterSession.storeCurrentSessionExercise(localSkillBoosterRepository) }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.showLoader() }
            .doOnNext {  updateCurrentScoreOnUI(SessionManager.skillBoosterSession.getScoreDifferenceForSkillTest()) }
            .doOnNext { view.correctResponsePoints(SessionManager.skillBoosterSession.getScoreDifferenceForSkillTest()) }
            .doOnNext { view.openActivity() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({

            },{

            }).disposeBy(compositeDisposables)
    }

    private fun updateScore() {
        // Only the first entry of points_per_correct_answer is used. For example, with a starting
        // argument of 10 and an entry of "2", three correct answers give 16.
        if (isCorrect) points += localSkillsTest.parts[step].points_per_correct_answer.first().toInt()
    }


    private fun updateCurrentScoreOnUI(increaseValue: Int){
        rxBus.send(IncreaseScoreEvent(increaseValue))
    }



    private fun sendScoreToApi() {
        // The whole session score object is uploaded, not only this test's points.
        Timber.w("SBScore Sent To API ===> ${SessionManager.skillBoosterSession.skillBoosterScore.score}")

        studyApi.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore).doOnNext {
            Timber.w("Score Response ${it.id}")
            rxBus.send(SbBadgeUpdate())
        }.doOnError {
            Timber.w(it.localizedMessage)
            // Keep the score locally when the upload fails
            localSkillBoosterRepository.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
        }.subscribe(
            {

            },
            {

            }
        )
    }

    private fun onAudioClicked() {
        view.actionAudioButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {

                // The local file name depends on the part and dialogue, for example "audioQue_4_2"
                // for the third dialogue.
                val audio = FileUtil.getLocalAudioFileByName(view.context, SessionManager.skillBoosterSession.skillBooster, "sb", "audioQue_${step}_$dialogueStep")
                // Fall back to the remote audio when no local file exists
                val audioUrl = if (audio.length == 0) localSkillsTest.parts[step].dialogues[dialogueStep].firstCueAudioUrl else audio
                Utils.playAudioUrlGeneral(view.context,audioUrl)
            }.disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        // The loaded skills test replaces localSkillsTest, which the answer check and the gap text
        // both read from.
        localSkillBoosterRepository.getCurrentLocalSkillBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {skillBooster ->
                localSkillsTest = skillBooster.skillsTest
                view.populateListenView(skillBooster.skillsTest)
                // Parts before the listening step are shown as done
                for (i in 0..3){
                    skillBooster.skillsTest.parts[i].state = State.Blue.toString()
                }

                populateListenData()
            }.disposeBy(compositeDisposables)
    }


    private fun populateListenData() {
        // The current part is marked Selected before the dots adapter is rebuilt, so the dots show
        // it as active.
        localSkillsTest.parts[step].state = State.Selected.toString()
        view.initStepsDotsAdapter(localSkillsTest.parts)
        view.populateListenView(localSkillsTest.parts[step].subtitle)
        // The dialogue number is shown 1-based, so dialogueStep 0 appears as 1.
        view.populateDialogue(dialogueStep+1)
        view.initListenParagraphAdapter(createTextWithoutCorrectWord())
    }


    private fun createTextWithoutCorrectWord(): MutableList<String> {

        val phrase = localSkillsTest.parts[step].dialogues[dialogueStep].secondCue.toString()
            .replace(localSkillsTest.parts[step].dialogues[dialogueStep].secondCueGapFiller, " _ ")

        return mutableListOf<String>(phrase)
    }


    fun onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposables.clear()
    }

}
