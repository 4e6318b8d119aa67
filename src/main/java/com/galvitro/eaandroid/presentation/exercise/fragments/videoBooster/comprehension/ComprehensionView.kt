/*
 * Runs the comprehension quiz screen of the video booster: it inflates its layout once when it is
 * built, fills in the title and question text, and sets up two lists, a horizontal row of step
 * dots and a vertical list of answers. Button clicks are handed out as Rx observables, and the
 * fragment's presenter is passed into the answer adapter. The presenter then calls back in to lock
 * the answers, move the dots on, reveal the correct answer, or open the video dialog or the next
 * exercise after a delay. Both init*Adapter methods must run before changeStateQuizAndStepDots or
 * showCorrectAnswer, because those use the lateinit adapters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setBottomMargin
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.ListeningLabFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoBoosterDialog
import com.galvitro.eaandroid.views.chinese.initPinyinComprehensionQuestion
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_comprehension.view.*

class ComprehensionView(private val fragmentVideoBooster: VideoBoosterComprehensionFragment) {

    enum class State {CHECK, NEXT, GOTO}

    // Inflated with no parent while this object is built, and the fragment returns this same
    // instance from onCreateView.
    val layout: View = View.inflate(fragmentVideoBooster.context, R.layout.fragment_comprehension, null)
    // requireContext throws if the fragment is not attached, so this object can only be built once
    // the fragment is attached, as it is during the fragment's onCreate.
    val context: Context = fragmentVideoBooster.requireContext()

    fun initStepsDotsAdapter(dotsStateList: List<Quiz>) {
        // The adapter gets its own mutable copy of the list, so the caller's list is not the one
        // it holds.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.comprehensionSteps_recycler.run {
            layoutManager = LinearLayoutManager(this@ComprehensionView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stepsDotsAdapter
            // Slows the change animation so each dot's state change is visible for 600 ms.
            itemAnimator?.changeDuration = 600
        }
    }

    fun initComprehensionAdapter(answers: List<Answers>) {
        // The presenter is handed to the adapter, so taps on answers reach it directly instead of
        // passing through this class.
        comprehensionQuizAdapter = ComprehensionQuizAdapter(
            context,
            answers,
            fragmentVideoBooster.presenter
        )
        layout.comprehension_recycler.run {
            layoutManager =
                LinearLayoutManager(this@ComprehensionView.context, LinearLayoutManager.VERTICAL, false)
            adapter = comprehensionQuizAdapter
            itemAnimator?.changeDuration = 600
        }
    }

    // One dialog instance is reused by every openVideoDialog call.
    private var videoDialog = VideoBoosterDialog()

    // Reading either adapter before its init method has run throws
    // UninitializedPropertyAccessException.
    private lateinit var comprehensionQuizAdapter: ComprehensionQuizAdapter
    private lateinit var stepsDotsAdapter: StepsDotsAdapter

    // Starts at CHECK, and nothing in this class changes it.
    var buttonState = State.CHECK

    // Runs after the property initializers declared above it, so layout already exists here.
    init {
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
    }

    fun populateComprehensionView(comprehension: Comprehension) {
        layout.comprehension_title.text = comprehension.title
        layout.comprehension_step.text = comprehension.subtitle
        layout.comprehension_textDescription.text = comprehension.description
        layout.comprehensionIconContainer.background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun actionWatchVideoButton(): Observable<Any> {
        return RxView.clicks(layout.comprehension_watchAgain)
    }

    fun actionShowInstructionsButton(): Observable<Any> = RxView.clicks(layout.showInstructions)

    fun changeVisibilityDescriptionAndInstructions() {
        // Must be called before the visibility change so that change is animated.
        TransitionManager.beginDelayedTransition(layout.containerMain)
        layout.comprehension_textDescription.run {
            // The label always offers the opposite action: when the description becomes visible
            // the button reads "hide", and when it is gone it reads "show".
            visibility = if (visibility == View.GONE) {
                this@ComprehensionView.layout.showInstructions.text = hideInstructionsString
                View.VISIBLE
            } else {
                this@ComprehensionView.layout.showInstructions.text = showInstructionsString
                View.GONE
            }
        }
    }

    // Read from SessionManager on each access, so the current strings are always used.
    private val showInstructionsString: String?
        get() {
            return SessionManager.strings.showInstructions
        }

    private val hideInstructionsString: String?
        get() {
            return SessionManager.strings.hideInstructions
        }

    fun setQuestionValue(question: String) {
        // Only one of the two question views is visible at a time, and the plain one gets an API
        // translation hook.
        layout.comprehension_question.show()
        layout.comprehension_questionZh.hide()
        layout.comprehension_question.text = question
        layout.comprehension_question.getTranslationFromApi(context)
    }

    fun setQuestionValueChinese(question: Any) {
        layout.comprehension_questionZh.show()
        layout.comprehension_question.hide()
        // The question is typed Any and is passed on unchanged to the pinyin helper.
        layout.comprehension_questionZh.initPinyinComprehensionQuestion(
            context,
            question
        )
    }

    fun changeRecyclerItemTouchListener(state: Boolean) {
        // The cover view swallows every touch so the answers can't be picked while it is shown
        layout.containerMain.coverView.setOnTouchListener { _, _ -> true }
        // Passing true shows the cover and blocks the answers, and false hides it so the answers
        // take touches again.
        if (state)
            layout.coverView.show()
        else layout.coverView.hide()
    }

    fun changeStateQuizAndStepDots(position: Int) {
        // The quiz adapter is updated first, then the dot at position, which indexes the list
        // given to initStepsDotsAdapter.
        comprehensionQuizAdapter.chooseItem()
        stepsDotsAdapter.changeStepState(position)
    }

    fun showCorrectAnswer() {
        // Waits 500 ms on the main thread before revealing the answer.
        Handler(Looper.getMainLooper()).postDelayed({
            comprehensionQuizAdapter.showCorrectAnswer()
        }, 500)
    }

    //Open Video Booster Dialog from Comprehension
    fun openVideoDialog(videoData: Video) {
        // The dialog is shown first and receives the video data afterwards.
        videoDialog.show(fragmentVideoBooster.childFragmentManager, videoDialog.tag)
        videoDialog.receiveData(videoData)
    }

    fun openListeningLabView() {
        // Waits 1600 ms before the helper swaps in the listening lab exercise.
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(
                ListeningLabFragment()
            )
        }, 1600)
    }

    // viewLifecycleOwner throws if it is read before onCreateView or after onDestroyView.
    val lifecycleOwner: LifecycleOwner
        get() = fragmentVideoBooster.viewLifecycleOwner

    fun translateInterface(){
        layout.comprehension_help.text = SessionManager.strings.are_you_stuck
        layout.comprehension_watchAgain.text = SessionManager.strings.watchAgain
        layout.showInstructions.text = showInstructionsString
    }
    // Passing true shows the bottom frame and raises watchAgain to a margin of 95 so it sits above
    // it, and false drops it back to 20.
    fun setBottomFrameLayoutVisibility(isVisible: Boolean){
        if(isVisible){
            layout.bottomFrameLayout.show()
            layout.comprehension_watchAgain.setBottomMargin(95f)
        }
        else{
            layout.bottomFrameLayout.hide()
            layout.comprehension_watchAgain.setBottomMargin(20f)
        }
    }
}
