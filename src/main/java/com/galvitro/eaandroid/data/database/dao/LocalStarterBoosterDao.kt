/*
 * Stores and reads rows of local_starter_booster_data. The single-item lookups key on nid, room_id
 * and lingua, and each comes in three forms: stream, optional and blocking nullable. The bulk
 * lookup by ids and the unfiltered stream ignore the language, so those results can mix languages
 * for one user.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface LocalStarterBoosterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveStarterBoosterData(starterBooster: LocalStarterBooster)

    @Query("SELECT * FROM local_starter_booster_data")
    fun getLocalStarterBoosters(): List<LocalStarterBooster>

    /**
     * Flowable form: stays subscribed and emits again whenever the table changes.
     */
    @Query("SELECT * FROM local_starter_booster_data WHERE nid =:id AND room_id=:userId AND lingua =:language  ")
    fun getLocalStarterBoosterById(id: Long, userId: Long, language: String): Flowable<LocalStarterBooster>

    /**
     * Maybe form: emits the row once, or completes empty when none matches.
     */
    @Query("SELECT * FROM local_starter_booster_data WHERE nid =:id AND room_id=:userId AND lingua =:language")
    fun getLocalStarterBoosterByIdMaybe(id: Long, userId: Long, language: String): Maybe<LocalStarterBooster>

    @Query("SELECT * FROM local_starter_booster_data WHERE nid =:id AND room_id=:userId AND lingua =:language")
    fun getLocalStarterBoosterByIdSimple(id: Long, userId: Long, language: String): LocalStarterBooster?

    @Query("DELETE FROM local_starter_booster_data")
    fun clearAllFromStarterBoosterData()

    /**
     * Typed to a single object, so only the first row of the whole table is emitted, and nothing
     * while the table is empty.
     */
    @Query("SELECT * FROM local_starter_booster_data ")
    fun getAllStarterLabsData(): Flowable<LocalStarterBooster>

    /**
     * Filters by ids and user only. An item saved in two languages appears once per language.
     */
    @Query("SELECT * FROM local_starter_booster_data WHERE nid IN (:ids) AND room_id=:userId")
    fun getDownloadedStarterBoostersFromIds(ids: List<Long>, userId: Long): Flowable<List<LocalStarterBooster>>
}
