/*
 * One item's display text, audio file, original text, paragraph and example, all required non-null
 * strings.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class ContentItem(
    val text: String,
    val audio_file: String,
    val original_text: String,
    val paragraph: String,
    val example: String
)
