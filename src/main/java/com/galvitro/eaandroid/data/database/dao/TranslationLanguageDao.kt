/*
 * Keeps the translation languages in translationLanguage. Each save replaces a row with the same
 * key, all rows are listed, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.api.models.language.TranslationLanguage

@Dao
interface TranslationLanguageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(translationLanguage: TranslationLanguage)

    /**
     * Returns all rows, or an empty list.
     */
    @Query("SELECT * FROM translationLanguage")
    fun get(): List<TranslationLanguage>

    @Query("DELETE FROM translationLanguage")
    fun clear()

}
