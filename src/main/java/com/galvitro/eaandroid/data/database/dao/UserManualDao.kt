/*
 * Stores the user manual sections in UserManualSections. A save replaces each section with the
 * same key, a stream reads them, and clearAll empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.userManual.TopSection

import io.reactivex.Flowable

@Dao
interface UserManualDao {

    /**
     * Applies REPLACE per section in the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveUserManual(sections: List<TopSection>)

    /**
     * Emits the full list, and again after each change. Emits an empty list when there are none.
     */
    @Query("SELECT * FROM UserManualSections")
    fun loadUserManualSections(): Flowable<List<TopSection>>


    @Query("DELETE FROM UserManualSections")
    fun clearAll()
}
