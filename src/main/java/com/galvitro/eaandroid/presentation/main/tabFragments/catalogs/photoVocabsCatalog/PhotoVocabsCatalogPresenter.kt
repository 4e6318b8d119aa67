/*
 * Loads the photo or video vocabulary carousels for the catalog screen and connects the view's
 * taps, back, search and sort actions. On resume it fetches from StudyApi. It then tags each
 * exercise with the user's ids and saves everything through ExerciseInfoRepository. After that it
 * re-reads the store on the background scheduler and gives the non-empty carousels to the view on
 * the UI scheduler. A failed fetch falls back to the stored copy, and an empty store triggers at
 * most one more fetch per resume. The view streams are subscribed in onCreate and held in the
 * shared CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog

import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.payloadIsPhotovocabsCarousel
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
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

class PhotoVocabsCatalogPresenter(
        private val view: PhotoVocabsCatalogView,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val userApi: UserApi,
        private val languageApi: LanguageApi,
        private val studyApi: StudyApi,
        private val offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        private val exerciseInfoRepository: ExerciseInfoRepository,
        private val rxBus: RxBus)
    : BasePresenter(view, offlineWelcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * Carries list taps; the same subject goes to the shimmer adapter, the carousels and the
     * category dialog, so all their taps reach onRecyclerClickEvent.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    /**
     * Carries sort choices; it is handed to the category catalog and the sort dialog, so their
     * picks come back to onSortClickEvent.
     */
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()
    /**
     * Last loaded carousels, written by the API callbacks and the background DB read, and read on
     * the UI thread for the carousels and search.
     */
    private var pvs: List<PhotoVocabCarousel> = ArrayList()
    /**
     * Set on the background DB read and reset on the UI thread in onResume; it limits the API
     * fallback to one call per resume, so an API error with an empty store cannot loop from API to
     * DB and back.
     */
    @Volatile
    private var apiFallbackTried = false

    override fun onCreate() {
        super.onCreate()
        initSessionManager()
        // The stored user must already exist here, as the !! throws otherwise.
        view.showShimmerAdapter(recyclerSubject, offlineWelcomeDataRepository.getUser()!!)
        onRecyclerClickEvent()
        onBackClicked()
        onToolbarSearchClicked()
        onSortClickEvent()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        view.circularAnimation()
    }

    fun onResume() {
        // Clearing the flag allows one fresh fallback for this resume.
        apiFallbackTried = false
        if (SessionManager.isLinguaSigns()) {
            getVideoVocabsFromAPI()
        } else {
            getPhotoVocabsFromAPI()
        }
    }

    override fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun initSessionManager() {
        SessionManager.userPreferences = userPreferences
    }

    private fun getFromDBinBackground() {
        // Observable.just is only a trigger: the store is read on the background scheduler and the
        // view is updated afterwards on the UI scheduler.
        val disposable = Observable.just(0)
                .observeOn(rxSchedulers.background())
                .doOnNext { pvs = photoVocabsFromDB }
                .observeOn(rxSchedulers.androidUI())
                .doAfterNext {
                    // An empty result leaves the view as it is; in that case the getter has
                    // already asked the API for data.
                    if (pvs.isNotEmpty()) {
                        calculateTotalNumberOfExercises(pvs)
                        view.initCarousels(pvs, recyclerSubject, offlineWelcomeDataRepository.getUser()!!)
                    }
                }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    // Falls back to the API when nothing usable is stored locally
    private val photoVocabsFromDB: List<PhotoVocabCarousel>
        get() {
            val observable: MutableList<PhotoVocabCarousel> = ArrayList()
            // Keys saved by saveToDB under type pv; each key is expanded into its exercises below.
            val carouselInfo = exerciseInfoRepository.getSpecificCarousel("pv")
            if (carouselInfo.carouselList.isEmpty()) getVocabsFromAPI()
            else {
                for (key in carouselInfo.carouselList) {
                    val carousel = getCarousel(key)
                    // Carousels with no stored exercises come back with exerciseNumber 0 and are
                    // dropped.
                    if (carousel.exerciseNumber > 0) observable.add(carousel)
                }
            }
            // Also covers key lists whose carousels all came back empty; if the key list was
            // empty, the first call already set the flag, so this call returns at once.
            if (observable.isEmpty()) getVocabsFromAPI()
            return observable
        }

    private fun getVocabsFromAPI() {
        // Guard against the API and DB loop described at the flag.
        if (apiFallbackTried) return
        apiFallbackTried = true
        if (SessionManager.isLinguaSigns()) getVideoVocabsFromAPI() else getPhotoVocabsFromAPI()
    }

    private fun getCarousel(carouselName: String): PhotoVocabCarousel {
        val categoryExercises = exerciseInfoRepository.getSpecificPhotoVocab(
                userPreferences.uid, userPreferences.lingua, userPreferences.interfaceLanguage, carouselName)
        // An empty query gives a placeholder with a blank key and name and count 0, which
        // photoVocabsFromDB filters out.
        return if (categoryExercises.isEmpty()) PhotoVocabCarousel("", "", 0, categoryExercises)
        else {
            // Reverses the repository's list in place, so the display name comes from what was the
            // last row; for rows [a, b, c] the name comes from c and exerciseNumber is 3.
            java.util.Collections.reverse(categoryExercises)
            PhotoVocabCarousel(carouselName, categoryExercises[0].carouselName, categoryExercises.size, categoryExercises)
        }
    }

    private fun getPhotoVocabsFromAPI() {
        val disposable = studyApi.getAllPhotoVocabs()
                .observeOn(rxSchedulers.background())
                .subscribe(
                        { photoVocabs ->
                            pvs = photoVocabs
                            saveToDB(photoVocabs)
                        },
                        { e ->
                            Timber.e(e)
                            // On failure the screen shows whatever is stored, and an empty store
                            // sends one retry through getVocabsFromAPI.
                            getFromDBinBackground()
                        }
                )
        disposable.disposeBy(compositeDisposables)
    }

    private fun getVideoVocabsFromAPI() {
        // Same flow as getPhotoVocabsFromAPI, using the video endpoint.
        val disposable = studyApi.getAllVideoVocabs()
                .observeOn(rxSchedulers.background())
                .subscribe(
                        { pvs ->
                            this.pvs = pvs
                            saveToDB(pvs)
                        },
                        { error ->
                            Timber.e(error)
                            getFromDBinBackground()
                        }
                )
        disposable.disposeBy(compositeDisposables)
    }

    private fun saveToDB(photoVocabs: List<PhotoVocabCarousel>) {
        val entity: MutableList<PhotoVocabsInfo> = ArrayList()
        // One CarouselInfo lists every carousel key in API order and is saved with a fixed id and
        // the type pv that photoVocabsFromDB queries.
        val carouselInfo = CarouselInfo()
        carouselInfo.carouselType = "pv"
        carouselInfo.id = 2
        for (item in photoVocabs) {
            carouselInfo.carouselList.add(item.carouselKey)
            entity.addAll(computeCarouselExercises(item))
        }
        exerciseInfoRepository.saveAllPhotoVocabData(entity, carouselInfo, ArrayList())
        // Re-reading the store instead of using photoVocabs directly gives the view the same
        // filtered, reversed data as an offline load.
        getFromDBinBackground()
    }

    private fun computeCarouselExercises(carousel: PhotoVocabCarousel): List<PhotoVocabsInfo> {
        for (exercise in carousel.exercises) {
            // Changes the API objects in place: the Room key comes from nid, and each row is
            // tagged with user, languages and carousel so getSpecificPhotoVocab can find it.
            exercise.roomID = exercise.nid.toLong()
            exercise.userID = userPreferences.uid
            exercise.lingua = userPreferences.lingua
            exercise.interfaceLanguage = userPreferences.interfaceLanguage
            exercise.carouselKey = carousel.carouselKey
            exercise.carouselName = carousel.carouselName
        }
        return carousel.exercises
    }

    private fun onRecyclerClickEvent() {
        val disposable = recyclerSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .retry()
                .subscribe(
                        { event ->
                            openPVCategory(event)
                        },
                        { error ->
                            Timber.e(error)
                        }
                )
        disposable.disposeBy(compositeDisposables)
    }

    private fun openPVCategory(event: RecyclerTouchEvent) {
        // Only carousel payloads open the category dialog; any other payload is forwarded on the
        // RxBus.
        if (event.payload.payloadIsPhotovocabsCarousel()) {
            view.openCategoryCatalog(
                    event.payload as PhotoVocabCarousel,
                    sortSubject,
                    recyclerSubject,
                    ArrayList()
            )
            view.setDialogDbRepositories(exerciseInfoRepository, offlineWelcomeDataRepository)
            view.initDialogCatalogList()
        } else rxBus.send(event)
    }

    private fun onBackClicked() {
        val disposable = view.actionBack()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe(
                        {
                            // The home screen is told to refresh first; 300 ms later the fragment
                            // closes and, once it has closed, the bottom menu event is sent.
                            rxBus.send("Refresh home screen")
                            Handler(Looper.getMainLooper()).postDelayed(
                                    { view.closeFragment { rxBus.send(HideBottomMenuEvent(true, 4)) } },
                                    300
                            )
                        },
                        { e ->
                            Timber.e(e)
                        }
                )
        disposable.disposeBy(compositeDisposables)
    }

    private fun onToolbarSearchClicked() {
        val disposable = view.actionToolbarSearch()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe(
                        { view.openSearchActivity(pvs) },
                        { e ->
                            Timber.e(e.localizedMessage)
                        }
                )
        disposable.disposeBy(compositeDisposables)
    }

    private fun onSortClickEvent() {
        val disposable = sortSubject
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .retry()
                .doOnNext { event ->
                    decideActionForSortClickEvent(event)
                }
                .subscribe(
                        {},
                        { error ->
                            Timber.e(error)
                        }
                )
        disposable.disposeBy(compositeDisposables)
    }

    private fun decideActionForSortClickEvent(event: SortEvent) {
        // Events from the main dialog open the sort dialog with the same subject, so its choice
        // comes back here; other events set the category dialog's sort option.
        if (event.isFromMainDialog) {
            view.showSortDialog(event.sortOption, sortSubject)
        } else {
            view.setCatalogCategoryDialogSortOption(event.sortOption)
            Timber.d("Sort option -> " + event.sortOption)
        }
    }

    private fun calculateTotalNumberOfExercises(photoVocabCarousels: List<PhotoVocabCarousel>) {
        // Sums exerciseNumber over the shown carousels; for example, carousels of 3 and 5 give 8
        // for the toolbar.
        var exerciseTotal = 0
        for (carousel in photoVocabCarousels) {
            exerciseTotal += carousel.exerciseNumber
        }
        val calculateTotalExercises = exerciseTotal
        val disposable = Observable.just(0)
                .subscribeOn(rxSchedulers.androidUI())
                .subscribe { view.setupToolbar(calculateTotalExercises) }
        disposable.disposeBy(compositeDisposables)
    }

    override fun refreshData() {
        // Reloads from the store only; the API is reached only through the empty-store fallback.
        getFromDBinBackground()
    }

    companion object {
        /**
         * Throttle window in seconds for all four view event streams.
         */
        const val DELAY_DURATION = 1L
    }
}
