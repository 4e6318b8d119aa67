/*
 * Feeds a pager with one page per Hanzi character. Each page shows the character image, a
 * horizontal strip of its pinyin readings, and the pronunciation and example text for the selected
 * reading. Each bind builds a fresh MeaningAdapter whose tap callback refills the page through
 * populateMeaning, which keeps the strip and the detail fields in step. The audio URL of the
 * selected reading travels on the pronunciation TextView's tag, where the sound button reads it. A
 * shared showAnimation flag is handed to each new strip; playing a sound clears it, and
 * updateShowAnimation sets it back to true.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCharacter
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.PinyinMeaning
import com.bumptech.glide.Glide

class HanziDetailsViewPagerAdapter(
    private val context: Context,
    private val items: MutableList<HanziCharacter>,
) :
    RecyclerView.Adapter<HanziDetailsViewPagerAdapter.DetailsPageHolder>() {
    /**
     * This flag is read when each page is bound, so clearing it only affects strips created for
     * pages bound afterwards. The strip already on screen is told separately through
     * hideAnimation.
     */
    var showAnimation = true

    inner class DetailsPageHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: HanziCharacter) {

            //Image
            Glide.with(view)
                .load(item.hanzi_png)
                .into(view.findViewById<ImageView>(R.id.animatedImg))


            //Information
            view.findViewById<TextView>(R.id.info1).text =
                SessionManager.strings.possible_meanings_and_pronunciations

            view.findViewById<TextView>(R.id.info3).text =
                SessionManager.strings.word_expression_using_character


            // This requires at least one meaning. The first reading fills the detail fields until
            // the user taps another.
            populateMeaning(view, item.meanings[0])

            //Recycler View
            val adapter = MeaningAdapter(
                view.context,
                item.meanings,
                showAnimation
            ) { selectedMeaning ->
                populateMeaning(view, selectedMeaning)
            }

            with(view.findViewById<RecyclerView>(R.id.recycler)) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                this.adapter = adapter
            }


            //Sound button
            view.findViewById<ImageView>(R.id.soundPronunciation).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                // The tag is set only by populateMeaning, so it holds the audio_file of the
                // reading currently shown. A null tag makes the click do nothing.
                if (view.findViewById<TextView>(R.id.textPronunciation).tag != null) {
                    showAnimation = false
                    adapter.hideAnimation()
                    Utils.playAudioUrlGeneral(
                        view.context,
                        view.findViewById<TextView>(R.id.textPronunciation).tag.toString()
                    )
                }
            }

            //Replay button
            view.findViewById<ImageView>(R.id.replayImg).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                // The static PNG is loaded on bind, while the GIF of the same character is loaded
                // only on request and replaces it in the same ImageView.
                Glide.with(view)
                    .asGif()
                    .load(item.hanzi_gif)
                    .into(view.findViewById<ImageView>(R.id.animatedImg))
            }
        }

        fun populateMeaning(view: View, selectedMeaning: PinyinMeaning) {
            view.findViewById<TextView>(R.id.textPronunciation).text = selectedMeaning.pinyin
            // The audio URL is kept on the tag so the sound button's listener, created once per
            // bind, plays whichever reading was selected most recently.
            view.findViewById<TextView>(R.id.textPronunciation).tag = selectedMeaning.audio_file
            view.findViewById<TextView>(R.id.pinyinTranslationEn).text =
                selectedMeaning.pinyin_translation_en
            view.findViewById<TextView>(R.id.exampleTranslationEn).text =
                selectedMeaning.example_translation_en

            // The example markup marks the character with em tags, which become font tags so
            // Html.fromHtml shows that part in the accent color. For example, 'ni <em>hao</em>'
            // renders with 'hao' colored.
            view.findViewById<TextView>(R.id.textExamplePinyin).text =
                Html.fromHtml(
                    selectedMeaning.example_pinyin.replace("<em>", "<font color='#DC5B6B'>")
                        .replace("</em>", "</font>")
                )

            view.findViewById<TextView>(R.id.textExampleHanzi).text =
                Html.fromHtml(
                    selectedMeaning.example_hanzi.replace("<em>", "<font color='#DC5B6B'>")
                        .replace("</em>", "</font>")
                )
        }
    }

    /**
     * This only resets the flag, so strips built by later binds show the pulse again while strips
     * already on screen keep their state.
     */
    fun updateShowAnimation() {
        showAnimation = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsPageHolder {
        return DetailsPageHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_pager_hanzi_preview, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DetailsPageHolder, position: Int) {
        // Every bind creates a new MeaningAdapter and new click listeners, so a recycled page
        // never keeps the previous character's callbacks.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
