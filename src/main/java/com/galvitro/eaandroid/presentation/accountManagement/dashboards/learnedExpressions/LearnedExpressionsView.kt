/*
 * Owns the learned expressions layout and turns presenter calls into UI. It fills the list, shows
 * the translation dialog, exposes back-button clicks as an Observable, and navigates to dashboards
 * or an exercise preview. The layout is inflated once when the view is created, and all screen
 * text comes from SessionManager.strings.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.LearnedExpressionsModel
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.DashboardsFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.adapter.LearnedExpressionsAdapter
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.dialog.LearnedExpressionsDialog
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_learned_expressions.view.*

class LearnedExpressionsView(
    private val fragment: LearnedExpressionsFragment
) {

    // Inflated with no parent so the fragment can return it from onCreateView. requireContext
    // throws unless the fragment is attached.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_learned_expressions, null)
    val context: Context = fragment.requireContext()
    // A single dialog instance is reused for every expression.
    var dialog = LearnedExpressionsDialog()

    init {
        layout.backView.tvBack.hideAtLength(SessionManager.strings.back.length)
        layout.backView.tvBack.text = SessionManager.strings.back
        layout.toolbarTitle.text = SessionManager.strings.learnedExpressions
    }

    fun initRecycler(learnedExpressions: List<LearnedExpressionsModel>, expressionSubject: PublishSubject<LearnedExpressionsModel>) {
        // The subtitle is the count followed by the screen label, e.g. 12 items give "12 " and
        // then the label.
        layout.toolbarSubtitle.text = "${learnedExpressions.size} ${SessionManager.strings.learnedExpressions}"
        layout.learnedExpressionsRecycler.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)
        // The adapter gets a fresh mutable copy, so changes the adapter makes do not reach the
        // presenter's list.
        val learnedExpressionsAdapter = LearnedExpressionsAdapter(context, learnedExpressions.toMutableList(), expressionSubject)
        layout.learnedExpressionsRecycler.adapter = learnedExpressionsAdapter
    }

    fun showDialog(learnedExpression: LearnedExpressionsModel, selectExerciseTitleSubject: PublishSubject<LearnedExpressionsModel>) {
        // Showing a dialog fragment that is already added would throw. A second request while the
        // dialog is open is therefore ignored, and the open dialog keeps its expression.
        if (dialog.isAdded) return
        dialog.learnedExpression = learnedExpression
        dialog.selectExerciseSubject = selectExerciseTitleSubject
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }

    // Emits on every tap of backView; throttling is left to the presenter.
    fun actionBack(): Observable<Any> = RxView.clicks(layout.backView)

    fun backToDashboards() {
        MainFragmentTransitionHelper.backToParent(DashboardsFragment())
    }

    fun openVideoBoosterPreviewNoAnimation() {
        // The fragment must be hosted by an AppCompatActivity, since the cast throws otherwise.
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity)
    }

    fun openPhotoVocabsPreview() {
        // The exercise type is passed as the enum's string form.
        ExerciseActivity.start(
            context = context,
            exerciseType = ExerciseType.PHOTO_VOCAB.toString()
        )
    }
}
