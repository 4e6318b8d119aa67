/*
 * Pairs a syllable string with its audio_file string, both immutable and non-null.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class Syllables(
    val syllable: String,
    val audio_file: String
)
