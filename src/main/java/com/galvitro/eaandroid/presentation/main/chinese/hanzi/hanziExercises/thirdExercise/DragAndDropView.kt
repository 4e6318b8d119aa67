/*
 * Builds and drives a matching exercise in which shuffled hanzi groups are paired with their
 * translations in two horizontal lists. The constructor inflates the layout, sizes each cell from
 * the screen width, fills the labels from session strings and wires up both adapters. Tapping a
 * hanzi item adds its title to the translation list, and once every field is filled the
 * check-answer frame appears. Callers subscribe to the click observables, then call
 * checkIfOrderIsCorrect, which marks the answers, waits, returns unblocked items to the hanzi list
 * and shows the next button once all items are blocked.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise

import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.px
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations.HanziCongratulationsFragment
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters.HanziAdapter
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters.HanziGroupItem
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.adapters.TranslationAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class DragAndDropView(private val dragAndDropFragment: DragAndDropFragment) {
    val layout : View = View.inflate(dragAndDropFragment.context, R.layout.fragment_hanzi_drag_and_drop, null)
    val context: Context = dragAndDropFragment.requireContext()
    /**
     * Fallback cell width, used only when the fragment has no activity; otherwise computeWidth
     * overwrites it.
     */
    private var restViewWidth = 50.px
    lateinit var translationAdapter : TranslationAdapter
    lateinit var hanziAdapter : HanziAdapter

    /**
     * computeWidth must run before initAdapters, because both adapters receive restViewWidth when
     * they are constructed.
     */
    init {
        computeWidth()
        val indexTxt = layout.findViewById<TextView>(R.id.progressIndex)
        indexTxt.invisible()
        layout.findViewById<TextView>(R.id.progressTitle).text = "${SessionManager.strings.exercise} 3"
        layout.findViewById<TextView>(R.id.progressDescription).text = SessionManager.strings.hanzi_ex3_desc
        layout.findViewById<View>(R.id.bottomBtnLayout).findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
        layout.findViewById<View>(R.id.bottomBtnLayoutNext).findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.next
        layout.findViewById<TextView>(R.id.resetTxt).text = SessionManager.strings.reset
        initAdapters()
    }

    private fun computeWidth() {
        val displayMetrics = DisplayMetrics()
        dragAndDropFragment.activity?.let { activity ->
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val padding = activity.resources.getDimensionPixelSize(R.dimen.space_100dp)
            // Integer division splits the screen width minus padding evenly across the groups,
            // e.g. (1080 - 300) / 4 = 195 px per cell; an empty group list would throw
            // ArithmeticException here.
            restViewWidth = (width - padding) / SessionManager.hanziSession.selectedHanziLesson.exercise3.groups.size
        }
    }

    /**
     * The check and next buttons share the id checkAnswerBtn, so each lookup goes through its own
     * parent layout to reach the right button.
     */
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<FrameLayout>(R.id.progressFrame))
    fun actionReset(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.resetTxt))
    fun actionCheckAnswer(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.bottomBtnLayout).findViewById<AppCompatButton>(R.id.checkAnswerBtn))
    fun actionNext(): Observable<Any> = RxView.clicks(layout.findViewById<View>(R.id.bottomBtnLayoutNext).findViewById<AppCompatButton>(R.id.checkAnswerBtn))

    private fun initAdapters() {

        val groups = SessionManager.hanziSession.selectedHanziLesson.exercise3.groups
        // shuffle reorders the session's list in place, so the lesson's stored group order changes
        // as well.
        groups.shuffle()
        layout.let {
            val items = groups.map { group ->
                HanziGroupItem(
                        title = group.title,
                        translation = group.translation,
                        isDisable = false
                )
            }.toMutableList()

            // For each tapped hanzi group, its title is appended to the translation side, and the
            // bottom frame is revealed once every translation field holds a selection;
            // checkIfOrderIsCorrect hides it again.
            hanziAdapter = HanziAdapter(it.context, items, restViewWidth) { group ->
                translationAdapter.addNewUserSelection(group.title)

                if (translationAdapter.areFieldsCompleted()) {
                    layout.findViewById<FrameLayout>(R.id.bottomFrame).show()
                }
            }
            layout.findViewById<RecyclerView>(R.id.hanziRecycler).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = hanziAdapter
            }
        }

        val translationGroups = SessionManager.hanziSession.selectedHanziLesson.exercise3.groups
        // The same session list is shuffled a second time, so the translation row is ordered
        // independently of the hanzi row.
        translationGroups.shuffle()
        layout.let {
            val items = translationGroups.map { group ->
                HanziGroupItem(
                        title = group.title,
                        translation = group.translation
                )
            }.toMutableList()

            translationAdapter = TranslationAdapter(it.context, items, restViewWidth)

            layout.findViewById<RecyclerView>(R.id.translationRecycler).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = translationAdapter
            }
        }

        // Set only after both adapters exist, so the translation adapter can report back to the
        // hanzi adapter.
        translationAdapter.hanziAdapterListener = hanziAdapter
    }


    fun resetUnblockedItemsInAdapters() {
        // Unblocked items are copied back to the hanzi list before they are removed from the
        // translation list; reversing the order would lose them.
        hanziAdapter.showItemsUnblocked(translationAdapter.getUnblockedItems())
        translationAdapter.removeUnblockedItems()
    }

    fun checkIfOrderIsCorrect(answerCount: Int) {
        translationAdapter.checkIfAnswerIsCorrect()

        // The 1100 ms delay keeps the checked result visible before the selections are reset;
        // Handler() binds to the calling thread's looper.
        Handler().postDelayed({
            translationAdapter.resetCheckAnswer()
            resetUnblockedItemsInAdapters()

            layout.findViewById<FrameLayout>(R.id.bottomFrame).hide()
            if (translationAdapter.areAllCharactersBlocked()) {
                // Points are added only on the check where every character ends up blocked, and
                // then the next button appears.
                SessionManager.hanziSession.addPointsToScoreForThirdExercise(answerCount)
                showNextButton()
            }
        }, 1100)
    }

    private fun showNextButton() {
        layout.findViewById<FrameLayout>(R.id.bottomFrameNext).show()
        layout.findViewById<View>(R.id.bottomBtnLayoutNext).show()
    }

    fun goToCongratulationsScreen() {
        // Throws if the fragment is detached; after 1200 ms the congratulations fragment replaces
        // the exercise.
        dragAndDropFragment.activity!!.runOnUiThread {
            Handler().postDelayed({
                ExerciseFragmentTransitionHelper.openNewExerciseFragment(HanziCongratulationsFragment())
            }, 1200)
        }
    }

}
