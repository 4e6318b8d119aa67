/*
 * Manages downloaded_starter_booster_local_info, keyed in every filter by nid, room_id and lingua.
 * A save overwrites a row with the same key. Reads cover the whole table, one item as a stream or
 * blocking value, or just the saved ids. Deletion removes either one item or everything.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo

import io.reactivex.Flowable

@Dao
interface LocalStarterBoosterInfoDao {

    @Query("SELECT * FROM downloaded_starter_booster_local_info")
    fun getLocalStarterBoosterInfos(): List<LocalStarterBoosterInfo>

    /**
     * REPLACE means saving the same key twice keeps only the second row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveStarterBoosterInfo(skillBoosterInfo: LocalStarterBoosterInfo)

    /**
     * Emits the matching row and re-emits on change. Emits nothing while it is missing.
     */
    @Query("SELECT * FROM downloaded_starter_booster_local_info WHERE nid = :id AND room_id = :userId AND lingua = :interfaceLanguage")
    fun getLocalStarterBoosterInfoById(id: Long, userId: Long, interfaceLanguage: String): Flowable<LocalStarterBoosterInfo>

    /**
     * Blocking variant that returns null when there is no match.
     */
    @Query("SELECT * FROM downloaded_starter_booster_local_info WHERE nid = :id AND room_id = :userId AND lingua = :interfaceLanguage")
    fun getLocalStarterBoosterInfoByIdSimple(id: Long, userId: Long, interfaceLanguage: String): LocalStarterBoosterInfo?

    @Query("DELETE FROM downloaded_starter_booster_local_info")
    fun clearAllFromStarterBoosterInfo()

    /**
     * Removes only the row matching all three values. Other languages for the same nid stay.
     */
    @Query("DELETE FROM downloaded_starter_booster_local_info WHERE nid = :id AND room_id = :userId AND lingua = :language")
    fun deleteLocalStarterLab(id: Long, userId: Long, language: String)

    /**
     * Returns an empty list when nothing is saved for the user and language.
     */
    @Query("SELECT nid FROM downloaded_starter_booster_local_info WHERE room_id = :userId AND lingua = :language")
    fun getIdsOfDownloadedStarterBoosters(userId: Long, language: String): Flowable<List<Long>>
}
