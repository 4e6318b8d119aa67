/*
 * Reads and writes photo_vocabs_data. Rows carry a user (room_id), a study language and an
 * interface language, and most reads are scoped to all three. Carousel reads are ordered by
 * carousel_row_id. The search queries differ in which text columns they match, and saves replace
 * rows with the same key. Favorites are toggled in place by nid.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface PhotoVocabsInfoDao {

    /**
     * Ordered by carousel_row_id, and re-emitted whenever the table changes.
     */
    @Query("SELECT * FROM photo_vocabs_data WHERE room_id=:user AND lingua = :lingua AND lingua_interface = :interfaceLanguage ORDER BY carousel_row_id")
    fun getAllPhotoVocabsForCurrentPreferences(user: Long, lingua: String, interfaceLanguage:String): Flowable<List<PhotoVocabsInfo>>

    /**
     * Matches nid alone, across all users and languages. Room's Single fails with an error when no
     * row exists.
     */
    @Query("SELECT * FROM photo_vocabs_data WHERE nid=:nid")
    fun getExerciseInfo(nid: String): Single<PhotoVocabsInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(photoVocabsInfo: PhotoVocabsInfo)

    /**
     * Matches by primary key. If no stored row has that key, nothing changes and nothing is
     * thrown.
     */
    @Update
    fun update(photoVocabsInfo: PhotoVocabsInfo)

    /**
     * Sets isFavorite on every row with this nid, whatever its user or language.
     */
    @Query("UPDATE photo_vocabs_data SET isFavorite = :isFavorite WHERE nid = :id")
    fun updateFavorite(id: String, isFavorite: Boolean)

    @Query("SELECT * FROM photo_vocabs_data")
    fun getAll(): Flowable<List<PhotoVocabsInfo>>

    /**
     * Filters by user and study language but not by interface language. Returns null when none
     * match, and the first row when several do.
     */
    @Query("SELECT * FROM PHOTO_VOCABS_DATA WHERE nid=:exerciseId AND room_id=:userId AND lingua=:lingua ")
    fun getPhotoVocabById(userId: Long, lingua: String, exerciseId: Long): PhotoVocabsInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(photoVocabsList: List<PhotoVocabsInfo>)

    /**
     * Only rows with isTranslated = 1 are searched, and only on name. The caller adds the
     * wildcards, for example "%dog%".
     */
    @Query("SELECT * FROM photo_vocabs_data WHERE room_id=:user AND lingua = :lingua AND lingua_interface = :interfaceLanguage AND name LIKE :text AND isTranslated = 1 ")
    fun getAllPhotoVocabsForTextBasic(user: Long, lingua: String, interfaceLanguage: String, text: String): List<PhotoVocabsInfo>

    /**
     * A row matches if either title or subtitle fits the same pattern.
     */
    @Query("SELECT * FROM photo_vocabs_data WHERE room_id=:user AND lingua = :lingua AND lingua_interface = :interfaceLanguage AND (title LIKE :text OR subtitle LIKE :text) ")
    fun getAllPhotoVocabsForTextTitle(user: Long, lingua: String, interfaceLanguage: String, text: String): List<PhotoVocabsInfo>

    /**
     * A row matches when any one of the five text columns fits the pattern. For example, "%run%"
     * returns a row whose name has no "run" but whose meaning does.
     */
    @Query("SELECT * FROM photo_vocabs_data WHERE room_id=:user AND lingua = :lingua AND lingua_interface = :interfaceLanguage AND (name LIKE :text OR definition LIKE :text OR suggestedExpressions LIKE :text OR meaning LIKE :text OR authorDescription LIKE :text)")
    fun getAllPhotoVocabsForTextAdvanced(user: Long, lingua: String, interfaceLanguage: String, text: String): List<PhotoVocabsInfo>

    /**
     * Counts all rows in scope for the user and both languages, with no filter on carouselKey.
     */
    @Query("SELECT COUNT(*) FROM photo_vocabs_data WHERE room_id=:user AND lingua=:lingua AND lingua_interface=:interfaceLanguage")
    fun getPhotoVocabsInCaruselCount(user: Long, lingua: String, interfaceLanguage:String): Int

    /**
     * Returns one carousel's rows for the user and both languages, in carousel_row_id order.
     * Returns an empty list when the key is unknown.
     */
    @Query("SELECT * FROM photo_vocabs_data WHERE room_id=:user AND lingua = :lingua AND lingua_interface = :interfaceLanguage AND carouselKey = :carouselKey ORDER BY carousel_row_id")
    fun getSpecificPhotoVocab(user: Long, lingua: String, interfaceLanguage:String, carouselKey: String): List<PhotoVocabsInfo>
}
