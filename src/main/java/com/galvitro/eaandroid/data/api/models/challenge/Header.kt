/*
 * Gson-mapped header texts, images, test link and test availability flag.
 */
package com.galvitro.eaandroid.data.api.models.challenge

import com.google.gson.annotations.SerializedName

class Header(
    @SerializedName("screen_title") val screenTitle: String = "",
    @SerializedName("coach_image") val coachImage: String = "",
    val title: String = "",
    val subtitle: String = "",
    val subtitle_2: String = "",
    val test_url: String = "",
    val button_text: String = "",
    val test_available: Boolean = false,
    @SerializedName("new_challenge_text") val newChallengeText: String = "",
    @SerializedName("old_challenge_text") val oldChallengeText: String = ""
)
