/*
 * Pairs one final string with the list of Syllables that belong to it.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class SylablesFinal(
    val final: String,
    val syllables: List<Syllables>
)
