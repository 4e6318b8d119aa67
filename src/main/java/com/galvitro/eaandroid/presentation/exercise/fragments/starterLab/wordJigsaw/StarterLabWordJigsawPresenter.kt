/*
 * Drives a word-jigsaw exercise screen. It loads the current local starter booster, splits its
 * paragraph into a gapped paragraph plus a shuffled pool of words for the drag-and-drop view, and
 * then reacts to the check, go-to and show-answer buttons. The counters `tries` and
 * `isAnswerCorrect` are shared by the button handlers and the score calculation. After a correct
 * answer or a revealed answer, the score is saved locally, sent to the API, broadcast on the bus,
 * and the congratulations view is opened. `onCreate` wires every subscription into
 * `compositeDisposables`, and `onDestroy` clears them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw

import android.os.Handler

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Paragraph
import com.galvitro.eaandroid.data.api.models.WordJigsaw
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils
import com.galvitro.eaandroid.views.dragAndDrop.FormattedParagraph
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class StarterLabWordJigsawPresenter(private val studyApi: StudyApi, private val rxBus: RxBus, private val view: StarterLabWordJigsawView
                                    , private val rxSchedulers: RxSchedulers, private val compositeDisposables: CompositeDisposable
                                    , private val starterLabRepository: LocalStarterLabRepository
                                    , private val welcomeDataRepository: OfflineWelcomeDataRepository) {
    var isAnswerCorrect = false
    /**
     * Counts presses of the check button in CHECK state. It chooses the score tier and decides
     * when the show-answer text appears.
     */
    private var tries = 0
    private var wordJigsaw: WordJigsaw = WordJigsaw()
    /**
     * Read only at index 1 or 2, by number of tries, so it needs at least three entries when a
     * score is earned.
     */
    private var pointsList: List<Int> = ArrayList()
    /**
     * Handed to both the gap adapter and the answer-word adapter, so an emission from either one
     * re-evaluates the validate button.
     */
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Set once the score update begins, so repeated GOTO presses cannot add the score twice.
     */
    var isUpdateProcessStarted = false

    fun onCreate() {
        // Word-jigsaw score tracking is initialised before the booster data is loaded and any
        // answer can be scored.
        SessionManager.starterLabBoosterSession.initScoreForWordJigsaw()
        getLocalVideoBoosterData()
        onCheckAnswerClicked()
        onShowAnswerClicked()
        onNotifySubject()
    }

    fun onViewCreated(){
        translateInterface()
    }

    private fun getLocalVideoBoosterData() {
        val disposable = starterLabRepository.getCurrentLocalStarterBoosterMaybe()
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    wordJigsaw = it.word_jigsaw
                    pointsList = it.word_jigsaw.points_per_correct_answer
                    view.populateWordJigsawView(it.word_jigsaw)
                    initAdapters(it)
                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun initAdapters(it: LocalStarterBooster) {
        var correctAndFormPair = FormattedParagraph()
        if(!SessionManager.isLinguaChinese()){
            // Pads the em tags with spaces and then halves double spaces once. For example,
            // "a<em>b</em>c" becomes "a <em>b</em> c". A run of three spaces is left as two.
            var correctFromString = it.word_jigsaw.paragraph.text.toString().replace("</em>","</em> ")
            correctFromString = correctFromString.replace("<em>"," <em>").replace("  "," ")
            // Non-Chinese text is rebuilt from the padded string. Chinese text goes unchanged to
            // the Chinese variant, which gets no space padding.
            correctAndFormPair = AdapterUtils.convertListToGapListAndCorrectOrder(getParagraphTextFromObject(correctFromString))
        }else{
            correctAndFormPair = AdapterUtils.convertListToGapListAndCorrectOrderChinese(it.word_jigsaw.paragraph.text)
        }
        view.iniGaps(correctAndFormPair.paragraphWithGaps, correctAndFormPair.correctWordList,notifySubject)
        // The gaps get the words in their correct order. The answer pool gets a shuffled mutable
        // copy of the same words.
        view.initAnswersWordDragAndDropAdapter(correctAndFormPair.correctWordList.shuffled().toMutableList(),notifySubject)
        view.bondAdapters()
        view.addSpaceAnswersWordDragAndDropAdapter()
    }

    private fun getParagraphTextFromObject(data: Any): String {
        var localParagraph=""
        try{
            // If the value cannot be converted to a Paragraph, the catch returns its `toString()`,
            // so a plain string passes through as itself.
            localParagraph = Gson().fromJson(Gson().toJsonTree(data),Paragraph::class.java).text
        }catch (ex: Exception){
            Timber.d("Error:${ex.localizedMessage}")
            localParagraph = data.toString()
        }
        return localParagraph
    }


    private fun onShowAnswerClicked() {
        // Throttled to one tap per 500 ms. Revealing the answer moves to GOTO state after a
        // further 500 ms delay, without incrementing `tries`.
        val disposable = view.actionShowAnswer()
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe({
                    view.showCorrectAnswer()
                    Handler().postDelayed({view.changeGoToValidationState()}, 500)
                },{
                    Timber.e("Error:${it.localizedMessage}")
                })
        disposable.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        // Taps are throttled to one per BUTTON_DELAY_DURATION seconds. The action taken depends on
        // the view's current button state, and any other state is ignored.
        val disposable = view.actionCheckAnswerButton()
                .throttleFirst(BUTTON_DELAY_DURATION, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ _ ->
                    when(view.buttonState){
                        StarterLabWordJigsawView.State.CHECK -> handleCheckState()
                        StarterLabWordJigsawView.State.GOTO -> handleGotoState()
                        else  -> {}
                    }
                },{
                    Timber.e("Error:${it.localizedMessage}")
                })

        disposable.disposeBy(compositeDisposables)

    }
    fun handleCheckState(){
        // Incremented before checking, so the first attempt counts as 1, which maps to
        // `pointsList[1]`.
        tries += 1
        isAnswerCorrect = view.checkAnswer()
        if(isAnswerCorrect){
            // The button is disabled on both outcomes. Only a correct answer also switches it to
            // GOTO state.
            view.changeEnableButton(false)
            view.changeGoToValidationState()
        }else{
            view.changeEnableButton(false)
        }
        determineIfShowAnswerText()
    }

    fun handleGotoState(){
        if(!isUpdateProcessStarted) {
            isUpdateProcessStarted = true
            view.showLoadingWhenGoingToNext()
            startUpdateScoreProcess()
        }
    }

    fun determineIfShowAnswerText(){
        // Shows the reveal option after three or more checks that have not succeeded.
        if(tries >= 3 && !isAnswerCorrect){
            view.showShowAnswerText()
        }

    }

    private fun calculateTotalScore():Int{
        // Scores one try as `pointsList[1]` and two tries as `pointsList[2]`, with any other count
        // scoring 0. The result is then multiplied by 8, so with `pointsList` [10, 5, 3] a
        // first-try answer gives 40 and a second-try answer gives 24. Answers revealed after three
        // failures score 0.
        val score = when(tries){
            1 -> pointsList[1]
            2 -> pointsList[2]
            else -> 0 }
        return score * 8
    }

    private fun startUpdateScoreProcess(){
        // A single emission runs three stages in turn. On the background scheduler it updates and
        // persists the session score. On the network scheduler it starts the API call. On the UI
        // scheduler it broadcasts the score change and opens congratulations. An exception at any
        // stage skips the rest and opens congratulations with 0.
        val disposable = Observable.just("")
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    SessionManager.starterLabBoosterSession.addScore(calculateTotalScore())
                    SessionManager.starterLabBoosterSession.updateWordJigsawScore()
                    starterLabRepository.saveOfflineStarterBoosterData(SessionManager.starterLabBoosterSession.localStarterBooster)
                }
                .observeOn(rxSchedulers.network())
                .doOnNext {
                    sendScoreToApi()
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    updateCurrentScoreOnUI()
                }
                .doOnNext {
                    view.openCongratulationsView(SessionManager.starterLabBoosterSession.getScoreDifferenceForWordJigsaw())
                }
                .doOnError {
                    Timber.w(" SL score update error")
                    Timber.w(it.localizedMessage)
                }
                .subscribe({

                },{
                    view.openCongratulationsView(0)
                })
        disposable.disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        // The same difference is posted on the bus here and then passed to the congratulations
        // view.
        val scoreDifference = SessionManager.starterLabBoosterSession.getScoreDifferenceForWordJigsaw()
        Timber.w("SL word Jigsaw -> $scoreDifference")
        rxBus.send(IncreaseScoreEvent(scoreDifference))
    }

    private fun sendScoreToApi() {
        // Subscribed on its own, so an API failure never reaches the outer chain. On error, the
        // score is written to the local repository instead.
        val disposable = studyApi.updateStarterLabBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
                .observeOn(rxSchedulers.network())
                .doOnNext {
                    Timber.w("Score Response ${it.id}")
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                    starterLabRepository.updateStarterLabBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
                }
                .doOnComplete{
                }
                .subscribe({

                },{

                })
        disposable.disposeBy(compositeDisposables)

    }

    private fun onNotifySubject(){
        // Each emission from either adapter makes the view re-check whether the validate button
        // should show.
        val disposable = notifySubject
                .doOnNext {
                    view.checkIfShowValidateButton()
                }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun translateInterface(){
        view.translateInterface()
    }

    fun onDestroy() {
        // `clear()` disposes every subscription but leaves the composite usable for later
        // additions.
        compositeDisposables.clear()
    }

    companion object {
        /**
         * Measured in seconds by the check-button throttle.
         */
        const val BUTTON_DELAY_DURATION = 2.toLong()
    }
}
