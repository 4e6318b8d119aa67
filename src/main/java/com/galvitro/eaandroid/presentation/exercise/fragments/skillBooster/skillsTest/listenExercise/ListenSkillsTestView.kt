/*
 * Drives the widgets of the listening skills test for its presenter. It fills titles, dialogue
 * numbers, step dots and the answer text, toggles the instructions, enables the check button and
 * shows points. Clicks on the audio, instructions and check buttons are handed out as RxBinding
 * observables for the presenter to subscribe to. Finishing closes the host activity before
 * starting the congratulations screen.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Part
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations.SkillBoosterCongratulationsActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_skills_test_listen.view.*

/**
 * The listening part of the skills test: the learner plays the first cue, then types the word
 * missing from the answer. Every non-blank change of the typed word goes to the presenter's
 * onTextChanged.
 */
class ListenSkillsTestView(private val fragment: ListenSkillsTestFragment) {

    // Inflated once, with no parent, when this object is built, so every method below edits the
    // same widget tree.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_skills_test_listen, null)

    private lateinit var stepsDotsAdapter: StepsDotsAdapter

    // requireContext() throws if the fragment is detached, so this object must be built while the
    // fragment is attached.
    val context: Context = fragment.requireContext()

    init {
        layout.listen_answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // fragment.presenter is read on each edit, so injection only has to finish before
                // the first keystroke. Blank edits, including the reset in
                // initListenParagraphAdapter, send nothing; typing "  dog " sends "dog".
                if (!s.isNullOrBlank()) fragment.presenter.onTextChanged.onNext(s.toString().trim())
            }
        })
    }

    fun populateListenView(skillsTest: SkillsTest) {
        layout.listen_title.text = skillsTest.title
        layout.listen_step.text = skillsTest.subtitle
        layout.listenContainer.background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    fun populateListenView(subTitle: String) {
        layout.listen_textDescription.text = subTitle
    }

    fun populateDialogue(dialogueNumber: Int) {
        layout.listen_dialogueNumber.text = "${SessionManager.strings.listen} $dialogueNumber"
    }

    // Copies the parts into a new mutable list for the adapter and lays the dots out in one
    // horizontal, non-reversed row.
    fun initStepsDotsAdapter(dotsStateList: List<Part>) {
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.listenSteps_recycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layout.listenSteps_recycler.adapter = stepsDotsAdapter
    }

    /**
     * Shows the answer with its gap ("_") and clears the word typed for the previous dialogue.
     */
    fun initListenParagraphAdapter(phrases: MutableList<String>) {
        layout.listen_paragraph.text = phrases.joinToString("\n")
        layout.listen_answer.setText("")
    }

    // Each RxView.clicks subscription sets the button's click listener, so only the latest
    // subscriber on a button receives clicks.
    fun actionAudioButton(): Observable<Any> = RxView.clicks(layout.listen_audio)

    fun actionShowInstructionsButton(): Observable<Any> = RxView.clicks(layout.showInstructions)

    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.listen_checkAnswer)

    fun changeVisibilityDescriptionAndInstructions() {
        TransitionManager.beginDelayedTransition(layout.containerMain)
        // Only GONE counts as hidden; VISIBLE or INVISIBLE both lead to GONE with the show label.
        layout.listen_textDescription.visibility =
            if (layout.listen_textDescription.visibility == View.GONE) {
                layout.showInstructions.text = SessionManager.strings.hideInstructions
                View.VISIBLE
            } else {
                layout.showInstructions.text = SessionManager.strings.showInstructions
                View.GONE
            }
    }

    // The text colour follows the state: white when enabled, light gray when disabled.
    fun changeEnableButton(state: Boolean) {
        layout.listen_checkAnswer.isEnabled = state
        if (state) {
            layout.listen_checkAnswer.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            layout.listen_checkAnswer.setTextColor(ContextCompat.getColor(context, R.color.gray_light))
        }
    }

    fun showLoader() {
        layout.loader.show()
    }

    fun correctResponsePoints(points: Int) {
        // With points 5 this reads "+5 " followed by the localized points word.
        layout.plusPoints.text = "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.plusPoints)
    }

    fun openActivity() {
        // activity is null when the fragment is detached; finish is then skipped, but the
        // congratulations screen still starts with the context kept at construction.
        fragment.activity?.finish()
        SkillBoosterCongratulationsActivity.start(context)
    }

    fun translateInterface() {
        layout.listen_checkAnswer.text = SessionManager.strings.validate
        layout.showInstructions.text = SessionManager.strings.showInstructions
        // Leaves the check button disabled and gray until changeEnableButton(true) is called.
        changeEnableButton(false)
    }
}
