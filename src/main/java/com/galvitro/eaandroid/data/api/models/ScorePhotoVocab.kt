/*
 * Holds current score, maximum points and active steps; scores default to zero.
 */
package com.galvitro.eaandroid.data.api.models

class ScorePhotoVocab (
    var currentScore : Int = 0,
    var maxPoints : Int = 0,
    var active_steps : ActiveSteps = ActiveSteps()
)
