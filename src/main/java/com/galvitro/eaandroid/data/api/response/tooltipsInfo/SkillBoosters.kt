/*
 * Holds three non-null strings: open_section, text and title, compared by value.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class SkillBoosters(
    val open_section: String,
    val text: String,
    val title: String
)
