/*
 * Keeps the skill booster badges record in skill_booster_badges_data. A save replaces a row with
 * the same key, a stream reads it, and clear empties the table.
 */
package com.galvitro.eaandroid.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges

import io.reactivex.Flowable

@Dao
interface SkillBoostersBadgesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(localSkillBoosterBadges: LocalSkillBoosterBadges)

    /**
     * Emits the first row and again on change. Emits nothing while empty.
     */
    @Query("SELECT * FROM skill_booster_badges_data")
    fun get(): Flowable<LocalSkillBoosterBadges>

    @Query("DELETE FROM skill_booster_badges_data")
    fun clear()

}
