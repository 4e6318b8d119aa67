/*
 * Holds one exercise's identity, text and progress, each defaulting empty or zero.
 */
package com.galvitro.eaandroid.domain.models

data class StudentExerciseModel(
    var nid: String = "",
    var title: String = "",
    var description: String = "",
    var type: String = "",
    var progress: Int = 0,
    var progressTotal: Int = 0
)
