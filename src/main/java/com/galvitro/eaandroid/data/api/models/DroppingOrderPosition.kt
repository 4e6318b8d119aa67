/*
 * Pairs a letter with a column index, starting at 0.
 */
package com.galvitro.eaandroid.data.api.models

class DroppingOrderPosition(
    var letter: String = "",
    var col: Int = 0
)
