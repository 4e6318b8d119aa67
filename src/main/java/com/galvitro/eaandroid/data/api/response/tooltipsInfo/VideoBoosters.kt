/*
 * Holds three non-null strings, compared by value as a data class.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class VideoBoosters(
    val open_section: String,
    val text: String,
    val title: String
)
