/*
 * Stores downloaded photo vocabulary rows, each found by id together with userId, lingua,
 * interface_language and, in most lookups, level. The same lookup comes as a Flowable that
 * re-emits on table changes, a Maybe read once, and a blocking nullable read. allPhotoVocabData
 * and getDownloadedPhotoVocabs also require downloaded = 1; the id lookups do not.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface LocalPhotoVocabDao {
    /**
     * Insert replaces the whole row when its primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePhotoVocabData(localPhotoVocab: LocalPhotoVocab?)

    /**
     * LIMIT 1 returns at most one downloaded row, belonging to any user or lingua.
     */
    @get:Query("SELECT * FROM downloaded_photo_vocabulary WHERE downloaded = 1 LIMIT 1")
    val allPhotoVocabData: Flowable<LocalPhotoVocab>

    /**
     * A null lingua, interfaceLanguage or level never matches in SQL, so such calls find nothing;
     * the Flowable emits nothing until a matching row exists.
     */
    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE id = :id AND userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage AND level = :level  LIMIT 1")
    fun getLocalPhotoVocabById(
        id: Long,
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?,
        level: String?
    ): Flowable<LocalPhotoVocab>

    /**
     * Uses the same filter as getLocalPhotoVocabById, read once on the calling thread, and returns
     * null when nothing matches.
     */
    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE id = :id AND userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage AND level = :level  LIMIT 1")
    fun getDownloadedPhotoVocabByIdSimple(
        id: Long,
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?,
        level: String?
    ): LocalPhotoVocab?

    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE id = :id AND userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage LIMIT 1")
    fun getLocalPhotoVocabByIdSimple(
        id: Long,
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?
    ): LocalPhotoVocab?

    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE id = :id AND userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage AND level = :level LIMIT 1")
    fun getLocalPhotoVocabByIdAndLevelMaybe(
        id: Long,
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?,
        level: String?
    ): Maybe<LocalPhotoVocab>

    /**
     * Runs the same query as the Maybe lookup above, which completes empty when nothing matches;
     * this one keeps watching the table.
     */
    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE id = :id AND userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage AND level = :level LIMIT 1")
    fun getLocalPhotoVocabByIdAndLevel(
        id: Long,
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?,
        level: String?
    ): Flowable<LocalPhotoVocab>

    /**
     * Emits an empty list when nothing matches and a new list on every change.
     */
    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage AND downloaded = 1 AND level = :level")
    fun getDownloadedPhotoVocabs(
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?,
        level: String?
    ): Flowable<List<LocalPhotoVocab>>

    /**
     * Room expands ids into one placeholder per element; unlike getDownloadedPhotoVocabs, rows
     * with downloaded = 0 are included.
     */
    @Query("SELECT * FROM downloaded_photo_vocabulary WHERE id IN(:ids) AND userId = :userId AND lingua = :lingua AND interface_language = :interfaceLanguage AND level = :level")
    fun getDownloadedPhotoVocabsFromIds(
        ids: List<Long?>?,
        userId: Long,
        lingua: String?,
        interfaceLanguage: String?,
        level: String?
    ): Flowable<List<LocalPhotoVocab>>

    @Query("DELETE FROM downloaded_photo_vocabulary")
    fun clearAllFromPhotoVocabData()

    /**
     * Deletes only the row matching all five columns; == is the same comparison as = in SQLite.
     */
    @Query("DELETE FROM downloaded_photo_vocabulary WHERE id == :id AND userId = :userId AND lingua = :language AND interface_language = :interfaceLanguage AND level = :level")
    fun deleteLocalPhotoVocab(
        id: Long,
        userId: Long,
        language: String?,
        interfaceLanguage: String?,
        level: String?
    )
}
