/*
 * Shows the list of dialogue hints, one row per item, with each row displaying that item's
 * firstCue. In Chinese mode the plain TextView is hidden, a 6f bottom margin is set on the row,
 * and the cue is drawn as pinyin in the nested RecyclerView instead. The list is fixed when the
 * adapter is built, and its size is the item count.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.StarterLabDialogue
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setBottomMargin
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig

/**
 * The list is read at each bind, so the caller's list must not shrink while the adapter is in use.
 */
class StarterLabDialogueHintAdapter(var context: Context, val list: List<StarterLabDialogue>) :
    RecyclerView.Adapter<StarterLabDialogueHintAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_grammar_hint, parent, false)
        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: StarterLabDialogueHintAdapter.ViewHolder, position: Int) {
        holder.bindItems(list, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = context
        fun bindItems(phraseList: List<StarterLabDialogue>, position: Int) {
            with(itemView) {
                // Chosen on every bind from the session, so a recycled row follows the current
                // language setting.
                if (!SessionManager.isLinguaChinese()) {
                    findViewById<TextView>(R.id.hintText).text = phraseList[position].firstCue.toString()
                } else {
                    findViewById<TextView>(R.id.hintText).hide()

                    // Set on the row view itself, since calls inside with(itemView) go to
                    // itemView.
                    setBottomMargin(6f)

                    findViewById<RecyclerView>(R.id.hintTextChinese).apply {
                        initPinyinWithConfig(
                            context,
                            phraseList[position].firstCue,
                            ChineseTextConfiguration(null, 14, true, style = R.style.openSansRegularStyle)
                        )
                    }.show()
                }
            }
        }
    }
}
