/*
 * Drives the screen of a gap-fill skills test: it inflates one layout, fills in its texts and sets
 * up three lists, which are the progress dots, the sentence with gaps and the shuffled answer
 * words. Call initGaps and initAnswersAdapter before bondAdapters, because bondAdapters links each
 * of those two adapters to the other. The caller passes one PublishSubject to both adapters.
 * Button clicks go back to the caller as Rx Observables. The view also opens the next exercise, or
 * finishes the activity and starts the congratulations screen.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

import android.content.Context
import android.os.Handler
import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Part
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations.SkillBoosterCongratulationsActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise.ListenSkillsTestFragment
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_skills_test_gap.view.*

class GapSkillsTestView(private val fragment: GapSkillsTestFragment) {

    // The layout is inflated with no parent, so no container layout params apply to it; the
    // fragment gets it through getLayout.
    private val layout: View = View.inflate(fragment.context, R.layout.fragment_skills_test_gap, null)

    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    // Both adapters are lateinit, so any call that reads them before initGaps or
    // initAnswersAdapter throws UninitializedPropertyAccessException.
    lateinit var gapAdapter: GeneralGapAdapter
    lateinit var answersAdapter: GeneralDragAndDropAdapter

    // requireContext throws IllegalStateException if the fragment is not attached when this view
    // is built.
    val context: Context = fragment.requireContext()


    fun populateSkillsTestView(dialogue: SkillsTest) {

        layout.gap_title.text = dialogue.title
        layout.gap_step.text = dialogue.subtitle

        layout.gapContainer.background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    fun populateGapView(subTitle: String) {
        layout.gap_textDescription.text = subTitle
    }

    fun initStepsDotsAdapter(dotsStateList: List<Part>) {

        // The adapter gets a mutable copy of the dot states rather than the caller's list.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.gapSteps_recycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layout.gapSteps_recycler.adapter = stepsDotsAdapter
        // When a dot item changes, the change animation runs for 600 ms.
        layout.gapSteps_recycler.itemAnimator?.changeDuration = 600
    }

    fun initGaps(rawList: List<String>, wordList: List<String>, notifySubject: PublishSubject<Boolean>) {
        gapAdapter = GeneralGapAdapter(context, rawList.toMutableList(), notifySubject,
            ChineseTextConfiguration(null, size = 16)
        )
        layout.gap_recycler.setLayoutManagerFlexRowStart()
        layout.gap_recycler.adapter = gapAdapter
        // This is set after the adapter is attached. Each word is cast to Any so the list becomes
        // a MutableList<Any>.
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
    }

    fun initAnswersAdapter(wordList: List<String>, notifySubject: PublishSubject<Boolean>) {

        answersAdapter =
            GeneralDragAndDropAdapter(context, wordList.shuffleTotalRandomWithCheck().toMutableList(), notifySubject)

        layout.gapAnswers_recycler.setLayoutManagerFlexRowStart()
        layout.gapAnswers_recycler.adapter = answersAdapter
    }

    // Links the two adapters so words can be dragged between gaps and answers
    fun bondAdapters(limit: Int? = 0) {
        // Both recyclers lose their item animators, so swapped items change without animation.
        layout.gapAnswers_recycler.itemAnimator = null
        layout.gap_recycler.itemAnimator = null
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
        // limit defaults to 0. An explicit null passed here throws NullPointerException at the !!
        // operator.
        answersAdapter.itemsLimit = limit!!
    }

    fun getNumberOfCorrectAnswer(): Int {
        return gapAdapter.getNumberOfCorrectAnswer()
    }

    fun checkIfShowValidateButton() {
        // Handler() with no arguments binds to the calling thread's Looper, so this must run on a
        // Looper thread. After 200 ms the validate button is enabled only if no words remain in
        // the answers list.
        Handler().postDelayed({
            changeEnableButton(answersAdapter.isEmpty())
        }, 200)
    }

    fun addSpaceAnswersWordDragAndDropAdapter() {
        layout.gapAnswers_recycler.spaceBetweenElementsVertical(
            context,
            fragment.resources.getDimensionPixelOffset(R.dimen.space_12dp)
        )
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    fun changeVisibilityDescriptionAndInstructions() {

        TransitionManager.beginDelayedTransition(layout.containerMain)
        // The description visibility is toggled. When it is GONE it becomes VISIBLE and the label
        // switches to the hide text. Otherwise it becomes GONE and the label switches to the show
        // text. The TransitionManager call above animates the change.
        layout.gap_textDescription.visibility =
            if (layout.gap_textDescription.visibility == View.GONE) {
                layout.showInstructions.text = getHideInstructionsString()
                View.VISIBLE
            } else {
                layout.showInstructions.text = getShowInstructionsString()
                View.GONE
            }
    }

    private fun getShowInstructionsString(): String {
        return SessionManager.strings.showInstructions
    }

    private fun getHideInstructionsString(): String {
        return SessionManager.strings.hideInstructions
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.gap_checkAnswer)
    }

    fun changeEnableButton(state: Boolean) {
        // The button is enabled with white text, or disabled with gray_light text.
        layout.gap_checkAnswer.isEnabled = state
        if (state) {
            layout.gap_checkAnswer.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            layout.gap_checkAnswer.setTextColor(ContextCompat.getColor(context, R.color.gray_light))
        }
    }

    fun openListenSkillsTestView(points: Int) {
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(
            ListenSkillsTestFragment.newInstance(points)
        )
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

    // Both labels come from SessionManager.strings. The instructions button starts with the show
    // text.
    fun translateInterface() {
        layout.gap_checkAnswer.text = SessionManager.strings.validate
        layout.showInstructions.text = getShowInstructionsString()
    }

    fun getLayout(): View {
        return layout
    }

    fun openActivity() {
        // The host activity is finished first, and then the congratulations activity is started
        // from the stored context.
        fragment.activity?.finish()
        SkillBoosterCongratulationsActivity.start(context)
    }

    fun correctResponsePoints(points: Int) {
        // For example, points = 5 gives "+5 " followed by the localized points word. The label
        // then slides out and is hidden.
        layout.plusPoints.text = "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.plusPoints)
    }
}
