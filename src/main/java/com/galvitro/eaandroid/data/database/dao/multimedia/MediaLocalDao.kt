/*
 * Room DAO for MediaLocalLink rows: both save overloads replace rows on primary-key conflict, and
 * reads come as a blocking list, a Flowable that re-emits on table change, or a lookup by
 * remoteLink.
 */
package com.galvitro.eaandroid.data.database.dao.multimedia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.domain.models.multimedia.MediaLocalLink
import io.reactivex.Flowable

@Dao
interface MediaLocalDao
{
    @Query("DELETE FROM MediaLocalLink")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(objList : List<MediaLocalLink>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(obj : MediaLocalLink)

    @Query("SELECT * FROM MediaLocalLink")
    fun getAll(): List<MediaLocalLink>

    @Query("SELECT * FROM MediaLocalLink")
    fun getAllFlowable(): Flowable<List<MediaLocalLink>>

    // Gives 0 when no row has that remoteLink, so callers can check existence before calling
    // getByUrl.
    @Query("SELECT COUNT(remoteLink) FROM MediaLocalLink  WHERE remoteLink = :url")
    fun countByUrl(url: String): Int

    @Query("SELECT * FROM MediaLocalLink  WHERE remoteLink = :url")
    fun getByUrl(url: String): MediaLocalLink
}
