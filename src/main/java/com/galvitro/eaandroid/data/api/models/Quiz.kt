/*
 * Holds one quiz item's transcript data, untyped question and cue, translations, timing and
 * answers.
 */
package com.galvitro.eaandroid.data.api.models

class Quiz (
    var transcript_section : String = "",
    var start_position : String = "",
    var end_position : String = "",
    var question : Any = "",
    var cue : Any = "",

    var translations : List<Translations> = ArrayList(),
    var timeInterval : TimeInterval = TimeInterval(),
    val answers : List<Answers> = ArrayList(),

    var state: String = State.Default.toString()
)
