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
     * Emits nothing while the table is empty, and only the first row when there are several.
     */
    @Query("SELECT * FROM selected_skill_booster_data")
    fun getSelectedSkillBooster(): Flowable<SelectedSkillBooster>

    /**
     * Completes empty when the table has no row.
     */
    @Query("SELECT * FROM selected_skill_booster_data")
    fun getSelectedSkillBoosterMaybe(): Maybe<SelectedSkillBooster>

    /**
     * Blocking; null when empty.
     */
    @Query("SELECT * FROM selected_skill_booster_data")
    fun getSelectedSkillBoosterSimple(): SelectedSkillBooster

    @Query("DELETE FROM selected_skill_booster_data")
    fun clearSelectedSkillBooster()
}
