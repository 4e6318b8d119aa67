/*
 * Uploads locally stored photo vocab scores to the study API and deletes each local row once the
 * server answers for it. initMembersFromAppComponent must run first to fill the lateinit fields
 * from the app component. checkDbForPhotoVocabScore then reads the stored scores and passes them
 * to sendScoreList, which starts one separate Rx upload per score. A failed upload leaves its row
 * in place, so a later check sends it again.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import io.reactivex.Observable
import timber.log.Timber

object PhotoVocabScoreSync {


    lateinit var localPhotoVocabRepository: LocalPhotoVocabRepository
    lateinit var welcomeDataRepository: OfflineWelcomeDataRepository
    lateinit var studyAdapter: StudyApi
    lateinit var rxSchedulers: RxSchedulers


    fun initMembersFromAppComponent () {

        localPhotoVocabRepository = EaApp.appComponentGlobal().localPhotoVocabRepository()
        welcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()
        studyAdapter = EaApp.appComponentGlobal().studyApi()
        rxSchedulers = EaApp.appComponentGlobal().rxSchedulers()

    }

    fun checkDbForPhotoVocabScore () {

        // If init has not run yet, the check does nothing instead of throwing on the lateinit
        // field.
        if (::localPhotoVocabRepository.isInitialized) localPhotoVocabRepository.apply {

            val scores = getPhotoVocabScores()

            // An empty list still reaches sendScoreList, which logs a count of 0 and sends
            // nothing.
            if (scores == null) Timber.w(" NO PV Scores!") else sendScoreList (scores)
        }

    }

    private fun sendScoreList (scores: List<PhotoVocabScore>) {

        Timber.w(" SL Scores ${scores.count()}")

        //TODO is this setup correct ??
        val deviceUserPreference = welcomeDataRepository.getUserPreferencesSimple(0L)

        scores.forEach{ sendScore(it, deviceUserPreference) }

    }

    private fun sendScore(score: PhotoVocabScore, userPreferences: UserPreferences) {


        // The flatMap runs on the network scheduler because observeOn comes before it. The delete
        // in doOnNext runs on the background scheduler, and only after the API emits a response.
        Observable.just("").observeOn(rxSchedulers.network())
                .flatMap { studyAdapter.updatePhotoVocabScore(score) }
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    Timber.w ("Score Response ${it.id}") //TODO use or remove local
                    localPhotoVocabRepository.removePhotoVocabScoreByRoomId(score.roomId)
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnError{ Timber.w (it.localizedMessage) }
                .subscribe({  }, {  })

    }

}
