/*
 * Holds three non-null strings; equality and copy compare all three fields.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class Challenges(
    val open_section: String,
    val text: String,
    val title: String
)
