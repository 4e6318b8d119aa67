/*
 * Loads career tracks for the screen and reacts to clicks on the info button. onCreate first reads
 * stored welcome data. If that data has no sectors, or the read fails, the tracks are fetched
 * through UserExerciseDataSync instead. Either path shows the list and keeps the info strings in
 * infoList, and the throttled info button later shows them in a dialog. All subscriptions go into
 * one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class CareerListPresenter(private val view: CareerListView,
                          private val rxSchedulers: RxSchedulers,
                          private val sharedPrefUtil: SharedPrefUtil,
                          private val userApi: UserApi,
                          private val welcomeDataRepository: OfflineWelcomeDataRepository,
                          private val compositeDisposables: CompositeDisposable,
                          private val rxBus: RxBus) {

    /**
     * Stays empty until a load succeeds, so an early info click opens a dialog with no entries.
     */
    private var infoList: List<String> = ArrayList()

    fun onCreate() {
        getDataFromDb()
        onInfoClicked()
    }

    fun onViewCreated() {
        view.circularAnimation()
    }

    private fun getDataFromDb() {
        welcomeDataRepository.getAllOfflineWelcomeData()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ offlineWelcomeData ->
                    view.populateTitle()

                    // An empty sector list counts as missing data and falls back to the server
                    // path.
                    if (offlineWelcomeData.welcome.career_tracks.sectors.isNotEmpty()) {
                        view.showAvailableCareerList(offlineWelcomeData.welcome.career_tracks, rxBus)
                        infoList = offlineWelcomeData.welcome.career_tracks.info

                    } else {
                        getCareerTracksFromServer()
                    }

                }, { getCareerTracksFromServer() })
                .disposeBy(compositeDisposables)
    }

    private fun getCareerTracksFromServer() {
        // The callback result is wrapped in an Observable so that the view update runs on the UI
        // scheduler.
        UserExerciseDataSync.getCareerTracks { careerTracksCarousel ->
            Observable.just(careerTracksCarousel)
                    .observeOn(rxSchedulers.androidUI())
                    .doOnNext { response ->
                        view.showAvailableCareerList(response, rxBus)
                        infoList = response.info
                    }
                    .subscribe()
                    .disposeBy(compositeDisposables)
        }

    }

    /**
     * Only the first click in each 1000 ms window opens the dialog. For example, clicks at 0, 400
     * and 1200 ms open it twice.
     */
    private fun onInfoClicked() {
        view.actionInfo()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    view.showInfoDialog(infoList)
                }
                .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }

}
