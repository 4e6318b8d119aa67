/*
 * Room entity for dashboard skill-booster badge data: one row with an id, an info string and a
 * list of TrackModel tracks.
 */
package com.galvitro.eaandroid.data.database.entities.dashboard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.TrackModel

@Entity(tableName = "local_skill_booster_badges",)

data class LocalSkillBoosterBadges(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    var id: Long=0,

    @ColumnInfo(name = "info")
    var info: String="",

    @ColumnInfo(name = "track")
    var tracks: List<TrackModel> = mutableListOf(),
)
