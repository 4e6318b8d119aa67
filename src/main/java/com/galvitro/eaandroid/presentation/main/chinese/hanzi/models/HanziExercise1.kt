/*
 * Pairs a list of HanziGroup entries with this exercise's score.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziExercise1(
    var groups: MutableList<HanziGroup> = mutableListOf<HanziGroup>(),
    var score: HanziScore = HanziScore()
)
