/*
 * Keeps the selected skill booster in selectedSkillBooster. The same query is exposed three ways,
 * and a save replaces a row with the same key.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface SelectedSkillBoosterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSelectedSkillBooster(skillBooster: SelectedSkillBooster)

    /**
     * Stream form: stays open and emits on each change, but emits nothing while empty.
     */
    @Query("SELECT * FROM selectedSkillBooster")
    fun getSelectedSkillBooster(): Flowable<SelectedSkillBooster>

    /**
     * Maybe form: a single answer, empty completion when no row exists.
     */
    @Query("SELECT * FROM selectedSkillBooster")
    fun getSelectedSkillBoosterMaybe(): Maybe<SelectedSkillBooster>

    /**
     * Blocking form, declared non-null although the table may be empty.
     */
    @Query("SELECT * FROM selectedSkillBooster")
    fun getSelectedSkillBoosterSimple(): SelectedSkillBooster

    @Query("DELETE FROM selectedSkillBooster")
    fun clearSelectedSkillBooster()
}
