/*
 * Renders each ScreenContent in the list as one page of a pager-style RecyclerView for pinyin or
 * hanzi onboarding. For each page, bind hides every optional section and fills the header. It then
 * takes either a text-only path or one of four letter, tone or pronunciation layouts, chosen from
 * which letter lists the content carries. User actions leave through two optional PublishSubjects:
 * close and back go to one, and letter and reset choices to the other. One pronunciation adapter
 * is shared by every page, and the last bound reset view and saved initials adapter are kept in
 * fields so the public update methods can reach them after binding.
 */
package com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.chinese.Syllables
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.adapter.LetterGroupAdapter
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.adapter.PronunciationAdapter
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.adapter.TonesAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_pinyin_details_view_pager.view.*

class DetailsViewPagerAdapter(
    private val context: Context,
    private val screenContent: MutableList<ScreenContent>,
    private val actionsPublishSubject: PublishSubject<Boolean>? = null,
    private val pronunciationSubject: PublishSubject<Pair<LettersGroup, Boolean>>? = null,
    private val isHanziOnBoarding: Boolean = false
) : RecyclerView.Adapter<DetailsViewPagerAdapter.DetailsPageHolder>() {

    // A single instance shared by every page that shows the pronunciation grid, so
    // updatePronunciationAdapter can push syllables into it without knowing which holder is bound.
    private val pronunciationRecyclerAdapter = PronunciationAdapter(context, arrayListOf())

    // Set only when obtainLettersAdapter runs with saveAdapterInstance true, and replaced each
    // time such a page is bound; onLetterSelected stops its animation.
    private var initialsAdapter: LetterGroupAdapter? = null

    // Stays null until a pronunciation page is bound, and while it is null
    // updatePronunciationAdapter changes neither its colour nor allowReset.
    private var resetOption: TextView? = null
    // Gates the reset click: it becomes true only when updatePronunciationAdapter receives a
    // non-empty syllable list while the reset view exists.
    private var allowReset = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsPageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_pinyin_details_view_pager, parent, false)
        return DetailsPageHolder(view)
    }

    override fun onBindViewHolder(holder: DetailsPageHolder, position: Int) {
        // Reads the live list, so a page swapped in by updatePronunciation is what the next bind
        // of that position shows.
        holder.bind(screenContent[position])
    }

    override fun getItemCount(): Int = screenContent.size

    inner class DetailsPageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(screenContent: ScreenContent) {
            val view = itemView
            view.run {
                setHeader(this, screenContent)
                // Holders are recycled, so sections shown for an earlier page must be hidden
                // first; each layout path below shows only the views it fills.
                listOf<View>(chineseCharContainer, tonesAdapter, listeningSection, pronunciationAdapter,
                    resetOption, initialsAdapter, finalsAdapter).forEach { it.hide() }
                when {
                    screenContent.screenTitle.isNullOrEmpty() -> detailTitle.hide()
                    else -> {
                        detailTitle.text = screenContent.screenTitle
                        detailTitle.show()
                    }
                }
            }

            // Text-only pages never reach the letter, tone or pronunciation layouts, whatever
            // lists the content carries.
            if (screenContent.isContentTextOnly) {
                view.detailsText.populateTextView(screenContent.screenContentFirstPart)
                // The character structure block with its tone labels is added only when this flag
                // is set.
                if (screenContent.chineseStructureImg) {
                    setTonesInfo(view)
                }
                // An empty second part hides secondDetailsText.
                if (screenContent.screenContentSecondPart.isNotEmpty()) {
                    view.secondDetailsText.populateTextView(screenContent.screenContentSecondPart)
                } else {
                    view.secondDetailsText.hide()
                }
            } else {
                handleScrennDataBasedOnContent(view, screenContent)
            }

            // Close always emits true; back emits false only outside hanzi onboarding and does
            // nothing there.
            view.closeText.setOnClickListener { actionsPublishSubject?.onNext(true) }
            view.backText.setOnClickListener {
                when {
                    !isHanziOnBoarding -> actionsPublishSubject?.onNext(false)
                }
            }
        }

        private fun setTonesInfo(view: View){
            view.run {
                finalText.text = SessionManager.strings.final
                initialText.text = SessionManager.strings.initial
                tianText.populateTextView(context.getString(R.string.tian))
                toneText.text = SessionManager.strings.tone
                chineseCharContainer.show()
            }
        }


        private fun setHeader(view: View, screenContent: ScreenContent) {
            view.run {
                // Only the hanzi branch touches the icon and back controls, so their non-hanzi
                // state comes from the layout itself.
                if (isHanziOnBoarding) {
                    iconHanzi.show()
                    backText.invisible()
                    backArrow.invisible()
                }
                closeText.text = SessionManager.strings.close
                if (screenContent.headerTitle.isNotEmpty()) {
                    title.text = screenContent.headerTitle
                    title.show()
                } else {
                    title.hide()
                }
                backText.text = SessionManager.strings.back
            }
        }

        /**
         * The when takes the first match, in order. Initials without finals gives the initials
         * view, even if supportPronunciation is set. With both lists filled and pronunciation off,
         * the finals view is used. Tones are checked before pronunciation, so a pronunciation page
         * that also has tones gets the tones layout. Content matching none shows only the header
         * and title.
         */
        private fun handleScrennDataBasedOnContent(view: View, screenContent: ScreenContent) {
            when {
                //Initials group
                screenContent.initialLetters.isNotEmpty() && screenContent.finalsLetters.isEmpty() -> {
                    initInitialsView(view,screenContent)
                }
                //Initials and Finals group
                screenContent.initialLetters.isNotEmpty() && screenContent.finalsLetters.isNotEmpty() && !screenContent.supportPronunciation -> {
                    initFinalsView(view,screenContent)
                }

                //Tones group
                screenContent.tones.isNotEmpty() -> {
                    initTonesView(view,screenContent)
                }
                //Pronunciation group
                screenContent.supportPronunciation && screenContent.initialLetters.isNotEmpty() && screenContent.finalsLetters.isNotEmpty() -> {
                    initPronunciationView(view,screenContent,pronunciationSubject)
                }
            }
        }

        private fun initPronunciationView(
            view: View,
            screenContent: ScreenContent,
            pronunciationSubject: PublishSubject<Pair<LettersGroup, Boolean>>?
        ){
            view.run {
                listeningSection.apply {
                    findViewById<TextView>(R.id.listeningInfoText).text =
                        screenContent.listeningText
                    show()

                }
                pronunciationAdapter.apply {
                    // Attaches the shared adapter in a four-column grid, so every pronunciation
                    // page shows the same syllable data.
                    this.adapter = this@DetailsViewPagerAdapter.pronunciationRecyclerAdapter
                    layoutManager = GridLayoutManager(context, 4)
                    show()
                }
                resetOption.apply {
                    // Keeps this view so updatePronunciationAdapter can later recolour it and
                    // switch allowReset.
                    this@DetailsViewPagerAdapter.resetOption = this
                    text = SessionManager.strings.reset
                    setOnClickListener {
                        // An empty letters group asks for the pronunciation selection to be reset
                        if (allowReset) {
                            pronunciationSubject?.onNext(Pair(LettersGroup(""), false))
                        }
                    }
                    show()
                }
                // Runs on every bind of a pronunciation page, before any later
                // updatePronunciationAdapter call refills the shared list.
                pronunciationRecyclerAdapter.setAdapterPlaceholders()
                detailsText.populateTextView(screenContent.screenContentFirstPart)
                initialsRecyclerText.populateTextView(screenContent.initialsAdaptreText)
                initialsSpliterText.populateTextView(screenContent.extraText)
                val firstGroup = screenContent.initialLetters
                // The trailing true fills initialAdapter, not saveAdapterInstance, so this adapter
                // is not stored in the initialsAdapter field.
                obtainLettersAdapter(firstGroup, initialsAdapter, pronunciationSubject, true)

                finalsRecyclerText.populateTextView(screenContent.finalsAdaptreText)
                adaptersSpliterText.populateTextView(screenContent.extraText)
                val secondGroup = screenContent.finalsLetters
                // Finals use default flags, so they are neither marked as initials nor saved, but
                // they share the same subject for selections.
                obtainLettersAdapter(secondGroup, finalsAdapter, pronunciationSubject)
            }

        }

        private fun initTonesView(view: View, screenContent: ScreenContent){
            view.run {
                // A new TonesAdapter is built on every bind from this page's tones list.
                val adapter = TonesAdapter(context,screenContent.tones)
                tonesAdapter.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                    show()
                }
            }
        }

        private fun initFinalsView(view: View,screenContent: ScreenContent) {
            view.run {
                detailsText.populateTextView(screenContent.screenContentFirstPart)
                // Saving this instance is what lets onLetterSelected stop its animation once a
                // letter is tapped.
                obtainLettersAdapter(screenContent.initialLetters, initialsAdapter, null, saveAdapterInstance = true)
                adaptersSpliterText.populateTextView(screenContent.extraText)
                obtainLettersAdapter(screenContent.finalsLetters, finalsAdapter, null)
                secondDetailsText.populateTextView(screenContent.screenContentSecondPart)
            }
        }

        private fun initInitialsView(view: View, content: ScreenContent) {
            view.run {
                // Marked as an initials adapter but not saved, so onLetterSelected does not affect
                // this page.
                obtainLettersAdapter(content.initialLetters, initialsAdapter, null, initialAdapter = true)
                secondDetailsText.populateTextView(content.screenContentSecondPart)
            }
        }

        /**
         * Builds a new LetterGroupAdapter on each call from a copy of the list, attaches it with a
         * flex layout and shows the target RecyclerView.
         */
        private fun obtainLettersAdapter(
            lettersGroups: List<LettersGroup>,
            recyclerToAttach: RecyclerView,
            pronunciationSubject: PublishSubject<Pair<LettersGroup, Boolean>>?,
            initialAdapter: Boolean = false,
            saveAdapterInstance: Boolean = false
        ) {
            val letterGroupAdapter =
                LetterGroupAdapter(
                    this@DetailsViewPagerAdapter.context,
                    lettersGroups.toMutableList(),
                    initialAdapter,
                    pronunciationSubject
                ) {
                    // Every letter tap reaches onLetterSelected, whichever group or page it came
                    // from.
                    onLetterSelected()
                }
            if (saveAdapterInstance) {
                initialsAdapter = letterGroupAdapter
            }
            recyclerToAttach.adapter = letterGroupAdapter
            recyclerToAttach.layoutManager = obtainLettersAdapterFlexManager(recyclerToAttach.context)
            recyclerToAttach.show()
        }

        /**
         * Items flow left to right in rows, starting at the left edge and wrapping when a row is
         * full.
         */
        private fun obtainLettersAdapterFlexManager(context: Context): FlexboxLayoutManager {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
            return layoutManager
        }

        /**
         * Swaps the span tags for font tags, then parses the HTML; devices at API 24 or higher use
         * compact mode. The view is shown even when the content is empty.
         */
        private fun TextView.populateTextView(content: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.setText(
                    Html.fromHtml(
                        addColorTags(content),
                        Html.FROM_HTML_MODE_COMPACT
                    ),
                    TextView.BufferType.SPANNABLE
                )

            } else {
                this.setText(
                    Html.fromHtml(addColorTags(content)),
                    TextView.BufferType.SPANNABLE
                )
            }
            show()
        }

        /**
         * Replaces only the exact span forms listed. For example, "<span
         * class='red-color'>a</span>" becomes "<font color='#EF7C8E'>a</font>", while a bare
         * "<span>" gets a colour that depends on isHanziOnBoarding. A span with any other
         * attribute is left unchanged.
         */
        private fun addColorTags(initialText: String) =
            initialText.replace(
                "<span>",
                when {
                    !isHanziOnBoarding -> "<font color='#4B4B4B'>"
                    else -> "<font color='#EF7C8E'>"
                }
            ).replace("<span class='red-color'>", "<font color='#EF7C8E'>")
                .replace("<span class='green-color'>", "<font color='#80E0C9'>")
                .replace("</span>", "</font>")
    }

    // Called from the selection callback of every LetterGroupAdapter; does nothing while no
    // adapter has been saved.
    internal fun onLetterSelected() {
        initialsAdapter?.hideAnimation()
    }

    // Replaces the first page whose supportPronunciation is set and rebinds only that position; it
    // does nothing if no page has the flag. Animation is turned off on the new initials first. For
    // example, with pages [text, initials, pronunciation], index 2 is replaced and
    // notifyItemChanged(2) rebinds it.
    fun updatePronunciation(newContent: ScreenContent) {
        val index = screenContent.indexOfFirst { it.supportPronunciation }
        if (index != -1) {
            screenContent.run {
                newContent.initialLetters.forEach { it.letterAnimation = false }
                set(index, newContent)
            }
            notifyItemChanged(index)
        }
    }

    // With the reset view present, a non-empty list enables reset and a colour change shows it as
    // active, and an empty list disables it and greys it out. With no reset view, neither branch
    // runs and allowReset keeps its value. The list is passed to the shared adapter in every case.
    fun updatePronunciationAdapter(newContent: List<Syllables>) {
        when {
            newContent.isNotEmpty()
                    && (resetOption != null) -> {
                allowReset = true
                resetOption?.setTextColor(
                    ContextCompat.getColor(
                        resetOption?.context!!,
                        R.color.red_wrong_answer
                    )
                )
            }
            (resetOption != null) -> {
                allowReset = false
                resetOption?.setTextColor(
                    ContextCompat.getColor(
                        resetOption?.context!!,
                        R.color.gray_inactive
                    )
                )
            }
        }
        pronunciationRecyclerAdapter.updateAdapterList(newContent.toMutableList())
    }

}
