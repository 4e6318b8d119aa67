/*
 * Wraps the video vocab DAO of AppDatabase with blocking reads and writes plus Flowable queries;
 * saveVVInBackground also removes the oldest entry that is not downloaded after each insert.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab

import io.reactivex.Flowable

class VideoVocabRepository(private val db: AppDatabase) {

    fun saveVV(localVV: LocalVideoVocab) {
        db.videoVocabDao().insert(localVV)
    }

    fun checkIfExerciseExists(id: Long): Boolean {
        return db.videoVocabDao().countByID(id) > 0
    }

    fun getVVByID(id: Long): LocalVideoVocab {
        return db.videoVocabDao().loadVVbyID(id)
    }

    fun getVVByIDFlowable(id: Long): Flowable<LocalVideoVocab> {
        return db.videoVocabDao().loadVVbyIDFlowable(id)
    }

    fun getAllVV(): Flowable<List<LocalVideoVocab>> {
        return db.videoVocabDao().loadAllVVFlowable()
    }

    // among the video vocabs that are not downloaded,
    // if there are more than 3, delete the oldest one
    fun saveVVInBackground(localVV: LocalVideoVocab) {
        db.videoVocabDao().insert(localVV)
        // The insert runs first, so the new entry is counted here, and sorting by ascending
        // timestamp puts the oldest entry at index 0.
        val localVVs = db.videoVocabDao().loadAllVV().filterNot { it.videoVocab.isDownloaded }.sortedBy { it.timestamp }.toMutableList()
        // Only one row is removed per call: for example, 4 entries that are not downloaded become
        // 3, but 5 would become 4.
        if (localVVs.size > 3) {
            db.videoVocabDao().deleteById(localVVs[0].id)
        }
    }

    fun clearAll() {
        db.videoVocabDao().clear()
    }
}
