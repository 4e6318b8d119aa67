/*
 * Holds one photo vocab score record for Gson, which reads and writes the backend identifier under
 * the JSON key pvNid.
 */
package com.galvitro.eaandroid.data.database.entities.score

import com.google.gson.annotations.SerializedName

data class PhotoVocabScore(
    var roomId: Long = 0,
    @SerializedName("pvNid")
    var id: Long = 0L,       // BACKEND ID
    var date: Long = 0L,
    var timezoneOffset: Int = 0,
    var step: String = "",
    var score: Int = 0,
    var level: String = "",
    var mission_type: String = ""
)
