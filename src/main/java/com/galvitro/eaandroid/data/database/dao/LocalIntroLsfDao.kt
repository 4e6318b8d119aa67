/*
 * Stores the intro_lsf row and reads the first one back either as an Rx Single or as a blocking
 * nullable value.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.domain.models.lsf.LocalIntroLsf
import io.reactivex.Single

@Dao
interface LocalIntroLsfDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(intro: LocalIntroLsf?)

    /**
     * The Single fails with an error when the table is empty, while loadIntroSimple returns null
     * instead.
     */
    @Query("SELECT * FROM intro_lsf LIMIT 1")
    fun loadIntro(): Single<LocalIntroLsf>

    @Query("SELECT * FROM intro_lsf LIMIT 1")
    fun loadIntroSimple(): LocalIntroLsf?
}
