/*
 * Saves carousel records, replacing any with the same primary key, and reads one back by
 * carouselType with a blocking call.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.CarouselInfo

@Dao
interface CarouselInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(carouselInfo: CarouselInfo?)

    /**
     * Returns null when no row has this type.
     */
    @Query("SELECT * FROM carousel_table WHERE carouselType = :type")
    fun getCarousel(type: String?): CarouselInfo?
}
