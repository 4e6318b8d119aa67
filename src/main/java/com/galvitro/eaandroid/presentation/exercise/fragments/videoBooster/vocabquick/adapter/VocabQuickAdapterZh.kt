/*
 * Shows Chinese key-vocabulary cards in a RecyclerView, each rendering a word with pinyin, type
 * labels, a definition, an example sentence and an audio button inside an expandable section.
 * Expansion state lives on the KeyVocabulary items through their mutable isExpanded flag: bind
 * reads it, and the tap handler and the expand listener write it, so the state survives holder
 * recycling. The adapter-level lastExpandedCardPosition links the holders: when a card finishes
 * expanding, the previously tracked card is collapsed (or only its flag is cleared if it has no
 * laid-out holder), which keeps a single card open. isSkillBooster switches between a base-form
 * layout and a definition-with-translation layout.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.domain.extensions.cancelHighlight
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.interfaces.ExpandListener
import com.galvitro.eaandroid.presentation._common.layout.ExpandableLinearLayout
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.galvitro.eaandroid.views.chinese.initPinyinQuickView
import com.galvitro.eaandroid.views.chinese.initPinyinWithHighlightedText

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_vocab_quick_zh.view.*

class VocabQuickAdapterZh(
    private val context: Context,
    private val vocabularyKeys: List<KeyVocabulary>,
    val recyclerView: RecyclerView,
    private val isSkillBooster: Boolean

): RecyclerView.Adapter<VocabQuickAdapterZh.ViewHolder>(){

    // Starts at 0 because bind first opens the card at position 0, so that card counts as the
    // open one before any tap.
    private var lastExpandedCardPosition = 0
    var playAudioSubject: PublishSubject<Int> = PublishSubject.create()

    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_vocab_quick_zh,
                parent,
                false)
        )

    // The position is passed on because bind treats position 0 as open by default.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vocabularyKeys[position], position)
    }

    override fun getItemCount(): Int = vocabularyKeys.size

    // Inner class so each holder can read and update the adapter's lastExpandedCardPosition,
    // vocabularyKeys, recyclerView and context.
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var expandableView: ExpandableLinearLayout
        private var expandListener: ExpandListener
        init {
            expandableView = itemView.findViewById(R.id.expandableView)

            // The listener is created once per holder, but it reads adapterPosition when the
            // callback fires, so it follows whatever item the holder is bound to at that moment.
            expandListener = object : ExpandListener {
                override fun onExpandComplete() {
                    // Collapse the previously expanded card so only one stays open
                    if (lastExpandedCardPosition != adapterPosition &&  recyclerView.findViewHolderForAdapterPosition(lastExpandedCardPosition) != null){
                        // Example: card 2 is open and card 5 finishes expanding; the holder at 2
                        // is still attached, so its layout is set collapsed, its item flag cleared
                        // and toggle called on it, then the tracker moves to 5.
                        var view = recyclerView.findViewHolderForAdapterPosition(lastExpandedCardPosition)!!.itemView.findViewById<ExpandableLinearLayout>(R.id.expandableView)
                        view.setExpanded(false)
                        vocabularyKeys[lastExpandedCardPosition].isExpanded=false
                        recyclerView.findViewHolderForAdapterPosition(lastExpandedCardPosition)!!.itemView.findViewById<ExpandableLinearLayout>(R.id.expandableView).toggle()
                    }else if (lastExpandedCardPosition != adapterPosition && recyclerView.findViewHolderForAdapterPosition(lastExpandedCardPosition) == null ){
                        vocabularyKeys[lastExpandedCardPosition].isExpanded = false
                    }
                    // Also runs when the same card re-expands, where both branches are skipped and
                    // the tracker keeps its value.
                    lastExpandedCardPosition = adapterPosition

                }

                override fun onCollapseComplete() {
                }
            }
            expandableView.setExpandListener(expandListener)
            initializeClicks()
        }

        /**
         * Every branch sets visibility explicitly because holders are reused; a view left
         * untouched would keep the state from the previous item.
         */
        fun bind(item: KeyVocabulary, position: Int){
            with(itemView){
                expandableView.setItemview(itemView)
                val term = item.term
                // Skill booster cards show the base form instead of the term.
                val word = if (isSkillBooster) item.base_form else term

                wordVocab.initPinyinQuickView(this@VocabQuickAdapterZh.context, word,
                    ChineseTextConfiguration(this@VocabQuickAdapterZh.context.getColor(R.color.blue_sky), 14, true),
                    ChineseTextConfiguration(this@VocabQuickAdapterZh.context.getColor(R.color.gray_light), 14, true))


                // Skill booster layout drops the definition and the translate hint, and shows the
                // base-form translation and term type only when they are non-empty.
                if (isSkillBooster) {
                    definition.hide()
                    click_translate.hide()
                    if (item.base_form_translated.isNotEmpty()) {
                        tvBaseFormTranslated.show()
                        tvBaseFormTranslated.text = item.base_form_translated
                    } else{
                        tvBaseFormTranslated.hide()
                    }
                    if (item.language_term_type.isNotEmpty()) {
                        expression_type.show()
                        expression_type.text = Utils.getDifferentTypeOfText(SessionManager.strings.expression_type + ":", item.language_term_type)

                    }
                    else{
                        expression_type.hide()
                    }
                }
                else{
                    if (item.english_type.isNotEmpty()) {
                        expression_type.show()
                        expression_type.text = Utils.getDifferentTypeOfText(SessionManager.strings.expression_type + ":", item.typeOfLanguage)
                    } else expression_type.invisible()

                    // The label gets an empty value; the definition body is rendered separately
                    // with pinyin into definitionText.
                    definition.text = Utils.getDifferentTypeOfText(SessionManager.strings.definition + ":", "")
                    definitionText.initPinyin(this@VocabQuickAdapterZh.context, item.definition)
                    // Only the video booster exercise runs the translation lookup on the label;
                    // other exercise types cancel any highlight left from a previous bind.
                    if (SessionManager.currentExerciseType == ExerciseType.VIDEO_BOOSTER) {
                        definition.getTranslationFromApi(this@VocabQuickAdapterZh.context)
                    } else {
                        definition.cancelHighlight()
                    }

                    // Case-insensitive check: a type equal to the localized vocabulary word is
                    // hidden, so "Vocabulary" is hidden, while "idiom" shows as "Idiom".
                    if (item.typeOfLanguage.isNotEmpty() && item.typeOfLanguage.toLowerCase() != SessionManager.strings.vocabulary.toLowerCase()) {
                        typeOfLanguage.show()
                        typeOfLanguage.text = item.typeOfLanguage.capitalize()
                    } else typeOfLanguage.hide()
                    wordVocab.setClickListenerWithDelay(Constants.WAIT_CLICK) {  }

                }

                // Hint text is lower-cased and wrapped in parentheses, e.g. "(click any word to
                // translate)".
                click_translate.text = "(${SessionManager.strings.clickAnyWordToTranslate.toLowerCase()})"
                sentence.text = Utils.getDifferentTypeOfText(SessionManager.strings.exampleSentence + ":", "")
                // Outside skill booster, the term is highlighted within the example sentence;
                // skill booster uses the plain size-13 quick view.
                if(!isSkillBooster)
                    sentenceText.initPinyinWithHighlightedText(this@VocabQuickAdapterZh.context, item.example_sentence, item.term)
                else
                    sentenceText.initPinyinQuickView(this@VocabQuickAdapterZh.context, item.example_sentence, setQuickViewChineseConfiguration())


                if (SessionManager.currentExerciseType == ExerciseType.VIDEO_BOOSTER){
                    sentence.getTranslationFromApi(this@VocabQuickAdapterZh.context)
                }
                else {
                    sentence.cancelHighlight()
                }
                // The audio button passes an explicit 1500 rather than Constants.WAIT_CLICK, and
                // it plays the item's audio_url directly.
                soundVocab.setClickListenerWithDelay(1500) {
                    Utils.playAudioUrl(this@VocabQuickAdapterZh.context, item.audio_url)
                }

                // A bind of position 0 marks it expanded while it is still the tracked open card.
                if (position == 0 && lastExpandedCardPosition == 0){
                    item.isExpanded = true
                }

                // Both visibility and the expanded state come from the item flag, so a recycled
                // holder matches its new item.
                if (item.isExpanded) {
                    expandableView.show()
                    expandableView.setExpanded(true)
                } else {
                    expandableView.hide()
                    expandableView.setExpanded(false)
                }

            }
        }

        /**
         * Builds the styling for skill booster example sentences: size 13, regular Open Sans style
         * and the dot_checked color.
         */
        private fun setQuickViewChineseConfiguration(): ChineseTextConfiguration{
            val configuration = ChineseTextConfiguration()
            configuration.size =13
            configuration.style = R.style.openSansRegularStyle
            configuration.color = this@VocabQuickAdapterZh.context.getColor(R.color.dot_checked)
            return configuration
        }

        /**
         * Both branches set the item flag to true; only the branch where the layout is not yet
         * expanded also calls toggle. adapterPosition is read at tap time, so the flag is set on
         * whichever item the holder currently shows.
         */
        private fun initializeClicks(){
            with(itemView){
                setOnClickListener {
                    if (expandableView.isExpanded) {
                        expandableView.setExpanded(true)
                        vocabularyKeys[adapterPosition].isExpanded = true
                    } else{
                        expandableView.setExpanded(true)
                        vocabularyKeys[adapterPosition].isExpanded = true
                        expandableView.toggle()
                    }
                }
            }
        }
    }
}
