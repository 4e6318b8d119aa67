/*
 * Drives the pinyin onboarding pager. On onCreate it loads the pinyin lesson, turns each
 * recognised page object into a ScreenContent, and hands the pages to the view together with two
 * subjects. The view sends close/back requests and letter picks back through those subjects.
 * Subscriptions made in init react to next/previous presses and to both subjects; each observes on
 * the UI scheduler and is held in the shared CompositeDisposable that destroy clears. The
 * pronunciation page keeps state across picks: the chosen initial and final are remembered, the
 * page is rebuilt from the stored PronunciationTool with those picks re-marked on it, and once
 * both are chosen the matching syllables are sent to the view after a short delay.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import android.os.Handler

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.chinese.BaseResponse
import com.galvitro.eaandroid.data.api.response.chinese.Content
import com.galvitro.eaandroid.data.api.response.chinese.ContentItem
import com.galvitro.eaandroid.data.api.response.chinese.Finals
import com.galvitro.eaandroid.data.api.response.chinese.Initials
import com.galvitro.eaandroid.data.api.response.chinese.PinyinLessonResponse
import com.galvitro.eaandroid.data.api.response.chinese.PronunciationTool
import com.galvitro.eaandroid.data.api.response.chinese.Syllables
import com.galvitro.eaandroid.data.api.response.chinese.Tones
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.LettersGroup
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.ScreenContent
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.Tone

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * Constructing the presenter already subscribes to the view's onNextPress and onPreviousPress
 * streams, so the view must be able to supply them at this point; onCreate must then be called to
 * load any content.
 */
class DetailsOnBoardingPresenter(
        private val view: DetailsOnBoardingView,
        private val pinyinLessonRepository: PinyinLessonRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposable: CompositeDisposable) {

    /**
     * Carries true to close the whole flow and false to step back; the view receives it through
     * initViewPager and emits on it from its pages.
     */
    private val detailsPublishSubject = PublishSubject.create<Boolean>()
    /**
     * Carries a picked button and whether it is an initial (true) or a final (false); a group with
     * empty letters means both picks are cleared.
     */
    private val letterSelectionSubject = PublishSubject.create<Pair<LettersGroup, Boolean>>()
    /**
     * Current pronunciation page content, first set in computeScreenData and replaced on every
     * selection update; it is the fallback if a rebuild yields null.
     */
    private lateinit var pronunciationScreenContent: ScreenContent
    /**
     * Raw pronunciation page from the loaded lesson, set in the load success callback; every
     * lookup of available sounds and syllables reads it.
     */
    private lateinit var pronunciationTool: PronunciationTool
    /**
     * Empty letters is the "nothing selected" marker that updatePronunciationRecycler tests for
     * both picks.
     */
    private var selectedInitial = LettersGroup(letters = "")
    private var selectedFinal = LettersGroup(letters = "")

    /**
     * Passed to initViewPager only when the lesson finishes loading, so it takes effect only if
     * set before that callback runs.
     */
    var pagerPosition = 0

    init {
        onNextButtonPress()
        onPreviousButtonPress()
        onDetailsPublishSubject()
        onPronunciationLettersGroupSelection()
    }

    private fun onPronunciationLettersGroupSelection() {
        letterSelectionSubject
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    if (it.first.letters.isEmpty()) {
                        resetSelection()
                    } else {
                        // The flag decides which slot is replaced while the other pick is kept, so
                        // choosing a new initial after a final still keeps that final.
                        if (it.second) {
                            selectedInitial = it.first.apply{
                                isSelected = true
                            }
                        } else {
                            selectedFinal = it.first.apply{
                                isSelected = true
                            }
                        }
                    }
                    // Also runs after resetSelection, so an empty pick refreshes the view twice:
                    // once reset, then once more with both picks empty.
                    updatePronunciationRecycler()
                })
                .disposeBy(compositeDisposable)
    }

    private fun resetSelection(){
        selectedInitial = LettersGroup(letters = "")
        selectedFinal = LettersGroup(letters = "")
        updatePronunciationRecycler(true)
    }

    /**
     * With reset, it builds a fresh page from pronunciationTool with all flags at their defaults,
     * shows it, and clears the syllable list 100 ms later. Without reset, it also rebuilds the
     * page, re-applies the stored picks to the new buttons, and, only when both an initial and a
     * final are chosen, posts their syllables 100 ms later.
     */
    private fun updatePronunciationRecycler(reset: Boolean = false) {
        // The isInitialized check lets a reset arrive before the lesson has loaded; the else
        // branch has no such guard and reads pronunciationTool directly, so it relies on the
        // lesson having loaded.
        if(reset && ::pronunciationTool.isInitialized) {
            getScreenContent(pronunciationTool)?.also {
                pronunciationScreenContent = it
                view.updatePronunciationView(it)
                // Handler() binds to the calling thread's Looper, which here is the one the UI
                // scheduler delivers on; the adapter update is posted 100 ms later instead of
                // running at once.
                Handler().postDelayed({
                    view.updatePronuntiationAdapter(arrayListOf())
                }, 100)
            }
        }
        else {
            // Rebuilding discards the isSelected/isActive flags set on the previous buttons, which
            // is why both picks are applied again below.
            pronunciationScreenContent = getScreenContent(pronunciationTool) ?: pronunciationScreenContent
            // The initial is applied first: selectInitial sets which finals are active for it.
            // Then selectFinal recomputes which initials offer the chosen final, and this can
            // clear the chosen initial's isActive if it lacks that final.
            if(selectedInitial.letters.isNotEmpty()) {
                selectInitial()
            }
            if(selectedFinal.letters.isNotEmpty()) {
                selectFinal()
            }
            view.updatePronunciationView(pronunciationScreenContent)
            if(selectedInitial.letters.isNotEmpty() && selectedFinal.letters.isNotEmpty()){
                Handler().postDelayed({
                    view.updatePronuntiationAdapter(getPronunciationSyllables())
                }, 100)
            }
        }
    }

    /**
     * Looks in the first content entry that has available_sounds, then in the sound whose initial
     * matches the chosen initial, then in that sound's final matching the chosen final, all
     * ignoring case. If any step finds nothing the list stays empty.
     */
    private fun getPronunciationSyllables(): MutableList<Syllables> {
        val response = arrayListOf<Syllables>()
        pronunciationTool.let {tool ->
            tool.content.find { it.available_sounds.isNotEmpty() }?.also {
                it.available_sounds.find { sound->  sound.initial.equals(selectedInitial.letters, true) }?.also {
                    it.finals.find { final -> final.final.equals(selectedFinal.letters, true) }?.also {
                        it.syllables.forEach {
                            response.add(it)
                        }
                    }
                }
            }
        }
        return response
    }

    /**
     * Nothing changes if no final button matches; on a match the active initials are recomputed
     * for that final.
     */
    private fun selectFinal() {
        //select the final button
        pronunciationScreenContent.finalsLetters.find { it.letters.equals(selectedFinal.letters, true) }?.apply{
            isActive = true
            isSelected = true
            setActiveInitials()
        }
    }

    private fun selectInitial() {
        //select the initial button
        pronunciationScreenContent.initialLetters.find { it.letters.equals(selectedInitial.letters, true) }?.apply{
            isSelected = true
            isActive = true
            setActiveFinals()
        }

    }

    /**
     * An initial is active only if it appears among the initials offering the chosen final.
     * contains is an exact, case-sensitive match, unlike the case-insensitive lookups elsewhere,
     * and the list is recomputed for every button.
     */
    private fun setActiveInitials() {
        pronunciationScreenContent.initialLetters.forEach {
            it.isActive = obtainAvailableInitials().contains(it.letters)
        }
    }

    private fun setActiveFinals() {
        pronunciationScreenContent.finalsLetters.forEach {
            it.isActive = obtainAvailableFinals().contains(it.letters)
        }
    }

    /**
     * Collects the initial of each sound whose finals include the chosen final, ignoring case,
     * from the first content entry with available_sounds.
     */
    private fun obtainAvailableInitials(): MutableList<String> {
        val response = arrayListOf<String>()
        pronunciationTool.let {tool ->
            tool.content.find { it.available_sounds.isNotEmpty() }?.also {
                it.available_sounds.filter { it.finals.any { it.final.equals(selectedFinal.letters, true) } }.forEach {
                    response.add(it.initial)
                }
            }
        }
        return response
    }

    /**
     * Returns every final listed for the sound whose initial matches the chosen initial, or an
     * empty list when no such sound exists.
     */
    private fun obtainAvailableFinals(): MutableList<String> {
        val response = arrayListOf<String>()
        pronunciationTool.let {tool ->
            tool.content.find { it.available_sounds.isNotEmpty() }?.also {
                it.available_sounds.find { it.initial.equals(selectedInitial.letters, true) }?.also {
                    it.finals.forEach {
                        response.add(it.final)
                    }
                }
            }
        }
        return response
    }

    private fun onDetailsPublishSubject() {
        detailsPublishSubject
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ isWelcomePage ->
                    if (isWelcomePage) {
                        view.close()
                    } else {
                        view.goBack()
                    }
                })
                .disposeBy(compositeDisposable)
    }

    private fun onPreviousButtonPress() {
        view.onPreviousPress()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    view.goPreviousSlide()
                })
                .disposeBy(compositeDisposable)
    }

    /**
     * The button text decides the action: any non-empty text other than the localized done string
     * (compared ignoring case) advances, while empty, null or done closes the flow.
     */
    private fun onNextButtonPress() {
        view.onNextPress()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    view.getNextBtnState().let { text ->
                        if (!text.isNullOrEmpty() && !text.equals(SessionManager.strings.done, true))
                            view.goNextSlide()
                        else
                            view.close()
                    }
                })
                .disposeBy(compositeDisposable)
    }

    /**
     * On success it stores the pronunciation tool before building the pages, so later selection
     * updates can read it; failures are only logged and the view gets no pages.
     */
    private fun getOnBoardingContent() {
        pinyinLessonRepository.loadPinyinLesson()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    pronunciationTool = it.pinyinLesson.pages.pronunciation_tools
                    view.initViewPager(computeScreenData(it.pinyinLesson), detailsPublishSubject, letterSelectionSubject, pagerPosition)
                }, {
                    Timber.e("Error getting pinyin lesson:${it.localizedMessage}")
                })
                .disposeBy(compositeDisposable)
    }

    /**
     * Pages appear in this fixed order. A page is skipped when getScreenContent does not recognise
     * its runtime type, so later pages shift to lower positions.
     */
    private fun computeScreenData(pinyinLesson: PinyinLessonResponse): MutableList<ScreenContent> {
        val pages = arrayListOf<ScreenContent>()

        getScreenContent(pinyinLesson.pages.what_is_pinyin_1)?.let {
            pages.add(it)
        }
        getScreenContent(pinyinLesson.pages.what_is_pinyin_2, addChineseChar = true)?.let {
            pages.add(it)
        }
        getScreenContent(pinyinLesson.pages.initials)?.let {
            pages.add(it)
        }
        getScreenContent(pinyinLesson.pages.finals)?.let { pages.add(it) }
        getScreenContent(pinyinLesson.pages.tones_1)?.let { pages.add(it) }
        getScreenContent(pinyinLesson.pages.tones_2)?.let { pages.add(it) }
        // Also seeds pronunciationScreenContent, the fallback used by updatePronunciationRecycler.
        getScreenContent(pinyinLesson.pages.pronunciation_tools)?.let {
            pronunciationScreenContent = it
            pages.add(it)
        }
        return pages
    }

    /**
     * Dispatches on the runtime type of the page object; null or any other type yields null.
     * addChineseChar only affects the BaseResponse branch, where it becomes chineseStructureImg.
     */
    private fun getScreenContent(content: Any?, addChineseChar: Boolean = false): ScreenContent? = when (content) {
        is BaseResponse -> with(content) {
            val title = title
            val subtitle = subtitle
            val firstParagraph = computeLessonContent(this.content)
            val secondParagraph = computeLessonContent(this.content, isFirst = false)
            ScreenContent(title, subtitle, firstParagraph, secondParagraph, isContentTextOnly = true, chineseStructureImg = addChineseChar)
        }
        is Initials -> with(content) {
            val title = title
            val subtitle = subtitle
            val secondParagraph = computeLessonContent(this.content, isFirst = false)
            // Initials pages show no first paragraph; their buttons come from the first content
            // entry that has buttons.
            ScreenContent(title, subtitle, "", secondParagraph, isContentTextOnly = false, initialLetters = computeButtons(this.content))
        }
        is Finals -> with(content) {
            val title = title
            val subtitle = subtitle
            val firstParagraph = computeLessonContent(this.content, addFinalsText = true)
            val secondParagraph = computeLessonContent(this.content, isFirst = false)
            // The first content entry with syllables becomes the animated row and the last one
            // becomes the button row; with a single such entry both rows show the same syllables.
            val thirdParagraph = computeLetters(this.content, addAnimation = true)
            val buttons = computeLetters(this.content, isFirst = false)
            // Extra text shown under the rows is the third text-bearing entry, as computed by
            // computeFinalsExtraText.
            val thirdParagraphText = computeFinalsExtraText(this.content)
            ScreenContent(title, subtitle, firstParagraph, secondParagraph, thirdParagraphText,
                    isContentTextOnly = false,
                    supportPronunciation = false,
                    initialLetters = thirdParagraph,
                    finalsLetters = buttons)
        }
        is Tones -> with(content) {
            val title = title
            val subtitle = subtitle
            val paragraph = computeTones(this.content_item)
            ScreenContent(title, subtitle, "", "",
                    isContentTextOnly = false,
                    supportPronunciation = false,
                    tones = paragraph)
        }
        is PronunciationTool -> with(content) {
            val title = title
            val subtitle = subtitle
            val initialsButtons = computePronantiationButtons(this.content, addAnimation = true)
            val finalsButtons = computePronantiationButtons(this.content, iniatials = false)
            // The titles and the tap text each come from the first content entry carrying that
            // field, and default to an empty string.
            val initialsRecyclerTitle = getAdapterTitle(this.content, isInitials = true)
            val finalsRecyclerTitle = getAdapterTitle(this.content)
            val listeningTitle = getListeningText(this.content)
            val thirdParagraph = getRecyclersExtraText(this.content)
            ScreenContent(title,
                    subtitle,
                    "",
                    "",
                    thirdParagraph,
                    isContentTextOnly = false,
                    supportPronunciation = true,
                    initialLetters = initialsButtons,
                    finalsLetters = finalsButtons,
                    listeningText = listeningTitle,
                    initialsAdaptreText = initialsRecyclerTitle,
                    finalsAdaptreText = finalsRecyclerTitle)
        }
        else -> null
    }

    private fun getListeningText(content: List<Content>): String {
        return content.find { it.tap_on_chars_text.isNotNull() }?.tap_on_chars_text ?: ""
    }

    private fun getRecyclersExtraText(content: List<Content>): String {
        return content.find { it.choose_final.isNotNull() }?.choose_final?.description ?: ""
    }

    private fun getAdapterTitle(content: List<Content>, isInitials: Boolean = false): String  =
            if(isInitials){
                content.find { it.choose_initial.isNotNull() }?.choose_initial?.title ?: ""
            }
            else {
                content.find { it.choose_final.isNotNull() }?.choose_final?.title ?: ""
            }

    /**
     * Takes the third content entry that has text, skipping entries without text; fewer than three
     * such entries gives "". E.g. texts [a, null, b, c] filter to [a, b, c] and return c.
     */
    private fun computeFinalsExtraText(content: List<Content>): String =
            content.filter { it.text.isNotNull() }.let {
                if (it.isNotEmpty() && it.size > 2) {
                    it[2].text!!
                } else {
                    ""
                }
            }


    /**
     * Only the first content entry is read: choose_initial or choose_final must be non-null there
     * or !! throws, and an empty list makes first() throw.
     */
    private fun computePronantiationButtons(content: List<Content>,
                                            iniatials: Boolean = true,
                                            addAnimation: Boolean = false): MutableList<LettersGroup> {
        val buttons = mutableListOf<LettersGroup>()
        if(iniatials) {
            content.first().choose_initial!!.run {
                this.buttons.forEach { item ->
                    buttons.add(LettersGroup(item).also {
                        // The check runs before the add, so size 1 means the second button (index
                        // 1) is the one that gets letterAnimation.
                        if(addAnimation && buttons.size == 1){ it.letterAnimation = true }
                    })
                }
            }
        }
        else {
            content.first().choose_final!!.run {
                this.buttons.forEach { item ->
                    buttons.add(LettersGroup(item))
                }
            }
        }

        // toMutableList returns a new list holding the same LettersGroup objects.
        return buttons.toMutableList()
    }

    private fun computeTones(contentItem: List<ContentItem>): MutableList<Tone> {
        val tones = mutableListOf<Tone>()
        contentItem.forEach { item ->
            tones.add(Tone(item.text,
                    item.original_text,
                    item.paragraph,
                    item.example,
                    item.audio_file))
        }
        return tones
    }

    /**
     * Only the first entry with non-empty buttons is used; an empty content list or no such entry
     * gives an empty list.
     */
    private fun computeButtons(content: List<Content>): MutableList<LettersGroup> {
        val buttons = mutableListOf<LettersGroup>()
        if (!content.isEmpty()) {
            content.find { it.buttons.isNotEmpty() }?.run {
                this.buttons.forEach { item ->
                    buttons.add(LettersGroup(item))
                }
            }
        }
        return buttons
    }

    /**
     * isFirst reads the first content entry with syllables, otherwise the last; with no such entry
     * first() or last() throws NoSuchElementException.
     */
    private fun computeLetters(content: List<Content>,
                               isFirst: Boolean = true,
                               addAnimation: Boolean = false): MutableList<LettersGroup> {
        val letters = mutableListOf<LettersGroup>()
        content.filter { it.syllables.isNotEmpty() }.also {
            if (isFirst) {
                it.first().syllables.forEach { item ->
                    letters.add(LettersGroup(item.syllable, audio = item.audio_file).also {
                        // Here the check also precedes the add, so size 0 gives the animation to
                        // the first letter.
                        if(addAnimation && letters.size == 0){ it.letterAnimation = true }
                    })
                }
            } else {
                it.last().syllables.forEach { item ->
                    letters.add(LettersGroup(item.syllable, audio = item.audio_file))
                }
            }
        }
        return letters
    }

    private fun computeLessonContent(content: List<Content>,
                                     isFirst: Boolean = true,
                                     needStructureImg: Boolean = false,
                                     addFinalsText: Boolean = false): String {
        // In image mode, returns the string form of the first content entry's non-null image, or
        // "".
        if (needStructureImg) {
            return content.find { it.image.isNotNull() }?.let { it.image.toString() } ?: ""
        } else {
            var lessonContent = ""
            // content.first() throws on an empty list. If isFirst is true but the first text is
            // null, it falls through to the last entry's text when there are at least two entries.
            // E.g. [a<br>b, c] gives "a<br><br>b" for isFirst and "c" otherwise; a single entry
            // with isFirst false gives "".
            if (isFirst && content.first().text.isNotNull()) {
                lessonContent = content.first().text.toString()
            } else if (content.size > 1 && content.last().text.isNotNull()) {
                lessonContent = content.last().text.toString()
            }
            // Line breaks are doubled before the finals text is appended, so the appended text
            // keeps its single breaks.
            lessonContent = lessonContent.replace("<br>", "<br><br>")
            //Add the finals extra text
            if(addFinalsText && content.size > 1) {
                // The second entry's text, if non-null, is joined after a "<br> " separator even
                // when lessonContent is still empty.
                val extra = content[1].text
                if (extra != null) lessonContent += "<br> " + extra
            }
            return lessonContent
        }
    }

    //region Public interface

    fun onCreate() {
        // Nothing is shown until the lesson load succeeds; the pager is set up inside that success
        // callback.
        getOnBoardingContent()
    }

    fun setPinyinLessonAsComplete() {
        // Does nothing when no user is stored; observeOn only moves where the completion is
        // delivered, and the result itself is ignored.
        welcomeDataRepository.getUser()?.let {user ->
            welcomeDataRepository.updateCompletePinyinLesson(user.id).observeOn(rxSchedulers.background()).subscribe()
                    .disposeBy(compositeDisposable)
        }
    }

    fun destroy() {
        // clear() disposes every subscription, including those made in init, which are not
        // re-created, so the presenter stops reacting to the view after this.
        compositeDisposable.clear()
    }

    //endregion
}
