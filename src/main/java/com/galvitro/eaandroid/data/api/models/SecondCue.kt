/*
 * Holds a cue's untyped text, translation, time interval and correctness flag.
 */
package com.galvitro.eaandroid.data.api.models

class SecondCue (
    var text : Any = "",
    var translation : String = "",
    var timeInterval : TimeInterval = TimeInterval(),
    var isCorrect : Boolean = false
)
