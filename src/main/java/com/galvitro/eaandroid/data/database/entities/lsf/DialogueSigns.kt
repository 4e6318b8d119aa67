/*
 * Holds one dialogue question with its TimeInterval and the VocabSigns linked to it.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

import com.galvitro.eaandroid.data.api.models.TimeInterval

class DialogueSigns(
    var question:String="",
    var time_interval: TimeInterval = TimeInterval(),
    var signs: MutableList<VocabSigns> = mutableListOf()
)
