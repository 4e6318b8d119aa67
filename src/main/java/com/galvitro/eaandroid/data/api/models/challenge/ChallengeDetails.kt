/*
 * Gson-mapped full challenge record with its list of objectives; annotated fields take their
 * values from the named JSON keys, such as "Number" into number.
 */
package com.galvitro.eaandroid.data.api.models.challenge

import com.google.gson.annotations.SerializedName

class ChallengeDetails (
    val showModal: String = "",
    @SerializedName("Id") val id: Long = 0,
    @SerializedName("Number") val number: Int,
    val startDate: Long = 0,
    val status: String = "",
    val reward: String = "",
    val duration: String = "",
    val image: String = "",
    @SerializedName("catch_line") val carchLine: String = "",
    val title: String = "",
    @SerializedName("objectives_text") val objectiveText: String = "",
    @SerializedName("challenge_reward_text") val challengeRewardText: String = "",
    @SerializedName("challenge_duration_text") val challengeDurationText: String = "",
    val objectives: List<Objective> = ArrayList()
)
