/*
 * Pairs a numeric id, defaulting to zero, with a required WelcomeResponse.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse

data class OfflineWelcomeData(
    var id: Long = 0,
    var welcome: WelcomeResponse
)
