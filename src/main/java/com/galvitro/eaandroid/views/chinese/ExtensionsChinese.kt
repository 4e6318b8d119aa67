/*
 * Turns objects whose toString text holds "hanzi=" and "pinyin=" fields into PinyinString values
 * and shows them as word items in RecyclerViews. Every helper starts with getPinyin, which parses
 * the text. splitPinyin then pairs the pinyin and hanzi word by word, and one of the init
 * functions hands that list to an adapter, mostly with a left-aligned Flexbox row and sometimes
 * with a horizontal linear layout. Quiz variants first replace correct answers with " _ " gaps.
 * The ChineseTextView helpers choose between plain text and a pinyin/hanzi split using the session
 * language flag.
 */
package com.galvitro.eaandroid.views.chinese

import android.content.Context
import android.os.Build
import android.util.Pair
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.views.chinese.chineseAdapters.PinyinAdapter
import com.galvitro.eaandroid.views.chinese.chineseAdapters.PinyinGapsAdapter
import com.galvitro.eaandroid.views.chinese.chineseAdapters.PinyinWithHighlightAdapter
import com.galvitro.eaandroid.views.chinese.chineseAdapters.PinyinWithPlaceholderAdapter
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * Every other parsing helper in this file goes through this call, so any change to
 * manualExtractPinyin changes all of them.
 */
fun Any.getPinyin(): PinyinString {
    return manualExtractPinyin()
}

/**
 * Gives Java callers a plain function named pinyinOf that takes the object as a parameter instead
 * of a receiver; the other JvmName wrappers below follow the same pattern.
 */
@JvmName("pinyinOf")
fun getPinyin(text: Any): PinyinString = text.getPinyin()

// Parses the "hanzi=..., pinyin=..." text form of the object
fun Any.manualExtractPinyin(): PinyinString {
    // Example: for "PinyinString(hanzi=你好, pinyin=ni hao)" the hanzi is "你好" and the pinyin is "ni
    // hao", with the trailing ")" removed. When a marker is missing, substringAfter returns the
    // whole text, so a plain "hello" gives "hello" in both fields. Every ")" is stripped from the
    // pinyin, not just the last one.
    var pinyinString = PinyinString()
    pinyinString.hanzi = this.toString().substringAfter("hanzi=").substringBefore(", pinyin=").trimEnd()
    pinyinString.pinyin = this.toString().substringAfter("pinyin=").substringBefore("}").replace(")","").trimEnd()

    // Only the ends were trimmed above; this also drops leading spaces left after "hanzi=" or
    // "pinyin=".
    pinyinString.hanzi = pinyinString.hanzi.trim()
    pinyinString.pinyin = pinyinString.pinyin.trim()

    return pinyinString
}

fun Any.getPinyinBefore(delimiter: Any): PinyinString{
    val leftPart = this.getPinyin()
    val rightPart = delimiter.getPinyin()

    // Pinyin is lowercased on both sides so the search ignores case, and the returned pinyin stays
    // lowercased; hanzi is matched as is. If the delimiter is absent, substringBefore returns the
    // whole text.
    val newHanzi = leftPart.hanzi.substringBefore(rightPart.hanzi)
    val newPinyin = leftPart.pinyin.lowercase(Locale.getDefault()).substringBefore(rightPart.pinyin.lowercase(Locale.getDefault()))

    return PinyinString(newHanzi, newPinyin)
}

fun Any.getPinyinAfter(delimiter: Any): PinyinString{
    val leftPart = this.getPinyin()
    val rightPart = delimiter.getPinyin()

    // Mirror of getPinyinBefore: if the delimiter is absent, substringAfter returns the whole
    // text, not an empty one.
    val newHanzi = leftPart.hanzi.substringAfter(rightPart.hanzi)
    val newPinyin = leftPart.pinyin.lowercase(Locale.getDefault()).substringAfter(rightPart.pinyin.lowercase(Locale.getDefault()))

    return PinyinString(newHanzi, newPinyin)
}

/**
 * Returns the sentence split into word pairs, with the whole delimiter kept as one item between
 * the left and right words, plus the left word count, which is the delimiter's index in the list.
 * Example: the sentence "wo ai ni" with delimiter "ai" gives [wo], [ai], [ni] and index 1.
 */
fun Any.getPinyinWithTranscriptSpace(delimiter: Any) : Pair<MutableList<PinyinString>, Int>{
    val this_transcript = this.getPinyin()
    val delimiter_transcript = delimiter.getPinyin()

    // Markers are stripped from the delimiter only, so it is searched for and stored without em
    // tags and in lowercase.
    delimiter_transcript.hanzi = delimiter_transcript.hanzi.removeMarkers()
    delimiter_transcript.pinyin = delimiter_transcript.pinyin.removeMarkers()

    //get left side
    val leftPartHanzi = this_transcript.hanzi.substringBefore(delimiter_transcript.hanzi)
    val leftPartPinyin = this_transcript.pinyin.lowercase(Locale.getDefault()).substringBefore(delimiter_transcript.pinyin.lowercase(Locale.getDefault()))
    // An empty left part still splits into one empty pair, because "".split(" ") yields [""]. A
    // delimiter at the start therefore gives a count of 1, not 0.
    val valueLeft = PinyinString(leftPartHanzi, leftPartPinyin).splitPinyin()

    //get right side
    val rightPartHanzi = this_transcript.hanzi.substringAfter(delimiter_transcript.hanzi)
    val rightPartPinyin = this_transcript.pinyin.lowercase(Locale.getDefault()).substringAfter(delimiter_transcript.pinyin.lowercase(Locale.getDefault()))
    val valueRight = PinyinString(rightPartHanzi, rightPartPinyin).splitPinyin()

    //add the multiple fields
    val lengthLeftPart = valueLeft.size

    // Joins the lists in order: left words, the delimiter as a single item, then the right words.
    val completeList = valueLeft + delimiter_transcript + valueRight
    return Pair(completeList.toMutableList(), lengthLeftPart)
}

fun Any.getPinyinList(): MutableList<PinyinString>{
    val current = this.getPinyin()
    return current.splitPinyin()
}

fun Any.getPinyinListAsStringListOnTwoLines() : List<String> {
    // Each word becomes one string with the pinyin on the first line and the hanzi below it.
    return this.getPinyinList().map{ i -> i.pinyin + "\n" + i.hanzi }.toMutableList()
}

@JvmName("pinyinListAsStringListOnTwoLinesOf")
fun getPinyinListAsStringListOnTwoLines(text: Any): List<String> = text.getPinyinListAsStringListOnTwoLines()

fun Any.getPinyinAsStringOnTwoLines() : String {
    val currentPinyinObject = this.getPinyin()
    return currentPinyinObject.pinyin + "\n" + currentPinyinObject.hanzi
}

@JvmName("pinyinAsStringOnTwoLinesOf")
fun getPinyinAsStringOnTwoLines(text: Any): String = text.getPinyinAsStringOnTwoLines()

/**
 * Runs the replacements on the raw toString text before parsing. Each quiz uses its first correct
 * answer and throws if it has none. Every occurrence of that answer's hanzi and pinyin becomes " _
 * ", and the match is case sensitive.
 */
fun Any.getPinyinListWithGapMarkForPlaceholders(quizList: MutableList<Quiz>): MutableList<PinyinString> {
    //get the result
    var result = this.toString()
    for (currentQuiz in quizList) {
        val currentCorrectAnswer = currentQuiz.answers.filter { i -> i.isCorrect == true }[0].text.getPinyin()
        result = result.replace(currentCorrectAnswer.hanzi, " _ ").replace(currentCorrectAnswer.pinyin, " _ ")
    }

    return result.getPinyinList()
}

/**
 * Pairs the i-th pinyin word with the i-th hanzi word after removeMarkers, which also lowercases
 * both. Example: pinyin "ni hao" with hanzi "你好" gives ("你好","ni") and ("","hao"), because hanzi
 * without spaces stays one word.
 */
fun PinyinString.splitPinyin() : MutableList<PinyinString>{
    val listPinyin = mutableListOf<PinyinString>()
    val fields = this.pinyin.removeMarkers().split(" ").toMutableList()
    val hanzies = this.hanzi.removeMarkers().split(" ").toMutableList()

    // The longer side decides how many pairs are built. The shorter side is padded below so that
    // every index up to biggestSize - 1 exists.
    val biggestSize = if(fields.size > hanzies.size) fields.size else hanzies.size

    if(fields.size < biggestSize){
        // Fill with empty strings to keep the same length
        for(count in fields.size..biggestSize) fields.add("")
    }

    if(hanzies.size < biggestSize){
        // Fill with empty strings to keep the same length
        for(count in hanzies.size..biggestSize) hanzies.add("")
    }

    for (count in 0 until biggestSize){
        listPinyin.add(PinyinString(hanzies[count], fields[count]))
    }

    return listPinyin
}

/**
 * Order matters. " <em> " becomes a single space before bare tags are dropped, so a tag between
 * words leaves no double space. Example: "wo <em> ai </em> ni" becomes "wo ai ni". The
 * double-space pass runs once, so "ni  _  ma" from a gap becomes "ni _ ma", while three spaces
 * only shrink to two.
 */
fun String.removeMarkers() : String{
    return this
        .lowercase(Locale.getDefault())
        .replace("  "," ")
        .replace(" </em>","")
        .replace(" <em> ", " ")
        .replace("<em>", "")
        .replace("</em>","")
}

/**
 * Drops the space after a colon-quote, so ":\" x" becomes ":\"x".
 */
fun String.preprocessPinyinRawString() : String {
    return this.replace(":\" ",":\"")
}

/**
 * Blanks every word whose hanzi contains a correct answer's hanzi, then prepends the speaker. It
 * throws if a quiz has no correct answer. An empty answer hanzi matches every word, because
 * contains("") is true.
 */
fun RecyclerView.initPinyinWithEmptySpaces(context: Context, rawList: Any, who: Any, quizList: MutableList<Quiz>, wordPoolSubject: PublishSubject<Answers> = PublishSubject.create()){
    val list = rawList.getPinyinList()

    //Replace with the missing gaps
    for (currentQuiz in quizList) {
        val currentCorrectAnswer = currentQuiz.answers.filter { i -> i.isCorrect == true }
        for (item in list){
            //replace the item
            if(item.hanzi.contains(currentCorrectAnswer[0].text.getPinyin().hanzi)) {
                item.hanzi = " _ "
                item.pinyin = " _ "
            }
        }
    }

    //insert who is speaking at position 0
    list.add(0, who.getPinyin())

    this.adapter = PinyinWithPlaceholderAdapter(context, list, wordPoolSubject = wordPoolSubject).apply {
        this.quizList = quizList
    }

    // Lays the word items out in a row from the start edge; the other Flexbox helpers below use
    // the same setup.
    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

fun RecyclerView.initPinyinWithWho(context: Context, rawList: Any, who: Any){
    val list = rawList.getPinyinList()

    //insert who is speaking at position 0
    list.add(0, who.getPinyin())

    // Same as initPinyinWithEmptySpaces without gaps, quizzes or a word pool subject.
    this.adapter = PinyinWithPlaceholderAdapter(context, list)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

fun RecyclerView.initPinyin(context: Context, rawList: Any){
    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

/**
 * The first configuration argument takes a color and the second a size, so pinyin is 12 and hanzi
 * 14 with no color set. increaseSize bolds both and raises pinyin to 14. centerItem centers each
 * row.
 */
fun RecyclerView.initPinyinComprehensionQuestion(context: Context, rawList: Any, centerItem: Boolean = false, increaseSize: Boolean = false) {
    var configPinyin = ChineseTextConfiguration(null, 12)
    var configHanzi: ChineseTextConfiguration? = ChineseTextConfiguration(null, 14)

    if (increaseSize) {
        configPinyin.bold = true
        configPinyin.size = 14
        configHanzi?.bold = true
    }

    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list, configPinyin, configHanzi)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent =
        if (centerItem) JustifyContent.CENTER else JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

fun RecyclerView.initPinyinWithHighlightedTextCustom(
    context: Context,
    rawList: Any,
    highlightedText: Any,
    highlightedColor: Int,
    config: ChineseTextConfiguration
) {
    val list = rawList.getPinyinList()
    val highlightedPinyin = highlightedText.getPinyin()

    // The same configuration is used for the pinyin and the hanzi, and the highlighted text is
    // parsed before it reaches the adapter.
    this.adapter = PinyinWithHighlightAdapter(
        context,
        list,
        config,
        config,
        highlightedPinyin,
        highlightedColor
    )

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

fun RecyclerView.initPinyinWithHighlightedText(
    context: Context,
    rawList: Any,
    highlightedText: Any
) {
    val list = rawList.getPinyinList()
    val highlightedPinyin = highlightedText.getPinyin()

    this.adapter = PinyinWithHighlightAdapter(context, list, highligtedText = highlightedPinyin)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

//Init pinyin but with white font color
fun RecyclerView.initPinyinWhite(
    context: Context,
    rawList: Any,
    disableGetWordText: Boolean = false,
    centerItem: Boolean = false,
    increaseSize: Boolean = false
) {
    // Both lines are white with no size set, unless increaseSize sets 14 for both.
    var configPinyin = ChineseTextConfiguration(context.getColor(R.color.white_full), null)
    var configHanzi: ChineseTextConfiguration? =
        ChineseTextConfiguration(context.getColor(R.color.white_full), null)

    if (increaseSize) {
        configPinyin.size = 14
        configHanzi?.size = 14
    }

    // Keeps the raw toString text on the view as its tag, alongside the parsed list.
    this.tag = rawList.toString()
    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list, configPinyin, configHanzi)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent =
        if (centerItem) JustifyContent.CENTER else JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

//Init pinyin but with white font color, but using linearlayout manager
fun RecyclerView.initPinyinWhiteLinear(
    context: Context,
    rawList: Any
) {
    val configPinyin = ChineseTextConfiguration(context.getColor(R.color.white_full), null)
    val configHanzi: ChineseTextConfiguration? =
        ChineseTextConfiguration(context.getColor(R.color.white_full), null)

    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list, configPinyin, configHanzi)

    // A horizontal linear layout keeps every word on one line instead of wrapping rows.
    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    this.layoutManager = linearLayoutManager
}

//Init pinyin but with color and using linearlayout manager
fun RecyclerView.initPinyinLinearWithColor(
    context: Context,
    rawList: Any,
    colorId: Int
) {
    // colorId goes into the same slot that other helpers fill with context.getColor, so it must be
    // a resolved color value, not a resource id.
    val configPinyin = ChineseTextConfiguration(colorId, null)
    val configHanzi: ChineseTextConfiguration? =
        ChineseTextConfiguration(colorId, null)

    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list, configPinyin, configHanzi)

    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    this.layoutManager = linearLayoutManager
}


//Init pinyin but with supply option and using linearlayout manager
fun RecyclerView.initPinyinLinearWithConfig(
    context: Context,
    rawList: Any,
    config: ChineseTextConfiguration,
    disableClick: Boolean? = false
) {
    // The one configuration styles both the pinyin and the hanzi.
    val configHanzi: ChineseTextConfiguration? = config

    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list, config, configHanzi)

    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    this.layoutManager = linearLayoutManager
}


//Init pinyin but with supply option
fun RecyclerView.initPinyinWithConfig(
    context: Context,
    rawList: Any,
    config: ChineseTextConfiguration,
    disableClick: Boolean? = false
) {
    val configHanzi: ChineseTextConfiguration? = config

    val list = rawList.getPinyinList()
    this.adapter = PinyinAdapter(context, list, config, configHanzi)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

//InitPinyinQuickView
fun RecyclerView.initPinyinQuickView(
    context: Context,
    rawList: Any,
    config: ChineseTextConfiguration? = null,
    configHanzi: ChineseTextConfiguration? = null
) {
    // Without a configuration the pinyin is sky blue. The hanzi configuration may stay null and is
    // passed on as is.
    val pinyinConfig = if (config.isNotNull()) config!! else ChineseTextConfiguration(context.getColor(R.color.blue_sky), null)

    val list = rawList.getPinyinList()

    //Obtain the index for the special highlighted chinese text
    val pinyinWithEm = rawList.getPinyin().pinyin
    // Counts words in the raw pinyin, markers included, and takes the first one containing "<em>",
    // or -1 if none does. Example: "wo <em>ai</em> ni" gives 1. The index matches the parsed list
    // only when removing the markers leaves the word count unchanged.
    val arrayOfPinyin = pinyinWithEm.split(" ")
    var index = -1

    for ((count, curr) in arrayOfPinyin.withIndex()) {
        if (curr.contains("<em>")) {
            index = count
            break
        }
    }

    this.adapter = PinyinAdapter(context, list, pinyinConfig, configHanzi, index)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

//initPinyinGameDefinition
fun RecyclerView.initPinyinGameDefinition(
    context: Context,
    rawList: Any,
    configPinyin: ChineseTextConfiguration,
    configHanzi: ChineseTextConfiguration
) {
    val list = rawList.getPinyinList()


    this.adapter = PinyinAdapter(context, list, configPinyin, configHanzi)

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

//initGameDefinition
fun RecyclerView.initGameDefinition(
    context: Context,
    rawList: Any,
    configPinyin: ChineseTextConfiguration,
    configHanzi: ChineseTextConfiguration,
    gapsPinyin: MutableList<String> = mutableListOf()
) {
    val list = rawList.getPinyinList()

    // gapsPinyin defaults to an empty list, so with no argument the adapter gets no gap words.
    val adapter = PinyinGapsAdapter(context, list, configPinyin, configHanzi, gapsPinyin)

    this.adapter = adapter

    val flexboxLayoutManager = FlexboxLayoutManager(context)
    flexboxLayoutManager.flexDirection = FlexDirection.ROW
    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

    this.layoutManager = flexboxLayoutManager
}

fun RecyclerView.hasRecyclerItems(): Boolean {
    //Receive a recycler view and check if it has elements or not.
    if(this.adapter == null) return false
    // Throws if the adapter that was set is not a PinyinAdapter. The result is true only when both
    // the hanzi and the pinyin of getPinyinHanzi() are non-empty.
    val adapter = this.adapter as PinyinAdapter
    return (adapter.getPinyinHanzi().hanzi.length != 0 && adapter.getPinyinHanzi().pinyin.length != 0)
}

/**
 * Goes through getPinyinAdapter, so it throws unless a PinyinAdapter is set.
 */
fun RecyclerView.clearPinyinAdapter() {
    this.getPinyinAdapter().clearItem()
}

/**
 * Unchecked cast: throws if the adapter is null or of another type.
 */
fun RecyclerView.getPinyinAdapter() : PinyinAdapter {
    return this.adapter as PinyinAdapter
}

/**
 * Clicks are rate-limited by Constants.WAIT_CLICK. The shown text, stripped of parentheses, is
 * sent for translation with this view passed as the target.
 */
fun GetWordTextViewCustom.getTranslationFromApiForHanzi(context: Context){
    this.setClickListenerWithDelay(Constants.WAIT_CLICK) {
        //get the text to translate and send it
        var textToTranslate = this.text.toString()
        textToTranslate = textToTranslate.replace("(","").replace(")","")
        if(context.isNotNull() && textToTranslate.isNotNull() && this.isNotNull()){
            UserExerciseDataSync.getTranslatedWord(context, textToTranslate, this)
        }
    }
}

/**
 * Matches the toString form that manualExtractPinyin can parse. Both markers must be present.
 */
fun Any.isPinyinObject () : Boolean {
    return this.toString().contains("hanzi=") && this.toString().contains("pinyin=")
}

/**
 * The language flag is read from the session on each call unless passed. In Chinese mode the
 * pinyin goes to the normal text and the hanzi to the special text, and empty text leaves the view
 * unchanged.
 */
fun ChineseTextView.setText(text: Any, isChinese: Boolean = SessionManager.isLinguaChinese()) {
    // In case is not chinese, set text normally
    if (!isChinese) {
        this.findViewById<TextView>(R.id.normalText).text = text.toString()
    } else {
        if (text.toString().length > 0) {
            val pinyinString = text.getPinyin()
            this.setNormalText(pinyinString.pinyin)
            this.setSpecialText(pinyinString.hanzi)
        }
    }
}

/**
 * Runs only for non-Chinese text. Two lines are allowed only when the text has a space, and the
 * padding is 7 px on each side. Auto-size runs from 8 to 15 in steps of 1, with unit 1 meaning dp.
 * From API 26 it uses the framework call, and below that TextViewCompat.
 */
fun ChineseTextView.configureTextForMemoryGame(isChinese: Boolean = SessionManager.isLinguaChinese()){
    if(isChinese) return

    var hasFinalText = this.findViewById<TextView>(R.id.normalText).text

    // Allow padding, improve amount of characters shown
    if(hasFinalText.contains(" ")) this.findViewById<TextView>(R.id.normalText).maxLines = 2
    this.findViewById<TextView>(R.id.normalText).setPadding(7,0,7,0)

    // Allow text auto shrinking to fit on screen
    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        this.findViewById<TextView>(R.id.normalText).setAutoSizeTextTypeUniformWithConfiguration(
            8,15,1, 1
        )
    }else{
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this.findViewById<TextView>(R.id.normalText),
            8,15,1, 1)
    }
}

/**
 * Runs only for non-Chinese text and allows two lines whether or not the text has spaces.
 */
fun ChineseTextView.configureTextForTinderGame(isChinese: Boolean = SessionManager.isLinguaChinese()){
    if(isChinese) return
    // Allow normal text to have 2 lines max
    this.findViewById<TextView>(R.id.normalText).maxLines = 2
}
