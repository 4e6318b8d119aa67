/*
 * Holds the id read from the "vbNid" JSON field, defaulting to 0.
 */
package com.galvitro.eaandroid.data.api.response

import com.google.gson.annotations.SerializedName

data class UpdateVideoBoosterScoreResponse(
    @SerializedName("vbNid")
    var id: Long? = 0
)
