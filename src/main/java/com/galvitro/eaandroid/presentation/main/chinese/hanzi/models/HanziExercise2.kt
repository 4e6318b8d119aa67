/*
 * Pairs a list of HanziExample entries with this exercise's score.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziExercise2(
    var groups: MutableList<HanziExample> = mutableListOf<HanziExample>(),
    var score: HanziScore = HanziScore()
)
