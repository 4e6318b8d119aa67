/*
 * Pairs a VisualSkillBooster with an id and a timestamp, both zero by default.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

data class LocalVisualSkillBooster (
    var id: Long = 0,
    var timestamp: Long = 0,
    var visualSkillBooster: VisualSkillBooster
)
