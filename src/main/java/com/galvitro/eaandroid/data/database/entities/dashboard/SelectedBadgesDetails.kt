/*
 * Room entity that stores one selected TrackModel under a caller-assigned id in the
 * selected_badge_details table.
 */
package com.galvitro.eaandroid.data.database.entities.dashboard

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvitro.eaandroid.data.api.models.TrackModel

@Entity(tableName = "selected_badge_details")

data class SelectedBadgesDetails (
    @PrimaryKey(autoGenerate = false)
    var id: Long=0,
    var selectedBadgesDetails: TrackModel
)
