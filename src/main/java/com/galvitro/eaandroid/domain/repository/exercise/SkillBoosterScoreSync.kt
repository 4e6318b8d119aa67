/*
 * Uploads locally stored skill booster scores to the study API and removes each one from the local
 * repository once the server returns a response. initMembersFromAppComponent has to be called
 * first to set the lateinit fields. checkDBForSkillBoosterScores fetches all stored scores and
 * passes them to sendScoreList, which subscribes one separate upload per score. Scores whose
 * upload fails stay stored for the next check.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import io.reactivex.Observable
import timber.log.Timber

object SkillBoosterScoreSync {


    lateinit var localSkillBoosterRepository: LocalSkillBoosterRepository
    lateinit var welcomeDataRepository: OfflineWelcomeDataRepository
    lateinit var studyApi: StudyApi
    lateinit var rxSchedulers: RxSchedulers

    fun initMembersFromAppComponent () {

        localSkillBoosterRepository = EaApp.appComponentGlobal().skillBoosterRepository()
        welcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()
        studyApi = EaApp.appComponentGlobal().studyApi()
        rxSchedulers = EaApp.appComponentGlobal().rxSchedulers()

    }

    fun checkDBForSkillBoosterScores () {

        // Guards against calling this before init, which would otherwise throw
        // UninitializedPropertyAccessException.
        if (::localSkillBoosterRepository.isInitialized) localSkillBoosterRepository.apply {

            val scores = getSkillBoosterScores()

            if (scores == null) Timber.w(" NO SB Scores!") else sendScoreList (scores)
        }

    }

    fun sendScoreList (scores: List<SkillBoosterScore>) {

        Timber.w(" SB Scores ${scores.count()}")

        //TODO is this setup correct ??
        val deviceUserPreference = welcomeDataRepository.getUserPreferencesSimple(0L)

        scores.forEach{ sendScore(it, deviceUserPreference) }

    }

    fun sendScore(score: SkillBoosterScore, userPreferences: UserPreferences) {


        // The network call runs on the network scheduler and the local delete on the background
        // scheduler. Logging runs on the Android UI thread. The error consumer logs the failure,
        // so an error never goes unhandled.
        Observable.just("").observeOn(rxSchedulers.network())
                .flatMap { studyApi.updateSkillBoosterScore(score) }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    localSkillBoosterRepository.removeSkillBoosterScoreByRoomId(score.roomId)
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe(
                        { Timber.w ("Score Response ${it.id}") },
                        { Timber.w (it.localizedMessage)})

    }

}
