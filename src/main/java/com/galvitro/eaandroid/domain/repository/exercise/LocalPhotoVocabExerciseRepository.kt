/*
 * Persists and reads the photo-vocab exercise kept in the local database. The "current" exercise
 * is the one whose id SessionManager.currentPhotoVocabId holds, read once each time a getter is
 * called. The streaming getter subscribes on the background scheduler, while the simple getter
 * queries on the caller's thread and may return null.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import io.reactivex.Flowable

class LocalPhotoVocabExerciseRepository(
        private val db: AppDatabase,
        private val rxSchedulers: RxSchedulers
)
{
    fun saveOfflinePhotoVocabExercise(localPhotoVocabExercise: LocalPhotoVocabExercise){

        db.offlinePhotoVocabExerciseDao().savePhotoVocabExercise(localPhotoVocabExercise)

    }


    fun clearAllFromPhotoVocabExercise(){
        db.offlinePhotoVocabExerciseDao().clearAllFromPhotoVocabExercise()
    }

    fun getCurrentLocalPhotoVocabExercise(): Flowable<LocalPhotoVocabExercise>{
        // The id is read at this call, so a later change to currentPhotoVocabId does not retarget
        // a Flowable already returned. Call again to follow the new id.
        return db.offlinePhotoVocabExerciseDao().getPhotoVocabExerciseById(SessionManager.currentPhotoVocabId)
                .subscribeOn(rxSchedulers.background())
    }

    fun getCurrentLocalPhotoVocabExerciseSimple():LocalPhotoVocabExercise?{
        return db.offlinePhotoVocabExerciseDao().getPhotoVocabExerciseByIdSimple(SessionManager.currentPhotoVocabId)
    }


}
