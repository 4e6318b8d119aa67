/*
 * Gson-mapped objective with completion, score, maximum score, status and link fields.
 */
package com.galvitro.eaandroid.data.api.models.challenge

import com.google.gson.annotations.SerializedName

class Objective (
    val completed: Int = 0,
    val text: String = "",
    @SerializedName("max_score") val maxScore: Int = 0,
    @SerializedName("link_id") val linkId: String = "",
    @SerializedName("link_text") val linkText: String = "",
    var score: Int,
    var status: String = ""
)
