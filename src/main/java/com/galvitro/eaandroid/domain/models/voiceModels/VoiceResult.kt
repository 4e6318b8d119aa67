/*
 * Mutable holder for a single text value, empty by default.
 */
package com.galvitro.eaandroid.domain.models.voiceModels

data class VoiceResult(
    var text: String = ""
)
