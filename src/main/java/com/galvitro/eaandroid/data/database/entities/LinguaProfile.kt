/*
 * Holds a learner's language profile; annotations map the snake_case JSON keys onto the camelCase
 * fields.
 */
package com.galvitro.eaandroid.data.database.entities

import com.google.gson.annotations.SerializedName

data class LinguaProfile(
    var id: Long = 0L,
    @SerializedName("estimate_level")
    var estimateLevel: String = "",
    @SerializedName("pro_category")
    var proCategory: MutableList<String> = ArrayList(),
    @SerializedName("motivation_category")
    var motivationCategory: MutableList<String> = ArrayList(),

    @SerializedName("profileLingua")
    var profileLingua: String = "",

)
