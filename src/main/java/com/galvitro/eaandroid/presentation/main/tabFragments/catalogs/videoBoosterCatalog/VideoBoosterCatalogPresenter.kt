/*
 * Drives the video booster catalog screen. It reads carousels from the local database on a
 * background scheduler, and calls the study API when the stored list is empty or no carousel has
 * exercises. Fetched data is saved and then reloaded through the same database path. Click streams
 * from the view, plus the two shared subjects the view's dialogs push into, are subscribed in
 * onCreate and collected in compositeDisposables, which onDestroy clears. translateInterface, run
 * from onViewCreated, must fill the sort labels before any sort event that applies an option is
 * handled.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.payloadIsVideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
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

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import timber.log.Timber

class VideoBoosterCatalogPresenter(private val view: VideoBoosterCatalogView,
                                   private val rxSchedulers: RxSchedulers,
                                   private val compositeDisposables: CompositeDisposable,
                                   private val userApi: UserApi,
                                   private val languageApi: LanguageApi,
                                   private val studyApi: StudyApi,
                                   private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                   private val exerciseInfoRepository: ExerciseInfoRepository,
                                   private val rxBus: RxBus)
    : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * Holds the translated labels in the order easiest, last published, most difficult; it is
     * handed to the view's sort dialogs.
     */
    val sortOptions: MutableList<String> = ArrayList()
    private lateinit var easiestToMostDifficultOption: String
    private lateinit var lastPublishedOption: String
    private lateinit var mostDifficultToEasiestOption: String
    /**
     * Passed to the view and its dialogs, so their sort and item clicks come back through these
     * subjects to the handlers here.
     */
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()

    companion object {
        // Throttle window in seconds: only the first click in each one-second window passes.
        const val DELAY_DURATION = 1L
    }

    /**
     * getUser()!! throws if no user is stored; the shimmer placeholder is shown until
     * initCarousels replaces it.
     */
    override fun onCreate() {
        super.onCreate()
        initSessionManager()
        val user = welcomeDataRepository.getUser()!!
        view.showShimmerAdapter(recyclerSubject, user)
        onRecyclerClickEvent()
        onSortClickEvent()
        onToolbarSearchClicked()
        onBackClicked()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
        view.circularAnimation()
    }

    /**
     * Reloads on every resume, so data saved while the screen was away is shown.
     */
    fun onResume() {
        getFromDBinBackground()
    }

    private fun initSessionManager() {
        SessionManager.userPreferences = userPreferences
    }

    /**
     * observeOn moves the emission, and so the database read in the lambda, onto the background
     * scheduler.
     */
    private fun getFromDBinBackground() {
        val disposable = Observable
                .just(0)
                .observeOn(rxSchedulers.background())
                .subscribe {
                    getVideoBoostersFromDB()
                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun getVideoBoostersFromDB() {
        val videoBoosterCarousels = ArrayList<VideoBoosterCarousel>()
        // "vb" is the same carouselType that saveToDB writes.
        val carouselInfo = exerciseInfoRepository.getSpecificCarousel("vb")
        if (carouselInfo.carouselList.isEmpty()) {
            getVideoBoostersFromApi()
            return
        } else {
            carouselInfo.carouselList.forEach {

                val videoBoosterCarousel = getCarousel(it)
                // Drops carousels with no exercises, such as the blank placeholder getCarousel
                // returns for an empty query.
                if (videoBoosterCarousel.exerciseNumber > 0)
                    videoBoosterCarousels.add(videoBoosterCarousel)
            }
        }

        if (videoBoosterCarousels.isNotEmpty()) {
            // subscribeOn the UI scheduler makes just() emit there, so the toolbar and the view
            // are updated on the main thread.
            Observable
                    .just(0)
                    .subscribeOn(rxSchedulers.androidUI())
                    .subscribe {
                        // For example, carousels with 3 and 5 exercises give a toolbar count of 8.
                        calculateTotalNumberOfExercises(videoBoosterCarousels)
                        val user = welcomeDataRepository.getUser()!!
                        view.initCarousels(videoBoosterCarousels, recyclerSubject, user)
                    }
        } else {
            Timber.w(">>> VB DB empty!!!")
            getVideoBoostersFromApi()
        }
    }

    /**
     * The carouselName argument receives a carouselKey from the stored list, matching the key
     * saveCarouselToDB writes. An empty result becomes a carousel with blank key and name and a
     * count of 0.
     */
    private fun getCarousel(carouselName: String): VideoBoosterCarousel {
        val videoBoosterInfoList = exerciseInfoRepository.getSpecificVideoBoosters(userPreferences.uid,
                userPreferences.lingua,
                userPreferences.interfaceLanguage,
                carouselName)
        if (videoBoosterInfoList.isEmpty()) {
            return VideoBoosterCarousel("",
                    "",
                    0,
                    videoBoosterInfoList)
        } else {
            // Reverses the list in place, so the genre is read from what was the last stored item.
            java.util.Collections.reverse(videoBoosterInfoList)
            return VideoBoosterCarousel(carouselName,
                    videoBoosterInfoList[0].genre,
                    videoBoosterInfoList.size,
                    videoBoosterInfoList)
        }
    }

    /**
     * Without a network connection the screen is closed instead. Fetch errors are logged and then
     * swallowed by the empty onError, so the view gets no signal.
     */
    private fun getVideoBoostersFromApi() {
        if (Utils.isNetworkConnectedAppLevel()) {
            // observeOn the UI scheduler runs both doOnNext steps, the toolbar update and the
            // save, on the main thread, in that order.
            val disposable = studyApi
                    .getAllVideoBoosters()
                    .observeOn(rxSchedulers.androidUI())
                    .doOnNext { calculateTotalNumberOfExercises(it) }
                    .doOnNext { saveToDB(it) }
                    .doOnError { Timber.w(it.localizedMessage) }
                    .subscribe({ }, { })

            disposable.disposeBy(compositeDisposables)
        } else {
            // Posted to the UI scheduler because this branch can be reached from the background
            // database read.
            val disposable = Observable
                    .just(0)
                    .subscribeOn(rxSchedulers.androidUI())
                    .subscribe {
                        view.closeForNoInternetConnection()
                    }
            disposable.disposeBy(compositeDisposables)
        }
    }

    private fun saveToDB(videoBoosterCarouselList: List<VideoBoosterCarousel>) {
        val carousel = CarouselInfo()
        carousel.carouselType = "vb"
        // Every save writes the carousel list under the same id, 1.
        carousel.id = 1L
        videoBoosterCarouselList.forEach {
            carousel.carouselList.add(it.carouselKey)
            saveCarouselToDB(it)
        }
        exerciseInfoRepository.saveCarouselInfo(carousel)
        // Reload the carousels from the freshly saved data when any carousel has exercises
        if (videoBoosterCarouselList.any { it.exercises.isNotEmpty() })
            getFromDBinBackground()
    }

    private fun saveCarouselToDB(videoBoosterCarousel: VideoBoosterCarousel) {

        for (videoBoosterInfo in videoBoosterCarousel.exercises) {
            // The row id comes from nid, and user and language tags are set so that
            // getSpecificVideoBoosters can filter these rows by uid, lingua, interface language
            // and carousel key.
            videoBoosterInfo.roomID = videoBoosterInfo.nid.toLong()
            videoBoosterInfo.userID = userPreferences.uid
            videoBoosterInfo.lingua = userPreferences.lingua
            videoBoosterInfo.interfaceLanguage = userPreferences.interfaceLanguage

            videoBoosterInfo.carouselKey = videoBoosterCarousel.carouselKey
            videoBoosterInfo.carouselName = videoBoosterCarousel.carouselName
        }

        exerciseInfoRepository.saveVideoBoosterList(videoBoosterCarousel.exercises,
                userPreferences.uid,
                userPreferences.lingua)
    }

    /**
     * A carousel payload opens its category dialog, handing over the shared subjects and sort
     * options; any other payload is forwarded on rxBus. retry() resubscribes to the subject after
     * an upstream error.
     */
    fun onRecyclerClickEvent() {
        val disposable = recyclerSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .subscribe({
                    if (it.payload.payloadIsVideoBoosterCarousel()) {
                        val videoBoosterCarousel = it.payload as VideoBoosterCarousel
                        view.openCategoryCatalog(videoBoosterCarousel, sortSubject, recyclerSubject, sortOptions)
                        // Runs after the dialog is opened and before its list is initialised.
                        view.setDialogDbRepositories(exerciseInfoRepository, welcomeDataRepository)
                        view.initDialogCatalogList()
                    } else {
                        rxBus.send(it)
                    }
                }, { Timber.e(it) })

        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Main-dialog events only open the sort picker. Other events set the option and then match its
     * text against the translated labels; text that matches no label sets the option without
     * sorting.
     */
    private fun decideActionForSortClickEvent(event: SortEvent) {
        if (event.isFromMainDialog) {
            view.showSortDialog(event.sortOption, sortSubject, sortOptions)
        } else {
            view.setVideoCatalogDialogSortOption(event.sortOption)
            when (event.sortOption) {
                easiestToMostDifficultOption -> view.easiestToMostDifficultSort()
                mostDifficultToEasiestOption -> view.mostDifficultToEasiestSort()
                lastPublishedOption -> view.lastPublishedSort()
            }
        }
    }

    private fun onSortClickEvent() {
        val disposable = sortSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .subscribe({ decideActionForSortClickEvent(it) }, { Timber.w(it) })
        disposable.disposeBy(compositeDisposables)
    }

    private fun calculateTotalNumberOfExercises(videoBoosterCarousels: List<VideoBoosterCarousel>) {
        var totalNumber = 0
        for (videoBoosterCarousel in videoBoosterCarousels) {
            totalNumber += videoBoosterCarousel.exerciseNumber
        }
        view.setupToolbar(totalNumber)
    }

    private fun onBackClicked() {
        val disposable = view.actionBack()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    // Sends the refresh request first and closes the fragment 1000 ms later.
                    // HideBottomMenuEvent is sent from the close callback, after closing.
                    rxBus.send("Refresh home screen")
                    // Close only after the home screen had time to refresh
                    Handler(Looper.getMainLooper()).postDelayed({
                        view.closeFragment {
                            rxBus.send(HideBottomMenuEvent(true, 4))
                        }
                    }, 1000L)
                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onToolbarSearchClicked() {
        val disposable = view
                .actionToolbarSearch()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.openSearchActivity()
                }
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * The lateinit labels throw if a sort event is matched before this runs. Each call appends the
     * three labels again.
     */
    fun translateInterface() {
        easiestToMostDifficultOption = SessionManager.strings.easiestToMostDifficultOption
        lastPublishedOption = SessionManager.strings.lastPublishedOption
        mostDifficultToEasiestOption = SessionManager.strings.mostDifficultToEasiestOption

        sortOptions.add(easiestToMostDifficultOption)
        sortOptions.add(lastPublishedOption)
        sortOptions.add(mostDifficultToEasiestOption)
    }

    /**
     * Takes the same reload path as onResume.
     */
    override fun refreshData() {
        getFromDBinBackground()
    }

    override fun onDestroy() {
        // clear() disposes every subscription while leaving the container usable.
        compositeDisposables.clear()
    }
}
