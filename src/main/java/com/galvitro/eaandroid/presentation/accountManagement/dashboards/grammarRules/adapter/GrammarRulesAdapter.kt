/*
 * Binds a list of grammar rules to RecyclerView rows and reports taps through a PublishSubject
 * handed in by the caller. Each row shows a rule's name and its practiced exercises text, and a
 * tap pushes the bound rule into that subject for whoever subscribes to it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.GrammarRules

import io.reactivex.subjects.PublishSubject

class GrammarRulesAdapter(
    private val context: Context,
    private val grammarRules: List<GrammarRules>,
    private val selectGrammarRuleExerciseSubject: PublishSubject<GrammarRules>
) : RecyclerView.Adapter<GrammarRulesAdapter.ViewHolder>() {

    override fun getItemCount(): Int = grammarRules.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_grammar_rules, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(grammarRules[position])
    }

    /**
     * Inner so the click listener can reach the adapter's subject; bind() sets a new listener each
     * time, so a recycled row emits the rule it now shows, not the one it showed before.
     */
    inner class ViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: GrammarRules) {
            itemView.findViewById<TextView>(R.id.tvGrammarRuleTitle).text = item.name
            itemView.findViewById<TextView>(R.id.tvGrammarRuleNoOfExercises).text = item.practicedExercises

            itemView.setOnClickListener { selectGrammarRuleExerciseSubject.onNext(item) }
        }
    }
}
