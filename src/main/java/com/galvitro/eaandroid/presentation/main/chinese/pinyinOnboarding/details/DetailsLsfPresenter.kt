/*
 * Drives a pinyin onboarding details screen: it turns lesson response pages into ScreenContent
 * objects for the view pager, routes next, previous and close actions, and runs the pronunciation
 * tool where picking an initial and a final shows the matching syllables. The init block
 * subscribes to the view's button streams and two internal subjects. A letter-selection event
 * updates selectedInitial or selectedFinal, then updatePronunciationRecycler rebuilds the content
 * from pronunciationTool, marks the selected and active letter groups, and pushes the result to
 * the view. The lateinit fields pronunciationTool and pronunciationScreenContent are shared state,
 * and every subscription is collected in compositeDisposable until destroy clears it.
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
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.LettersGroup
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.ScreenContent
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.Tone

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * All Rx subscriptions made here, including the one handed to introLsfRepo.getIntro, go into the
 * injected compositeDisposable, so whoever owns that container controls their lifetime together
 * with destroy.
 */
class DetailsLsfPresenter(
    private val view: DetailsLsfView,
    private val introLsfRepo: LocalIntroLsfRepository,
    private val pinyinLessonRepository: PinyinLessonRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val mediaLocalRepository: MediaLocalRepository,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable
) {

    /** Current position of the view pager */
    var pagerPosition: Int = 0

    /**
     * Each emission is mapped to a view action: true closes the screen and false goes back.
     */
    private val detailsPublishSubject = PublishSubject.create<Boolean>()
    /**
     * Carries a tapped letter group and whether it is an initial (true) or a final (false); a
     * group with empty letters means the selection should be reset.
     */
    private val letterSelectionSubject =
        PublishSubject.create<Pair<LettersGroup, Boolean>>()
    /**
     * An empty letters string means no initial is selected, and every later step tests for that
     * with isNotEmpty.
     */
    private var selectedInitial = LettersGroup("")
    private var selectedFinal = LettersGroup("")

    /**
     * Must be assigned before a non-empty selection arrives, because updatePronunciationRecycler
     * and the obtain/get helpers read it directly, and reading an unassigned lateinit property
     * throws.
     */
    private lateinit var pronunciationTool: PronunciationTool
    private lateinit var pronunciationScreenContent: ScreenContent

    /**
     * The view's onNextPress and onPreviousPress streams are subscribed while the presenter is
     * being built, so the view must be able to supply them at construction time.
     */
    init {
        onNextButtonPress()
        onPreviousButtonPress()
        onDetailsPublishSubject()
        onPronunciationLettersGroupSelection()
    }

    fun onCreate() {}

    private fun onPronunciationLettersGroupSelection() {
        // Delivery is moved to the UI thread, so the Handler created later in
        // updatePronunciationRecycler posts to the main Looper.
        letterSelectionSubject.observeOn(rxSchedulers.androidUI())
            .subscribe { (letterGroup, isInitial) ->
                if (letterGroup.letters.isEmpty()) {
                    resetSelection()
                } else if (isInitial) {
                    // The flag is set on the emitted object, but the redraw rebuilds the letter
                    // lists, and selectInitial or selectFinal then match the selection again by
                    // its letters string.
                    letterGroup.isSelected = true
                    selectedInitial = letterGroup
                } else {
                    letterGroup.isSelected = true
                    selectedFinal = letterGroup
                }
                updatePronunciationRecycler()
            }.disposeBy(compositeDisposable)
    }

    private fun resetSelection() {
        selectedInitial = LettersGroup("")
        selectedFinal = LettersGroup("")
        updatePronunciationRecycler(true)
    }

    /**
     * With updateInitialFinal true, it rebuilds the content, shows it and clears the syllable
     * list. Otherwise it rebuilds the content, reapplies the stored selections and sends syllables
     * only when both an initial and a final are set.
     */
    private fun updatePronunciationRecycler(updateInitialFinal: Boolean = false) {

        if (updateInitialFinal && ::pronunciationTool.isInitialized) {
            getScreenContent(pronunciationTool)?.let {
                pronunciationScreenContent = it
                view.updatePronunciationView(it)
                // Handler() binds to the current thread's Looper, so the empty list reaches the
                // adapter about 100 ms after the view update, on the same thread.
                Handler().postDelayed({
                    view.updatePronuntiationAdapter(arrayListOf())
                }, 100)
            }

            return
        }

        // Rebuilding creates new LettersGroup objects, so selection and active flags from the
        // previous content only come back through selectInitial and selectFinal below. The old
        // content is kept only if the rebuild returns null.
        pronunciationScreenContent = getScreenContent(pronunciationTool) ?: pronunciationScreenContent

        // Order matters: selectInitial sets the finals' active flags from the chosen initial, then
        // selectFinal sets the initials' active flags from the chosen final. When both are set,
        // each list ends up filtered by the other side's choice.
        if (selectedInitial.letters.isNotEmpty()) selectInitial()
        if (selectedFinal.letters.isNotEmpty()) selectFinal()

        view.updatePronunciationView(pronunciationScreenContent)

        if (selectedInitial.letters.isNotEmpty() && selectedFinal.letters.isNotEmpty()) {
            Handler().postDelayed({
                view.updatePronuntiationAdapter(getPronunciationSyllables())
            }, 100)
        }
    }

    /**
     * Uses only the first content entry with a non-empty available_sounds list. It looks up the
     * initial, then the final, both ignoring case, and returns that final's syllables; a miss at
     * any step gives an empty list.
     */
    private fun getPronunciationSyllables(): List<Syllables> {
        val list = mutableListOf<Syllables>()

        pronunciationTool.content.firstOrNull { !it.available_sounds.isNullOrEmpty() }?.let {
            it.available_sounds?.find { initial ->
                initial.initial.equals(
                    selectedInitial.letters,
                    ignoreCase = true
                )
            }
                ?.finals
                ?.find { final ->
                    final.final.equals(
                        selectedFinal.letters,
                        ignoreCase = true
                    )
                }
                ?.apply { list.addAll(this.syllables) }
        }

        return list
    }

    private fun selectFinal() {
        pronunciationScreenContent.finalsLetters.find {
            it.letters.equals(
                selectedFinal.letters,
                ignoreCase = true
            )
        }
            ?.apply {
                isActive = true
                isSelected = true
                // This runs after isActive is set, and setActiveInitials changes only the initials
                // list, so the chosen final stays active.
                setActiveInitials()
            }
    }

    private fun selectInitial() {
        pronunciationScreenContent.initialLetters.find {
            it.letters.equals(
                selectedInitial.letters,
                ignoreCase = true
            )
        }
            ?.apply {
                isSelected = true
                isActive = true
                setActiveFinals()
            }

    }

    /**
     * contains compares strings exactly, unlike the case-insensitive find used for the selection.
     * For example, if only "b" and "p" list a final equal to the selected final, only the initial
     * buttons whose letters are exactly "b" or "p" become active.
     */
    private fun setActiveInitials() {
        val availableLetters = obtainAvailableInitials()
        pronunciationScreenContent.initialLetters.forEach { it.isActive = availableLetters.contains(it.letters) }
    }

    private fun setActiveFinals() {
        val availableLetters = obtainAvailableFinals()
        pronunciationScreenContent.finalsLetters.forEach { it.isActive = availableLetters.contains(it.letters) }
    }

    /**
     * Collects every initial in the first non-empty available_sounds entry that has a final equal,
     * ignoring case, to the selected final. It returns an empty list when no entry qualifies.
     */
    private fun obtainAvailableInitials(): MutableList<String> {
        val list = mutableListOf<String>()

        pronunciationTool.content.firstOrNull { !it.available_sounds.isNullOrEmpty() }?.let {
            it.available_sounds?.filter { initial ->
                initial.finals.any { final ->
                    final.final.equals(
                        selectedFinal.letters,
                        ignoreCase = true
                    )
                }
            }
                ?.forEach { list.add(it.initial) }
        }

        return list
    }

    /**
     * Collects all finals listed for the first initial that matches the selection, ignoring case.
     * If none matches, the list is empty and setActiveFinals deactivates every final button.
     */
    private fun obtainAvailableFinals(): MutableList<String> {
        val list = mutableListOf<String>()

        pronunciationTool.content.firstOrNull { !it.available_sounds.isNullOrEmpty() }?.let {
            it.available_sounds?.find { initial ->
                initial.initial.equals(
                    selectedInitial.letters,
                    ignoreCase = true
                )
            }
                ?.finals
                ?.forEach { final -> list.add(final.final) }
        }

        return list
    }

    private fun onDetailsPublishSubject() {
        detailsPublishSubject.observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (it) {
                    view.close()
                } else {
                    view.goBack()
                }
            }.disposeBy(compositeDisposable)
    }

    private fun onPreviousButtonPress() {
        view.onPreviousPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { view.goPreviousSlide() }
            .disposeBy(compositeDisposable)
    }

    private fun onNextButtonPress() {
        view.onNextPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // An empty or missing button label is treated like the done label (compared
                // ignoring case), and both close the screen instead of advancing the pager.
                view.getNextBtnState().apply {
                    if (this.isNullOrEmpty() || equals(SessionManager.strings.done, true)) {
                        view.close()
                    } else {
                        view.goNextSlide()
                    }
                }
            }
            .disposeBy(compositeDisposable)
    }

    /**
     * On success it stores only the pronunciation_tools page. On error it only logs, so
     * pronunciationTool stays unassigned.
     */
    private fun getOnBoardingContent() {
        pinyinLessonRepository.loadPinyinLesson()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                pronunciationTool = it.pinyinLesson.pages.pronunciation_tools
            }, {
                Timber.e("Error getting pinyin lesson:" + it.localizedMessage)
            })
            .disposeBy(compositeDisposable)
    }

    /**
     * Pages are added in a fixed order, and any page whose runtime type getScreenContent doesn't
     * handle returns null and is skipped, so the list can hold fewer than seven screens.
     */
    private fun computeScreenData(pinyinLesson: PinyinLessonResponse): ArrayList<ScreenContent> {
        val listScreenData = arrayListOf<ScreenContent>()

        getScreenContent(pinyinLesson.pages.what_is_pinyin_1)?.apply { listScreenData.add(this) } // should be first
        getScreenContent(
            pinyinLesson.pages.what_is_pinyin_2,
            true
        )?.apply { listScreenData.add(this) } // should be second
        getScreenContent(pinyinLesson.pages.initials)?.apply { listScreenData.add(this) }
        getScreenContent(pinyinLesson.pages.finals)?.apply { listScreenData.add(this) }
        getScreenContent(pinyinLesson.pages.tones_1)?.apply { listScreenData.add(this) }
        getScreenContent(pinyinLesson.pages.tones_2)?.apply { listScreenData.add(this) }
        // Besides adding it to the list, the pronunciation page's content is cached here as the
        // base that later selection redraws fall back to.
        getScreenContent(pinyinLesson.pages.pronunciation_tools)?.apply {
            pronunciationScreenContent = this
            listScreenData.add(this)
        }

        return listScreenData
    }

    /**
     * Picks a layout by the runtime type of the page object: text-only for BaseResponse, letter
     * buttons for Initials, syllable letters for Finals, tone items for Tones, and two button
     * lists for PronunciationTool. Any other type gives null.
     */
    private fun getScreenContent(content: Any, addChineseChar: Boolean = false): ScreenContent? {
        return when (content) {
            is BaseResponse -> {
                val title = content.title
                val subtitle = content.subtitle
                val firstText = computeLessonContent(content.content)
                val secondText = computeLessonContent(content.content, false)
                ScreenContent(
                    title,
                    subtitle,
                    firstText,
                    secondText,
                    isContentTextOnly = true,
                    chineseStructureImg = addChineseChar
                )
            }
            is Initials -> ScreenContent(
                headerTitle = content.title,
                screenTitle = content.subtitle,
                screenContentFirstPart = "",
                screenContentSecondPart = computeLessonContent(content.content, false),
                isContentTextOnly = false,
                initialLetters = computeButtons(content.content)
            )
            is Finals -> {
                val title = content.title
                val subtitle = content.subtitle
                // For finals, the first text also gets the second content entry's text appended
                // after a line break.
                val firstText = computeLessonContent(content.content, addFinalsText = true)
                val secondText = computeLessonContent(content.content, false)
                val initialLetters = computeLetters(content.content, addAnimation = true)
                val finalLetters = computeLetters(content.content, false)
                val extraText = computeFinalsExtraText(content.content)
                ScreenContent(
                    title,
                    subtitle,
                    firstText,
                    secondText,
                    extraText,
                    isContentTextOnly = false,
                    supportPronunciation = false,
                    initialLetters = initialLetters,
                    finalsLetters = finalLetters
                )
            }
            is Tones -> ScreenContent(
                headerTitle = content.title,
                screenTitle = content.subtitle,
                screenContentFirstPart = "",
                screenContentSecondPart = "",
                isContentTextOnly = false,
                supportPronunciation = false,
                tones = computeTones(content.content_item)
            )
            is PronunciationTool -> {
                val title = content.title
                val subtitle = content.subtitle
                // The first call relies on the default iniatials = true. The second passes false
                // positionally as iniatials, so it builds the finals buttons.
                val initialLetters =
                    computePronantiationButtons(content.content, addAnimation = true)
                val finalLetters = computePronantiationButtons(content.content, false)
                val initialAdapterTitle = getAdapterTitle(content.content, true)
                val finalAdapterTitle = getAdapterTitle(content.content)
                val listeningTextTitle = getListeningText(content.content)

                val extraText = getRecyclersExtraText(content.content)

                ScreenContent(
                    title,
                    subtitle,
                    "", // no first text needed
                    "", // no second text needed
                    extraText,
                    isContentTextOnly = false,
                    supportPronunciation = true,
                    initialLetters = initialLetters,
                    finalsLetters = finalLetters,
                    listeningText = listeningTextTitle,
                    initialsAdaptreText = initialAdapterTitle,
                    finalsAdaptreText = finalAdapterTitle
                )
            }
            else -> null
        }
    }

    private fun getListeningText(content: List<Content>): String =
        content.firstOrNull { it.tap_on_chars_text.isNotNull() }?.tap_on_chars_text ?: ""

    private fun getRecyclersExtraText(content: List<Content>): String =
        content.find { it.choose_final.isNotNull() }?.choose_final?.description ?: ""

    private fun getAdapterTitle(content: List<Content>, isInitials: Boolean = false): String {
        return if (isInitials) {
            content.find { it.choose_initial.isNotNull() }?.choose_initial?.title ?: ""
        } else {
            content.find { it.choose_final.isNotNull() }?.choose_final?.title ?: ""
        }
    }

    private fun computeFinalsExtraText(content: List<Content>): String {
        // Only entries with text count, so the extra text is the third such entry. For example,
        // with texts at content indices 0, 2 and 4, it returns the text at index 4.
        val listOfFinalContent = content.filter { it.text.isNotNull() }

        return if (listOfFinalContent.isNotEmpty() && listOfFinalContent.size > 2) {
            listOfFinalContent[2].text ?: ""
        } else {
            ""
        }
    }

    /**
     * Reads only the first content entry, so content must be non-empty and that entry must have
     * the needed choose_initial or choose_final, or first() and !! throw.
     */
    private fun computePronantiationButtons(
        content: List<Content>,
        iniatials: Boolean = true,
        addAnimation: Boolean = false
    ): MutableList<LettersGroup> {
        val list = mutableListOf<LettersGroup>()

        if (iniatials) {
            content.first().choose_initial!!.buttons.forEach {
                LettersGroup(it).apply {
                    // The size check runs before the add, so the animation flag goes on the second
                    // initial button, not the first.
                    if (addAnimation && list.size == 1) letterAnimation = true
                    list.add(this)
                }
            }
        } else {
            content.first().choose_final!!.buttons.forEach { list.add(LettersGroup(it)) }
        }

        return list
    }

    private fun computeTones(contentItem: List<ContentItem>): List<Tone> {
        val list = mutableListOf<Tone>()

        contentItem.forEach { list.add(Tone(it.text, it.original_text, it.paragraph, it.example, it.audio_file)) }

        return list
    }

    private fun computeButtons(content: List<Content>): List<LettersGroup> {
        val list = mutableListOf<LettersGroup>()

        if (content.isNotEmpty()) {
            content.find { !it.buttons.isNullOrEmpty() }?.buttons?.forEach { list.add(LettersGroup(it)) }
        }

        return list
    }

    /**
     * Only entries with syllables count. isFirst picks the first such entry and otherwise the
     * last, so at least one entry must have syllables or first()/last() throw.
     */
    private fun computeLetters(
        content: List<Content>,
        isFirst: Boolean = true,
        addAnimation: Boolean = false
    ): MutableList<LettersGroup> {
        val list = mutableListOf<LettersGroup>()
        val listOfvalidContent = content.filter { !it.syllables.isNullOrEmpty() }

        if (isFirst) {
            listOfvalidContent.first().syllables?.forEach {
                LettersGroup(it.syllable, audio = it.audio_file).apply {
                    if (addAnimation && list.isEmpty()) letterAnimation = true
                    list.add(this)
                }
            }
        } else {
            listOfvalidContent.last().syllables?.forEach {
                list.add(LettersGroup(it.syllable, audio = it.audio_file))
            }
        }

        return list
    }

    /**
     * With needStructureImg it returns the first image found as a string, or an empty string.
     * Otherwise it picks the first entry's text when isFirst is true and that text is set, and
     * else the last entry's text when there are at least two entries. Each "<br>" in the result is
     * then doubled.
     */
    private fun computeLessonContent(
        content: List<Content>,
        isFirst: Boolean = true,
        needStructureImg: Boolean = false,
        addFinalsText: Boolean = false
    ): String {
        var text = ""

        if (needStructureImg) return content.firstOrNull { it.image.isNotNull() }?.let { it.image.toString() } ?: text

        // content.first() throws on an empty list, so callers must pass at least one entry.
        if (isFirst && content.first().text.isNotNull()) {
            text = content.first().text.toString()
        } else if (content.size > 1 && content.last().text.isNotNull()) {
            text = content.last().text.toString()
        }

        text = text.replace("<br>", "<br><br>")

        if (addFinalsText && content.size > 1) {
            text += "<br> ${content[1].text}"
        }
        return text
    }

    fun onResume() {
        // The position comes from a value held on IntroductionLsfActivity, read fresh on every
        // resume.
        pagerPosition = IntroductionLsfActivity.position

        introLsfRepo.getIntro(compositeDisposable) {
            view.initViewPager(it.text, pagerPosition, mediaLocalRepository)
        }
    }

    fun setPinyinLessonAsComplete() {

            // If no user is stored nothing is sent. Otherwise the update runs with its result
            // ignored, and it is disposed with the other subscriptions.
            welcomeDataRepository.getUser()?.apply {
                welcomeDataRepository.updateCompletePinyinLesson(this.id)
                    .observeOn(rxSchedulers.background())
                    .subscribe()
                    .disposeBy(compositeDisposable)
            }

    }

    fun onBackPressed() {
        view.goBack()
    }

    fun destroy() {
        // clear disposes every subscription, including those made in init, which are not
        // recreated. The container itself can still accept new ones, such as a later onResume
        // call.
        compositeDisposable.clear()
    }

}
