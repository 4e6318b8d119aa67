/*
 * Caches downloaded images by webLink: save replaces rows with the same key, lookups and single
 * deletes match the webLink column, and a clear removes every row.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.LocalImage

@Dao
interface LocalImageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(localImage: LocalImage?)

    /**
     * Reads the whole table but returns only its first row, or null when it is empty.
     */
    @get:Query("SELECT * FROM downloaded_image")
    val localImages: LocalImage?

    @Query("DELETE FROM downloaded_image")
    fun clearAllLocalImages()

    @Query("SELECT * FROM downloaded_image WHERE webLink = :webLink")
    fun getImageWithWebLink(webLink: String?): LocalImage?

    @Query("DELETE FROM downloaded_image WHERE webLink = :webLink")
    fun clearLocalImage(webLink: String?)
}
