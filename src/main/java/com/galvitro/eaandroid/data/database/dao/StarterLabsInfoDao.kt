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
     * Unsorted, with rows from all users and languages mixed together.
     */
    @Query("SELECT * FROM starterLabsInfo")
    fun getAll(): Flowable<List<StarterLabsInfo>>

    /**
     * The Single fails with EmptyResultSetException when the nid is absent.
     */
    @Query("SELECT * FROM starterLabsInfo WHERE nid=:nid")
    fun getExerciseInfo(nid: String): Single<StarterLabsInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(starterLabsInfo: StarterLabsInfo)

    @Query("UPDATE starterLabsInfo SET favourite = :isFavorite WHERE nid = :id")
    fun updateFavorite(id: String, isFavorite: Boolean)

    @Update
    fun update(starterLabsInfo: StarterLabsInfo)

    /**
     * Looks up by roomID; null when absent.
     */
    @Query("SELECT * FROM starterLabsInfo WHERE roomID = :id")
    fun getStarterLabById(id: Long): StarterLabsInfo?

    /**
     * The Completable is lazy, so nothing is written until it is subscribed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(starterLabsList: List<StarterLabsInfo>): Completable

    @Query("SELECT * FROM starterLabsInfo WHERE userID = :user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage")
    fun getSpecificStarterLab(user: Long, lingua: String, interfaceLanguage: String): Flowable<List<StarterLabsInfo>>

    /**
     * Clears locked on the rows of this user and language whose step follows currentStep.
     */
    @Query("UPDATE starterLabsInfo SET locked = 0 WHERE step = :currentStep + 1 AND userID = :user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage")
    fun unlockNextStarterLab(currentStep: Int, user: Long, lingua: String, interfaceLanguage: String)

    /**
     * Same scope as the unlock: this user's and language's rows with this step are marked completed.
     */
    @Query("UPDATE starterLabsInfo SET completed = 1 WHERE step = :currentStep AND userID = :user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage")
    fun setToCompleted(currentStep: Int, user: Long, lingua: String, interfaceLanguage: String)

    @Query("SELECT COUNT(*) FROM starterLabsInfo WHERE userID = :user AND lingua = :lingua AND interfaceLanguage = :interfaceLanguage")
    fun getStarterLabCount(user: Long, lingua: String, interfaceLanguage: String): Int
}
