/*
 * Holds the id read from the "slNID" JSON field, defaulting to 0.
 */
package com.galvitro.eaandroid.data.api.response

import com.google.gson.annotations.SerializedName

data class UpdateStarterLabBoosterScoreResponse(
    @SerializedName("slNID")
    var id: Long? = 0
)
