/*
 * Shows one row per pair, with the first value as a capitalised heading ending in a colon and the
 * second as a comma-separated list of words.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R

import java.util.Locale

class ListTranslationAdapter(
    private val context: Context,
    private val items: MutableList<Pair<String, MutableList<String>>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_list_translation, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: SampleViewHolder = holder as SampleViewHolder
        viewHolder.bind(position)
    }

    inner class SampleViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val title = itemView.findViewById<TextView>(R.id.subtitle)
            // Only the first character is title-cased in the default locale, so "noun" becomes
            // "Noun:" and a heading that already starts in upper case is left as it is.
            title.text = items[position].first.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            } + ":"
            // Each word is added after a leading ", " and the first separator is stripped
            // afterwards: ["cat", "kitty"] gives ", cat, kitty" and then "cat, kitty", while an
            // empty list gives an empty string.
            var s: String = ""
            for (j in items[position].second) {
                s = "$s, $j"
            }
            s = s.removePrefix(", ")
            itemView.findViewById<TextView>(R.id.wordList).text = s


        }

    }

}
