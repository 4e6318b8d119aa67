/*
 * Shows a RecyclerView row of LettersGroup cells, each a lowercase letter styled by its selected
 * and active flags. It has two click modes, and pronunciationSubject chooses between them. With a
 * subject, tapping an active, unselected cell emits the group together with isInialsAdapter.
 * Without one, tapping a cell that has audio plays that audio, calls itemSelectedCallback, and
 * then clears the first pending pulse animation. The adapter changes letterAnimation on the
 * LettersGroup objects it was given, so the caller sees those changes.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.LettersGroup
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_letters_group.view.*

class LetterGroupAdapter(
    private val context: Context,
    private val lettersGroup: MutableList<LettersGroup>,
    private val isInialsAdapter: Boolean,
    private val pronunciationSubject: PublishSubject<Pair<LettersGroup, Boolean>>?,
    private val itemSelectedCallback: () -> Unit
) : RecyclerView.Adapter<LetterGroupAdapter.LetterGroupViewHolder>() {

    private var showAnimation = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            LetterGroupAdapter.LetterGroupViewHolder {
        return LetterGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_letters_group, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LetterGroupViewHolder, position: Int) {
        holder.bind(lettersGroup[position])
    }

    override fun getItemCount(): Int = lettersGroup.size

    // Clears only the first group whose animation is on and rebinds only that row. For example,
    // with flags [false, true, true], position 1 is cleared and position 2 keeps pulsing until the
    // next tap.
    fun hideAnimation(){
        // The labeled run lets return@breaking leave forEachIndexed with the matching index; -1
        // means no group is animating.
        val position = run breaking@{
            lettersGroup.forEachIndexed {
                    index, lettersGroup ->
                if (lettersGroup.letterAnimation){
                    return@breaking index
                }
            }
            return@breaking -1
        }
        if(position != -1){
            lettersGroup[position].letterAnimation = false
            notifyItemChanged(position)
        }
    }

    inner class LetterGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(group: LettersGroup) {
            with(itemView) {
                val letterAnimation = group.letterAnimation
                // The pulse shows only when the group's own flag and the adapter-wide
                // showAnimation are both true.
                if(letterAnimation && showAnimation) {
                    pulseLoader.visibility = View.VISIBLE
                    animatorView.show()
                } else {
                    pulseLoader.visibility = View.GONE
                    animatorView.hide()
                }
                // Style, text and listener are all set again on every bind because recycled views
                // keep whatever the last item left on them.
                changeItemStyle(this, group.isSelected, group.isActive)
                letter.text = group.letters.toLowerCase()
                if(pronunciationSubject.isNotNull()){
                    this.setOnClickListener {
                        // The flags are read when the tap happens, not at bind time, so a group
                        // that changes state after binding is judged by its current values.
                        if(group.isActive && !group.isSelected) {
                            pronunciationSubject!!.onNext(Pair(group, isInialsAdapter))
                        }
                    }
                } else {
                    if(group.audio.isNotEmpty()){
                        this.setOnClickListener {
                            Utils.playAudioUrlGeneral(this.context, group.audio)
                            itemSelectedCallback()
                            hideAnimation()
                        }
                    } else {
                        // Clears any listener a recycled view kept from an item that had audio.
                        this.setOnClickListener(null)
                    }
                }
            }
        }

        @SuppressLint("ResourceAsColor")
        private fun changeItemStyle(
            view: View,
            selected: Boolean,
            active: Boolean
        ) {
            // The darker gray is used only by the initials adapter in audio mode; every other case
            // uses lightGray.
            val gray = if(isInialsAdapter && !pronunciationSubject.isNotNull()) {
                ContextCompat.getColor(view.context, R.color.gray_divider) } else {
                ContextCompat.getColor(view.context, R.color.lightGray)
            }
            // This keeps the lowercased text from being shown in capitals.
            view.letter.isAllCaps = false
            // The order of these branches matters. When selected and active are both true, the
            // cell is blue with white text. When only one is true, it gets the gray tint with the
            // overlay hidden; for example, selected false and active true lands here. When neither
            // is true, the overlay is shown over the gray.
            when {
                selected && active -> {
                    view.transparentView.hide()
                    view.letter.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                    view.letter.background.setTint(
                        ContextCompat.getColor(
                            view.context,
                            R.color.blue_sky
                        )
                    )
                }
                selected || active -> {
                    view.letter.background.setTint(gray)
                    view.transparentView.hide()
                }
                else -> {
                    view.transparentView.show()
                    view.letter.background.setTint(gray)
                }
            }
        }
    }

}
