/*
 * Pairs an id with a LinguaProfileSetup, which callers must always supply.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup

data class LinguaProfileSetupEntity(
    var id: Long = 0L,
    var linguaProfileSetup: LinguaProfileSetup,
)
