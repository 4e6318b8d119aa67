/*
 * Wraps the DAOs of AppDatabase for four exercise kinds (video boosters, skill boosters, photo
 * vocabs and starter labs), plus their carousels and the photo-vocab expression pool. Each kind
 * follows the same pattern: single and list saves, a favourite update keyed by nid, filtered reads
 * by user, lingua and interface language, and score changes that load a row by id, alter it and
 * save it back. Some lookups take that scope as arguments, while others read it from
 * SessionManager at call time, so those depend on the session being set first. Reactive reads hand
 * back RxJava types that the caller must subscribe to.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsExrpessionsPool
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import timber.log.Timber

class ExerciseInfoRepository(private val db: AppDatabase) {

    fun saveCarouselInfo(carouselInfo: CarouselInfo) {
        db.carouselInfoDao().save(carouselInfo)
    }

    /**
     * Never returns null. When no carousel is stored for the type, a freshly constructed default
     * CarouselInfo is returned, so callers cannot tell a missing row from a stored one by
     * nullness.
     */
    fun getSpecificCarousel(type: String): CarouselInfo {
        return db.carouselInfoDao().getCarousel(type) ?: CarouselInfo()
    }

    fun saveVideoBooster(videoBoosterInfo: VideoBoosterInfo) {
        db.videoBoosterInfoDao().insert(videoBoosterInfo)
    }

    fun updateVideoBoosterFavorite(videoBoosterInfo: VideoBoosterInfo) {
        // Only the favourite flag is written, matched by nid, and every other field of the passed
        // object is ignored.
        db.videoBoosterInfoDao().updateFavorite(videoBoosterInfo.nid, videoBoosterInfo.favourite)
    }

    fun saveVideoBoosterList(list: List<VideoBoosterInfo>, userId: Long = 0, lingua: String = "") {
        db.videoBoosterInfoDao().insertAll(list)
    }

    fun getSpecificVideoBoosters(
        userId: Long,
        lingua: String,
        interfaceLanguage: String, carouselKey: String
    ): List<VideoBoosterInfo> {
        return db.videoBoosterInfoDao().getSpecificVideoBooster(userId, lingua, interfaceLanguage, carouselKey)
    }

    fun getVBsInCarouselsCount(userId: Long, lingua: String, interfaceLanguage: String): Int {
        return db.videoBoosterInfoDao().getVideoBoostersInCarouselsCount(userId, lingua, interfaceLanguage)
    }

    fun getAllVideoForCurrentUserBoosters(
        userId: Long,
        lingua: String,
        interfaceLanguage: String
    ): Flowable<List<VideoBoosterInfo>> {
        return db.videoBoosterInfoDao().getAllVideoForCurrentUserBoosters(userId, lingua, interfaceLanguage)
    }

    fun updateVideoBoosterScore(id: Long, newScore: Int) {
        // Load, modify, then write back: the amount is added to the stored score and the whole row
        // is inserted again, and an unknown id does nothing. For example, a stored 40 plus 15
        // saves 55, so repeated calls accumulate.
        val vb = db.videoBoosterInfoDao().getVideoBoosterById(id) ?: return
        vb.score = vb.score + newScore
        saveVideoBooster(vb)
    }

    fun replaceVideoBoosterScore(id: Long, newScore: Int) {
        val vb = db.videoBoosterInfoDao().getVideoBoosterById(id) ?: return
        // The stored score is overwritten rather than added to, so a stored 40 with 15 saves 15.
        vb.score = newScore
        saveVideoBooster(vb)
    }

    /**
     * The id is matched together with the user, lingua and interface language read from
     * SessionManager when this runs. A row from another session scope therefore yields null even
     * though the id exists.
     */
    fun getVideoBoosterById(id: Long): VideoBoosterInfo? {
        return db.videoBoosterInfoDao()
            .getVideoBoosterByRoomID(
                SessionManager.userId,
                SessionManager.currentLingua,
                SessionManager.userPreferences.interfaceLanguage,
                id
            )
    }

    fun saveSkillBooster(skillBoosterInfo: SkillBoosterInfo) {
        db.skillBoosterInfoDao().insert(skillBoosterInfo)
    }

    fun updateSkillBoosterFavorite(skillBoosterInfo: SkillBoosterInfo) {
        db.skillBoosterInfoDao().updateFavorite(skillBoosterInfo.nid, skillBoosterInfo.favourite)
    }

    fun saveSkillBoosterList(list: List<SkillBoosterInfo>, userId: Long = 0, lingua: String = "") {
        db.skillBoosterInfoDao().insertAll(list)
    }

    fun getSpecificSkillBoosters(
        userId: Long,
        lingua: String,
        interfaceLanguage: String, carouselKey: String
    ): List<SkillBoosterInfo> {
        return db.skillBoosterInfoDao().getSpecificSkillBooster(userId, lingua, interfaceLanguage, carouselKey)
    }

    fun getSBsInCarouselCount(userId: Long, lingua: String, interfaceLanguage: String): Int {
        return db.skillBoosterInfoDao().getSkillBoostersInCarouselCount(userId, lingua, interfaceLanguage)
    }

    fun updateSkillBoosterScore(id: Long, newScore: Int) {
        // Unlike the video booster update, this overwrites the score instead of adding to it. A
        // stored 40 with 15 saves 15, and a missing id returns without change.
        val sb = db.skillBoosterInfoDao().getSkillBoosterById(id) ?: return
        sb.score = newScore
        // Logs the score that is about to be saved, at warning level.
        Timber.w("SCORE UPDATE -> NEW SCORE: ${sb.score}")
        saveSkillBooster(sb)
    }

    fun getSkillBoosterByID(id: Long) = db.skillBoosterInfoDao().getSkillBoosterById(id)

    fun savePhotoVocab(photoVocabsInfo: PhotoVocabsInfo) {
        db.photoVocabsInfoDao().insert(photoVocabsInfo)
    }

    fun updatePhotoVocabFavorite(photoVocabsInfo: PhotoVocabsInfo) {
        db.photoVocabsInfoDao().updateFavorite(photoVocabsInfo.nid, photoVocabsInfo.favourite)
    }

    fun savePhotoVocabList(list: List<PhotoVocabsInfo>, userId: Long = 0, lingua: String = "") {
        db.photoVocabsInfoDao().insertAll(list)
    }

    fun saveAllPhotoVocabData(
        exercises: List<PhotoVocabsInfo>,
        carouselInfo: CarouselInfo,
        photoVocabsExrpessionsPool: List<PhotoVocabsExrpessionsPool>
    ) {

        // The exercises and carousel are written first, and then the expression pool is emptied
        // and refilled. After this only the passed expressions remain in the pool, and none from
        // earlier saves.
        db.photoVocabsInfoDao().insertAll(exercises)
        db.carouselInfoDao().save(carouselInfo)
        db.photoVocabsExpressionsPoolDao().clear()
        db.photoVocabsExpressionsPoolDao().addExpressions(photoVocabsExrpessionsPool)
    }

    fun getSpecificPhotoVocab(
        userId: Long,
        lingua: String,
        interfaceLanguage: String, carouselKey: String
    ): List<PhotoVocabsInfo> {
        return db.photoVocabsInfoDao().getSpecificPhotoVocab(userId, lingua, interfaceLanguage, carouselKey)
    }

    fun getPVsInCarouselCount(userId: Long, lingua: String, interfaceLanguage: String): Int {
        return db.photoVocabsInfoDao().getPhotoVocabsInCaruselCount(userId, lingua, interfaceLanguage)
    }

    fun getAllPhotoVocabsForCurrentUserPrefernces(
        userId: Long,
        lingua: String,
        interfaceLanguage: String
    ): Flowable<List<PhotoVocabsInfo>> {
        return db.photoVocabsInfoDao().getAllPhotoVocabsForCurrentPreferences(userId, lingua, interfaceLanguage)
    }

    fun getPhotoVocabById(id: Long): PhotoVocabsInfo? {
        // Scoped by the session's user and lingua only, whereas getVideoBoosterById also matches
        // the interface language.
        return db.photoVocabsInfoDao().getPhotoVocabById(SessionManager.userId, SessionManager.currentLingua, id)
    }

    fun saveStarterLab(starterLabsInfo: StarterLabsInfo) {
        db.starterLabsInfoDao().insert(starterLabsInfo)
    }

    fun updateStarterLabFavorite(starterLabsInfo: StarterLabsInfo) {
        db.starterLabsInfoDao().updateFavorite(starterLabsInfo.nid, starterLabsInfo.favourite)
    }

    fun saveStarterLabsList(
        list: List<StarterLabsInfo>,
        userId: Long = 0,
        lingua: String = ""
    ): Completable {
        // Returns the DAO's Completable, so the caller decides when and on which scheduler the
        // insert is subscribed.
        return db.starterLabsInfoDao().insertAll(list)
    }

    fun getSpecificStarterLabs(
        userId: Long,
        lingua: String,
        interfaceLanguage: String
    ): Flowable<List<StarterLabsInfo>> {
        return db.starterLabsInfoDao().getSpecificStarterLab(userId, lingua, interfaceLanguage)
    }

    fun getSLsCount(userId: Long, lingua: String, interfaceLanguage: String): Int {
        return db.starterLabsInfoDao().getStarterLabCount(userId, lingua, interfaceLanguage)
    }

    fun updateStarterLabScore(id: Long, newScore: Int) {
        val sb = db.starterLabsInfoDao().getStarterLabById(id)
        if (sb == null) return
        // Adds to the stored score like the video booster update, so a stored 20 plus 10 saves 30.
        // A missing id returned early above.
        sb.score = sb.score + newScore
        saveStarterLab(sb)
    }

    fun getStarterLabByID(id: Long) = db.starterLabsInfoDao().getStarterLabById(id)

    /**
     * Marks the given step as completed, then unlocks the lab after it. Both calls are keyed by
     * the same step number, and touch only the labs of this user, lingua and interface language.
     */
    fun unlockNextStarterLab(starterLabStep: Int, userId: Long, lingua: String, interfaceLanguage: String) {
        db.starterLabsInfoDao().setToCompleted(starterLabStep, userId, lingua, interfaceLanguage)
        db.starterLabsInfoDao().unlockNextStarterLab(starterLabStep, userId, lingua, interfaceLanguage)
    }

    fun getSearchedExpressions(
        id: Long,
        lingua: String,
        interfaceLanguage: String,
        searchQuery: String,
        isTranslated: Boolean
    ): Single<List<String>> {
        // Passes the search text and translation flag straight to the pool DAO. The Single emits
        // the matching expression strings.
        return db.photoVocabsExpressionsPoolDao()
            .getSearchedExpressions(id, lingua, interfaceLanguage, searchQuery, isTranslated)
    }

    fun getSelectedExerciseInfo(nid: String, exerciseType: String): Any? {
        // The type is upper-cased before it is compared with the ExerciseType names, so
        // "photo_vocab" and "Photo_Vocab" both select PHOTO_VOCAB, and any other string yields
        // null. The result is Any?, so callers must cast it according to the type they passed.
        return when (exerciseType.toUpperCase()) {
            ExerciseType.PHOTO_VOCAB.name -> {
                db.photoVocabsInfoDao().getExerciseInfo(nid)
            }
            ExerciseType.SKILL_BOOSTER.name -> db.skillBoosterInfoDao().getExerciseInfo(nid)
            ExerciseType.VIDEO_BOOSTER.name -> db.videoBoosterInfoDao().getExerciseInfo(nid)
            ExerciseType.STARTER_LAB.name -> db.starterLabsInfoDao().getExerciseInfo(nid)
            else -> {
                null
            }
        }
    }

    fun getSkillBoosterInfo(nid: String, interfaceLanguage: String): Single<SkillBoosterInfo> {
        // Unlike the skill-booster branch of getSelectedExerciseInfo, this DAO call also takes the
        // interface language and returns a Single instead of a plain value.
        return db.skillBoosterInfoDao().getExerciseInfo(nid, interfaceLanguage)
    }
}
