/*
 * Stores and looks up rows of downloaded_photo_vocab_local_info. Every filtered query matches one
 * item by nid, room_id and lingua together. Callers save a row, then read it once or as a stream,
 * count it, or delete it using that same three-value key.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo

import io.reactivex.Flowable

@Dao
interface LocalPhotoVocabInfoDao {

    @Query("SELECT * FROM downloaded_photo_vocab_local_info")
    fun getPhotoVocabInfos(): List<LocalPhotoVocabInfo>

    /**
     * Uses Room's default conflict handling, so saving a row whose key already exists throws
     * instead of replacing it. checkIfPhotoVocabExistsInDB lets a caller test for the row first.
     */
    @Insert
    fun savePhotoVocabInfo(photoVocab: LocalPhotoVocabInfo)

    @Query("SELECT * FROM downloaded_photo_vocab_local_info WHERE nid =:id AND room_id=:userId AND lingua=:interfaceLanguage")
    fun getCurrentPhotoVocabInfoSimple(id: Long, userId:Long, interfaceLanguage:String): LocalPhotoVocabInfo?

    @Query("SELECT * FROM downloaded_photo_vocab_local_info WHERE nid =:id AND room_id=:userId AND lingua=:interfaceLanguage")
    fun getPhotoVocabInfoById(id: Long, userId:Long, interfaceLanguage:String): Flowable<LocalPhotoVocabInfo>

    /**
     * Returns 0 when nothing matches. Any value above 0 means a row with this id, user and
     * language is already saved.
     */
    @Query("SELECT count(*)FROM downloaded_photo_vocab_local_info WHERE nid =:id AND room_id=:userId AND lingua=:interfaceLanguage")
    fun checkIfPhotoVocabExistsInDB(id: Long, userId:Long, interfaceLanguage:String): Int

    @Query("DELETE FROM downloaded_photo_vocab_local_info WHERE nid = :id AND room_id = :userId AND lingua = :language")
    fun deleteLocalPhotoVocab(id: Long, userId: Long, language: String)

    /**
     * Returns ids only, for one user and language. The Flowable emits a fresh list each time the
     * table changes, and an empty list when nothing is saved.
     */
    @Query("SELECT nid FROM downloaded_photo_vocab_local_info WHERE room_id = :userId AND lingua = :language")
    fun getIdsOfDownloadedPhotoVocabs(userId: Long, language: String): Flowable<List<Long>>
}
