/*
 * Holds a step name, an implemented flag and an Int icon, all required at construction.
 */
package com.galvitro.eaandroid.data.api.models

class ExerciseSteps(
    var exercise: String,
    var isImplemented : Boolean,
    var icon : Int
)
