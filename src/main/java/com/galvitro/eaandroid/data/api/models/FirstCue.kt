/*
 * Cue text with its translation and the time interval it covers.
 */
package com.galvitro.eaandroid.data.api.models

class FirstCue(
    var text: Any = "",
    var translation: String = "",
    var timeInterval: TimeInterval = TimeInterval()
)
