/*
 * Wraps a required StarterLabsInfo with a Long id that defaults to zero.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo

data class SelectedStarterLabBooster(
    var id: Long = 0L,

    var starterLabsExercise: StarterLabsInfo)
