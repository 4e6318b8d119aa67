package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsVocabularyItem
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.removeDiacritics
import com.galvitro.eaandroid.presentation.main.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

class PhotoVocabSearchPresenter(private val view: PhotoVocabSearchView,
                                      private val rxSchedulers: RxSchedulers,
                                      private val sharedPrefUtil: SharedPrefUtil,
                                      userApi: UserApi,
                                      private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                      private val exerciseInfoRepository: ExerciseInfoRepository,
                                      private val compositeDisposables: CompositeDisposable,
                                      private val rxBus: RxBus,
                                      private val pvs: MutableList<PhotoVocabCarousel>,
                                      languageApi: LanguageApi) :
    BasePresenter(view, welcomeDataRepository, compositeDisposables,
            userApi, languageApi, rxBus) {


    var isTranslatedTab: Boolean = false
    /**
     * Container for interface languages
     */
    val interfaceLanguageList = welcomeDataRepository.getInterfaceLanguages()


    /**
     * Photo vocab exercises available for the current user's preferences.
     */
    var photoVocabsExercises: List<PhotoVocabsInfo> = mutableListOf()

    /**
     * Subject containing current entered keyword within search edittext field.
     */
    val onTextSearchedListener: PublishSubject<Any> =
            PublishSubject.create()

    /**
     * Subject containing the touch event of the current selected search suggestion.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    var changeSearchTypeListener: PublishSubject<Int> = PublishSubject.create()
    var onSearchViewAction: PublishSubject<String> = PublishSubject.create()
    var result: MutableList<PhotoVocabsInfo> = mutableListOf()
    val expressionsResult: MutableList<PhotoVocabsVocabularyItem> = mutableListOf()

    override fun onCreate() {
        super.onCreate()

        super.onViewCreated()
        translateInterface()
        actionClose()
        // PublishSubjects deliver only to current subscribers, so events sent before these
        // subscriptions are dropped.
        getLocalPhotoVocabs()
        actionSearchByKeyword()
        onTextSelected()
        onSearchLinguaTypeSelected()
        onRecyclerClickEvent()
        view.initSearchByStringsAdapter(mutableListOf())
    }

    override fun onDestroy() {
        // clear disposes every subscription while keeping the container reusable.
        compositeDisposables.clear()
    }

    override fun refreshData() {
        TODO("not implemented")
    }

// subscribe functions -----------------------------------------------------------


    /**
     * Loads all local photo vocab exercises into the [photoVocabsExercises] list.
     */
    private fun getLocalPhotoVocabs() {
        // Errors are logged and then swallowed, leaving the exercise list empty.
        exerciseInfoRepository.getAllPhotoVocabsForCurrentUserPrefernces(userPreferences.uid, userPreferences.lingua, userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    // The list is replaced on the UI thread; searches made before it arrives see
                    // an empty list.
                    photoVocabsExercises = it
                }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * Close this screen, finish activity when close button is clicked.
     */
    private fun actionClose() {
        // Close taps within one second after the first are ignored.
        view.actionClose()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.closeActivity()
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Listener which receives the searched keyword and then opens the search filters dialog
     * with the found exercises and expressions.
     */
    private fun onTextSelected() {
        // Taps within one second of the first are dropped, and retry resubscribes after an error
        // so later keywords still open the dialog. Emitted values must be Strings because of the
        // cast below.
        onTextSearchedListener.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS).retry()
            .doOnNext { keyword ->
                val uniqueNamesSet = mutableSetOf<Any?>()
                val uniqueItems: List<PhotoVocabsVocabularyItem> =
                    expressionsResult.filter { uniqueNamesSet.add(it.expression.expr_img_path) }
                val expressions: MutableList<PhotoVocabsVocabularyItem> = uniqueItems.toMutableList()
                view.openSearchFiltersDialog(result, expressions, recyclerSubject, keyword as String)
            }
            .doOnError { Timber.w(it) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }
// switch between the original and the translated search and repeat the current search
    private fun onSearchLinguaTypeSelected() {
        changeSearchTypeListener.doOnNext {
            Timber.w("selected tab -> $it")
            // Tab 0 is the original-language search; any other index, or null, selects the
            // translated search.
            isTranslatedTab = !(it != null && it == 0)
            val searchString = view.getValueFromSearch()
                kotlin.run {
                    // Re-sends the current search text so the debounced search runs again for the
                    // newly selected tab.
                    onSearchViewAction.onNext(searchString)
                }
        }
                .doOnError {
                    Timber.w(it)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun actionSearchByKeyword() {
        var mSearchQuery  = ""
        // Debounce waits for a 400 ms pause in typing, so only the last text of a burst is
        // searched.
        onSearchViewAction
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .filter { searchQuery ->
                checkForMinimumCharacters(searchQuery.length)

            }
            .observeOn(Schedulers.computation())
            .switchMapSingle{
                // The query is stored here and read in the subscriber, so the suggestions built
                // from photoVocabsExercises match the request that produced this emission.
                // switchMapSingle drops any earlier request still pending, so only the latest
                // query reaches the subscriber.
                mSearchQuery = it
                exerciseInfoRepository.getSearchedExpressions(user!!.id,userPreferences.lingua,
                    userPreferences.interfaceLanguage,it,isTranslatedTab)

            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                val voc = getKeywordResult(mSearchQuery)
                view.changeListAdapter(voc)

            },{
                Timber.e("actionSearchByKeyword ${it.localizedMessage}")
            })
            .disposeBy(compositeDisposables)

    }

    /**
     * Only an empty query is rejected, so a single character already searches. An empty query also
     * clears the shown suggestions.
     */
    private fun checkForMinimumCharacters(length: Int): Boolean {
        return  if (length > 0){

            true
        }else {
        view.clearListAdapter()
        false
    }


    }


    /**
     * Returns the suggestions from the exercise's title (or its translation on the translated tab)
     * which begin with [searchQuery].
     *
     * The exercise is added to [result] in case any suggestion is found.
     */
    private fun getExerciseTitleSuggestions( exercise: PhotoVocabsInfo, searchQuery: String): List<String> {
        val suggestions = extractSugestion(if (!isTranslatedTab) exercise.pvTitle else exercise.translated_title, searchQuery)

        if (suggestions.isNotEmpty()){

            // Each exercise is checked once per search, so it is added to result at most once.
            result.add(exercise)
        }
        return suggestions
    }

    /**
     * Returns the suggestions from the expression's name (or its translation on the translated tab)
     * which begin with [searchQuery].
     *
     * The exercise and expression are added to [expressionsResult] in case any suggestion is found.
     */
    private fun getExpressionSuggestions(exercise: PhotoVocabsInfo, expression: Expressions, searchQuery: String): List<String> {
        val suggestions = extractSugestion(if (!isTranslatedTab) expression.pvExpressionName else expression.expr_name_translation, searchQuery)

        if (suggestions.isNotEmpty()){

            // One item is added per matching expression, so an exercise can appear several times.
            // Duplicate image paths are removed when the dialog opens.
            expressionsResult.add(PhotoVocabsVocabularyItem(exercise,expression))
        }
        return suggestions
    }

    /**
     * Collects the title and expression suggestions of all exercises for [searchQuery] without duplicates,
     * filling [result] and [expressionsResult] anew.
     */
    private fun getKeywordResult(searchQuery: String): List<String> {
        // Both result lists are emptied first so they hold only the matches of this query when the
        // filters dialog reads them.
        result.clear()
        expressionsResult.clear()
        val query = searchQuery.removeDiacritics().lowercase(Locale.getDefault())
        val suggestions: MutableList<String> = mutableListOf()

        photoVocabsExercises.forEach { exercise ->
            getExerciseTitleSuggestions(exercise, query).forEach {
                // An exact, case-sensitive check keeps the first-seen order across titles and
                // expressions.
                if (!suggestions.contains(it)) suggestions.add(it)
            }
            exercise.b_expressions.forEach { expression ->
                getExpressionSuggestions(exercise, expression, query).forEach {
                    if (!suggestions.contains(it)) suggestions.add(it)
                }
            }
            exercise.a_expressions.forEach { expression ->
                getExpressionSuggestions(exercise, expression, query).forEach {
                    if (!suggestions.contains(it)) suggestions.add(it)
                }
            }
        }
        return suggestions
    }

    /**
     * Splits [searchField] into words and joins, from every word on, as many words as [searchQuery] has.
     * Every joined phrase which begins with [searchQuery] (ignoring diacritics and case) is a suggestion.
     *
     * In case [searchField] contains `|CN|`, the whole field is used as the suggestion instead.
     */
    private fun extractSugestion(searchField: String, searchQuery: String): List<String> {
        val suggestions: MutableList<String> = mutableListOf()
        // A space is added after the marker so it splits off as its own word; "|CN|word" becomes
        // "|CN|" and "word".
        val searchFieldNew = searchField.replace("|CN|","|CN| ")
        val fieldWords = searchFieldNew.trim().split(" ")
        val queryWords = searchQuery.removeDiacritics().trim().split(" ")

        fieldWords.forEachIndexed { index, _ ->

            var suggestion = ""
            // As many consecutive words are joined as the query has. For the field "la petite
            // maison" and the query "petite m", the phrases are "la petite ", "petite maison " and
            // "maison ", and only "petite maison " matches.
            for (i in queryWords.indices) {

                val addedIndex = index+i
                // Near the end of the field fewer words remain, so the phrase is shorter than the
                // query.
                if (fieldWords.size -1 >= addedIndex) suggestion += fieldWords[addedIndex] + " "
            }
            val normalizedSuggestion = suggestion.removeDiacritics().lowercase(Locale.getDefault())

            val query = searchQuery.removeDiacritics().lowercase(Locale.getDefault())
            // Both sides are already stripped of diacritics and lowercased, so the case-sensitive
            // startsWith still matches regardless of case.
            if (normalizedSuggestion.startsWith(query, false)) {

                if (suggestion.length > 1) {
                    // the trailing space added after the last word is removed
                    suggestion = suggestion.substring(0, suggestion.length - 1)
                }
                // With the marker present, the whole field, including the added space, replaces
                // the matched phrase.
                if (searchFieldNew.contains("|CN|")) {
                    suggestion = searchFieldNew
                }

                // alreadyListed becomes true when an equal suggestion, ignoring case, is already
                // listed.
                var alreadyListed = false
                suggestions.forEach {

                    if (it.lowercase(Locale.getDefault()) == suggestion.lowercase(Locale.getDefault())){
                        alreadyListed = true
                    }

                }
                if (!alreadyListed){

                    suggestions.add(suggestion)
                }
            }
        }

        return suggestions
    }

    /**
     * Function which searches within the [PhotoVocabsInfo] list and returns all results,
     * which will then be set in the adapter as search suggestions.
     *
     * For the [textSearched] string to be searched in, it needs to be striped of any accents.
     *
     * [PhotoVocabsInfo] item is added to [result] list and matching expressions to [expressionsResult]
     * in case search result is found.
     */
    private fun filterVideoByStringKeywordOld(textSearched: String): List<String> {
        val strippedSearchText = textSearched.stripAccents()
        val suggestedPhrases: MutableList<String> = mutableListOf()
        result.clear()
        expressionsResult.clear()

        // The final list is made distinct and then sorted alphabetically.
        photoVocabsExercises
            .forEach { video ->

                val suggestions = extractSuggestion((if (view.getTypeSelected()) video.title else video.translated_title).toString(), strippedSearchText)
                if (suggestions.isNotEmpty()) result.add(video)
                suggestedPhrases.addAll(suggestions)


                video.b_expressions.forEach {  expressions ->
                    val valueToSearch = if (view.getTypeSelected()) expressions.expr_name.toString() else expressions.expr_name_translation
                    val searchResult = extractSuggestion(valueToSearch, strippedSearchText)
                    if (searchResult.isNotEmpty()) expressionsResult.add(PhotoVocabsVocabularyItem(video, expressions))
                    suggestedPhrases.addAll(searchResult)
                }
                video.a_expressions.forEach {  expressions ->
                    val valueToSearch = if (view.getTypeSelected()) expressions.expr_name.toString() else expressions.expr_name_translation
                    val searchResult = extractSuggestion(valueToSearch, strippedSearchText)
                    if (searchResult.isNotEmpty()) expressionsResult.add(PhotoVocabsVocabularyItem(video, expressions))
                    suggestedPhrases.addAll(searchResult)
                }
            }
        return  suggestedPhrases.distinct().sorted().toMutableList()
    }



    /**
     * Function which searches within the [inTitle] string and returns all results,
     * which will then be set in the adapter as search suggestions.
     *
     * For the [textSearched] string to be searched in, it needs to be striped of any accents.
     *
     * The words are split and, from every word of [inTitle] on, as many words are joined as [textSearched] has.
     * Every joined phrase beginning with [textSearched] (ignoring case) is a suggestion.
     */
    private fun extractSuggestion(inTitle: String, textSearched: String): List<String> {
        val suggestions = mutableListOf<String>()

        val splitTitle = inTitle.split(" ")
        // Accents are stripped by NFD decomposition followed by removal of combining marks, so "é"
        // becomes "e".
        val textStripped = textSearched.stripAccents()
        val splitText = textStripped.split(" ")
        splitTitle.forEachIndexed { index, _ ->

            var suggestion = ""

            for (i in splitText.indices) {
                val addedIndex = index+i
                if (splitTitle.size -1 >= addedIndex) suggestion += splitTitle[addedIndex] + " "
            }

            // Comparison ignores case, with accents stripped on both sides.
            if (suggestion.trim().stripAccents().startsWith(textStripped, true)) {
                suggestions.add(suggestion.trim())
            }
        }
        return suggestions
    }

    /**
     * Function returns a string which is striped of any accents.
     */
    private fun String.stripAccents() = "[\\p{InCombiningDiacriticalMarks}]"
            .toRegex()
            .replace(
                    Normalizer.normalize(this, Normalizer.Form.NFD),
                    ""
            )

    /**
     * Translates the strings on the screen in the current application's interface language.
     */
    private fun translateInterface() {
        view.translateInterface()
        view.initTabLayout(userPreferences, changeSearchTypeListener, isSameLanguage(), getCurrentLanguageDesc())
    }

    /**
     * Function which is listening for the user's selection within the keywords suggestions list, and then passes it through the bus.
     */
    private fun onRecyclerClickEvent() {
        // retry resubscribes after an error, so later suggestion taps are still forwarded through
        // the bus.
        recyclerSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .doOnError {
                    Timber.d(it)
                }
                .retry()
                .subscribe({
                    rxBus.send(it)
                }, {
                })
                .disposeBy(compositeDisposables)
    }


    /**
     * Returns true if the interface language is the language of the current lingua.
     */
    private fun isSameLanguage(): Boolean {
        // For Alsacien, the interface language never counts as the lingua's language.
        if (SessionManager.isLinguaAlsacien()) {
            return false
        }
        // The first interface language whose abbreviation starts with the lingua code is used.
        val currentLanguage = interfaceLanguageList?.firstOrNull { it.abbreviation.startsWith(userPreferences.lingua) }
        return if (currentLanguage != null) {
            // Native names are compared ignoring case.
            userPreferences.interfaceLanguageNativeName.lowercase(Locale.getDefault()) == currentLanguage.nativeName.lowercase(Locale.getDefault())
        } else
            false
    }

    private fun getCurrentLanguageDesc(): String {
        if (SessionManager.isLinguaAlsacien()) {
            return "Alsacien"
        }
        val currentLanguage = interfaceLanguageList?.firstOrNull { it.abbreviation.startsWith(userPreferences.lingua) }
        return if (currentLanguage != null) {
            currentLanguage.nativeName
        } else
            ""
    }

    companion object {
        /**
         * Throttle duration in seconds for button and listener events within the current screen.
         */
        const val DELAY_DURATION: Long = 1
    }
}
