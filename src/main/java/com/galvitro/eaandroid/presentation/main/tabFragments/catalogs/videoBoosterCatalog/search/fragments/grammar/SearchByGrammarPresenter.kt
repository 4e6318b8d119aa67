/*
 * Drives the grammar search screen by loading local search strings and the current user's video
 * boosters, then turning view clicks into dialogs, sorting and navigation. Each subject below is
 * passed to the search filters dialog or the sort dialog, and the events those dialogs emit come
 * back through subscriptions made in onCreate. Every subscription is collected in the shared
 * CompositeDisposable and cleared in onDestroy. The sort labels are set only in onViewCreated, so
 * sort events compared against them must arrive after that call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar

import android.os.Handler

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import timber.log.Timber

class SearchByGrammarPresenter(private val view: SearchByGrammarView,
                               private val rxSchedulers: RxSchedulers,
                               private val compositeDisposables: CompositeDisposable,
                               private val userApi: UserApi,
                               private val welcomeDataRepository: OfflineWelcomeDataRepository,
                               private val localSearchStringsRepository: LocalSearchStringsRepository,
                               private val localExerciseInfoRepository: ExerciseInfoRepository,
                               private val rxBus: RxBus,
                               private val languageApi: LanguageApi) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    val onTextSelected = PublishSubject.create<Any>()

    /**
     * Localized sort labels that incoming sort options are compared against by equality; assigned
     * in translateInterface.
     */
    private lateinit var easiestToMostDifficultOption: String
    private lateinit var mostDifficultToEasiestOption: String
    private lateinit var lastPublishedOption: String

    /**
     * Options shown by the sort dialog, in the order easiest, last published, most difficult.
     */
    val sortOptions: MutableList<String> = mutableListOf()

    /**
     * Handed to the filters dialog; each item touch it emits is forwarded to the app-wide RxBus.
     */
    var recyclerSubject = PublishSubject.create<RecyclerTouchEvent>()

    var closeSearchFiltersDialogSubject = PublishSubject.create<Any>()

    var sortSubject = PublishSubject.create<SortEvent>()

    private var languageSubject = PublishSubject.create<InterfaceLanguage>()

    /**
     * Latest booster list from the repository, empty until the first emission; this is what the
     * filters dialog receives when search is pressed.
     */
    var videoBooster: List<VideoBoosterInfo> = ArrayList()

    /**
     * Wires every data load and event stream once per presenter creation.
     */
    override fun onCreate() {
        super.onCreate()
        getLocalSearchStringsData()
        getVideoBoosters()
        onRecyclerClickEvent()
        onCloseSearchFiltersDialogSubject()
        onSortClickEvent()
        actionSearchButton()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
    }

    override fun onDestroy() {
        // Disposes all subscriptions before the base teardown; clear keeps the container reusable,
        // unlike dispose.
        compositeDisposables.clear()
        super.onDestroy()
    }

    private fun getLocalSearchStringsData() {
        localSearchStringsRepository.getAllOfflineSearchStringsData()
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    view.initSearchByStringsAdapter(it.grammar)
                }
                .disposeBy(compositeDisposables)
    }

    private fun getVideoBoosters() {

        // Each emission replaces the whole list; errors are logged and absorbed by the empty error
        // handler, so a failure ends the stream without crashing.
        localExerciseInfoRepository.getAllVideoForCurrentUserBoosters(userPreferences.uid, userPreferences.lingua, userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { list ->
                    this@SearchByGrammarPresenter.videoBooster = list

                }.doOnError { e ->
                    Timber.w(e.localizedMessage)
                }.subscribe({}) {
                }.disposeBy(compositeDisposables)

    }

    private fun actionSearchButton() {
        // throttleFirst keeps only the first tap per second: taps at 0 s and 0.4 s open one
        // dialog, a tap at 1.2 s opens another.
        view.actionSearch().throttleFirst(DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openSearchFiltersDialog(videoBooster, sortSubject,  recyclerSubject, closeSearchFiltersDialogSubject)
            // Half a second after opening, the selection is cleared through a Handler tied to the
            // current thread's looper.
            Handler().postDelayed({ view.resetSelected() }, 500)
        }.disposeBy(compositeDisposables)
    }

    companion object {
        /**
         * Throttle window in seconds, shared by every click stream here.
         */
        const val DELAY_DURATION: Long = 1
    }

    private fun onSortClickEvent() {
        // retry resubscribes after an upstream error, so the subject keeps delivering sort events.
        sortSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnNext { sortEvent ->
                    decideActionForSortClickEvent(sortEvent)
                }
                .doOnError { e ->
                    Timber.w(e)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun decideActionForSortClickEvent(sortEvent: SortEvent) {
        // A sort event from the main dialog opens the picker with the same subject, so the
        // picker's choice returns here as a non-main event.
        if (sortEvent.isFromMainDialog) {
            view.showSortDialog(
                    sortEvent.sortOption,
                    sortSubject,
                    sortOptions
            )
        } else {
            view.setVideoCatalogDialogSortOption(sortEvent.sortOption)
            Timber.d("Sort option -> " + sortEvent.sortOption)
            // Matches the localized label; an unmatched option only updates the dialog's displayed
            // option.
            when (sortEvent.sortOption) {
                easiestToMostDifficultOption -> view.easiestToMostDifficultSort()
                mostDifficultToEasiestOption -> view.mostDifficultToEasiestSort()
                lastPublishedOption -> view.lastPublishedSort()
            }
        }
    }

    private fun onRecyclerClickEvent() {
        // Throttled like the other streams, so a double tap within one second is forwarded once.
        recyclerSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnError { e ->
                    Timber.d(e)
                }
                .doOnNext { event ->
                    rxBus.send(event)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onCloseSearchFiltersDialogSubject() {
        closeSearchFiltersDialogSubject.throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    // Closing the filters dialog also closes this fragment.
                    view.closeFragment()
                }
                .disposeBy(compositeDisposables)
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    private fun translateInterface() {
        view.translateInterface()
        easiestToMostDifficultOption = SessionManager.strings.easiestToMostDifficultOption
        lastPublishedOption = SessionManager.strings.lastPublishedOption
        mostDifficultToEasiestOption = SessionManager.strings.mostDifficultToEasiestOption
        // Appended each time this runs.
        sortOptions.add(easiestToMostDifficultOption)
        sortOptions.add(lastPublishedOption)
        sortOptions.add(mostDifficultToEasiestOption)
    }

}
