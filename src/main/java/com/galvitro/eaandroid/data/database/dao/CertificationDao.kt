/*
 * Saves, observes and clears certification_table; insert replaces a row with the same primary key.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.Certification
import io.reactivex.Flowable

@Dao
interface CertificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(certification: Certification?)

    /**
     * The Flowable emits the first row each time the table changes and emits nothing while the
     * table is empty.
     */
    @get:Query("SELECT * FROM certification_table")
    val all: Flowable<Certification>

    @Query("DELETE FROM certification_table")
    fun clear()
}
