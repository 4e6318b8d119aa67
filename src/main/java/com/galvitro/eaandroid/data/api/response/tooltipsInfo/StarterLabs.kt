/*
 * Holds an open_section, text and title, all three non-null strings.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class StarterLabs(
    val open_section: String,
    val text: String,
    val title: String
)
