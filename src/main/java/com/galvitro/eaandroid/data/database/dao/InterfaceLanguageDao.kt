/*
 * Reads, replaces and clears interface_language rows; get blocks the calling thread and returns
 * every row as a list, empty when none is saved.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage

@Dao
interface InterfaceLanguageDao {
    @Query("SELECT * FROM interface_language")
    fun get(): List<InterfaceLanguage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(interfaceLanguage: InterfaceLanguage?)

    @Query("DELETE FROM interface_language")
    fun clear()
}
