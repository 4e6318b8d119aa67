/*
 * Holds one grammar exercise; Gson fills the id field from the JSON key "nid".
 */
package com.galvitro.eaandroid.data.database.entities

import com.google.gson.annotations.SerializedName

class GrammarRulesExercise(
    @SerializedName("nid") var id: Long = 0,
    var title: String = "",
    var example: String = ""
)
