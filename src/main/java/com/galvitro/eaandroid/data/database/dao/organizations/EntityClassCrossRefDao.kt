/*
 * Room DAO for the EntityClassCrossRef table: save writes a batch, replacing rows whose primary
 * key already exists, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao.organizations

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.database.entities.organizations.EntityClassCrossRef

@Dao
interface EntityClassCrossRefDao
{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(reference: List<EntityClassCrossRef>)

    @Query("DELETE FROM EntityClassCrossRef")
    fun clear()
}
