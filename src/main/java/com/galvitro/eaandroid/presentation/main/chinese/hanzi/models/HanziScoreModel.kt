/*
 * Carries one game result for nid; timezoneOffset defaults to -120 unless set.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziScoreModel(
    var nid: String = "",
    var game: String = "",
    var date: String = "",
    var timezoneOffset: Int = -120,
    var score: Int = 0
)
