/*
 * Bundles one lesson's preview, three exercises and score screen; exercise1 and exercise3 share
 * the HanziExercise1 shape.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziLesson(
    var preview: HanziPreview = HanziPreview(),
    var exercise1: HanziExercise1 = HanziExercise1(),
    var exercise2: HanziExercise2 = HanziExercise2(),
    var exercise3: HanziExercise1 = HanziExercise1(),
    var score_screen: HanziScoreScreen = HanziScoreScreen()
)
