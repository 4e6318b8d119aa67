/*
 * Shows a row of Syllables cells, and tapping a cell plays that syllable's audio file. An empty
 * update list is replaced by four blank placeholders, each drawn with a gray bottom border and not
 * clickable, so the row keeps its shape. Both update paths swap the whole list and call
 * notifyDataSetChanged, so every visible cell is rebound.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.chinese.Syllables
import com.galvitro.eaandroid.domain.models.Utils
import kotlinx.android.synthetic.main.adapter_pronunciation_tools.view.*

class PronunciationAdapter(
    private val context: Context,
    private var pronunciationGroup: MutableList<Syllables>
) : RecyclerView.Adapter<PronunciationAdapter.PronunctiationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            PronunciationAdapter.PronunctiationViewHolder {
        return PronunctiationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_pronunciation_tools, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PronunctiationViewHolder, position: Int) {
        holder.bind(pronunciationGroup[position])
    }

    override fun getItemCount(): Int = pronunciationGroup.size

    private fun getPlaceholdersList(): MutableList<Syllables> {
        val placeholderList = mutableListOf<Syllables>()
        // The range 0..3 includes both ends, so this makes four placeholders.
        for(it in 0..3) {
            val empty = Syllables("", "")
            placeholderList.add(empty)
        }
        return placeholderList
    }

    fun setAdapterPlaceholders() {
        pronunciationGroup = this.getPlaceholdersList()
        notifyDataSetChanged()
    }

    // Any non-empty list is shown as given; an empty one falls back to the placeholders.
    fun updateAdapterList(newPronunciationList: MutableList<Syllables>){
        when {
            newPronunciationList.isEmpty() -> setAdapterPlaceholders()
            else -> {
                // The list is kept by reference, so later changes made by the caller show up after
                // the next notify.
                pronunciationGroup = newPronunciationList
                notifyDataSetChanged()
            }
        }
    }

    inner class PronunctiationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(lettersGroup: Syllables) {
            with(itemView) {
                when {
                    // An empty syllable marks a placeholder, so any real item with an empty
                    // syllable is also drawn blank and cannot be clicked.
                    lettersGroup.syllable.isNotEmpty() -> {
                        // This removes the placeholder border a recycled view may still carry.
                        this.setBackgroundResource(0)
                        this.lettersTextGroup.text = lettersGroup.syllable
                        this.setOnClickListener {
                            Utils.playAudioUrlGeneral(this.context, lettersGroup.audio_file)
                        }
                    }
                    else -> {
                        this.background = ContextCompat.getDrawable(this.context, R.drawable.border_bottom_gray)
                        this.lettersTextGroup.text = ""
                        // Clears a listener a recycled view may have kept from a real syllable.
                        this.setOnClickListener(null)
                    }
                }

            }
        }
    }

}
