package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface StarterLabsInfoDao {

    /**
     * Sorted by labNumber, with rows from all users and languages mixed together.
     */
    @Query("SELECT * FROM starter_labs_list_data ORDER BY labNumber")
    fun getAll(): Flowable<List<StarterLabsInfo>>

    /**
     * The Single fails with EmptyResultSetException when the nid is absent.
     */
    @Query("SELECT * FROM starter_labs_list_data WHERE nid=:nid")
    fun getExerciseInfo(nid: String): Single<StarterLabsInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(starterLabsInfo: StarterLabsInfo)

    @Query("UPDATE starter_labs_list_data SET isFavorite = :isFavorite WHERE nid = :id")
    fun updateFavorite(id: String, isFavorite: Boolean)

    @Update
    fun update(starterLabsInfo: StarterLabsInfo)

    /**
     * Looks up by labRoomId, not nid; null when absent.
     */
    @Query("SELECT * FROM starter_labs_list_data WHERE labRoomId = :id")
    fun getStarterLabById(id: Long): StarterLabsInfo

    /**
     * The Completable is lazy, so nothing is written until it is subscribed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(starterLabsList: List<StarterLabsInfo>): Completable

    @Query("SELECT * FROM starter_labs_list_data WHERE room_id=:user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage ORDER BY labNumber")
    fun getSpecificStarterLab(user: Long, lingua: String, interfaceLanguage: String): Flowable<List<StarterLabsInfo>>

    /**
     * Clears isLocked on the row whose labNumber equals currentStep; no increment is done here.
     * This applies to every user's and language's rows.
     */
    @Query("UPDATE starter_labs_list_data SET isLocked = 0 WHERE labNumber =:currentStep ")
    fun unlockNextStarterLab(currentStep: Int)

    /**
     * Same scope as the unlock: every row with this labNumber is marked completed.
     */
    @Query("UPDATE starter_labs_list_data SET lcompleted = 1 WHERE labNumber =:currentStep")
    fun setToCompleted(currentStep: Int)

    @Query("SELECT COUNT(*) FROM starter_labs_list_data WHERE room_id=:user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage")
    fun getStarterLabCount(user: Long, lingua: String, interfaceLanguage: String): Int
}
