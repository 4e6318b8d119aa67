/*
 * Stores users in user_data. The current user is whichever row has isLoggedIn = 1. Sign-out clears
 * that flag on every row, and clear deletes them all.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.User

import io.reactivex.Flowable

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(user: User)

    /**
     * Null when nobody is logged in. The first such row if several are flagged.
     */
    @Query("SELECT * FROM user_data WHERE isLoggedIn = 1")
    fun get(): User?

    @Query("SELECT * FROM user_data WHERE isLoggedIn = 1")
    fun getFlowable(): Flowable<User>

    /**
     * Sets isLoggedIn to 0 on every row, so get returns null afterwards.
     */
    @Query("UPDATE user_data SET isLoggedIn = 0")
    fun signOutUsers()

    @Query("DELETE FROM user_data")
    fun clear()

    /**
     * The subquery yields a single _id, as SQLite takes the first row of a scalar subquery.
     * Exactly one row is updated, chosen without looking at isLoggedIn.
     */
    @Query("UPDATE user_data SET activity = :activity WHERE _id = (select _id from user_data)")
    fun updateUserActivity(activity: String)


    /**
     * Reads activity from the same single row that updateUserActivity targets. Null when the table
     * is empty.
     */
    @Query("select activity from user_data where _id = (select _id from user_data)")
    fun getUserActivity(): String?
}
