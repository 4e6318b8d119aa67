/*
 * Keeps the starter labs catalog filled. On each resume it fetches labs from the study API, stamps
 * them with user and order data, saves them through the repository, and then reads the stored list
 * back. That read sorts and filters the list for display, and it calls the API again only when the
 * store is empty and the last response was not. The presenter also forwards list taps to the
 * RxBus, handles back with a home refresh and a delayed close, and reloads when a bus string asks
 * it to. All subscriptions share one CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog

import android.os.Handler
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.welcomeResponse.StarterLabsCarousel
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * BasePresenter receives the same compositeDisposables and rxBus, so base and subclass
 * subscriptions live in one container.
 */
class StarterLabsCatalogPresenter(
    private val view: StarterLabsCatalogView,
    private val rxSchedulers: RxSchedulers,
    internal val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val studyApi: StudyApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,

    ) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {


    /**
     * Passed to the view with each populated list; onRecyclerClickEvent throttles its emissions
     * and forwards them to the bus.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()

    // True when the latest API response held no starter labs.
    @Volatile
    private var lastApiListEmpty = false

    companion object {
        /**
         * Throttle window in seconds for list taps and back clicks: the first event passes and
         * others within one second are dropped.
         */
        const val DELAY_DURATION = 1L
    }

    override fun onCreate() {
        super.onCreate()
        onRecyclerClickEvent()
        onBackClicked()
        handleCatalogEvents()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        view.circularAnimation()
    }

    fun onResume() {
        getAllStarterLabsFromApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }

    private fun getFromDBinBackground() {

        // Emissions are checked on the background scheduler and rendered on the UI scheduler.
        exerciseInfoRepository.getSpecificStarterLabs(
            userPreferences.uid,
            userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
            .observeOn(rxSchedulers.background())
            .doOnNext { list ->
                //Fetch data from API if Db is empty, Otherwise parse data from DB
                if ((list == null || list.isEmpty()) && !lastApiListEmpty) {
                    // The lastApiListEmpty guard stops an API that returns no labs from causing an
                    // endless cycle of empty reads and new fetches.
                    Timber.w("SL is empty!!! calling Api!!!")
                    getAllStarterLabsFromApi()
                }
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe { list ->
                if (list != null && list.isNotEmpty()) {
                    // An empty list leaves the view as it was.
                    Timber.w("SL DB Result!!!")
                    // Sorts in place by the index stamped before saving, which restores server
                    // order.
                    if (list.size>1) {
                        (list as MutableList<StarterLabsInfo>).sortBy { it.index }
                    }
                    // Drops labs whose nid is in the session's assignment set, so three stored
                    // labs with one such nid give a toolbar count of two.
                    val finalList =
                        list.filter { !SessionManager.assignmentAddedExercisesID.contains(it.nid.toLong()) }
                            .toMutableList()
                    view.setupToolbar(finalList.size)
                    view.populateStarterLabsList(finalList, recyclerSubject)
                }
            }.disposeBy(compositeDisposables)
    }

    private fun getAllStarterLabsFromApi() {

        // When offline, the view is closed instead of loading, and the call runs through an
        // Observable on the UI scheduler.
        if (!Utils.isNetworkConnectedAppLevel()) {
            Observable.just(0)
                .subscribeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.closeForNoInternetConnection()
                }
                .subscribe {}.disposeBy(compositeDisposables)
        } else {
            // observeOn comes before flatMapCompletable, so the stamping and the save call start
            // on the UI scheduler.
            studyApi.getAllStarterLabs()
                .observeOn(rxSchedulers.androidUI())
                .flatMapCompletable { studyList: StarterLabsCarousel ->
                    lastApiListEmpty = studyList.exercises.isEmpty()
                    // Each exercise gets its nid as room id, the current user, lingua, interface
                    // language, and its position as index.
                    studyList.exercises.forEachIndexed{ index, exerciseInfo ->
                        exerciseInfo.roomID = exerciseInfo.nid.toLong()
                        exerciseInfo.userID = userPreferences.uid
                        exerciseInfo.lingua = userPreferences.lingua
                        exerciseInfo.index = index
                        exerciseInfo.interfaceLanguage = userPreferences.interfaceLanguage
                    }
                    exerciseInfoRepository.saveStarterLabsList(
                        studyList.exercises,
                        userPreferences.uid,
                        userPreferences.lingua
                    )
                }
                .doOnComplete {
                    // The store is read only after the save completes, so the display shows the
                    // new API data.
                    getFromDBinBackground()
                }.subscribe().disposeBy(compositeDisposables)
        }
    }

    private fun onRecyclerClickEvent() {
        // retry resubscribes after an error, so later taps still reach the bus.
        recyclerSubject
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnError { t -> Timber.d(t) }
            .retry()
            .subscribe({
                rxBus.send(it)
            }, {

            }).disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        view.actionBack()
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Asks the home screen to refresh, closes after one second, and sends the bottom
                // menu event from the close callback.
                rxBus.send("Refresh home screen")
                Handler().postDelayed({
                    view.closeFragment {
                        rxBus.send(HideBottomMenuEvent(true , 4))
                    }
                },1000)


            }
            .disposeBy(compositeDisposables)
    }


    private fun handleCatalogEvents() {
        // Only the exact string below causes a reload, after a 200 ms delay; the presenter ignores
        // all other bus objects.
        rxBus.toObservable()
            .doOnError { t -> Timber.e(t) }
            .doOnNext {
                if (it is String) {
                    when (it) {
                        "Refresh starter lab catalog" -> {
                            Handler().postDelayed({
                                getFromDBinBackground()
                            }, 200)
                        }

                    }
                }
            }.subscribe().disposeBy(compositeDisposables)
    }

    override fun refreshData() {
        // Rereads the store without a network call.
        getFromDBinBackground()
    }
}
