package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling

import android.view.View
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Spelling
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowCenter
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.newAdapters.SpellingDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.newAdapters.SpellingPhraseAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.UseExampleFragment
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_photo_vocab_spelling.view.*

class PhotoVocabsSpellingView(private val fragment: PhotoVocabsSpellingFragment) {
    // Inflated without a parent, so nothing is attached here. Every other member reads its widgets
    // from this view through the synthetic accessors.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_photo_vocab_spelling, null)
    private val context = fragment.requireContext()
    // Set by initPhraseAdapter. It must be set before removeAllItems, bondAdapters, checkOrder or
    // showRightAnswer run; otherwise Kotlin throws UninitializedPropertyAccessException.
    lateinit var phraseAdapter: SpellingPhraseAdapter
    // Set by initAnswersAdapter. It must be set before bondAdapters, removeAllItems,
    // showRightAnswer or checkIfCompleteAnswer touch it.
    lateinit var answersAdapter: SpellingDragAndDropAdapter
    // Starts at CHECK and is switched only by changeCheckValidationState and
    // changeNextValidationState. Nothing in this class reads it, so the code subscribing to the
    // check button decides what each state means.
    var buttonState: State = State.CHECK

    init {
        layout.resetOption.text = SessionManager.strings.reset
        layout.descriptionText.text = SessionManager.strings.are_you_stuck
        layout.showInstructions.text = SessionManager.strings.showInstructions
        // The button row stays hidden until checkIfCompleteAnswer finds no drops left, or until
        // changeEnableButton(true) is called.
        layout.btnLayout.hide()
    }

    // Each call builds a fresh RxBinding click stream on the same button. Every subscription must
    // be disposed by its owner, for example against getLifecycleOwner.
    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun actionShowAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.ctaText)
    }

    fun actionReset(): Observable<Any> {
        return RxView.clicks(layout.resetOption)
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    // It never hides, whatever its name says. checkIfCompleteAnswer calls it after every check, so
    // the reset option appears once any progress is reported.
    fun showOrHideResetOption() {
        layout.resetOption.show()
    }

    fun removeAllItems(){
        // The phrase adapter clears its slots first. The answers adapter then rebuilds from the
        // phrase adapter's answerList, so the order of these two calls matters.
        phraseAdapter.removeAllItems()
        answersAdapter.updateAdapterWithNewList(phraseAdapter.answerList)
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

    fun populateSpellingView(spelling: Spelling) {
        layout.headerTitle.text = spelling.title
        layout.headerDescription.text = spelling.subtitle
    }

    fun populateSpellingWord(word: String, step: Int, total: Int) {
        layout.photoVocabWordTitle.text = word
        // Step 2 of 5 renders as "2/5". No bounds are checked, so the caller supplies consistent
        // numbers.
        layout.headerSteps.text = "$step/$total"
    }

    fun initPhraseAdapter(rawList: List<String>, answerList: List<String>, notifySubject: PublishSubject<Boolean>) {
        // The answers are shuffled and copied into a mutable list the adapter can edit. The reset
        // option is made invisible until checkIfCompleteAnswer shows it again.
        phraseAdapter = SpellingPhraseAdapter(context, rawList, answerList.shuffleTotalRandomWithCheck().toMutableList(), notifySubject)
        layout.photoVocabWordRecyclerView.setLayoutManagerLinearVertical()
        layout.photoVocabWordRecyclerView.adapter = phraseAdapter
        layout.resetOption.invisible()
    }

    fun initAnswersAdapter(wordList: List<String>, limit: Int, notifySubject: PublishSubject<Boolean>) {
        answersAdapter = SpellingDragAndDropAdapter(
            context, wordList.shuffleTotalRandomWithCheck().toMutableList(),
            notifySubject)
        layout.photoVocabLettersRecyclerView.setLayoutManagerFlexRowCenter()
        layout.photoVocabLettersRecyclerView.adapter = answersAdapter
        // The limit is the number of drops still allowed. checkIfCompleteAnswer treats an
        // itemsLimit of 0 as a finished answer.
        answersAdapter.setItemDragAndDropLimit(limit)
    }

    // Call this only after both init methods. Each adapter gets the other as its swap interface,
    // so items can move between the two lists in either direction.
    fun bondAdapters() {
        layout.photoVocabWordRecyclerView.itemAnimator = null
        layout.photoVocabLettersRecyclerView.itemAnimator = null
        layout.photoVocabWordRecyclerView.spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(
            R.dimen.space_7dp))
        phraseAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = phraseAdapter
    }

    fun checkOrder(): Boolean {
       return phraseAdapter.checkOrder()
    }

    fun hideButtonsOnRightAnswerShown() {
        layout.resetOption.invisible()
    }

    fun showButtonsOnRightAnswerShown() {
        layout.stuckLayout.show()
    }

    fun showRightAnswer() {
        phraseAdapter.showCorrectOrder()
        // The answers adapter's own list is cleared in place. notifyDataSetChanged is then needed
        // because the adapter was not told about that direct mutation.
        answersAdapter.getList().clear()
        answersAdapter.notifyDataSetChanged()
    }

    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.btnLayout.show()
        } else {
            layout.btnLayout.hide()
        }
    }

    fun checkIfCompleteAnswer() {
        // With a limit of 3 and three drops made, itemsLimit reaches 0 and the button row shows.
        // Any other value keeps it hidden.
        if(answersAdapter.itemsLimit == 0){
            layout.btnLayout.show()
        } else {
            layout.btnLayout.hide()
        }
        showOrHideResetOption()
    }

    fun changeCheckValidationState() {
        buttonState = State.CHECK
        changeEnableButton(false)
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
    }

    // The NEXT state shows the button row, hides the reset option and the stuck texts, and
    // relabels the button, so the answer can no longer be changed from this screen.
    fun changeNextValidationState() {
        buttonState = State.NEXT
        changeEnableButton(true)
        hideButtonsOnRightAnswerShown()
        hideStuckTexts()
        layout.checkAnswerBtn.text = SessionManager.strings.next
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    enum class State {
        NEXT, CHECK
    }

    fun translateInterface() {
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        layout.descriptionText.text = SessionManager.strings.are_you_stuck
        layout.ctaText.text = SessionManager.strings.show_the_right_answer
    }

    fun toggleInstructions() {
        with(layout) {
            // The toggle compares the label's current text with the localized string. If the label
            // reads showInstructions, the description is shown and the label flips to
            // hideInstructions; any other text takes the else branch.
            if (showInstructions.text == SessionManager.strings.showInstructions) {
                headerDescription.show()
                showInstructions.text = SessionManager.strings.hideInstructions
            } else {
                headerDescription.hide()
                showInstructions.text = SessionManager.strings.showInstructions
            }
        }
    }

    fun hideStuckTexts() {
        layout.descriptionText.invisible()
        layout.ctaText.invisible()
    }

    fun showStuckTexts() {
        layout.descriptionText.show()
        layout.ctaText.show()
    }

    fun changeVisibilityForShowAnswer(value : Boolean){
    }
    fun openUseExampleFragment() {
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(UseExampleFragment())
    }


    // The splash screen is started before the exercise host is closed. The host is closed through
    // its view only when the fragment is attached to an ExerciseActivity.
    fun openPVGames(){
        GameZoneSplashActivity.start(context)
        if (fragment.activity != null && fragment.activity is ExerciseActivity) {
            val activity = fragment.activity
            (activity!! as ExerciseActivity).view.closeActivity()
        }

    }
    // The safe call does nothing when the fragment has no activity.
    fun onBackPressed() {
        fragment.activity?.finish()
    }

}
