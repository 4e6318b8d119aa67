/*
 * Runs the photo-vocabulary "use example" exercise, in which the learner fills gaps in example
 * sentences from one set, one part at a time. onCreate loads the stored exercise progress in the
 * background, then the photo vocab on the UI thread, and builds the gapped sentence plus its word
 * choices (as pinyin for Chinese). Taps on the check button drive a CHECK, NEXT, GOTO cycle: step
 * moves through the set's parts, and after the last part determineGoToScreen chooses the next
 * screen. It may also save set progress, send the score, or unlock games through the RxBus. Every
 * subscription goes into the shared CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.api.models.PhotoVocabUpdateStepsEvent
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.views.chinese.getPinyinAsStringOnTwoLines
import com.galvitro.eaandroid.views.chinese.getPinyinListAsStringListOnTwoLines
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class UseExamplePresenter(
        private val view: UseExampleView,
        private val rxBus: RxBus,
        private val rxSchedulers: RxSchedulers,
        private val studyApi: StudyApi,
        private val compositeDisposables: CompositeDisposable,
        private val localPhotoVocabRepository: LocalPhotoVocabRepository,
        private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository) {

    private var publishSubject: PublishSubject<Any> = PublishSubject.create()
    lateinit var localPhotoVocab: LocalPhotoVocab
    lateinit var currentLevel: String
    /**
     * Index of the current part within the current basic set's use_example.parts; it only grows,
     * on each NEXT tap.
     */
    private var step = 0
    /**
     * Correct words for the current part, in words_list order; it is filled for both the Chinese
     * and the non-Chinese layouts.
     */
    private var listCorrectWordsChinese = mutableListOf<Any>()
    private var currentBasicSet: Int = 0
    private var currentAdvancedSet: Int = 0
    /**
     * lastIndex of the current set's parts, so a set with 3 parts gives 2; functionalityForCheck
     * compares step against it to decide between NEXT and GOTO.
     */
    private var maxStep: Int = 0
    private var localPhotoVocabExercise: LocalPhotoVocabExercise? = null
    private var shouldShowAdvancedExpressions: Boolean = false
    private var shouldShowBasicLetterExercise: Boolean = false


    fun onCreate() {
        getLocalPVData()
        checkAnswerDisposable()
        checkAnswerButtonState()
        onSeeVocabularyClick()

        onToggleInstructionsClicked()
    }

    private fun getLocalPVData() {
        // The exercise record must be read before getLocalPhotoVocabData runs, because the
        // adapters index sets by its currentBasicSet; the second doOnNext therefore runs after
        // initPVExerciseData, on the UI thread.
        val disposable = localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExercise()
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    initPVExerciseData(it)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    getLocalPhotoVocabData()
                }.subscribe({
                }, {
                    it.printStackTrace()
                })
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Each flag and counter is force-unwrapped, so a null record or null field throws here, and
     * the chain's error callback only prints the trace.
     */
    private fun initPVExerciseData(it: LocalPhotoVocabExercise?) {
        localPhotoVocabExercise = it
        shouldShowAdvancedExpressions = localPhotoVocabExercise!!.shouldShowAdvancedExpressions!!
        shouldShowBasicLetterExercise = localPhotoVocabExercise!!.shouldShowBasicLetterExercise!!
        currentBasicSet = localPhotoVocabExercise!!.currentBasicSet!!
        currentAdvancedSet = localPhotoVocabExercise!!.currentAdvancedSet!!
    }


    private fun getLocalPhotoVocabData() {
        // Called once on load and again on every NEXT tap, so the view is rebuilt from a fresh
        // read for the new step.
        val disposable = localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
                .observeOn(rxSchedulers.androidUI())
                .doOnError {
                    view.showErrorMessage(it.localizedMessage)
                }
                .subscribe({
                    localPhotoVocab = it
                    currentLevel = it.level
                    Timber.w("==== sets: ${localPhotoVocabExercise!!.currentBasicSet}")

                    // Chinese gets pinyin tokens; other languages get the plain split sentence.
                    if (SessionManager.isLinguaChinese()) {
                        initAdapterChinese(it)
                    } else
                        initAdapter(it)
                }, {
                    it.printStackTrace()
                })
        disposable.disposeBy(compositeDisposables)
    }

    fun initAdapter(it: LocalPhotoVocab) {
        view.populateUseExampleView(it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example)
        maxStep = it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example.parts.lastIndex

        // Reads the part at the current step; a step beyond maxStep would throw an index error.
        val example = it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example.parts[step].example
        listCorrectWordsChinese = it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example.parts[step].words_list.toMutableList()

        // The learner sees these words in shuffled order, while listCorrectWordsChinese keeps the
        // original order for checking.
        var list = listCorrectWordsChinese.shuffleTotalRandomWithCheck().toMutableList()

        var list1 = example.toString().replace(".", " .").replace(",", " ,").replace("\'[", "\' [").split(" ").toMutableList()

        Timber.w("list ${objectToString(list1)}")

        // Each token holding the gap marker is replaced by "[" plus the next shuffled word, and
        // that word is removed. With two gaps and a shuffled list [b, a], the first gap becomes
        // "[b" and the second "[a", so words_list needs at least as many entries as there are
        // gaps.
        list1.forEachIndexed { index, s ->
            if (s.contains(ParagraphMarkers.GAP.value)) {
                list1[index] = "[${list[0]}"
                list.removeAt(0)
            }
        }

        Timber.w("list ${objectToString(list1)}")

        view.initPinyinWithGapsNew(list1, listCorrectWordsChinese)


    }

    private fun initAdapterChinese(it: LocalPhotoVocab) {
        view.populateUseExampleView(it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example)
        maxStep = it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example.parts.lastIndex

        var example = it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example
        // All square brackets are removed and then each "gap" is wrapped again as "[gap]", so
        // every gap has one uniform form before it is converted to pinyin.
        var exampleString = example.parts[step].example.toString()
                .replace("[", "")
                .replace("]", "")
                .replace("gap", "[gap]")

        listCorrectWordsChinese = it.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet!!].use_example.parts[step].words_list.toMutableList()

        var listExample = listCorrectWordsChinese.shuffleTotalRandomWithCheck().toMutableList()

        // convert the example to pinyin
        var listExamplePinyin = getPinyinListAsStringListOnTwoLines(exampleString).toMutableList()


        // Works like the gap filling in initAdapter, but each shuffled word is first converted to
        // two-line pinyin.
        listExamplePinyin.forEachIndexed { index, s ->
            if (s.contains(ParagraphMarkers.GAP.value)) {
                listExamplePinyin[index] = "[${getPinyinAsStringOnTwoLines(listExample[0])}"
                listExample.removeAt(0)
            }
        }
        Timber.w(objectToString(exampleString).toString())
        Timber.w(objectToString(example.parts[step].words_list).toString())
        // The correct answers are also converted to pinyin, keeping words_list order, so they
        // match the tokens the view displays.
        val transformedList = listCorrectWordsChinese.map {
            getPinyinAsStringOnTwoLines(it)
        }.toMutableList()

        view.initPinyinWithGapsNew(listExamplePinyin, transformedList)
    }

    private fun onToggleInstructionsClicked() {
        // throttleFirst keeps the first tap in any 300 ms window and drops the rest, so a double
        // tap does not toggle the instructions twice.
        val disposable = view.actionShowInstructionsButton()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.toggleInstructions()
                }
                .subscribe({
                }, {
                })
        disposable.disposeBy(compositeDisposables)

    }

    private fun checkAnswerDisposable() {
        val disposable = view.actionCheckAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // CHECK validates the answer and moves the button to NEXT or GOTO; NEXT moves
                    // to the following part, raises the subtitle counter, reloads and sets the
                    // button back to CHECK; GOTO leaves this screen.
                    when (view.buttonState) {
                        UseExampleView.State.CHECK -> {
                            functionalityForCheck()
                        }
                        UseExampleView.State.NEXT -> {
                            step++
                            view.subtitleCount = view.subtitleCount + 1
                            getLocalPhotoVocabData()
                            view.buttonState = UseExampleView.State.CHECK
                        }
                        UseExampleView.State.GOTO -> {
                            determineGoToScreen()
                        }
                        else -> {
                        }
                    }
                })
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Only the Alsacien lingua goes through the set logic. With 3 sets, currentBasicSet 2
     * satisfies 2 >= 2, so the score is sent and the search words game opens. With currentBasicSet
     * 0 and both flags false, the set counter advances and the learn fragment opens again.
     */
    fun determineGoToScreen() {

        // determine lingua
        if (!SessionManager.isLinguaAlsacien()) {
            view.openListeningExercise()
            return
        }
        if (shouldShowBasicLetterExercise || currentBasicSet >= localPhotoVocab.exerciseType.sets.size - 1) {
            updateScoreAndUnlockStep()
            view.openSearchWordsGame()
        } else if (shouldShowAdvancedExpressions) {
            if (currentAdvancedSet == localPhotoVocab.exerciseType.sets.size - 1) {
                updateScoreAndUnlockStep()
                view.openSearchWordsGame()
            } else {
                view.openPhotoVocabsLearnFragment()
            }
        } else {
            updateCurrentSetCount()
            view.openPhotoVocabsLearnFragment()
        }
    }

    /**
     * The session score and its games flag are updated first, because sendScoreToApi reads
     * SessionManager.photoVocabSession.photoVocabScore.
     */
    private fun updateScoreAndUnlockStep() {
        SessionManager.photoVocabSession.updateScoreForPhotoVocab("exercises", 0, currentLevel)
        SessionManager.photoVocabSession.localPhotoVocab.active_steps.games = true

        //call api
        sendScoreToApi()
        //unlock games
        updatePVGamesStep()

    }

    private fun sendScoreToApi() {
        // On a network error the score is written to the local repository instead. Only a
        // successful response unlocks step 2 and saves the photo vocab offline.
        studyApi.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
                .doOnNext {
                    Timber.w("Score Response ${it.id}")
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                    //do offline
                    localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)

                }
                .subscribe({
                    localPhotoVocab.unlockStep(2)
                    localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab)
                }, {
                })
    }

    /**
     * Moves to the next basic set while it is below the last index. When the increment reaches the
     * last set, shouldShowBasicLetterExercise is set, so the next determineGoToScreen call takes
     * the search words branch. The record is then saved.
     */
    private fun updateCurrentSetCount() {
        if (currentBasicSet < localPhotoVocab.exerciseType.sets.size - 1) {
            currentBasicSet += 1
            if (currentBasicSet == localPhotoVocab.exerciseType.sets.size - 1) {
                //if the current set is the last, show the basic exercise next
                localPhotoVocabExercise?.shouldShowBasicLetterExercise = true
                //set current back to 0
                localPhotoVocabExercise?.currentBasicSet = 0
            }
        }
        //pass everything to entity
        localPhotoVocabExercise?.currentBasicSet = currentBasicSet
        //save
        localPhotoVocabExerciseRepository.saveOfflinePhotoVocabExercise(localPhotoVocabExercise!!)

    }

    /**
     * Broadcasts an event with all three active steps set to true, so subscribers elsewhere can
     * unlock the games step.
     */
    fun updatePVGamesStep() {
        val photoVocabUpdateStepsEvent = PhotoVocabUpdateStepsEvent()
        val activeStep = ActiveSteps(true, exercises = true, games = true)
        photoVocabUpdateStepsEvent.active_steps = activeStep
        rxBus.send(photoVocabUpdateStepsEvent)
    }

    /**
     * A wrong answer returns early and leaves the button in CHECK, so the learner can try the same
     * part again.
     */
    private fun functionalityForCheck() {
        var isCorrect = view.checkAnswer()
        if (!isCorrect) {
            return
        }
        // if last click to goto otherwise next
        if (step == maxStep) {
            view.setButtonStateGoto()
        } else {
            view.setButtonStateNext()
        }
    }

    /**
     * Each value pushed into publishSubject makes the view re-evaluate its check button on the UI
     * thread.
     */
    private fun checkAnswerButtonState() {
        val disposable = publishSubject
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                        {
                            view.checkButtonState()
                        })
        disposable.disposeBy(compositeDisposables)
    }

    fun onBackPressed() {
        view.onBackPressed()
    }

    private fun onSeeVocabularyClick() {
        // Passes the current step so the catalog can open at the part being practised.
        val disposable = view.actionSeeVocabulary()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe(
                        {
                            view.openCategoryCatalog(step)
                        }
                )
        disposable.disposeBy(compositeDisposables)

    }

    fun onDestroy() {
        // clear disposes every subscription added in onCreate, while leaving the
        // CompositeDisposable usable.
        compositeDisposables.clear()
    }

}
