/*
 * Serves study exercises by passing each request straight to the matching StudyApi call and
 * returning its Observable unchanged. The exception is getVB(userID), which reads the selected
 * video booster and user preferences from the welcome repository, fetches that booster, stamps it
 * with the user's id and language, and saves it offline through vbRepo.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.response.UpdateStarterLabBoosterScoreResponse
import com.galvitro.eaandroid.data.api.response.UpdateVideoBoosterScoreResponse
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation._common.extension.zipWith

import io.reactivex.Observable

class StudyRepository(
        var welcomeRepo: OfflineWelcomeDataRepository,
        var rxSchedulers: RxSchedulers,
        var vbRepo: LocalVideoBoosterRepository,
        var studyApi: StudyApi
) {

    /**
     * Set as a side effect of getVB(userID) and read further down the same chain; it keeps the
     * last preferences until the next call overwrites them.
     */
    var userPreference: UserPreferences? = null

    fun getVB(userID: Long): Observable<LocalVideoBooster> {
        // getUserPreferencesSimple runs as soon as getVB is called, on the caller's thread,
        // because Observable.just takes a value that is already computed; subscribeOn only moves
        // the subscription and the work after it onto the background scheduler.
        return welcomeRepo.getSelectedVideoBooster().toObservable()
                .zipWith(Observable.just(welcomeRepo.getUserPreferencesSimple(userID)))
                .subscribeOn(rxSchedulers.background())
                .doOnNext { userPreference = it.second }
                .flatMap {
                    // The uid and nid are narrowed to Int, and the fetched booster replaces the
                    // pair for the steps below.
                    studyApi.getVideoBooster(it.second.uid.toInt(), it.first.videoBooster.nid.toInt(), true, SessionManager.welcomeVersion)
                }
                .doOnNext { it.userId = userID }
                .doOnNext { it.lingua = userPreference!!.lingua }
                .doOnNext { vbRepo.saveOfflineVideoBoosterData(it) }
    }

    fun getVB(uid: Int, nit: Int, newContainer: Boolean, version: Int): Observable<LocalVideoBooster> {
        return studyApi.getVideoBooster(uid, nit, newContainer, version)
    }

    fun getSLBooster(nid: Int, translationLanguage: String): Observable<LocalStarterBooster> {
        return studyApi.getStarterLabBooster(nid, translationLanguage)
    }

    fun getSB(uid: Int, nid: Int, translationLanguage: String): Observable<LocalSkillBooster> {
        return studyApi.getSkillBooster(uid, nid,translationLanguage)
    }

    fun getPV(nid: Int, translationLanguage: String, level: String, newContainerSize: Boolean, version: Int): Observable<LocalPhotoVocab> {
        return studyApi.getPhotoVocabs(nid, translationLanguage,  level, newContainerSize, version)
    }


    fun getVisualSB(uid: Int, nid: Int, translationLanguage: String): Observable<VisualSkillBooster> {
        return studyApi.getVisualSkillBooster(uid, nid, translationLanguage)
    }

    fun updateSLBoosterScore(score: StarterLabBoosterScore): Observable<UpdateStarterLabBoosterScoreResponse> {
        return studyApi.updateStarterLabBoosterScore(score)
    }

    fun updateVBScore(score: VideoBoosterScore): Observable<UpdateVideoBoosterScoreResponse> {
        return studyApi.updateVideoBoosterScore(score)
    }

    fun updatePVScore(score: PhotoVocabScore): Observable<UpdateStarterLabBoosterScoreResponse> {
        return studyApi.updatePhotoVocabScore(score)
    }

    /**
     * When the argument is omitted it defaults to "fr"; an explicit null throws at the !! before
     * the API call.
     */
    fun getVideoVocab(nid: Int, translationLanguage: String? = "fr"): Observable<VideoVocab> {
        return studyApi.getVideoVocab(nid, translationLanguage!!)
    }
}
