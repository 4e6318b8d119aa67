/*
 * Binds a list of grammar exercises to RecyclerView rows and reports taps by pushing the tapped
 * exercise's id into the PublishSubject the caller supplies. The adapter never changes its list,
 * so the row count is the list size. Each bind fills the row's two text views and replaces its
 * click listener.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.GrammarRulesExercise

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_grammar_exercise_adapter.view.*

class GrammarExerciseAdapter(
    private val context: Context,
    private val grammarExercises: List<GrammarRulesExercise>,
    private val selectExerciseSubject: PublishSubject<Long>
) : RecyclerView.Adapter<GrammarExerciseAdapter.ViewHolder>() {

    override fun getItemCount(): Int = grammarExercises.size

    // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which requires
    // it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_grammar_exercise_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(grammarExercises[position])
    }

    inner class ViewHolder(val context: Context, view: View)
        : RecyclerView.ViewHolder(view) {

        fun bind(item: GrammarRulesExercise) {

            itemView.tvGrammarRuleExerciseExample.text = Html.fromHtml(item.example)
            // The title line is built as HTML: the label from SessionManager.strings.from and a
            // colon in italics in one color, then two spaces and the exercise title in a second
            // color. Both colors are resolved from resources on every bind.
            val from = "<i>" + "<font color=${ContextCompat.getColor(context, R.color.black_95_95_95)}>" +
                    SessionManager.strings.from + ": " + "</font>" + "</i>" + "  <font color=${ContextCompat.getColor(
                context,
                R.color.blue_sky
            )}> ${item.title}</font>"

            itemView.tvGrammarExerciseTitle.text = Html.fromHtml(from)

            // Holders are recycled, so the listener is set again on each bind and a reused row
            // emits the id of the item it now shows.
            itemView.setOnClickListener { selectExerciseSubject.onNext(item.id) }

        }
    }

}
