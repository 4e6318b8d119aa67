/*
 * Wraps a required SkillBoosterInfo with a Long id defaulting to zero.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo

data class SelectedSkillBooster(
    var id: Long = 0L,

    var skillBooster: SkillBoosterInfo)
