/*
 * Base for exercise game screens that binds an ExpressionModel to a flex-wrapped RecyclerView of
 * letters or words and draws the expression's definition text. Every method reads the lateinit
 * layoutView, so a subclass must call initView before initLettersSelected or setDefinitionText.
 * initLettersSelected builds a GamePhraseAdapter from BaseListHelper output and records the
 * positions that showCorrectAnswer later overwrites with the answer. setDefinitionText reads font
 * tags from the HTML-like text; it renders through Html when the session language is not Chinese,
 * and through pinyin/hanzi recyclers when it is.
 */
package com.galvitro.eaandroid.presentation.exercise.games.base

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.games.adapters.GamePhraseAdapter
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initGameDefinition
import com.galvitro.eaandroid.views.chinese.initPinyinGameDefinition
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import timber.log.Timber

abstract class GamesBaseView(private val ctx: Context) {

    lateinit var expressionModel: ExpressionModel
    lateinit var lettersAdapter: GamePhraseAdapter
    private lateinit var layoutView: View

    /**
     * Stays true until initLettersSelected copies the helper's value; the Chinese show/hide logic
     * in showCorrectAnswer depends on it.
     */
    var isPhotoVocab = true

    /**
     * expressionModel is set first so showCorrectAnswerInSentence can read it later;
     * BaseListHelper receives layoutView, which throws if initView has not run.
     */
    fun initLettersSelected(expressionModel: ExpressionModel, gameType: GameType) {
        this.expressionModel = expressionModel
        val utils = BaseListHelper(expressionModel, gameType, layoutView)
        utils.setupLists()

        this.isPhotoVocab = utils.isPhotoVocab

        val layoutView = this.layoutView
        lettersAdapter = GamePhraseAdapter(
            utils.items,
            ctx,
            utils.itemsWithGaps,
            utils.words,
            utils.itemsHanzi
        )

        // These positions are the only ones showCorrectAnswerInSentence rewrites, so the adapter
        // must carry them from setup onward.
        lettersAdapter.postionsToUpdate = utils.positionsToUpdate

        // A row-direction, start-justified flexbox wraps the word items left to right onto new
        // lines, like running text.
        val layoutManger = FlexboxLayoutManager(layoutView.context)
        layoutManger.flexDirection = FlexDirection.ROW
        layoutManger.justifyContent = JustifyContent.FLEX_START
        layoutView.findViewById<RecyclerView>(R.id.lettersSelected).apply {
            layoutManager = layoutManger
            adapter = lettersAdapter
        }
    }


    /**
     * Does nothing unless both the photo-vocabulary flag and the Chinese session language are set.
     */
    fun showCorrectlySelectedAnswerForPV() {
        if (isPhotoVocab && SessionManager.isLinguaChinese()) {
            showCorrectAnswer()
        }
    }

    fun showCorrectAnswer() {

        // The sentence rewrite runs 300 ms later on the main thread, while the Chinese gap/example
        // recycler swap below takes effect at once.
        Handler(Looper.getMainLooper()).postDelayed({
            showCorrectAnswerInSentence()
        }, 300)

        if (SessionManager.isLinguaChinese()) {
            val layoutView = this.layoutView
            if (isPhotoVocab) {
                layoutView.findViewById<RecyclerView>(R.id.expressionGapZh).show()
                layoutView.findViewById<RecyclerView>(R.id.expressionExampleZh).hide()
            }
        }
    }


    private fun showCorrectAnswerInSentence() {
        // getChildAt indexes the recycler's currently attached children, and a null child skips
        // only that position, so the loop continues with the rest.
        lettersAdapter.postionsToUpdate.forEach {

            val position = it.toInt()
            val recycler = layoutView.findViewById<RecyclerView>(R.id.lettersSelected)
            val child = recycler.getChildAt(position) ?: return@forEach

            if (SessionManager.isLinguaChinese()) {
                // In Chinese every updated slot receives the whole expression as pinyin over
                // hanzi, not a per-position fragment.
                val pinyin = expressionModel.expressionName.getPinyin()
                child.findViewById<TextView>(R.id.wordText).text = pinyin.pinyin + "\n" + pinyin.hanzi
            } else {
                // The bounds check keeps the items lookup valid; an out-of-range position leaves
                // the child's text unchanged.
                if (position >= 0 && position < lettersAdapter.items.size) {
                    child.findViewById<TextView>(R.id.wordText).text = lettersAdapter.items[position]
                }
            }

            // A missing view here is logged and swallowed, so the remaining positions are still
            // processed.
            try {
                child.findViewById<RecyclerView>(R.id.wordRecycler).hide()
                child.findViewById<TextView>(R.id.wordText).show()
            } catch (ex: java.lang.Exception) {
                // This comes in the case of trying to change the wordText when this is null (When writing chinese words with pinyin no gap)
                Timber.e("fatal: VIEW IS NULL!!!")
            }
        }

    }

    /**
     * The highlight is added before the gap positions are recomputed, so the recomputation sees
     * the new characters.
     */
    fun addNewHighlightedCharacter(charactersPositions: List<CharactersPosition>) {
        lettersAdapter.addNewHighLightedCharacter(charactersPositions)
        lettersAdapter.updatePositionsWithGaps()
    }

    /**
     * Outside Chinese, only the text before the first "</font><br>" is shown, e.g. "<font
     * color=3>a</font><br>b" renders from "<font color=3>a"; Chinese picks one of two overloads by
     * the fourth argument's type, a gap word list or a font size string.
     */
    open fun setDefinitionText(
        text: String,
        updateDefinition: Boolean = false,
        isPhotoVocab: Boolean = true,
        gapsWord: String = "",
        color: Int? = null
    ) {

        val linguaChinese = SessionManager.isLinguaChinese()
        if (!linguaChinese) {
            layoutView.findViewById<LinearLayout>(R.id.definitionContainer)
                .findViewById<TextView>(R.id.expressionExample).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text.substringBefore("</font><br>"), Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(text.substringBefore("</font><br>"))
            }

        } else {

            // Takes the value between "<font color=" and the next ">", e.g. "<font
            // color=5>x</font>" gives "5"; without the tag, substringAfter keeps the whole text.
            val textColor = substractTagsValue(FONT_COLOR_TAG_START, FONT_COLOR_TAG_END, text)

            if (isPhotoVocab) {
                val gapsWords = mutableListOf<String>()
                // A blank gap word leaves the list empty, so no gap is passed to
                // initGameDefinition.
                if (gapsWord.isNotEmpty()) {
                    gapsWords.add(gapsWord.trim())
                }
                setDefinitionForChinese(text, updateDefinition, textColor, gapsWords, color)
                layoutView.findViewById<RecyclerView>(R.id.expressionExampleZh).hide()
            } else {
                setDefinitionForChinese(
                    text,
                    updateDefinition,
                    textColor,
                    substractTagsValue(FONT_SIZE_TAG_START, FONT_SIZE_TAG_END, text),
                    color
                )
            }


            // Hidden in both Chinese branches; showCorrectAnswer shows it again for photo
            // vocabulary.
            layoutView.findViewById<RecyclerView>(R.id.expressionGapZh).hide()
        }
    }

    /**
     * With updateDefinition the text is converted as is; otherwise formatText first strips the
     * colour tag and end tags. The plain TextView is hidden and the pinyin recycler shown at a
     * fixed size of 15.
     */
    private fun setDefinitionForChinese(text: String, updateDefinition: Boolean, textColor: String, gapsWord: List<String>, color: Int?) {
        Timber.w("Second set_def")
        val pinyin = if (updateDefinition) {
            text.getPinyin()
        } else {
            formatText(text).getPinyin()
        }
        val definitionContainer = layoutView.findViewById<LinearLayout>(R.id.definitionContainer)
        definitionContainer.findViewById<TextView>(R.id.expressionExample).hide()
        val wordRecycler = definitionContainer.findViewById<RecyclerView>(R.id.expressionExampleZh)

        wordRecycler.initGameDefinition(
            definitionContainer.context,
            pinyin,
            cofigureText("15dp", textColor, false, updateDefinition, color = color),
            cofigureText("15dp", textColor, false, updateDefinition, color = color),
            gapsWord.toMutableList()
        )
        definitionContainer.findViewById<RecyclerView>(R.id.expressionExampleZh).show()
    }

    private fun setDefinitionForChinese(text: String, updateDefinition: Boolean, textColor: String, textSize: String, color: Int?) {
        Timber.w("First set_def!!!")
        val pinyin = text.getPinyin()
        // Takes the text after the first occurrence of the full pinyin string up to the first
        // backslash and converts that part to pinyin as the gapped version.
        val gaps = substractTagsValue(pinyin.pinyin, "\\", text).getPinyin()
        val definitionContainer = layoutView.findViewById<LinearLayout>(R.id.definitionContainer)
        definitionContainer.findViewById<TextView>(R.id.expressionExample).text = SessionManager.strings.definition + ":"
        val wordRecycler = definitionContainer.findViewById<RecyclerView>(R.id.expressionExampleZh)

        wordRecycler.initPinyinGameDefinition(
            ctx,
            pinyin,
            cofigureText(textSize, textColor, false, updateDefinition, color = color),
            cofigureText(textSize, textColor, false, updateDefinition, color = color)
        )
        wordRecycler.show()

        definitionContainer.findViewById<RecyclerView>(R.id.expressionGapZh).let {
            it.initPinyinGameDefinition(
                ctx,
                gaps.apply {
                    // Gap markers are removed from the pinyin, and hanzi is cut to what lies
                    // between the first ">" and "</font>".
                    this.pinyin = this.pinyin.replace("[gap]", "")
                    this.hanzi = substractTagsValue(">", END_TAG, this.hanzi)
                },
                cofigureText(textSize, textColor, true, updateDefinition, color = color),
                cofigureText(textSize, textColor, true, updateDefinition, color = color)
            )
        }
    }

    /**
     * A missing start tag keeps the whole source and a missing end tag keeps the whole remainder,
     * so absent tags never throw.
     */
    private fun substractTagsValue(tagStart: String, tagEnd: String, source: String): String {
        return source.substringAfter(tagStart).substringBefore(tagEnd)
    }

    /**
     * For "<font color=3>你好</font>", tagStart is 0 and the first ">" sits at 13, so range 0 until
     * 14 is removed, then end tags, leaving "你好"; without the colour tag indexOf returns -1,
     * removeRange throws, and the catch strips end tags only.
     */
    private fun formatText(text: String): String {

        return try {
            val tagStart = text.indexOf(FONT_COLOR_TAG_START)
            val tagEnds = text.indexOf(FONT_COLOR_TAG_END) + 1
            text.removeRange(tagStart, tagEnds).toString().replace(END_TAG, "")
        } catch (e: Exception) {
            Timber.e("Error formatting text ! ! !")
            e.printStackTrace()
            text.replace(END_TAG, "")
        }

    }


    /**
     * Size "15dp" becomes 15, and a non-numeric size throws. Non-gap text keeps the gray_dark
     * resource colour. Gap text clears rgbColor and uses the given colour, or, when none is given,
     * turns bold with textColor parsed as an Int, which is null if not numeric.
     */
    private fun cofigureText(size: String, textColor: String, isGap: Boolean, updateDefinition: Boolean, color: Int?): ChineseTextConfiguration {
        val textConfiguration = ChineseTextConfiguration()
        textConfiguration.color = R.color.gray_dark
        textConfiguration.size = size.replace("dp", "").toInt()
        if (isGap) {
            if (color == null) {
                textConfiguration.rgbColor = ""
                textConfiguration.bold = true
                textConfiguration.color = textColor.toIntOrNull()
            } else {
                textConfiguration.color = color
                textConfiguration.rgbColor = ""
            }
        }
        return textConfiguration
    }

    fun getWordsColorList(arrayIdentifier: Int): IntArray {
        return ctx.resources.getIntArray(arrayIdentifier)
    }

    /**
     * Must run before any other method here; reading the lateinit layoutView earlier throws
     * UninitializedPropertyAccessException.
     */
    protected fun initView(layout: View) {
        layoutView = layout
    }


    /**
     * Passed to BaseListHelper to choose how the letter lists are built.
     */
    enum class GameType {
        LETTERS_DROP, SEARCH_WORD
    }

    companion object {
        const val FONT_COLOR_TAG_START = "<font color="
        const val FONT_COLOR_TAG_END = ">"
        const val FONT_SIZE_TAG_START = "<font size='"
        const val FONT_SIZE_TAG_END = "'>"
        const val END_TAG = "</font>"
    }

}
