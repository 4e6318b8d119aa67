package com.galvitro.eaandroid.data.api.models

/**
 * The checked state of one answer slot: its index and whether the answer given there is right.
 */
data class StatusWords(
    var id: Int,
    var isCorrect: Boolean
)
