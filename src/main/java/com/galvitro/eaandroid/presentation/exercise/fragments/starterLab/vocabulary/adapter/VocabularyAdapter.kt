/*
 * RecyclerView adapter that shows one card per vocabulary expression, with its cue, its
 * translation and a sound button. Binding checks the session language on every call. For Chinese
 * it hides the plain word and fills a FlexboxLayout with one small inflated view per hanzi token,
 * each paired with its pinyin. For any other language it writes the cue's text directly. Tapping
 * the sound icon plays the item's audio URL through Utils.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary.adapter

import android.content.Context
import android.media.MediaPlayer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.VocabularyExpressions
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.google.android.flexbox.FlexboxLayout

class VocabularyAdapter(val ctx: Context, private val vocabularyExpressions: List<VocabularyExpressions>,
                        private val onVocabQuickClick: OnVocabularyClick
)  : RecyclerView.Adapter<VocabularyAdapter.ViewHolder>() {

    interface OnVocabularyClick{
        fun onVocabExpressionSoundClick(position: Int)
    }

    var audioPlayer = MediaPlayer()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_vocab_expressions,  parent,false)
        return  ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vocabularyExpressions[position], position)
    }

    override fun getItemCount(): Int {
        // The count is the size of the list given at construction, and nothing here replaces that
        // list, so the item count is fixed for the adapter's lifetime.
        return  vocabularyExpressions.count()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: VocabularyExpressions, position: Int){

            var card_view = itemView

            // The language is checked on each bind, so every recycled card takes the branch for
            // the current session language.
            if(SessionManager.isLinguaChinese()) {

                card_view.findViewById<TextView>(R.id.wordVocab).hide()

                computeChineseText(
                    item.cue.getPinyin(),
                    card_view.findViewById(R.id.chineseChars)
                )
            }else{
                card_view.findViewById<TextView>(R.id.wordVocab).text = item.cue.toString()
            }

            card_view.findViewById<TextView>(R.id.wordVocab_translated).text = item.translation

            // The handler plays item.audio_url through Utils.playAudioUrl with the adapter's
            // context; it does not go through the OnVocabularyClick callback.
            card_view.findViewById<ImageView>(R.id.soundVocab).setClickListenerWithDelay {
                Utils.playAudioUrl(ctx, item.audio_url)
            }

        }

        private fun computeChineseText(
            pinyinString: PinyinString,
            chineseView: FlexboxLayout
        ) {
            // Both strings are trimmed and split on single spaces, so token i of the hanzi list
            // pairs with token i of the pinyin list. A blank string still yields one empty token.
            val chars = pinyinString.hanzi.trim().split(" ").toMutableList()
            val pinyinAux = pinyinString.pinyin.trim().split(" ").toMutableList()
            // Pad the pinyin list so every hanzi has a matching entry
            if (chars.size > pinyinAux.size) {
                // For example, three hanzi and one pinyin syllable give the range 1..3, which adds
                // three empty strings, so pinyinAux[index] below stays in bounds for every char.
                for (x in pinyinAux.size..chars.size) pinyinAux.add("")
            }
            var index = 0
            // Clearing first is needed because the FlexboxLayout lives in a recycled card and
            // would otherwise keep the characters of the previously bound item.
            chineseView.removeAllViews()
            for (char in chars) {
                val inflateChineseChars = inflateChineseChars(
                    char,
                    pinyinAux[index++],
                    chineseView.context
                )
                if (inflateChineseChars != null) {
                    // A left padding of 10 pixels separates adjacent characters in the row.
                    inflateChineseChars.setPadding(10, 0, 0, 0)
                    chineseView.addView(inflateChineseChars)
                }
            }
            chineseView.show()
        }



        private fun inflateChineseChars(hanzi: String, pinyin: String, context: Context) : View? {
            // The view is inflated with a null parent, so it has no parent layout params until
            // addView attaches it to the flex row.
            val view: View = View.inflate(context, R.layout.element_chinese_view, null)

            removeVerticalBias(view)

            setTextPinyin(
                view.findViewById(R.id.normalText),
                pinyin
            )
            setTextHanzi(
                view.findViewById(R.id.specialText),
                hanzi
            )
            return view
        }

        private fun setTextHanzi(
            textView: TextView,
            text: String
        ) {
            textView.text = text
            // Hanzi text is set to 12sp in the dot_checked colour, one step smaller than the 13sp
            // used for pinyin.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                12f
            )
            textView.setTextAppearance(R.style.openSansRegularStyle)
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.dot_checked
                )
            )
        }

        private fun setTextPinyin(
            textView: TextView,
            text: String
        ) {
            textView.text = text
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                13f
            )
            textView.setTextAppearance(R.style.openSansSemiBoldStyle)
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.blue_sky
                )
            )
        }

        /**
         * Sets the pinyin view's vertical bias to 0 so that it sits at the top of its vertical
         * constraints, then requests a new layout so the change takes effect. The cast requires
         * normalText's parent to be a ConstraintLayout and throws ClassCastException otherwise.
         */
        private fun removeVerticalBias(layout: View) {
            val constraintLayoutParams =
                layout.findViewById<TextView>(R.id.normalText).layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.verticalBias = 0f
            layout.requestLayout()
        }

    }


}
