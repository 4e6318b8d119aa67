/*
 * Builds and drives the grammar step screen. Its layout is inflated once when the object is
 * created, and it hosts a child exercise fragment in a frame. It fills the title, subtitle and
 * description from a Grammar and lists the sentence dots in a horizontal row. Clicks on the
 * instructions button are exposed as an Rx stream, while swapping the description's visibility and
 * the button label is a separate call. The top section fades out or in as a group, and
 * lastTimeWasVisible records which was asked for last. The fragment must already be attached when
 * this object is built.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_grammar.view.*

class GrammarView(
    private val fragment: GrammarFragment
){
    // Inflated with no parent, so whoever displays this view attaches this same instance.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_grammar, null)

    // requireContext throws if the fragment is not attached, so construction has to wait until
    // attachment.
    val context = fragment.requireContext()
    private val interfaceStrings = SessionManager.strings

    // Both labels are getters, so they read SessionManager.strings again on every access instead
    // of keeping a copy.
    private val showInstructionsString: String
        get() = SessionManager.strings.showInstructions
    private val hideInstructionsString: String
        get() = SessionManager.strings.hideInstructions

    private lateinit var stepsDotsAdapter: StepsDotsAdapter

    var titleBlocked: Boolean = true
    var lastTimeWasVisible = true

    fun initFragmentExercise(fragmentExercise: Fragment) {
        // Added through the child manager so it follows this fragment's lifecycle; commit() performs
        // the add later, not immediately.
        fragment.childFragmentManager.beginTransaction().add(layout.grammarFragmentFrame.id, fragmentExercise).commit()
    }

    fun getLifecycleOwner() = fragment.viewLifecycleOwner


    fun populateGrammarView(grammar: Grammar) {

        layout.grammar_title.text = grammar.title
        layout.grammar_step.text = grammar.subtitle

        layout.grammar_textDescription.text = grammar.description

        layout.grammarContainer.background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)

        // The button starts with the show label, and the toggle below relabels it on each switch.
        layout.showInstructions.text = showInstructionsString

    }

    // The adapter gets a new mutable copy of the list, so later changes to the caller's list are
    // not seen; stepsDotsAdapter is lateinit and throws if it is read before this runs.
    fun initStepsDotsAdapter(dotsStateList: List<Sentences>){
        stepsDotsAdapter = StepsDotsAdapter(context,dotsStateList.toMutableList())
        layout.grammarSteps_recycler.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        layout.grammarSteps_recycler.adapter = stepsDotsAdapter

    }

    // Emits once per tap on the instructions button; nothing is toggled here.
    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    fun changeVisibilityDescriptionAndInstructions(){
        // Must run before the visibility change so the framework animates the resulting layout
        // change inside containerMain.
        TransitionManager.beginDelayedTransition(layout.containerMain)

        // Only GONE counts as hidden, so an INVISIBLE description falls to the else branch and
        // becomes GONE.
        if (layout.grammar_textDescription.visibility == View.GONE){
            layout.showInstructions.text = hideInstructionsString
            layout.grammar_textDescription.visibility = View.VISIBLE

        } else {
            layout.showInstructions.text = showInstructionsString
            layout.grammar_textDescription.visibility = View.GONE
        }
    }

    fun hideTopSection(){
        hideWithFade(layout.grammar_titleSection)
        hideWithFade(layout.grammarSteps_recycler)
        hideWithFade(layout.separator)

        // Set at once, while the fades are still running.
        lastTimeWasVisible = false
    }

    fun showTopSection(){
        showView(layout.grammar_titleSection)
        showView(layout.grammarSteps_recycler)
        showView(layout.separator)

        lastTimeWasVisible = true
    }

    // Fades the view partially, then hides it once the animation ends
    fun hideWithFade(view: View){
        // Example: alpha goes from its current value to 0.3 over 150 ms, and only then is hide()
        // applied.
        view.animate()
            .alpha(0.3f)
            .setDuration(150)
            .withEndAction {
                view.hide()
            }
    }

    fun showView(view: View){
        // The view is shown only after the 200 ms fade-in, so a hidden view stays hidden for that
        // time.
        view.animate()
            .alpha(1f)
            .setDuration(200)
            .withEndAction {
                view.show()
            }
    }

}
