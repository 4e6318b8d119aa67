/*
 * Sends locally stored starter lab booster scores to the study API and deletes each stored score
 * once the server replies to its upload. The lateinit dependencies come from the app component, so
 * initMembersFromAppComponent must be called before checkDbForStarterLabsScore. That check loads
 * the scores and hands them to sendScoreList, which fires an independent Rx chain for each one.
 * Any score whose upload errors stays in the database and is retried on a later check.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import io.reactivex.Observable
import timber.log.Timber

object StarterLabScoreSync {


    lateinit var localStarterLabsRepository: LocalStarterLabRepository
    lateinit var welcomeDataRepository: OfflineWelcomeDataRepository
    lateinit var studyApi: StudyApi
    lateinit var rxSchedulers: RxSchedulers


    fun initMembersFromAppComponent () {

        localStarterLabsRepository = EaApp.appComponentGlobal().localStarterLabRepository()
        welcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()
        studyApi = EaApp.appComponentGlobal().studyApi()
        rxSchedulers = EaApp.appComponentGlobal().rxSchedulers()

    }

    fun checkDbForStarterLabsScore () {

        // Returns without action when init has not run, rather than failing on the uninitialized
        // field.
        if (::localStarterLabsRepository.isInitialized) localStarterLabsRepository.apply {

            val scores = getStarterLabBoosterScores()

            if (scores == null) Timber.w(" NO SL Scores!") else sendScoreList (scores)
        }

    }

    private fun sendScoreList (scores: List<StarterLabBoosterScore>) {

        Timber.w(" SL Scores ${scores.count()}")

        //TODO is this setup correct ??
        val deviceUserPreference = welcomeDataRepository.getUserPreferencesSimple(0L)

        scores.forEach{ sendScore(it, deviceUserPreference) }

    }

    private fun sendScore(score: StarterLabBoosterScore, userPreferences: UserPreferences) {


        // The upload is on the network scheduler, and the delete by roomId follows on the
        // background scheduler only after a response arrives. The final log lines run on the UI
        // thread.
        Observable.just("").observeOn(rxSchedulers.network())
                .flatMap { studyApi.updateStarterLabBoosterScore(score) }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    localStarterLabsRepository.removeStarterLabBoosterScoreByRoomId(score.roomId)
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                        { Timber.w ("Score Response ${it.id}") },
                        { Timber.w (it.localizedMessage)})

    }

}
