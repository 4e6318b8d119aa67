/*
 * Keeps the currently selected photo vocab in selected_photo_vocab_data. A save replaces a row
 * with the same key, it is read as a stream or blocking value, and clear removes it.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab

import io.reactivex.Flowable

@Dao
interface SelectedPhotoVocabDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedPhotoVocab(selectedPhotoVocab: SelectedPhotoVocab)

    /**
     * Emits the first row and re-emits after each save. Emits nothing when nothing is selected.
     */
    @Query("SELECT * FROM selected_photo_vocab_data")
    fun getSelectedPhotoVocab(): Flowable<SelectedPhotoVocab>

    @Query("SELECT * FROM selected_photo_vocab_data")
    fun getSelectedPhotoVocabSimple(): SelectedPhotoVocab

    @Query("DELETE FROM selected_photo_vocab_data")
    fun clearSelectedPhotoVocab()
}
