/*
 * Badge data read by Gson; the JSON badge_url value lands in badge_url_raw, while
 * badge_url_processed fills the badge_url list.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

data class SkillBoosterBadge(
        var nid: String = "",
        var title: String = "",
        var score: Int = 0,
        @SerializedName("badge_url")
        var badge_url_raw: Any = "",
        @SerializedName("badge_url_processed")
        var badge_url: List<BadgeUrl> = arrayListOf()
)
