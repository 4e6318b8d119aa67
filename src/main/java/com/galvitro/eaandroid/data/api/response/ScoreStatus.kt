/*
 * Mutable score result; score and reward have defaults, but target_cleared does not and must
 * always be passed.
 */
package com.galvitro.eaandroid.data.api.response

data class ScoreStatus (
    var score: Int? =0,
    var target_cleared: Boolean,
    var reward: String? = null
)
