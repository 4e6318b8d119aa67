/*
 * Shows a read-only list of the `text` of each sentence, one row per item of `phraseList`. For
 * Chinese the text goes into a pinyin list; otherwise it goes into a plain text view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig

class HintAdapter(
    var context: Context,
    private var phraseList: MutableList<Sentences>
) : RecyclerView.Adapter<HintAdapter.ViewHolder>() {

    /**
     * Gives the live list itself, so callers that change it must notify the adapter.
     */
    val list: MutableList<Sentences>
        get() = phraseList

    override fun getItemCount(): Int {

        return phraseList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_grammar_hint, parent, false)

        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItems(phraseList, position)

    }

    /**
     * Not an inner class, so binding depends only on the list and position passed in.
     */
    class ViewHolder(val context: Context, v: View) : RecyclerView.ViewHolder(v) {


        fun bindItems(phraseList: MutableList<Sentences>, position: Int) {
            if (SessionManager.isLinguaChinese()) {
                itemView.findViewById<TextView>(R.id.hintText).hide()
                itemView.findViewById<RecyclerView>(R.id.hintTextChinese).show()
                // The third `ChineseTextConfiguration` argument is set here but not in
                // `DragAndDropAdapter`, so hint rows are configured differently from the
                // connection rows.
                itemView.findViewById<RecyclerView>(R.id.hintTextChinese).initPinyinWithConfig(
                    context,
                    phraseList[position].text,
                    ChineseTextConfiguration(null, 12, true)
                )
            } else {
                // Both views are shown or hidden explicitly, so a recycled row looks right
                // whichever branch it was bound with before.
                itemView.findViewById<TextView>(R.id.hintText).show()
                itemView.findViewById<RecyclerView>(R.id.hintTextChinese).hide()
                itemView.findViewById<TextView>(R.id.hintText)
                    .text = phraseList[position].text.toString()
            }


        }

    }


}
