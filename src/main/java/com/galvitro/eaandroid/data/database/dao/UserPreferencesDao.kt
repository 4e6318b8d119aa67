/*
 * Manages user_preferences_data, one row per userId. A save replaces a row with the same key.
 * Reads are observable LiveData or blocking, and single flags are updated in place by userId.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.UserPreferences

import io.reactivex.Single

@Dao
interface UserPreferencesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(userPreferences: UserPreferences)

    /**
     * LiveData is observed on the main thread and refreshed when the table changes. It holds null
     * while the user has no row.
     */
    @Query("SELECT * FROM user_preferences_data WHERE userId = :userId")
    fun get(userId: Long): LiveData<UserPreferences>

    @Query("SELECT * FROM user_preferences_data WHERE userId = :userId")
    fun getSimple(userId: Long): UserPreferences

    /**
     * Returns the number of rows changed: 1 for an existing user, 0 when that user has no
     * preferences row.
     */
    @Query("UPDATE user_preferences_data SET pinyinLessonPrompt = 0 WHERE userId = :userId")
    fun updatePinyinLesson(userId: Long): Single<Int>

    /**
     * Returns the count of changed rows, so 0 means no row exists for the user.
     */
    @Query("UPDATE user_preferences_data SET showTooltips = :enabled WHERE userId = :userId")
    fun enableDisableTips(enabled:Boolean, userId: Long): Single<Int>

    @Query("DELETE FROM user_preferences_data")
    fun clearAll()

    /**
     * Removes only this user's row, leaving others in place.
     */
    @Query("DELETE FROM user_preferences_data WHERE userId = :userId")
    fun clearByUserID(userId: Long)

    /**
     * Overwrites the counter with the given value rather than incrementing it.
     */
    @Query("UPDATE user_preferences_data SET skippedPinyinTimes = :skipedTimes WHERE userId = :userId")
    fun updateSkipedPinyinTimes(userId: Long, skipedTimes: Int)
}
