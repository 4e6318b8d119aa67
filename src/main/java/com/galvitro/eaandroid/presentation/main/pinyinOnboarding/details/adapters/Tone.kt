/*
 * Immutable record of tone strings, description, example and audio.
 */
package com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters

data class Tone(
    val ton: String,
    val originalTone : String,
    val toneDesc : String,
    val exemple: String,
    val audio: String
)
