/*
 * Loads the skill booster carousels for the current user and drives the catalog view with them. On
 * resume, stored carousels are read on the background scheduler. When none of them has exercises,
 * or when SessionManager.isLinguaSigns() is true, they are fetched from StudyApi, stamped with the
 * user's ids and saved; the stored list is then read again, and four badge images per exercise are
 * downloaded. List touches and sort choices reach the presenter through recyclerSubject and
 * sortSubject, which it hands to the view, and back presses arrive through view.actionBack().
 * Every subscription goes into the shared CompositeDisposable, which is cleared in onDestroy, and
 * onCreate must run first so that SessionManager and the shimmer list are set up.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog

import android.os.Handler
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.payloadIsSkillBoosterCarousel
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SkillBoosterCatalogPresenter(
    private val view: SkillBoosterCatalogView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val studyApi: StudyApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val exerciseInfoRepository: ExerciseInfoRepository,
    private val mediaLocalRepository: MediaLocalRepository,
    private val rxBus: RxBus
) : BasePresenter(
    view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    companion object {
        /**
         * Throttle window in seconds for back presses and sort events. The first event passes, and
         * any others within the next second are dropped.
         */
        const val DELAY_DURATION = 1L
    }

    /**
     * Shared with the view, which pushes list touches into it; onRecyclerClickEvent subscribes to
     * it in onCreate.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()

    /**
     * Session preferences are set before any later step reads SessionManager.userPreferences.
     * user!! throws if no user is stored.
     */
    override fun onCreate() {
        super.onCreate()
        initSessionManager()

        view.showShimmerAdapter(recyclerSubject, welcomeDataRepository.getUser()!!)
        onRecyclerClickEvent()
        onSortClickEvent()
        onBackClicked()
    }

    /**
     * Stored carousels are read on every resume. For LinguaSigns sessions the API is also queried,
     * so the fetch and the stored-list read can both be running at once.
     */
    fun onResume() {
        Timber.w("SB on resume!!!")
        getFromDBinBackground()
        if (SessionManager.isLinguaSigns()) {
            getSkillBoostersFromAPI()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
        view.circularAnimation()
    }

    fun translateInterface() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after BasePresenter's onDestroy. clear() disposes every subscription but leaves the
        // composite usable for later additions.
        compositeDisposables.clear()
    }

    private fun initSessionManager() {
        SessionManager.userPreferences = userPreferences
    }

    private fun getFromDBinBackground() {
        // just(0) only serves to move getSkillBoostersFromDB onto the background scheduler, since
        // the subscriber runs after observeOn.
        Observable.just(0)
            .observeOn(rxSchedulers.background())
            .subscribe{
                getSkillBoostersFromDB()
            }.disposeBy(compositeDisposables)
    }

    private fun getSkillBoostersFromDB() {
        val carousels: ArrayList<SkillBoosterCarousel> = ArrayList()
        // Carousel keys come from the stored CarouselInfo of this type, and each key is then
        // queried for its exercises.
        val carouselList = exerciseInfoRepository.getSpecificCarousel("sb")
        if (carouselList.carouselList.isNotEmpty()) {
            for (i in carouselList.carouselList) {
                // A carousel whose stored exercise list is empty comes back with exerciseNumber 0
                // and is skipped. getCarousel is queried a second time to build the item that is
                // added.
                if (getCarousel(i).exerciseNumber > 0) {
                    carousels.add(getCarousel(i))
                }
            }
        }

        if (carousels.isNotEmpty()) {
            // just(0) emits on subscription, so subscribeOn moves the toolbar count and the list
            // setup onto the UI scheduler.
            Observable.just(0)
                .subscribeOn(rxSchedulers.androidUI())
                .subscribe {
                calculateTotalNumberOfExercises(carousels)
                view.initCarousels(carousels, recyclerSubject, welcomeDataRepository.getUser()!!)
            }
        } else {
            // Nothing usable is stored, so the carousels are fetched from the API, whose save step
            // reloads this list.
            getSkillBoostersFromAPI()
        }
    }

    /**
     * Builds one carousel from the exercises stored for the current user, lingua, interface
     * language and key. After the list is reversed, its first item (the last one returned)
     * supplies the name and info fields, and with 3 stored exercises exerciseNumber is 3. An empty
     * result gives a carousel with an empty key and name and a count of 0.
     */
    private fun getCarousel(carouselName: String): SkillBoosterCarousel {
        val list = exerciseInfoRepository.getSpecificSkillBoosters(
            userPreferences.uid,
            userPreferences.lingua,
            userPreferences.interfaceLanguage,
            carouselName
        )
        if (list.isEmpty()) {
            return SkillBoosterCarousel("", "", 0, exercises = list)
        }
        java.util.Collections.reverse(list)
        return SkillBoosterCarousel(carouselName, list[0].carouselName, list.size, list[0].info1, list[0].info2, list)
    }

    private fun getSkillBoostersFromAPI() {
        // When offline, the view is closed on the UI scheduler and nothing is fetched.
        if (!Utils.isNetworkConnectedAppLevel()) {
            Observable.just(0)
                .subscribeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.closeForNoInternetConnection()
                }
                .subscribe {}
                .disposeBy(compositeDisposables)
        } else {
            // The toolbar count and the save run on the UI scheduler, and the emitted list then
            // moves to the background scheduler for the badge downloads. Errors are logged by
            // doOnError and otherwise end in the empty error handler.
            studyApi.getAllSkillBoosters(userPreferences.uid.toInt())
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    calculateTotalNumberOfExercises(it)
                    saveToDB(it)
                }
                .doOnError {
                    Timber.e(it)
                }
                .observeOn(rxSchedulers.background())
                .subscribe({
                    saveBadges(it)
                }, {
                })
                .disposeBy(compositeDisposables)
        }
    }

    /**
     * Writes each carousel's exercises, then one CarouselInfo that lists their keys in API order,
     * using the fixed type and id set here.
     */
    private fun saveToDB(list: List<SkillBoosterCarousel>) {
        val carouselInfo = CarouselInfo()
        carouselInfo.carouselType = "sb"
        carouselInfo.id = 3L
        // Each carousel's exercises are saved before the carousel info that lists their keys. The
        // list is reloaded afterwards when any carousel has exercises.
        for (i in list) {
            carouselInfo.carouselList.add(i.carouselKey)
            saveCarouselToDB(i)
        }
        exerciseInfoRepository.saveCarouselInfo(carouselInfo)
        if (list.any { it.exercises.isNotEmpty() }) {
            getFromDBinBackground()
        }
    }

    /**
     * Stamps each exercise with a room id taken from nid, and with the current user, lingua,
     * interface language, carousel key and carousel name, which are the fields getCarousel later
     * queries and reads. A null or empty key_expressions becomes an empty list before saving.
     */
    private fun saveCarouselToDB(carousel: SkillBoosterCarousel) {
        for (i in carousel.exercises) {
            i.roomID = i.nid.toLong()
            i.userID = userPreferences.uid
            i.lingua = userPreferences.lingua
            i.interfaceLanguage = userPreferences.interfaceLanguage
            i.carouselKey = carousel.carouselKey
            i.carouselName = carousel.carouselName
            if (i.key_expressions.isNullOrEmpty()) {
                i.key_expressions = ArrayList()
            }
        }
        exerciseInfoRepository.saveSkillBoosterList(carousel.exercises)
    }

    private fun onRecyclerClickEvent() {
        // A carousel payload opens its category dialog, then gives it the repositories and fills
        // its list, in that order. Any other touch is forwarded on rxBus.
        recyclerSubject
                .doOnNext {
                    if (it.payload.payloadIsSkillBoosterCarousel()) {
                        view.openCategoryCatalog(it.payload as SkillBoosterCarousel, sortSubject, recyclerSubject, arrayListOf())
                        view.setDialogDbRepositories(exerciseInfoRepository, welcomeDataRepository)
                        view.initDialogCatalogList()
                    } else {
                        rxBus.send(it)
                    }
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        // throttleFirst lets one back press through per second. The home-screen refresh message
        // goes out at once. The fragment closes 1000 ms later on the looper of the thread that
        // received the press, and HideBottomMenuEvent is sent from the close callback.
        view.actionBack()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    rxBus.send("Refresh home screen")
                    Handler().postDelayed({
                        view.closeFragment {
                            rxBus.send(HideBottomMenuEvent(true, 4))
                        }
                    }, 1000)
                }
                .disposeBy(compositeDisposables)
    }

    private fun onSortClickEvent() {
        // At most one sort event per second is handled, and retry() subscribes to sortSubject
        // again after an error.
        sortSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnNext {
                    decideActionForSortClickEvent(it)
                }
                .doOnError {
                    Timber.w(it)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    /**
     * Events from the main dialog open the sort dialog with the current option and sortSubject.
     * Any other event sets the option on the category dialog.
     */
    private fun decideActionForSortClickEvent(event: SortEvent) {
        if (event.isFromMainDialog) {
            view.showSortDialog(event.sortOption, sortSubject)
        } else {
            view.setCatalogCategoryDialogSortOption(event.sortOption)
            Timber.d("Sort option -> ${event.sortOption}")
        }
    }

    /**
     * Sums the exercises over all carousels for the toolbar, so carousels with 3 and 5 exercises
     * show 8.
     */
    private fun calculateTotalNumberOfExercises(skillBoosterCarousels: List<SkillBoosterCarousel>) {
        var number = 0
        for (i in skillBoosterCarousels) {
            number += i.exercises.size
        }
        view.setupToolbar(number)
    }

    /**
     * Runs on the background scheduler after an API fetch. Folders are created first, then four
     * badge images (default, bronze, silver and gold) are requested per exercise by its nid, so 2
     * carousels with 3 exercises each give 24 downloads.
     */
    private fun saveBadges(list: List<SkillBoosterCarousel>) {
        val folderUtil = MultimediaFileUtil(view.context)
        folderUtil.createMultimediaFolders()
        for (carousel in list) {
            for (exercise in carousel.exercises) {
                mediaLocalRepository.downloadAndSaveToDB(folderUtil,
                    "https://media.example/sites/default/files/imagick/" + exercise.nid + "_badge-default.png",
                    "image")
                mediaLocalRepository.downloadAndSaveToDB(folderUtil,
                    "https://media.example/sites/default/files/imagick/" + exercise.nid + "_badge-bronze.png",
                    "image")
                mediaLocalRepository.downloadAndSaveToDB(folderUtil,
                    "https://media.example/sites/default/files/imagick/" + exercise.nid + "_badge-silver.png",
                    "image")
                mediaLocalRepository.downloadAndSaveToDB(folderUtil,
                    "https://media.example/sites/default/files/imagick/" + exercise.nid + "_badge-gold.png",
                    "image")
            }
        }
    }

    /**
     * Reloads from the stored carousels only; the API is called only if nothing usable is stored.
     */
    override fun refreshData() {
        getFromDBinBackground()
    }
}
