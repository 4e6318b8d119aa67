/*
 * Manages video_favourite rows: single or bulk saves replace rows with the same primary key, the
 * Flowable read filters by user and lingua, and deletes remove one favourite or all.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.Favourite
import io.reactivex.Flowable

@Dao
interface FavouriteVideosDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVideoFavourite(videoFavourite: Favourite?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVideoFavouriteList(favorites: List<Favourite?>?)

    /**
     * Blocking read that returns null when no favourite has this id.
     */
    @Query("SELECT * FROM video_favourite where id = :id")
    fun getFavoriteByIdSimple(id: Long): Favourite?

    @Query("SELECT * FROM video_favourite WHERE userId = :userId AND lingua = :lingua")
    fun getAllUsersFavoriteItemsFilteredBySelectedLingua(
        userId: Long,
        lingua: String?
    ): Flowable<List<Favourite>>

    @Query("DELETE FROM video_favourite")
    fun clearAll()

    /**
     * All three columns must match, and a null lingua never equals anything in SQL, so such a call
     * deletes nothing.
     */
    @Query("DELETE FROM video_favourite WHERE id = :id AND userId = :userId AND lingua = :lingua")
    fun deleteFromFavorites(
        id: Long,
        userId: Long,
        lingua: String?
    )
}
