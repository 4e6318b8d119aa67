/*
 * Drives the difficulty search screen with RxJava. It loads the difficulty search strings and the
 * user's video boosters, then listens to the search button and to three PublishSubjects that it
 * hands to the filters dialog. Sort, list-tap and close events each pass through a one-second
 * throttleFirst, so only the first tap in any second acts. Every subscription goes into the shared
 * CompositeDisposable, which onDestroy clears. The sort option labels are read in onViewCreated,
 * after onCreate has started the subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty

import android.os.Handler
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SearchByDifficultyPresenter(private val view: SearchByDifficultyView,
                                  private val rxSchedulers: RxSchedulers,
                                  private val compositeDisposables: CompositeDisposable,
                                  private val userApi: UserApi,
                                  private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                  private val localSearchStringsRepository: LocalSearchStringsRepository,
                                  private val localExerciseInfoRepository: ExerciseInfoRepository,
                                  private val rxBus: RxBus,
                                  private val languageApi: LanguageApi
) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * These are set in translateInterface. A non-main-dialog sort event that arrived before
     * onViewCreated would read them unset and throw.
     */
    private lateinit var easiestToMostDifficultOption: String
    private lateinit var lastPublishedOption: String
    private lateinit var mostDifficultToEasiestOption: String

    val onTextSelected = PublishSubject.create<Any>()
    /**
     * Both the filters dialog and the sort dialog receive this subject; isFromMainDialog on each
     * event decides whether a tap opens the sort dialog or applies a sort.
     */
    var sortSubject = PublishSubject.create<SortEvent>()
    val sortOptions = mutableListOf<String>()
    var recyclerSubject = PublishSubject.create<RecyclerTouchEvent>()
    var closeSearchFiltersDialogSubject = PublishSubject.create<Any>()

    /**
     * Each emission of getVideoBoosters replaces the whole list. The search button passes
     * whichever list is current, which stays empty until the first emission.
     */
    var videoBooster: List<VideoBoosterInfo> = ArrayList()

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
        // Unlike dispose, clear disposes every subscription but leaves the container usable. After
        // this, no more callbacks reach the view.
        compositeDisposables.clear()
        super.onDestroy()
    }

    override fun refreshData() = TODO("not implemented")

    private fun getLocalSearchStringsData() {
        localSearchStringsRepository
                .getAllOfflineSearchStringsData()
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    view.initSearchByStringsAdapter(it.difficulty)
                }
                .disposeBy(compositeDisposables)
    }

    private fun actionSearchButton() {
        view.actionSearch()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openSearchFiltersDialog(videoBooster, sortSubject, recyclerSubject, closeSearchFiltersDialogSubject)
                    // The selection is reset 500 ms after the dialog opens. Handler() posts to the
                    // looper of the thread running this callback.
                    Handler().postDelayed({ view.resetSelected() }, 500)
                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Errors are only logged. The empty error callback keeps them away from RxJava's global error
     * handler, and videoBooster keeps its previous list.
     */
    private fun getVideoBoosters() {
        localExerciseInfoRepository.getAllVideoForCurrentUserBoosters(
                userPreferences.uid,
                userPreferences.lingua,
                userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { videoBooster = it }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    /**
     * If anything upstream errors, retry resubscribes to the subject, so sort handling keeps
     * running after a failure.
     */
    private fun onSortClickEvent() {
        sortSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnNext { decideActionForSortClickEvent(it) }
                .doOnError { Timber.w(it) }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    /**
     * An event flagged isFromMainDialog opens the sort dialog with that option, the same subject
     * and the option list. Any other event updates the dialog's label and then sorts.
     */
    private fun decideActionForSortClickEvent(event: SortEvent) {
        if (event.isFromMainDialog) {
            view.showSortDialog(event.sortOption, sortSubject, sortOptions)
        } else {
            view.setVideoCatalogDialogSortOption(event.sortOption)
            Timber.d("Sort option -> ${event.sortOption}")
            // Options are matched by label text. An option equal to none of the three strings only
            // updates the label and sorts nothing.
            when (event.sortOption) {
                easiestToMostDifficultOption -> view.easiestToMostDifficultSort()
                mostDifficultToEasiestOption -> view.mostDifficultToEasiestSort()
                lastPublishedOption -> view.lastPublishedSort()
            }
        }
    }

    /**
     * Throttled list taps are forwarded unchanged to rxBus, and retry keeps the subscription alive
     * after an error.
     */
    private fun onRecyclerClickEvent() {
        recyclerSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnError { Timber.d(it) }
                .doOnNext { rxBus.send(it) }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onCloseSearchFiltersDialogSubject() {
        closeSearchFiltersDialogSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe { view.closeFragment() }
                .disposeBy(compositeDisposables)
    }

    /**
     * This runs on each onViewCreated and appends three labels to sortOptions in this order:
     * easiest to hardest, last published, hardest to easiest.
     */
    private fun translateInterface() {
        view.translateInterface()
        easiestToMostDifficultOption = SessionManager.strings.easiestToMostDifficultOption
        lastPublishedOption = SessionManager.strings.lastPublishedOption
        mostDifficultToEasiestOption = SessionManager.strings.mostDifficultToEasiestOption

        sortOptions.add(easiestToMostDifficultOption)
        sortOptions.add(lastPublishedOption)
        sortOptions.add(mostDifficultToEasiestOption)
    }

    companion object {
        /**
         * Throttle window, in seconds, for every throttleFirst in this class.
         */
        const val DELAY_DURATION = 1L
    }
}
