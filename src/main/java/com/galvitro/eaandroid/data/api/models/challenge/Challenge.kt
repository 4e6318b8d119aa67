/*
 * Gson-mapped challenge summary: the JSON key "Id" fills id and "catch_line" fills catchLine, and
 * every field has a default.
 */
package com.galvitro.eaandroid.data.api.models.challenge

import com.google.gson.annotations.SerializedName

data class Challenge (
    val order: Int = 0,
    @SerializedName("Id")
    val id: Long = 0,
    val status: String = "",

    var title: String = "",
    @SerializedName("catch_line") val catchLine: String = "",
    var image: String = "",
    var description: String = "",
    var result: String = ""
)
