/*
 * Shows a list of Tone items in a RecyclerView, one adapter_tones row per tone, and plays that
 * tone's audio when its row is tapped. onBindViewHolder passes the tone at each position to
 * TonesViewHolder.bind, which fills four text views. The example text goes through addColorTags
 * before Html.fromHtml renders it, so highlighted characters show in colour.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.Tone

class TonesAdapter(private val context: Context,
                   private val tones: List<Tone>) :
    RecyclerView.Adapter<TonesAdapter.TonesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TonesViewHolder {
        return TonesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_tones, parent, false))
    }

    override fun onBindViewHolder(holder: TonesViewHolder, position: Int) {
        holder.bind(tones[position])
    }

    override fun getItemCount(): Int = tones.size

    inner class TonesViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        fun bind(tone : Tone) {
            itemView.findViewById<TextView>(R.id.toneText).text = tone.ton
            itemView.findViewById<TextView>(R.id.toneOriginalText).text = tone.originalTone
            itemView.findViewById<TextView>(R.id.toneDescription).text = tone.toneDesc
            // On API 24 (N) and up the overload with FROM_HTML_OPTION_USE_CSS_COLORS is used;
            // older devices fall back to the single-argument fromHtml.
            itemView.findViewById<TextView>(R.id.toneHanzi).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(addColorTags(tone.exemple), Html.FROM_HTML_OPTION_USE_CSS_COLORS)
            } else {
                Html.fromHtml(addColorTags(tone.exemple))
            }

            // The listener is set again on every bind, so a recycled row always plays the audio of
            // the tone it now shows.
            itemView.setOnClickListener {
                Utils.playAudioUrlGeneral(itemView.context, tone.audio)
            }
        }

        /**
         * Only the exact tag text "<span>" is matched, so "a<span>b</span>" becomes "a<font
         * color='#EF7C8E'>b</font>". A span tag that carries attributes is left unchanged.
         */
        private fun addColorTags(initialText: String) : String {
            return initialText.replace("<span>", "<font color=\'#EF7C8E\'>")
                    .replace("</span>","</font>")
        }
    }
}
