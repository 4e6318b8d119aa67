/*
 * Runs a keyword search over the current user's video booster exercises and turns the results into
 * view updates. onCreate wires every stream, and getVideoBoosters fills videoBoosterExercises.
 * Both filter methods read that cached list, so matches stay empty until the repository emits.
 * Typed text becomes a sorted list of matching titles for the adapter. A picked suggestion arrives
 * through onTextSelected and opens the filters dialog, whose two subjects either forward touch
 * events to rxBus or close the fragment. All subscriptions go into compositeDisposables, which
 * onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SearchByKeywordPresenter(
        private val view: SearchByKeywordView,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val userApi: UserApi,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val localExerciseInfoRepository: ExerciseInfoRepository,
        private val rxBus: RxBus,
        private val languageApi: LanguageApi) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * Shared cache read by both filter methods; each repository emission replaces it whole on the
     * UI thread.
     */
    var videoBoosterExercises: List<VideoBoosterInfo> = ArrayList()
    /**
     * Handed to the filters dialog, whose touch events come back here and are relayed to rxBus.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create<RecyclerTouchEvent>()
    var closeSearchFiltersDialogSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    override fun onCreate() {
        super.onCreate()
        actionSearchByKeyword()
        getVideoBoosters()
        onSearchTextSelected()
        onRecyclerClickEvent()
        onCloseSearchFiltersDialogSubject()
        // The adapter starts empty and is filled only by changeListAdapter after a search.
        view.initSearchByStringsAdapter(ArrayList())
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposables.clear()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
    }

    /**
     * Errors are logged and the empty error handler keeps the subscription from throwing.
     */
    private fun getVideoBoosters() {
        val disposable = localExerciseInfoRepository
                .getAllVideoForCurrentUserBoosters(userPreferences.uid, userPreferences.lingua, userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { videoBoosterExercises = it }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({ }, { })
        disposable.disposeBy(compositeDisposables)
    }

    private fun actionSearchByKeyword() {
        val disposable = view
                .actionSearch()
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .filter { it.length >= 0 }
                .observeOn(rxSchedulers.androidUI())
                .subscribe { sequence ->
                    if (sequence.length >= 2) {
                        val list = filterVideoByStringKeyword(sequence.toString())
                        view.changeListAdapter(list)
                    } else {
                        view.clearListAdapter()
                    }
                }
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * An exercise is kept when any of its three titles contains the text, ignoring case, and is
     * added once even if several fields match.
     */
    private fun filterVideoByKeyword(title: String): List<VideoBoosterInfo> {
        val list = ArrayList<VideoBoosterInfo>()
        list.clear()
        val collection = ArrayList<VideoBoosterInfo>()
        videoBoosterExercises.forEach {
            if (it.video_title.toString().contains(
                            title, true)
                    || it.title.toString().contains(title, true)
                    || it.translated_title.contains(title, true)) {
                collection.add(it)
            }
        }
        list.addAll(collection)
        return list
    }

    /**
     * Matches each field on its own, then removes exact duplicates and sorts. For example, input
     * "ru" with video_title "Running", title "Running" and translated_title "Run" yields ["Run",
     * "Running"].
     */
    private fun filterVideoByStringKeyword(imputString: String): List<String> {
        val list = ArrayList<String>()
        list.clear()
        list.addAll(videoBoosterExercises.filter { it.video_title.toString().contains(imputString, true) }
                .map { it.video_title.toString() })
        list.addAll(videoBoosterExercises.filter { it.title.toString().contains(imputString, true) }
                .map { it.title.toString() })
        list.addAll(videoBoosterExercises.filter { it.translated_title.contains(imputString, true) }
                .map { it.translated_title })
        return list.distinct().sorted().toMutableList()

    }


    private fun onSearchTextSelected() {
        // Selections within one second of the last accepted one are dropped, and retry
        // resubscribes after an error.
        val disposable = onTextSelected.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnNext {
                    val list = filterVideoByKeyword(it.toString())
                    // The search box is emptied before the dialog opens with the full list, the
                    // matches, both subjects and the selected text.
                    view.clearTextFromSearch()
                    view.openSearchFiltersDialog(videoBoosterExercises, list, recyclerSubject, closeSearchFiltersDialogSubject, it.toString())
                }
                .doOnError { Timber.w(it) }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    private fun onRecyclerClickEvent() {
        // Only the first touch event in each one-second window reaches rxBus.
        val disposable = recyclerSubject.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnError { Timber.d(it) }
                .doOnNext { rxBus.send(it) }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun onCloseSearchFiltersDialogSubject() {
        // Only the first close event in each second closes the fragment.
        val disposable = closeSearchFiltersDialogSubject.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.closeFragment()
                }
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Emitted when the user picks a suggestion; consumed by onSearchTextSelected.
     */
    val onTextSelected: PublishSubject<Any> = PublishSubject.create<Any>()


    override fun refreshData() {
        TODO("not implemented")
    }

    companion object {
        /**
         * Window in seconds for all three throttleFirst calls.
         */
        const val DELAY_DURATION: Long = 1
    }

}
