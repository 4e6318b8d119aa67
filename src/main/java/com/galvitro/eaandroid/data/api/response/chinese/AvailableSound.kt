/*
 * Pairs one initial string with the list of finals available for it.
 */
package com.galvitro.eaandroid.data.api.response.chinese

data class AvailableSound(
    val initial: String,
    val finals: List<SylablesFinal>
)
