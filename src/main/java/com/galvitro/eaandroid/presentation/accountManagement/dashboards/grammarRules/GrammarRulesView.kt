/*
 * Wraps the grammar rules layout. It inflates the layout on construction and fills the back label
 * and title from SessionManager strings. It exposes methods the presenter calls to fill the list,
 * show the tooltip icon and navigate. Back clicks leave as an Observable from RxView, while rule
 * clicks flow from the adapter into the presenter's subject.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.adapter.GrammarRulesAdapter
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GrammarRulesView(
    private val fragment: GrammarRulesFragment
) {
    /**
     * Inflated with no parent so the fragment can return it from onCreateView; it is built
     * eagerly, so the fragment must already have a context.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_grammar_rules, null)
    val context: Context = fragment.requireContext()
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    init {
        // hideAtLength receives the length of the same back string that the next line sets as the
        // text.
        layout.findViewById<LinearLayout>(R.id.backView).findViewById<TextView>(R.id.tvBack).hideAtLength(SessionManager.strings.back.length)
        layout.findViewById<LinearLayout>(R.id.backView).findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.back
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.grammarRules
    }

    private fun showUserManualTooltipDialog() {
        // A new dialog is created on each tap and given the grammar rules action before it is
        // shown.
        userManualTooltipDialog = UserManualTooltipDialog()
        userManualTooltipDialog.setAction( UserManualTooltipDialog.Companion.TooltipsActions.GRAMMAR_RULES.getAction())
        val fragmentManager = fragment.activity!!.supportFragmentManager
        userManualTooltipDialog.show(fragmentManager, userManualTooltipDialog.tag)
    }

    fun initViews(grammarRulesList: List<GrammarRules>, selectGrammarRuleSubject: PublishSubject<GrammarRules>) {
        // Sets the layout manager and a fresh adapter on each call, so the list is replaced rather
        // than appended to.
        layout.findViewById<RecyclerView>(R.id.rvGrammarRules).layoutManager = LinearLayoutManager(context)
        val adapter = GrammarRulesAdapter(context, grammarRulesList, selectGrammarRuleSubject)
        layout.findViewById<RecyclerView>(R.id.rvGrammarRules).adapter = adapter
    }

    fun actionBack(): Observable<Any> =
        RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))

    fun backToDashboardScreen() {
        fragment.activity?.onBackPressed()
    }

    fun showGrammarRuleExercises() {
        MainFragmentTransitionHelper.showGrammarRuleExercisesFragment()
    }

    fun showTooltip(showTooltip: Boolean) {
        // The icon is shown and wired only when the flag is true; false leaves it as the layout
        // defines it.
        if (showTooltip) {
            val tooltip = layout.findViewById<ImageView>(R.id.tooltip)
            tooltip.show()
            tooltip.setOnClickListener { showUserManualTooltipDialog() }
        }

    }
}
