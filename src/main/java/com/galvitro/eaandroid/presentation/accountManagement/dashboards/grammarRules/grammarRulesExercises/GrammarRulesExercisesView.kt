/*
 * Wraps the exercises screen's layout, which is inflated as soon as the object is created, so the
 * presenter can fill it before the fragment's onCreateView returns it. initViews writes the rule's
 * texts into the toolbar and header and builds the exercise list with an adapter that reports taps
 * into the presenter's subject. actionBack exposes back-button clicks as an Observable, and the
 * other two methods navigate through the fragment's activity.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises.adapter.GrammarExerciseAdapter
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GrammarRulesExercisesView(private val fragment: GrammarRulesExercisesFragment) {
    val layout: View = View.inflate(fragment.context, R.layout.fragment_grammar_rule_exercises, null)
    /**
     * requireContext() throws if the fragment is not attached; this object is built during
     * injection in the fragment's onCreate.
     */
    val context: Context = fragment.requireContext()

    fun initViews(grammarRule: GrammarRules, selectExerciseSubject: PublishSubject<Long>)  {
        //toolbar back
        layout
            .findViewById<LinearLayout>(R.id.backView)
            .findViewById<TextView>(R.id.tvBack)
            .hideAtLength(SessionManager.strings.back.length)

        layout
            .findViewById<LinearLayout>(R.id.backView)
            .findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.back

        layout
            .findViewById<TextView>(R.id.toolbarSimpleTitle)
            .text = grammarRule.name

        layout
            .findViewById<TextView>(R.id.tvNoOfExercises)
            .text = grammarRule.practicedExercisesResults

        layout
            .findViewById<TextView>(R.id.tvGrammarRuleExerciseDescription)
            .text = grammarRule.description

        // A new layout manager and adapter are set on every call, replacing any list from an
        // earlier emission.
        layout
            .findViewById<RecyclerView>(R.id.rvGrammarRuleExercises)
            .layoutManager = LinearLayoutManager(context)

        val adapter = GrammarExerciseAdapter(context, grammarRule.exercises, selectExerciseSubject)
        layout
            .findViewById<RecyclerView>(R.id.rvGrammarRuleExercises).adapter = adapter

    }

    fun actionBack(): Observable<Any> {
        // Each subscription gets its own click stream on the back row, and the presenter throttles
        // it.
        return RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))
    }

    fun backToGrammarRules() {
        fragment.activity?.onBackPressed()
    }

    fun openVideoBoosterPreviewNoAnimation() {
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity)
    }
}
