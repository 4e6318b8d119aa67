/*
 * Drives the favourite videos catalog. In onCreate it wires list taps and the back button, loads
 * the user's favourites, and sets up the toolbar; in onViewCreated it translates the interface and
 * starts the view's circular animation. Favourites are loaded off the main thread, turned into
 * exercises, stripped of any exercise already added to an assignment, and handed to the view
 * together with recyclerSubject. Touch events on that subject are throttled and forwarded to the
 * RxBus. Every subscription is added to one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation.main.base.BasePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VideoFavouriteCatalogPresenter(
    private val view: VideoFavouriteCatalogView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val userApi: UserApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val favouriteRepository: FavouriteRepository,
    private val removeSkillBoosters: Boolean,
    private val languageApi: LanguageApi
) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * The view receives this subject along with the list and pushes touch events into it. A
     * PublishSubject does not replay, so events sent before onRecyclerClickEvent subscribes are
     * lost.
     */
    var recyclerSubject = PublishSubject.create<RecyclerTouchEvent>()

    override fun onCreate() {
        super.onCreate()

        // Subscribed before the favourites load, so the subject already has a listener when the
        // list can first emit.
        onRecyclerClickEvent()

        onBackClicked()

        getUsersFavouriteVideos()

        with(view) {
            // user and userPreferences are inherited from BasePresenter, and tooltip access
            // decides how the toolbar is set up.
            setupToolbar(user.hasTooltipsAccess(userPreferences), rxBus)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        translateInterface()

        view.circularAnimation()
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun onDestroy() {
        // clear disposes every subscription but, unlike dispose, leaves the container usable.
        compositeDisposables.clear()
    }

    fun translateInterface() = view.translateInterface()

    // region Favourite videos
    private fun getUsersFavouriteVideos() {

        // Queries with the current user's id, their chosen lingua and the removeSkillBoosters
        // flag, works on the background scheduler and delivers results on the UI thread.
        favouriteRepository.getAllUsersFavoriteItemsFilteredBySelectedLingua(user!!.id, userPreferences.lingua, removeSkillBoosters)
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .doOnError(Timber::e)
            .subscribe {
                val exercises = mutableListOf<GeneralExerciseInfo>()
                for (favourite in it) {
                    exercises.add(favourite.generalExercise)
                }
                // Leave out exercises that are already added to an assignment
                val removeAssigned = exercises.filter {!SessionManager.assignmentAddedExercisesID.contains(it.nid.toLong())}.toMutableList()
                view.populateFavouriteList(removeAssigned, recyclerSubject)
            }
            .disposeBy(compositeDisposables)
    }
    // endregion

    // region Recycler View click
    private fun onRecyclerClickEvent() {
        // throttleFirst passes the first event and drops the rest for DELAY_DURATION seconds, so
        // taps at 0.0s, 0.4s and 1.2s forward only the first and third. retry resubscribes after
        // an error, so one failure does not end tap handling.
        recyclerSubject
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnError(Timber::d)
            .retry()
            .subscribe({ rxBus.send(it) }, {})
            .disposeBy(compositeDisposables)
    }
    // endregion

    // region On back clicked
    private fun onBackClicked() {
        // Same one-second throttle, so only the first back press in a burst reaches closeFragment.
        view.actionBack()
            .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.closeFragment() }
            .disposeBy(compositeDisposables)
    }
    // endregion

    companion object {
        /**
         * Throttle window in seconds, since both throttleFirst calls pass TimeUnit.SECONDS.
         */
        const val DELAY_DURATION = 1L
    }
}
