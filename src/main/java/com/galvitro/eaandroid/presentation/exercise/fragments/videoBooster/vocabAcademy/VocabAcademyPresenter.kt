/*
 * Runs a drag-and-drop gap-fill vocabulary exercise. It loads the current video booster from the
 * repository and builds the gapped paragraph and a shuffled answer list, with pinyin added for
 * Chinese sessions. It passes these to the view and wires the view's throttled button streams in
 * onCreate. Checking counts tries and reports per-gap dots. The GOTO state starts a guarded chain
 * that stores session scores, sends them to the API and opens the grammar view. notifySubject
 * links both adapters back to the validate button, and translateWordSubject carries translation
 * requests from the vocabulary dialog to a network lookup; every subscription is held in
 * compositeDisposables until onDestroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy

import android.os.Handler
import android.widget.TextView

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.CorrectWord
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.VocabAcademy
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils
import com.galvitro.eaandroid.views.dragAndDrop.FormattedParagraph

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VocabAcademyPresenter(
    private val studyApi: StudyApi,
    private val languageApi: LanguageApi,
    private val view: VocabAcademyView,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
) {

    /**
     * The non-null assertion makes construction throw if the repository has no stored user.
     */
    val user = welcomeDataRepository.getUser()!!

    var isAnswerCorrect = false
    lateinit var interfaceLanguageStrings: InterfaceLanguageStrings
    /**
     * Read once at construction; the translation lookup takes its interface and translation
     * languages from here.
     */
    var userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    /**
     * Number of check presses; the show-answer text appears once this reaches 3 without a correct
     * answer, and the update chain resets it to 0.
     */
    private var tries = 0

    /* -- DATA ----------------------------------------------------------------------------------- */
    private var localVideoBooster: LocalVideoBooster? = null
    private var localVocabAcademy = VocabAcademy()

    /**
     * Handed to the view as the list behind the steps-dots adapter in populateQuizData.
     */
    private var replacedWords: MutableList<CorrectWord> = mutableListOf()

    /**
     * Each item pairs the vocabulary entry with the TextView the translation dialog anchors to;
     * the vocabulary dialog emits into it and onTranslateWordEvent consumes it.
     */
    private var translateWordSubject: PublishSubject<Pair<KeyVocabulary, TextView>> =
        PublishSubject.create()
    /**
     * Typed as Any, but onDropSelected casts each item to Boolean, so anything else sent here
     * makes that cast throw.
     */
    val onTextSelected: PublishSubject<Any> = PublishSubject.create()
    /**
     * Empty until the first check; only that first result is scored, so later checks cannot add
     * right answers again.
     */
    var gapPositionsStatus: List<Boolean> = mutableListOf()

    /**
     * Shared by the gaps adapter and the answers adapter; every emission makes the view
     * re-evaluate the validate button.
     */
    private var notifySubject = PublishSubject.create<Boolean>()

    /**
     * Set when GOTO starts the update chain; it blocks a second chain and makes later repository
     * emissions leave the view alone.
     */
    private var isUpdateProcessStarted = false

    /* -- GENERAL -------------------------------------------------------------------------------- */
    companion object {
        /**
         * Milliseconds, used both as the throttleFirst window for buttons and as the delay before
         * show-answer switches the button to GOTO.
         */
        const val BUTTON_DELAY_DURATION = 500L
        const val LANGUAGE_GAP_TAG = "[gap]"
    }


    /* -- SKELETON ------------------------------------------------------------------------------- */
    fun onCreate() {
        // The score is initialized before data loads, so later checks add to a fresh vocab-academy
        // score.
        SessionManager.videoBoosterSession.initScoreForVocabAcademy()
        getLocalVideoBoosterData()

        // The click handlers subscribe to the view's streams here, so the view must already expose
        // them when onCreate runs.
        onCheckAnswerClicked()
        onSeeVocabularyDialogClick()
        onShowInstructionsClicked()
        onTranslateWordEvent()
        onDropSelected()
        onShowAnswerClicked()
        onNotifySubject()
    }

    fun onViewCreated() {
        translateInterface()
    }


    /* -- FUNCTIONALITY -------------------------------------------------------------------------- */
    private fun getLocalVideoBoosterData() {
        // Results are observed on the UI thread because every step below calls into the view.
        videoBoosterRepository.getCurrentLocalVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (!isUpdateProcessStarted) {
                    this@VocabAcademyPresenter.localVideoBooster = it
                    localVocabAcademy = it.vocabAcademy
                    view.populateVocabAcademyView(it.vocabAcademy)
                    populateQuizData()
                    initAdapters(it)
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * Builds the gap list and the answer list from the booster, then hands them to the view
     * together with notifySubject.
     */
    private fun initAdapters(localVideoBooster: LocalVideoBooster) {
        var formattedParagraph = FormattedParagraph()
        var answerList: MutableList<String> = mutableListOf()

        if (!SessionManager.isLinguaChinese()) {
            // The paragraph is split into tokens on spaces; for example "cat, dog\r\nend" becomes
            // "cat , dog newline end" and then cat, ",", dog, newline, end.
            formattedParagraph = FormattedParagraph(
                localVideoBooster.vocabAcademy.paragraph_gaps.toString()
                    .replace(",", " ,")
                    .replace("\r\n", " newline ")
                    .split(" ").toMutableList(),
                localVideoBooster.vocabAcademy.words_list.map { it as String }.toMutableList()
            )
            // Each key vocabulary item is cast to String; an element of any other type makes the
            // cast throw.
            answerList = localVideoBooster.vocabAcademy.key_vocabulary.map { it as String }.toMutableList()
        } else {
            // Chinese paragraphs are converted to parallel hanzi and pinyin lists and then merged
            // into one token list.
            val pinyinParagraphWithGaps = localVideoBooster.vocabAcademy.paragraph_gaps.getPinyin()
            formattedParagraph = FormattedParagraph(
                AdapterUtils.mergeRawHanziAndPinyinLists(
                    pinyinParagraphWithGaps.hanzi,
                    pinyinParagraphWithGaps.pinyin
                ),
                localVideoBooster.vocabAcademy.words_list.map {
                    // Each word becomes the pinyin line above the hanzi line, the same shape used
                    // for the answers below.
                    it.getPinyin().pinyin + "\n" + it.getPinyin().hanzi
                }.toMutableList()
            )
            answerList = localVideoBooster.vocabAcademy.key_vocabulary.map {
                it.getPinyin().pinyin + "\n" + it.getPinyin().hanzi
            }.toMutableList()
        }

        view.iniGaps(
            formattedParagraph.paragraphWithGaps,
            formattedParagraph.correctWordList,
            notifySubject
        )
        // The answers are shuffled, so their order differs from key_vocabulary.
        view.initAnswersWordDragAndDropAdapter(answerList.shuffled().toMutableList(), notifySubject)
        // Runs only after both adapters exist, since it connects the two of them.
        view.bondAdapters()
        view.addSpaceToAdapters()
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.MILLISECONDS)
            .subscribe { view.changeVisibilityDescriptionAndInstructions() }
            .disposeBy(compositeDisposables)
    }

    private fun populateQuizData() {
        view.initStepsDotsAdapter(replacedWords)
    }

    private fun onShowAnswerClicked() {
        view.actionShowAnswer().throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    // Touches are blocked before the answer is shown, so the revealed gaps cannot
                    // be dragged; after the delay the button switches to GOTO.
                    view.blockRecyclersTouch()
                    view.showCorrectAnswer()
                    Handler().postDelayed({
                        view.changeGoToValidationState()
                    }, BUTTON_DELAY_DURATION)

                },
                { error ->
                    Timber.e("Error:" + error.localizedMessage)
                }
            ).disposeBy(compositeDisposables)
    }


    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    // Any other button state is ignored.
                    when (view.buttonState) {
                        VocabAcademyView.State.CHECK -> {
                            handleCheckState()
                        }
                        VocabAcademyView.State.GOTO -> {
                            handleGotoState()
                        }
                        else -> {}
                    }
                },
                { error ->
                    Timber.e("Error:" + error.localizedMessage)
                }
            ).disposeBy(compositeDisposables)
    }

    /**
     * Counts the try, scores the first attempt only, updates the dots and toggles the button.
     */
    fun handleCheckState() {
        tries++
        isAnswerCorrect = view.checkAnswer()
        // On the first check, statuses such as [true, false, true] add 2 right answers to the
        // session; later checks only redraw the dots.
        if (gapPositionsStatus.isEmpty()) {
            gapPositionsStatus = view.getAnswersStatusInOrder()
            SessionManager.videoBoosterSession.addAllRightAnswers(gapPositionsStatus.filter { it }.size)
            view.showInitialCorrectDots(gapPositionsStatus)
        } else {
            view.showSubsequentCorrectDots(view.getAnswersStatusInOrder())
        }
        // A correct answer enables the button and switches it to GOTO; a wrong one disables it
        // until a drop re-enables it.
        if (isAnswerCorrect) {
            view.changeEnableButton(true)
            view.changeGoToValidationState()

        } else view.changeEnableButton(false)

        determineIfShowAnswerText()

    }

    fun determineIfShowAnswerText() {
        // The show-answer text appears on the third or any later wrong check.
        if (tries >= 3 && !isAnswerCorrect) {
            view.showShowAnswerText()
        }

    }

    fun handleGotoState() {
        if (!isUpdateProcessStarted) {
            isUpdateProcessStarted = true
            view.showLoadingWhenGoingToNext()
            startUpdateScoreProcess()
        }

    }

    private fun startUpdateScoreProcess() {
        // A single dummy item triggers the steps. The background thread resets tries and updates
        // and stores the session. The network thread then starts the score upload. The UI thread
        // finally posts the score event, shows the points and opens the grammar view.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                tries = 0

            }
            .doOnNext { SessionManager.videoBoosterSession.updateVocabAcademyData() }
            .doOnNext {
                SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository)
            }
            .observeOn(rxSchedulers.network()).doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnNext {
                view.correctResponsePoints(
                    SessionManager.videoBoosterSession.getScoreDifferenceForVocabAcademy()
                )
            }
            .doOnNext {
                view.openGrammarView()
            }
            .doOnError { error ->
                Timber.w(error.localizedMessage)
                error.printStackTrace()
            }
            .subscribe({}, { view.openGrammarView() })
            .disposeBy(compositeDisposables)
    }

    private fun onSeeVocabularyDialogClick() {
        // retry resubscribes after an error, so the button keeps working; clicks made before the
        // booster has loaded do nothing.
        view.actionSeeVocabulary()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.MILLISECONDS)
            .retry()
            .subscribe {
                localVideoBooster?.let {
                    view.openSeeVocabularyDialog(
                        it.vocabQuickview,
                        translateWordSubject
                    )
                }
            }.disposeBy(compositeDisposables)
    }

    private fun onTranslateWordEvent() {
        var keyVocabulary = KeyVocabulary()
        var anchorView: TextView? = null

        translateWordSubject
            .retry()
            .observeOn(rxSchedulers.network())
            .flatMap {
                // The request item and its anchor travel with the response so the UI step after
                // the network call can show the dialog for them.
                keyVocabulary = it.first
                anchorView = it.second

                val interfaceLanguage = userPreferences.interfaceLanguage
                val translationLanguage = userPreferences.translationLanguage
                // Prefer the base form when present, otherwise translate the term itself
                val wordToTranslate = it.first.let { key ->
                    if (key.base_form.toString()
                            .isNotEmpty()
                    ) key.base_form else key.term
                }

                // Each request is paired with its translation; a failed lookup is logged and
                // turned into an empty stream, so the subject stream stays alive for later words.
                languageApi.getTranslatedWord(
                    interfaceLanguage,
                    translationLanguage,
                    wordToTranslate.toString()
                )
                    .map { translate -> Pair(it, translate) }
                    .doOnError { error -> Timber.w(error.localizedMessage) }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnError { error -> Timber.w(error.localizedMessage) }
            .doOnNext { (request, translate) ->
                view.showWordTranslateDialog(
                    vocabularyKey = request.first,
                    translatedContent = translate,
                    anchorView = request.second
                )
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        // Posts the vocab-academy score difference on the bus as an IncreaseScoreEvent.
        rxBus.send(IncreaseScoreEvent(SessionManager.videoBoosterSession.getScoreDifferenceForVocabAcademy()))
    }

    private fun sendScoreToApi() {
        // This subscribes on its own and returns at once, so the update chain does not wait for
        // the response; failures are only logged.
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
            .doOnNext { response ->
                Timber.w("Score Response " + response.id)
            }
            .doOnError { error ->
                Timber.w(error.localizedMessage)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun onDropSelected() {
        onTextSelected
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Only a true value enables the button, and the throttle drops repeated values
                // within 500 ms.
                if (it as Boolean) view.changeEnableButton(true)
            }
            .doOnError { error -> Timber.w(error) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    private fun onNotifySubject() {
        notifySubject.doOnNext {
            view.checkIfShowValidateButton()
        }.subscribe().disposeBy(compositeDisposables)
    }


    fun onDestroy() {
        // clear disposes the current subscriptions, and the container can still accept new ones
        // afterwards.
        compositeDisposables.clear()
    }
}
