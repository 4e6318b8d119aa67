/*
 * Holds two untyped cues with an audio URL and gap filler.
 */
package com.galvitro.eaandroid.data.api.models

class Dialogues(
    var firstCue: Any = "",
    var firstCueAudioUrl: String = "",
    var secondCue: Any = "",
    var secondCueGapFiller: String = ""
)
