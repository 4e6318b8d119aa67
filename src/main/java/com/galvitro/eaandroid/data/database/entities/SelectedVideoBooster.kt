/*
 * Wraps a required VideoBoosterInfo with a Long id defaulting to zero.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo

data class SelectedVideoBooster(
    var id: Long = 0L,

    var videoBooster: VideoBoosterInfo)
