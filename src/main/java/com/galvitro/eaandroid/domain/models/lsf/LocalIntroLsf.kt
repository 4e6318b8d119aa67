/*
 * Pairs an intro response with a key; the secondary constructor supplies a fixed key.
 */
package com.galvitro.eaandroid.domain.models.lsf

data class LocalIntroLsf(
    val key: String,
    val introLsf: IntroLsfResponse
) {
    constructor(response: IntroLsfResponse) : this("localIntroLsf", response)
}
