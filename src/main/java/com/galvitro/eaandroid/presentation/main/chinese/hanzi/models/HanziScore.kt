/*
 * Holds an earned score and its maximum, both starting at zero.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziScore(
    var score: Int = 0,
    var max_score: Int = 0
)
