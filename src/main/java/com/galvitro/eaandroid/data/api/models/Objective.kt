/*
 * Holds one objective's id, text, action text and score, plus flags for whether it comes first or
 * last.
 */
package com.galvitro.eaandroid.data.api.models

class Objective (
        val id: Int = 0,
        var text: String = "",
        var actionText: String = "",
        var score: String = "",
        var firstItem: Boolean = false,
        var lastItem: Boolean = false
){}
