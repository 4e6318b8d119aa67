/*
 * Binds photo-vocabulary word and translation elements into rows that can expand, where only one
 * row is expanded at a time. For each row, the word is shown either as a pinyin RecyclerView or as
 * plain text, depending on isPinyinObject. The translation is shown either as plain text or as a
 * nested ListTranslationAdapter list. expandedPosition is the state shared by binding and click
 * handling. A click on a row changes that state and rebinds the old and new rows, and the sound
 * icon plays the translation's audio URL.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.PhotoVocabsWordTranslationElement
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig
import com.galvitro.eaandroid.views.chinese.isPinyinObject
import com.google.gson.internal.LinkedTreeMap

import timber.log.Timber

class NewVocabularyAdapter(
    private val context: Context,
    internal val items: MutableList<PhotoVocabsWordTranslationElement>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the single expanded row. It starts at 0, so the first row is expanded when the list
     * first appears.
     */
    var expandedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_use_example_vocabulary, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder: SampleViewHolder = holder as SampleViewHolder
        viewHolder.bind(position)
    }

    inner class SampleViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {

            // Both views are always set to shown or hidden, because recycled holders may still
            // carry the visibility from the kind of word they showed before.
            if (items[position].word.isPinyinObject()) {
                itemView.findViewById<TextView>(R.id.wordVocab).hide()
                itemView.findViewById<RecyclerView>(R.id.wordVocabChinese).show()
                itemView
                    .findViewById<RecyclerView>(R.id.wordVocabChinese).initPinyinWithConfig(
                        context, items[position].word, ChineseTextConfiguration(
                            context.getColor(R.color.blue_sky), 15, true
                        ), true
                    )

            } else {
                itemView.findViewById<RecyclerView>(R.id.wordVocabChinese).hide()
                itemView.findViewById<TextView>(R.id.wordVocab).show()
                itemView.findViewById<TextView>(R.id.wordVocab).text = items[position].word.toString()

            }

            handleTranslation(itemView, items[position])

            // Only the row whose index equals expandedPosition shows its separator and expanded
            // layout, and all other rows hide them, so a recycled holder never stays expanded by
            // mistake.
            if (expandedPosition == position) {
                itemView.findViewById<View>(R.id.separator).show()
                itemView.findViewById<LinearLayout>(R.id.expanded_layout).show()
            } else {
                itemView.findViewById<View>(R.id.separator).hide()
                itemView.findViewById<LinearLayout>(R.id.expanded_layout).hide()
            }

            itemView.findViewById<View>(R.id.clickableArea).setClickListenerWithDelay {
                handleExpand(position)
            }

            itemView.findViewById<ImageView>(R.id.soundVocab)
                .setClickListenerWithDelay {
                    Utils.playAudioUrl(context, items[position].translation.audio_url)
                }
        }

        @SuppressLint("SetTextI18n")
        private fun handleTranslation(
            view: View,
            item: PhotoVocabsWordTranslationElement
        ) {

            // translate is untyped and is only checked at runtime, so it may be a plain value or a
            // map parsed by Gson.
            val translate = item.translation.data.translate

            //check if translate holds lists of words
            if (translate !is LinkedTreeMap<*, *> || !translate.toString().contains("[")) {
                view.findViewById<TextView>(R.id.vocabTranslationTxt).show()
                view.findViewById<RecyclerView>(R.id.translationListRecycler).hide()
                view.findViewById<TextView>(R.id.vocabTranslationTxt).text = "$translate"

            } else {
                // When translate is a Gson-parsed object whose string form contains "[", its values
                // are treated as lists of words.
                val list = translate as LinkedTreeMap<String, MutableList<String>>
                view.findViewById<TextView>(R.id.vocabTranslationTxt).hide()
                view.findViewById<RecyclerView>(R.id.translationListRecycler).show()

                Timber.w(list.objectToString())

                // Each map entry becomes Pair(key, value) in the map's iteration order, so
                // headings appear in the order the keys were parsed.
                var newList = mutableListOf<Pair<String, MutableList<String>>>()
                list.forEach {
                    newList.add(Pair(it.key, it.value))
                }
                Timber.w(newList.objectToString())

                // A new nested adapter and layout manager are attached on every bind, so a
                // recycled row shows the current item's lists.
                view.findViewById<RecyclerView>(R.id.translationListRecycler).apply {
                    adapter = ListTranslationAdapter(context, newList)
                    setLayoutManagerLinearVertical()
                }
            }

        }

        private fun handleExpand(position: Int) {
            // Tapping the row that is already expanded returns early, so a row cannot be collapsed
            // by tapping it again.
            if (position == expandedPosition) return
            val previousPosition = expandedPosition
            expandedPosition = position
            // Both the old and the new positions are rebound, so the old row hides its expanded
            // layout while the new row shows it. For example, going from 0 to 3 refreshes rows 0
            // and 3.
            notifyItemChanged(previousPosition)
            notifyItemChanged(expandedPosition)
        }

    }

}
