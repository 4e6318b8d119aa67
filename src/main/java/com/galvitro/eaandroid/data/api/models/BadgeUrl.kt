/*
 * Data holder for a badge URL, enabled flag, minimum score and text.
 */
package com.galvitro.eaandroid.data.api.models

data class BadgeUrl (
    var url: String = "",
    var enabled : Boolean = false,
    var min_score : Int = 0,
    var badge_text : String = "",
)
