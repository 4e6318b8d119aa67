/*
 * Shows a list of key vocabulary items as cards in a RecyclerView, where only one card is meant to
 * be open at a time. Each item's isExpanded flag lives in the data list, so bind can restore the
 * open or closed state when views are recycled. Tapping a card expands it. When the expansion
 * finishes, the expand listener closes the card stored in lastExpandedCardPosition and then
 * records the new position. It closes an attached card directly, but for a card that is off screen
 * it only clears the flag. What each card shows depends on the language setting, the skill booster
 * flag and the current exercise type read from SessionManager.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.domain.extensions.cancelHighlight
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.interfaces.ExpandListener
import com.galvitro.eaandroid.presentation._common.layout.ExpandableLinearLayout
import com.galvitro.eaandroid.views.chinese.getPinyin

import java.io.IOException

import kotlinx.android.synthetic.main.adapter_vocab_quick.view.*

import timber.log.Timber

/**
 * Writes each item's isExpanded flag back into the given list, so that list carries the expansion
 * state; isSkillBooster switches which fields a card shows.
 */
class VocabQuickAdapter(
    val context: Context,
    private val vocabularyKeys: List<KeyVocabulary>,
    val recyclerView: RecyclerView,
    private val onVocabQuickClick: OnVocabQuickClick,
    private val isSkillBooster: Boolean
) :
    RecyclerView.Adapter<VocabQuickAdapter.ViewHolder>() {

    /**
     * Starts at 0 because bind marks position 0 as expanded until another card is expanded.
     */
    private var lastExpandedCardPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_vocab_quick, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vocabularyKeys[position], position)
    }

    override fun getItemCount(): Int {
        return vocabularyKeys.size
    }

    /**
     * The expand listener and the card tap are set up once, in init, so a recycled holder keeps
     * both without setting them up again in bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ExpandListener {
        var expandableView: ExpandableLinearLayout = itemView.findViewById(R.id.expandableView)

        init {
            expandableView.setExpandListener(this@ViewHolder)
            initializeClicks()
        }

        /**
         * Runs after this card finishes expanding and closes the previously open one. Example:
         * card 0 is open and the user opens card 3. If card 0's holder is still attached, its
         * layout is collapsed and its flag cleared; otherwise only the flag is cleared. Either way
         * lastExpandedCardPosition becomes 3. Expanding the card that is already stored changes
         * nothing.
         */
        override fun onExpandComplete() {
            if (lastExpandedCardPosition != adapterPosition && recyclerView.findViewHolderForAdapterPosition(
                    lastExpandedCardPosition
                ) != null
            ) {
                // Sets the collapsed state and then calls toggle, the same state-then-toggle order
                // the tap handler uses to animate a card.
                recyclerView.findViewHolderForAdapterPosition(lastExpandedCardPosition)!!.itemView.findViewById<ExpandableLinearLayout>(
                    R.id.expandableView
                ).setExpanded(false)
                vocabularyKeys[lastExpandedCardPosition].isExpanded =
                    false
                recyclerView.findViewHolderForAdapterPosition(lastExpandedCardPosition)!!.itemView.findViewById<ExpandableLinearLayout>(
                    R.id.expandableView
                ).toggle()
            } else if (lastExpandedCardPosition != adapterPosition && recyclerView.findViewHolderForAdapterPosition(
                    lastExpandedCardPosition
                ) == null
            ) {
                // The old card is not on screen, so only its flag is cleared; bind reads the flag
                // when that row is shown again.
                vocabularyKeys[lastExpandedCardPosition].isExpanded = false
            }

            lastExpandedCardPosition = adapterPosition
        }

        override fun onCollapseComplete() {
            //Not implementing this
        }

        /**
         * Sets every field and every visibility on each call, because a recycled holder still
         * carries the previous item's text and visibility.
         */
        fun bind(item: KeyVocabulary, position: Int) {
            itemView.apply {
                this@ViewHolder.expandableView.setItemview(itemView)

                // Shows base_form, falling back to term when base_form's string is empty; for
                // example, base_form "" and term "ran" shows "ran".
                if (!SessionManager.isLinguaChinese()) {
                    wordVocab.text =
                        (if (item.base_form.toString()
                                .isEmpty()
                        ) item.term else item.base_form).toString()
                } else {
                    // Chinese shows the pinyin on one line and the characters on the next.
                    val pinyinString = item.term.getPinyin()
                    Timber.w("CHARS -> " + pinyinString.objectToString())
                    wordVocab.text = pinyinString.pinyin + "\n" + pinyinString.hanzi
                }

                // Skill booster cards drop the definition and the translate hint. Instead they
                // show the translated base form and the term type, each hidden when its value is
                // empty.
                if (isSkillBooster) {
                    definition.apply {
                        hide()
                    }

                    click_translate.apply {
                        hide()
                    }

                    if (item.base_form_translated.isNotEmpty()) {
                        tvBaseFormTranslated.apply {
                            show()
                        }
                        tvBaseFormTranslated.text = item.base_form_translated

                    } else {
                        tvBaseFormTranslated.apply {
                            hide()
                        }
                    }

                    if (item.language_term_type.isNotEmpty()) {
                        expression_type.apply {
                            show()
                        }
                        expression_type.text =
                            Utils.getDifferentTypeOfText(
                                SessionManager.strings.expression_type + ":",
                                item.language_term_type
                            )
                    } else {
                        expression_type.apply {
                            hide()
                        }
                    }

                } else {
                    // The type label's visibility follows english_type, while its text comes from
                    // typeOfLanguage.
                    if (item.english_type.isNotEmpty()) {
                        expression_type.apply {
                            show()
                        }
                        expression_type.text =
                            Utils.getDifferentTypeOfText(
                                SessionManager.strings.expression_type + ":",
                                item.typeOfLanguage
                            )
                    } else {
                        expression_type.apply {
                            invisible()
                        }
                    }

                    // Falls back to base_form_english when the definition string is empty.
                    definition.text =
                        Utils.getDifferentTypeOfText(
                            SessionManager.strings.definition + ":",
                            item.definition.toString().ifEmpty { item.base_form_english }
                        )

                    // Only the video booster exercise calls getTranslationFromApi on the
                    // definition; every other exercise type calls cancelHighlight instead.
                    if (SessionManager.currentExerciseType == ExerciseType.VIDEO_BOOSTER) {
                        definition.getTranslationFromApi(this@VocabQuickAdapter.context)
                    } else {
                        definition.cancelHighlight()
                    }

                    // Shows the language type only when it is set and differs, ignoring case, from
                    // the localized word for vocabulary. For example, "idiom" is shown as "Idiom",
                    // while "Vocabulary" is hidden.
                    if (item.typeOfLanguage.isNotEmpty() && item.typeOfLanguage.toLowerCase() != SessionManager.strings.vocabulary.toLowerCase()) {
                        typeOfLanguage.apply {
                            show()
                        }
                        typeOfLanguage.text = item.typeOfLanguage.capitalize()
                    } else {
                        typeOfLanguage.apply {
                            hide()
                        }
                    }

                    // Tapping the word plays its audio only outside skill booster, while the sound
                    // icon below plays it in both modes.
                    wordVocab.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                        Utils.playAudioUrl(this@VocabQuickAdapter.context, item.audio_url)
                    }
                }

                // Set in both modes, even though skill booster hides this view.
                click_translate.text =
                    "(${SessionManager.strings.clickAnyWordToTranslate.toLowerCase()})"

                sentence.text = Utils.getDifferentTypeOfText(
                    SessionManager.strings.exampleSentence + ":",
                    item.example_sentence.toString()
                )

                // The example sentence follows the same exercise-type rule as the definition.
                if (SessionManager.currentExerciseType == ExerciseType.VIDEO_BOOSTER) {
                    sentence.getTranslationFromApi(this@VocabQuickAdapter.context)
                } else {
                    sentence.cancelHighlight()
                }

                soundVocab.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    Utils.playAudioUrl(this@VocabQuickAdapter.context, item.audio_url)
                }

                // Row 0 starts expanded; once another card has been expanded, row 0 keeps its
                // stored state when rebound.
                if (position == 0 && lastExpandedCardPosition == 0)
                    item.isExpanded = true

                // The item's flag, not the holder, decides the state, so a recycled holder takes
                // on the state of the item it is bound to.
                if (item.isExpanded) {
                    this@ViewHolder.expandableView.show()
                    this@ViewHolder.expandableView.setExpanded(true)
                } else {
                    this@ViewHolder.expandableView.hide()
                    this@ViewHolder.expandableView.setExpanded(false)
                }
            }
        }


        /**
         * Both branches mark the tapped item as expanded, but only a closed card gets toggle to
         * animate it open. onExpandComplete, the listener set in init, closes the previously open
         * card once the expansion finishes.
         */
        private fun initializeClicks() {
            itemView.setOnClickListener {
                if (expandableView.isExpanded) {
                    // already expanded: keep the expanded state in the item
                    expandableView.setExpanded(true)
                    vocabularyKeys[adapterPosition].isExpanded = true
                } else {
                    //if its not expanded we need to expand it and then toggle it for the animation
                    expandableView.setExpanded(true)
                    vocabularyKeys[adapterPosition].isExpanded = true
                    expandableView.toggle()
                }
            }

        }

    }

    interface OnVocabQuickClick {
        fun onVocabQuickDialogClick(position: Int, anchorView: TextView)
        @Throws(IOException::class)
        fun onVocabQuickSoundClick(position: Int)
    }

}
