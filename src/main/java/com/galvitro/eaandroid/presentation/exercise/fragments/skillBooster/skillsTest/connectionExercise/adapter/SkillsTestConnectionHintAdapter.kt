/*
 * Shows one read-only hint row per Dialogues item, with its firstCue as the text, inflated from
 * the grammar hint layout. The list given to the constructor is never changed here, and getList
 * returns that same list.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Dialogues

class SkillsTestConnectionHintAdapter (var context: Context, private var phraseList: List<Dialogues>) :
    RecyclerView.Adapter<SkillsTestConnectionHintAdapter.ViewHolder>() {

    override fun getItemCount() = phraseList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_grammar_hint, parent, false)
        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder gets the whole list and picks its item by position.
        holder.bindItems(phraseList, position)
    }

    fun getList() : List<Dialogues> {
        return phraseList
    }

    /**
     * Nested rather than inner, so it cannot touch the adapter's state.
     */
    class ViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view){
        fun bindItems(phraseList: List<Dialogues>, position: Int) {
            itemView.findViewById<TextView>(R.id.hintText).text = phraseList[position].firstCue.toString()
        }
    }
}
