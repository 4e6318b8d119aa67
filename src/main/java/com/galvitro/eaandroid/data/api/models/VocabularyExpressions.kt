/*
 * Data class pairing a cue with its translation and audio URL; equality compares all three.
 */
package com.galvitro.eaandroid.data.api.models

data class VocabularyExpressions(var cue: Any = "", var translation: String = "", var audio_url: String = "")
