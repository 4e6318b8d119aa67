/*
 * Holds the id read from the "sbNid" JSON field, defaulting to 0.
 */
package com.galvitro.eaandroid.data.api.response

import com.google.gson.annotations.SerializedName

data class UpdateSkillBoosterScoreResponse (
    @SerializedName("sbNid")
    var id: Long? = 0
)
