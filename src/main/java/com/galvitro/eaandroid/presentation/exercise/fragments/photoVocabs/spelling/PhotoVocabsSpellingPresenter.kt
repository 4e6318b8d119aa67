/*
 * Drives a spelling exercise in which the user places the letters of each word of a set in order.
 * onCreate loads the current exercise, then the vocab, and shows the word at step, while also
 * subscribing to the view's button and subject streams. Shared state is parts, step, tries and
 * word. The check button acts by the view's buttonState: CHECK compares the answer and counts
 * tries, and NEXT advances step until the last part, then opens the use-example screen. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Parts
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Failed checks on one word after which the show-answer option appears; with 3, the third wrong
 * check reveals it.
 */
const val MAX_NO_OF_TRIES = 3

class PhotoVocabsSpellingPresenter(
    private val view: PhotoVocabsSpellingView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
) {

    /**
     * Null until the exercise stream emits; showBasicExercise picks the set by its
     * currentBasicSet.
     */
    private var localPhotoVocabExercise: LocalPhotoVocabExercise? = null
    /**
     * The words of the current set's spelling, set in showBasicExercise and indexed by step.
     */
    private var parts: List<Parts>? = null
    /**
     * Zero-based index into parts of the word on screen; the view is given step + 1.
     */
    private var step: Int = 0
    /**
     * Wrong checks on the current word; cleared when NEXT moves on to another word.
     */
    private var tries: Int = 0
    private var word: String = ""
    /**
     * Each value is cast to Boolean in onDropSelected, and true enables the check button.
     */
    val onTextSelected: PublishSubject<Any> = PublishSubject.create()
    /**
     * Handed to both adapters in populateNewAdapters; each emission makes the view check whether
     * the answer is complete.
     */
    var notifySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Registers every subscription once per presenter; all of them are disposed together in
     * onDestroy.
     */
    fun onCreate() {
        getLocalPhotoVocabExercise()
        onShowAnswerClicked()
        checkAnswerDisposable()
        onDropSelected()
        onResetPress()
        onNotifySubject()
        onToggleInstructionsClicked()
    }

    /**
     * The exercise is stored before the vocab is fetched, because showBasicExercise reads its
     * currentBasicSet. On error a message is shown and the vocab is not fetched.
     */
    private fun getLocalPhotoVocabExercise() {
        localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExercise()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                localPhotoVocabExercise = it
            }
            .subscribe(
                { getLocalPhotoVocabData() },
                {
                    view.showErrorMessage(
                        it.localizedMessage ?: "Error"
                    )
                }
            )
            .disposeBy(compositeDisposables)
    }

    /**
     * Each emission re-renders the set from the word at the current step, and step is not reset
     * here.
     */
    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository
            .getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                showBasicExercise(it)
            }, {
                view.showErrorMessage(
                    it.localizedMessage ?: "Error"
                )
            }).disposeBy(compositeDisposables)
    }

    /**
     * Both the spelling view and parts come from the set at currentBasicSet, so currentBasicSet 1
     * reads sets[1].
     */
    private fun showBasicExercise(localPhotoVocab: LocalPhotoVocab) {
        view.populateSpellingView(
            localPhotoVocab.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet].spelling
        )
        parts =
            localPhotoVocab.exerciseType.sets[localPhotoVocabExercise!!.currentBasicSet].spelling.parts
        populateWithData(parts!!)
    }

    /**
     * throttleFirst passes the first tap and drops further taps for two seconds, so quick repeated
     * taps clear the placed items only once.
     */
    private fun onResetPress() {
        view.actionReset()
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(
                2, TimeUnit.SECONDS
            ).subscribe({
                view.removeAllItems()
            }, {
                Timber.i("Error:${it.localizedMessage}")
                it.printStackTrace()
            }).disposeBy(compositeDisposables)
    }

    /**
     * Interface text is translated once the fragment's view exists, apart from the data loading
     * started in onCreate.
     */
    fun onViewCreated() {
        translateInterface()
    }

    /**
     * For Chinese the letters come from the pinyin of expr_name, otherwise from expr_name as it
     * is; the view gets the translation, position step + 1 and total parts.size, so step 0 of four
     * parts passes 1 and 4.
     */
    private fun populateWithData(parts: List<Parts>) {
        word = if (SessionManager.isLinguaChinese())
            parts[step].expr_name.getPinyin().pinyin
        else
            "${parts[step].expr_name}"
        view.apply { populateSpellingWord(parts[step].expr_name_translation, step + 1, parts.size) }
        view.hideButtonsOnRightAnswerShown()
        populateNewAdapters(word)
    }

    /**
     * For example, "to go" gives letters T, O, G, O and words to, go; the letter list feeds both
     * adapters, and its size is passed to the answers adapter.
     */
    private fun populateNewAdapters(word: String) {
        // Single upper-case letters of the word, without blanks
        val letters = word.split("").toMutableList()
            .filter { it != "" && it != " " }
            .map { it.toUpperCase() }
            .toMutableList()
        val words = word.split(" ")
        val rightAnswerNullChar = arrayListOf("${ParagraphMarkers.INVISIBLE.value} ", "${ParagraphMarkers.INVISIBLE.value} ")
        view.initPhraseAdapter(words.toMutableList(), letters, notifySubject)
        view.initAnswersAdapter(letters, letters.size, notifySubject)
        view.bondAdapters()
        view.showStuckTexts()
    }

    /**
     * Taps within two seconds of a handled tap are dropped, and the reveal also enables the check
     * button and calls changeNextValidationState.
     */
    private fun onShowAnswerClicked() {
        view.actionShowAnswerButton()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                displayRightAnswerActions()
                view.hideButtonsOnRightAnswerShown()
                view.hideStuckTexts()
            }.disposeBy(compositeDisposables)
    }

    private fun displayRightAnswerActions() {
        view.showRightAnswer()
        view.changeEnableButton(true)
        view.changeNextValidationState()
    }

    /**
     * The same button acts by view.buttonState: in CHECK a right order reveals the answer, while a
     * wrong one disables the button and counts a try; NEXT advances step, and other states do
     * nothing.
     */
    private fun checkAnswerDisposable() {
        view.actionCheckAnswerButton()
            .throttleFirst(
                1,
                TimeUnit.SECONDS
            )
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                when (view.buttonState) {
                    PhotoVocabsSpellingView.State.CHECK -> {
                        if (view.checkOrder()) {
                            displayRightAnswerActions()
                        } else {
                            view.showButtonsOnRightAnswerShown()
                            view.changeEnableButton(false)
                            // With MAX_NO_OF_TRIES at 3, the show-answer option turns visible on
                            // the third wrong check and is set visible again on later ones.
                            tries++
                            if (tries >= MAX_NO_OF_TRIES) {
                                view.changeVisibilityForShowAnswer(true)
                            }
                        }
                    }
                    PhotoVocabsSpellingView.State.NEXT -> {
                        // After the last word NEXT opens the use-example screen instead of
                        // loading another part.
                        if (step + 1 >= parts!!.size) {
                            view.openUseExampleFragment()
                        } else {
                            // With three parts, steps 0 and 1 end up here and load the next word;
                            // tries is cleared so each word has its own count, and the show-answer
                            // option is hidden again.
                            tries = 0
                            step += 1
                            populateWithData(parts!!)
                            view.changeCheckValidationState()
                            view.changeVisibilityForShowAnswer(false)
                        }
                    }
                    else -> {
                    }
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * Within one second only the first value passes; true enables the check button, and the reset
     * option is updated on every value that passes.
     */
    private fun onDropSelected() {
        onTextSelected
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext {
                if (it as Boolean) {
                    view.changeEnableButton(true)
                }
                view.showOrHideResetOption()
            }
            .doOnError {
                Timber.w(it)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * The 300 ms throttle keeps a double tap from toggling the instructions twice.
     */
    private fun onToggleInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.toggleInstructions()
            }
            .subscribe({}, {
                //no op
            }).disposeBy(compositeDisposables)
    }

    /**
     * There is no observeOn here, so checkIfCompleteAnswer runs on whichever thread emits to
     * notifySubject.
     */
    private fun onNotifySubject() {
        notifySubject
            .doOnNext {
                Timber.w("notify $it")
                view.checkIfCompleteAnswer()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * clear disposes every subscription but leaves the container usable; the fragment calls this
     * after its own super.onDestroy.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }

    fun onBackPressed() {
        view.onBackPressed()
    }
}
