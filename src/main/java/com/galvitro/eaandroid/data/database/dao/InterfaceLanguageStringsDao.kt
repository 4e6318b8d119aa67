/*
 * Gives three views of interface_language_strings (LiveData, Flowable and a blocking read), each
 * yielding one InterfaceLanguageStrings, the first row the query returns.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import io.reactivex.Flowable

@Dao
interface InterfaceLanguageStringsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(interfaceLanguage: InterfaceLanguageStrings?)

    /**
     * The LiveData and Flowable forms re-query whenever the table changes; the Flowable emits
     * nothing while the table is empty.
     */
    @Query("SELECT * FROM interface_language_strings")
    fun get(): LiveData<InterfaceLanguageStrings>

    @get:Query("SELECT * FROM interface_language_strings")
    val flowable: Flowable<InterfaceLanguageStrings>

    @get:Query("SELECT * FROM interface_language_strings")
    val simple: InterfaceLanguageStrings

    @Query("DELETE FROM interface_language_strings")
    fun clear()
}
